package org.jruby.truffle.nodes.core.hash;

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

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.SetIndexNode.class)
    public static final class SetIndexNodeFactory extends NodeFactoryBase<HashNodes.SetIndexNode> {

        private static SetIndexNodeFactory setIndexNodeFactoryInstance;

        private SetIndexNodeFactory() {
            // Three RubyNode children (receiver, key and value) and one constructor signature,
            // matching what createNode accepts.
            super(HashNodes.SetIndexNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.SetIndexNode createNode(Object... arguments) {
            // Exactly three arguments are required, in the order context, source section and child
            // array. Each may be null. Any other shape is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetIndexNode> getInstance() {
            // The instance is created on the first call and reused after that.
            if (setIndexNodeFactoryInstance == null) {
                setIndexNodeFactoryInstance = new SetIndexNodeFactory();
            }
            return setIndexNodeFactoryInstance;
        }

        public static HashNodes.SetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetIndexNodeFactory.SetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SetIndexNode.class)
        public static final class SetIndexNodeGen extends HashNodes.SetIndexNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short child array leaves the matching child null. Executing such a
                // node fails when it reaches that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child did not yield a DynamicObject, but the other two children
                    // are still evaluated before failing. This keeps their side effects in order,
                    // and lets the exception report all three values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                return set(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result of set is discarded, but the store still happens, because execute
                // always runs all three children and set.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // On the first unsupported value, compiled code is invalidated and execution
                // returns to the interpreter, so the new value of this compilation-final flag
                // takes effect. Later failures skip the deoptimization and only build the
                // exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

        }
    }

    @GeneratedBy(HashNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<HashNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // One RubyNode child, the receiver. The constructor signature is the same as the other
            // factories use.
            super(HashNodes.ClearNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.ClearNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static HashNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.ClearNode.class)
        public static final class ClearNodeGen extends HashNodes.ClearNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node starts uninitialized, so the first execution chooses between
                // emptyNull and empty from the actual receiver.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as the node specializes. The
                // other nodes here have a single path and always report MONOMORPHIC.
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
                // After copying, the specialization nodes must have their root reset to the copy.
                // Otherwise they would keep reading the original node's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code treats the root as constant. It changes only
                 * through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the tree is copied. The cast requires the new root to be a
                 * ClearNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ClearNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // These are the children reported when a value is unsupported. For this node
                    // that is only the receiver child.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The frame is cast to VirtualFrame, so callers must pass a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements on a DynamicObject, so exactly one
                        // of EmptyNull and Empty applies to any given hash.
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        } else {
                            return EmptyNode_.create(root);
                        }
                    }
                    // Any value that is not a DynamicObject matches no specialization, and null
                    // reports that to the specialization machinery.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClearNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node at the end of
                    // the chain, behind every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized returns Object. The cast assumes that every specialization
                    // chosen for this node returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClearNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations, which use
                    // 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Combines the result of the normal merge with the polymorphic chain, so a
                    // newly created specialization is joined to the existing ones.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyNull(DynamicObject)", value = HashNodes.ClearNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(ClearNodeGen root) {
                    // Index 1 orders emptyNull before empty, which uses index 2.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    // If the guard fails, for example because this hash is not a null hash,
                    // execution passes down the chain. It ends at the uninitialized node, which
                    // can add the matching specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "empty(DynamicObject)", value = HashNodes.ClearNode.class)
            private static final class EmptyNode_ extends BaseNode_ {

                EmptyNode_(ClearNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!HashGuards.isNullHash(arguments0Value_)) {
                            return root.empty(arguments0Value_);
                        }
                    }
                    // Same fall-through as in EmptyNull. A hash that is a null hash is handed to
                    // the next node, not cleared here.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNode_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.CompareByIdentityNode.class)
    public static final class CompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.CompareByIdentityNode> {

        private static CompareByIdentityNodeFactory compareByIdentityNodeFactoryInstance;

        private CompareByIdentityNodeFactory() {
            super(HashNodes.CompareByIdentityNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.CompareByIdentityNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.CompareByIdentityNode> getInstance() {
            if (compareByIdentityNodeFactoryInstance == null) {
                compareByIdentityNodeFactoryInstance = new CompareByIdentityNodeFactory();
            }
            return compareByIdentityNodeFactoryInstance;
        }

        public static HashNodes.CompareByIdentityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareByIdentityNodeFactory.CompareByIdentityNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.CompareByIdentityNode.class)
        public static final class CompareByIdentityNodeGen extends HashNodes.CompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CompareByIdentityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the receiver is checked. A non-DynamicObject raises an
                    // unsupported-specialization error and never reaches compareByIdentity.
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
    public static final class IsCompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.IsCompareByIdentityNode> {

        private static IsCompareByIdentityNodeFactory isCompareByIdentityNodeFactoryInstance;

        private IsCompareByIdentityNodeFactory() {
            super(HashNodes.IsCompareByIdentityNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.IsCompareByIdentityNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.IsCompareByIdentityNode> getInstance() {
            if (isCompareByIdentityNodeFactoryInstance == null) {
                isCompareByIdentityNodeFactoryInstance = new IsCompareByIdentityNodeFactory();
            }
            return isCompareByIdentityNodeFactoryInstance;
        }

        public static HashNodes.IsCompareByIdentityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsCompareByIdentityNodeFactory.IsCompareByIdentityNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
        public static final class IsCompareByIdentityNodeGen extends HashNodes.IsCompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IsCompareByIdentityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean so that generic callers get an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the check only for its effects and skips boxing the result.
                executeBoolean(frameValue);
            }

            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(HashNodes.DefaultProcNode.class)
    public static final class DefaultProcNodeFactory extends NodeFactoryBase<HashNodes.DefaultProcNode> {

        private static DefaultProcNodeFactory defaultProcNodeFactoryInstance;

        private DefaultProcNodeFactory() {
            super(HashNodes.DefaultProcNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.DefaultProcNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.DefaultProcNode> getInstance() {
            if (defaultProcNodeFactoryInstance == null) {
                defaultProcNodeFactoryInstance = new DefaultProcNodeFactory();
            }
            return defaultProcNodeFactoryInstance;
        }

        public static HashNodes.DefaultProcNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DefaultProcNodeFactory.DefaultProcNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.DefaultProcNode.class)
        public static final class DefaultProcNodeGen extends HashNodes.DefaultProcNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DefaultProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Same receiver rule as the other single-child nodes: only a DynamicObject
                    // reaches defaultProc.
                    throw unsupported(ex.getResult());
                }
                return defaultProc(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
}
