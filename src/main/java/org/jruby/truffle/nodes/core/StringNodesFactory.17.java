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
 * Factories for the string conversion nodes (to float, to string and to symbol),
 * with their generated node classes and specialization chains.
 */
@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<StringNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            // Declares one child of type RubyNode and one constructor signature (context, source
            // section, argument nodes), matching what createNode checks.
            super(StringNodes.ToFNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToFNode createNode(Object... arguments) {
            // Accepts exactly three arguments of the types listed in the constructor signature.
            // Null is allowed in each position, while a wrong count or type is rejected below.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToFNode> getInstance() {
            // Lazy creation without synchronization. Concurrent first calls may each build a
            // factory, and whichever instance is stored last is returned afterwards; the factory
            // holds no per-node state.
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static StringNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToFNodeFactory.ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToFNode.class)
        public static final class ToFNodeGen extends StringNodes.ToFNode {

            /**
             * Compilation-final flag recording that an unsupported value has already deoptimized
             * this node once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument node is used. A null or empty array leaves arguments0_
                // null, and executing the node would then throw a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // This node has a single fixed specialization with no rewriting, so it always
                // reports MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only. The double result is computed and discarded, so
                // the child still runs and unsupported values still throw.
                this.executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A child that does not produce a DynamicObject is not converted. The value is
                    // reported with the child in an UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return this.toF(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidation happens only the first time an unsupported value is seen. After
                    // that the flag is compile-time false-free, so compiled code need not
                    // deoptimize again on the same path.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<StringNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(StringNodes.ToSNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static StringNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToSNode.class)
        public static final class ToSNodeGen extends StringNodes.ToSNode implements SpecializedNode {

            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every instance starts uninitialized and rewrites its chain on the first
                // execution. getCost then reports the cost of whichever chain is current.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root field points at the
                // original node. updateRoot repoints them at the copy so that arguments0_ is read
                // from the copy's own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: root changes only through setRoot during copying, so compiled
                 * code can treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected StringNodesFactory.ToSNodeFactory.ToSNodeGen root;

                BaseNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringNodesFactory.ToSNodeFactory.ToSNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Supplies the child node for error reporting when no specialization matches
                    // the argument value.
                    return new Node[] {this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frame, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only DynamicObject values can be specialized; the subclass test below needs
                    // one.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // Subclass instances go to the toSOnSubclass specialization, which also
                        // receives the frame; plain strings go to toS. Both are chosen from the
                        // same isStringSubclass test that each specialization re-checks on every
                        // call.
                        if (!root.isStringSubclass(arguments0Value_)) {
                        return ToSNode_.create(this.root);
                        } else {
                        return ToSOnSubclassNode_.create(this.root);
                        }
                    }
                    // A null result means no specialization accepts the value. Non-DynamicObject
                    // arguments therefore have no ToS specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // The uninitialized node takes the highest index (Integer.MAX_VALUE), so it
                    // stays last in the chain. Each specialization that misses falls through to it
                    // via getNext(), and it then specializes again.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // The polymorphic node uses index 0 so it sorts ahead of the concrete
                    // specializations at 1 and 2 when the chain is rewritten.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value) {
                    // A new specialization arriving while polymorphic is merged into the existing
                    // chain rather than replacing it.
                    return this.polymorphicMerge(newNode,
                            super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no test itself. It only delegates to the chain it
                    // heads.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject)", value = StringNodes.ToSNode.class)
            private static final class ToSNode_ extends BaseNode_ {

                ToSNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // The guard is rechecked on each call because the node stays in the chain
                        // for as long as both kinds of strings keep arriving.
                        if (!root.isStringSubclass(arguments0Value_)) {
                            return this.root.toS(arguments0Value_);
                        }
                    }
                    // The guard failed, for example for a subclass instance seen after only plain
                    // strings. The call passes down the chain, ending at the uninitialized node,
                    // which may add ToSOnSubclassNode_ and go polymorphic.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new ToSNode_(root);
                }
            }

            @GeneratedBy(methodName = "toSOnSubclass(VirtualFrame, DynamicObject)", value = StringNodes.ToSNode.class)
            private static final class ToSOnSubclassNode_ extends BaseNode_ {

                ToSOnSubclassNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (root.isStringSubclass(arguments0Value_)) {
                            return this.root.toSOnSubclass(
                                    frameValue, arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new ToSOnSubclassNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ToSymNode.class)
    public static final class ToSymNodeFactory extends NodeFactoryBase<StringNodes.ToSymNode> {

        private static ToSymNodeFactory toSymNodeFactoryInstance;

        private ToSymNodeFactory() {
            super(StringNodes.ToSymNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToSymNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToSymNode> getInstance() {
            if (toSymNodeFactoryInstance == null) {
                toSymNodeFactoryInstance = new ToSymNodeFactory();
            }
            return toSymNodeFactoryInstance;
        }

        public static StringNodes.ToSymNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToSymNodeFactory.ToSymNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToSymNode.class)
        public static final class ToSymNodeGen extends StringNodes.ToSymNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ToSymNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child is asked directly for a DynamicObject, avoiding boxing checks on
                    // the expected path.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Any non-DynamicObject result from the child is rejected above before toSym runs.
                return this.toSym(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The symbol is still produced and then dropped, so executing for effect keeps the
                // same error behaviour as execute.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
