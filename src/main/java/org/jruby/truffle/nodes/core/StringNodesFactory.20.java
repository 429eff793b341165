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

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.UpcaseNode.class)
    public static final class UpcaseNodeFactory extends NodeFactoryBase<StringNodes.UpcaseNode> {

        private static UpcaseNodeFactory upcaseNodeFactoryInstance;

        private UpcaseNodeFactory() {
            // Declares a single RubyNode child and one constructor signature; createNode checks
            // the same signature.
            super(StringNodes.UpcaseNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UpcaseNode createNode(Object... arguments) {
            // Reflective creation accepts exactly three arguments: a context, a source section,
            // and an array of argument nodes. Any of the three may be null, but a wrong type or
            // count is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.UpcaseNode> getInstance() {
            // Lazy singleton without synchronization: concurrent first calls may build more than
            // one factory, and whichever is assigned last is kept.
            if (upcaseNodeFactoryInstance == null) {
                upcaseNodeFactoryInstance = new UpcaseNodeFactory();
            }
            return upcaseNodeFactoryInstance;
        }

        public static StringNodes.UpcaseNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UpcaseNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.UpcaseNode.class)
        public static final class UpcaseNodeGen extends StringNodes.UpcaseNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UpcaseNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the child null, and execute would then
                // fail with a NullPointerException; callers must pass at least one argument node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC: this node has one specialization and no chain, so its cost
                // never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that cannot produce a DynamicObject throws UnexpectedResultException
                    // carrying the actual value, which is reported as an unsupported
                    // specialization.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed on to upcase along with the evaluated receiver.
                return upcase(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * On the first failure the compiled code is invalidated and the flag is set, so later
             * compilations keep this failure path; the flag is compilation-final and never
             * cleared.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The returned exception is thrown by the caller and names both the child node and
                // the value it produced.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.UpcaseBangNode.class)
    public static final class UpcaseBangNodeFactory extends NodeFactoryBase<StringNodes.UpcaseBangNode> {

        private static UpcaseBangNodeFactory upcaseBangNodeFactoryInstance;

        private UpcaseBangNodeFactory() {
            super(StringNodes.UpcaseBangNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UpcaseBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.UpcaseBangNode> getInstance() {
            if (upcaseBangNodeFactoryInstance == null) {
                upcaseBangNodeFactoryInstance = new UpcaseBangNodeFactory();
            }
            return upcaseBangNodeFactoryInstance;
        }

        public static StringNodes.UpcaseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UpcaseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.UpcaseBangNode.class)
        public static final class UpcaseBangNodeGen extends StringNodes.UpcaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UpcaseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized; the first execution picks a specialization
                // based on the actual receiver.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the current chain: uninitialized, monomorphic, or polymorphic
                // after both string kinds have been seen.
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
                // After a deep copy the specialization nodes still point at the old root, so
                // updateRoot resets their root field to the copy; otherwise the copy would read
                // arguments0_ from the original tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, because the root changes only through setRoot during copying
                 * and compiled code can treat it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected UpcaseBangNodeGen root;

                BaseNode_(UpcaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UpcaseBangNodeGen) root;
                }

                /**
                 * Reports the child that produced the value, so an
                 * UnsupportedSpecializationException can name the node that supplied the unmatched
                 * input.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated as a plain Object here, with no DynamicObject-typed
                    // execute, because the specialization chain does its own type checks.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds the next specialization for a value not yet handled: a DynamicObject
                 * whose string is single-byte optimizable gets UpcaseSingleByteNode_, any other
                 * DynamicObject gets UpcaseNode_. A value that is not a DynamicObject yields null,
                 * so no specialization applies to it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This guard must stay identical to the one in UpcaseSingleByteNode_ and
                        // be the exact negation of the one in UpcaseNode_; otherwise a node could
                        // be created whose own check then fails, and the value would fall through
                        // the chain again.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return UpcaseSingleByteNode_.create(root);
                        }
                        return UpcaseNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UpcaseBangNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, behind
                    // every concrete specialization (indexes 1 and 2) and behind the polymorphic
                    // head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes that whatever the new specialization returns is a
                    // DynamicObject, which matches the return type of executeDynamicObject_ on
                    // every BaseNode_.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UpcaseBangNodeGen root) {
                    // Index 0 places this node at the front once more than one specialization is
                    // active; it does no work itself and hands every value to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges a new specialization into the existing chain rather than replacing
                    // it, so strings seen earlier keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "upcaseSingleByte(DynamicObject)", value = StringNodes.UpcaseBangNode.class)
            private static final class UpcaseSingleByteNode_ extends BaseNode_ {

                UpcaseSingleByteNode_(UpcaseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // When the guard fails, for instance because the receiver's encoding or
                        // content no longer allows the single-byte path, the value is passed down
                        // the chain instead of being upcased here.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.upcaseSingleByte(arguments0Value_);
                        }
                    }
                    // Values this node rejects go to the next node in the chain, which ends at
                    // UninitializedNode_; that node may add a new specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UpcaseSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "upcase(DynamicObject)", value = StringNodes.UpcaseBangNode.class)
            private static final class UpcaseNode_ extends BaseNode_ {

                UpcaseNode_(UpcaseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Negated guard: the single-byte and general specializations split
                        // DynamicObject inputs between them, so for any one string exactly one of
                        // the two accepts it.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.upcase(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UpcaseNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ValidEncodingQueryNode.class)
    public static final class ValidEncodingQueryNodeFactory extends NodeFactoryBase<StringNodes.ValidEncodingQueryNode> {

        private static ValidEncodingQueryNodeFactory validEncodingQueryNodeFactoryInstance;

        private ValidEncodingQueryNodeFactory() {
            super(StringNodes.ValidEncodingQueryNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ValidEncodingQueryNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.ValidEncodingQueryNode> getInstance() {
            if (validEncodingQueryNodeFactoryInstance == null) {
                validEncodingQueryNodeFactoryInstance = new ValidEncodingQueryNodeFactory();
            }
            return validEncodingQueryNodeFactoryInstance;
        }

        public static StringNodes.ValidEncodingQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ValidEncodingQueryNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ValidEncodingQueryNode.class)
        public static final class ValidEncodingQueryNodeGen extends StringNodes.ValidEncodingQueryNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ValidEncodingQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean result for generic callers; executeBoolean does the actual
                // work.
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
                    // The receiver must evaluate to a DynamicObject; any other result leads to an
                    // UnsupportedSpecializationException, not to a boolean.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return validEncodingQuery(arguments0Value_);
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

    @GeneratedBy(StringNodes.CapitalizeBangNode.class)
    public static final class CapitalizeBangNodeFactory extends NodeFactoryBase<StringNodes.CapitalizeBangNode> {

        private static CapitalizeBangNodeFactory capitalizeBangNodeFactoryInstance;

        private CapitalizeBangNodeFactory() {
            super(StringNodes.CapitalizeBangNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.CapitalizeBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.CapitalizeBangNode> getInstance() {
            if (capitalizeBangNodeFactoryInstance == null) {
                capitalizeBangNodeFactoryInstance = new CapitalizeBangNodeFactory();
            }
            return capitalizeBangNodeFactoryInstance;
        }

        public static StringNodes.CapitalizeBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CapitalizeBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CapitalizeBangNode.class)
        public static final class CapitalizeBangNodeGen extends StringNodes.CapitalizeBangNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CapitalizeBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike upcase and capitalize, capitalizeBang gets no frame, only the receiver.
                return capitalizeBang(arguments0Value_);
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
        }
    }

    @GeneratedBy(StringNodes.CapitalizeNode.class)
    public static final class CapitalizeNodeFactory extends NodeFactoryBase<StringNodes.CapitalizeNode> {

        private static CapitalizeNodeFactory capitalizeNodeFactoryInstance;

        private CapitalizeNodeFactory() {
            super(StringNodes.CapitalizeNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.CapitalizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.CapitalizeNode> getInstance() {
            if (capitalizeNodeFactoryInstance == null) {
                capitalizeNodeFactoryInstance = new CapitalizeNodeFactory();
            }
            return capitalizeNodeFactoryInstance;
        }

        public static StringNodes.CapitalizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CapitalizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CapitalizeNode.class)
        public static final class CapitalizeNodeGen extends StringNodes.CapitalizeNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CapitalizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed on to capitalize along with the receiver.
                return capitalize(frameValue, arguments0Value_);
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
        }
    }
}
