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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Factories and specialization nodes that dispatch the merge, set-default and shift
 * operations on hashes.
 */
@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.MergeNode.class)
    public static final class MergeNodeFactory extends NodeFactoryBase<HashNodes.MergeNode> {

        @GeneratedBy(HashNodes.MergeNode.class)
        public static final class MergeNodeGen extends HashNodes.MergeNode implements SpecializedNode {

            @GeneratedBy(methodName = "mergePackedBuckets(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedBucketsNode_ extends BaseNode_ {
                MergePackedBucketsNode_(MergeNodeGen root) {
                    // The indices 8 to 11 fix the order of the merge specializations in the chain.
                    // Merge1Node_ comes last and takes the non-hash second argument.
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // This case needs a non-empty packed receiver and a non-empty bucket hash
                        // as the other argument. The third argument must be NotProvided, so a call
                        // that passes a block-like third value skips it.
                        if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergePackedBuckets(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    // On a type or guard mismatch the call is handed to the next node, not
                    // rejected here.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedBucketsNode_(root);
                }
            }

            @GeneratedBy(methodName = "mergeBucketsPacked(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsPackedNode_ extends BaseNode_ {
                MergeBucketsPackedNode_(MergeNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // This is the mirror of MergePackedBucketsNode_: the receiver is
                        // bucket-backed and the other hash is packed. Both must be non-empty.
                        if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsPacked(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsPackedNode_(root);
                }
            }

            @GeneratedBy(methodName = "merge(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = HashNodes.MergeNode.class)
            private static final class Merge0Node_ extends BaseNode_ {
                Merge0Node_(MergeNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // The third argument must be a DynamicObject here, not NotProvided. A
                        // receiver that compares by identity is excluded and falls to the next
                        // node.
                        if (RubyGuards.isRubyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return root.merge(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge0Node_(root);
                }
            }

            @GeneratedBy(methodName = "merge(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.MergeNode.class)
            private static final class Merge1Node_ extends BaseNode_ {
                Merge1Node_(MergeNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This catches any second argument that is not a Ruby hash. The third
                        // argument is passed through whatever its type. The receiver only has to
                        // be a DynamicObject.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return root.merge(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge1Node_(root);
                }
            }
        }
    }
    @GeneratedBy(HashNodes.SetDefaultNode.class)
    public static final class SetDefaultNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultNode> {

        private static SetDefaultNodeFactory setDefaultNodeFactoryInstance;

        private SetDefaultNodeFactory() {
            super(HashNodes.SetDefaultNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetDefaultNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null. Any other count or type
            // throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultNode> getInstance() {
            // The factory is created on the first call and then reused. Every later call returns
            // the same instance.
            if (setDefaultNodeFactoryInstance == null) {
                setDefaultNodeFactoryInstance = new SetDefaultNodeFactory();
            }
            return setDefaultNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new SetDefaultNodeGen(context, section, arguments);
        }

        @GeneratedBy(HashNodes.SetDefaultNode.class)
        public static final class SetDefaultNodeGen extends HashNodes.SetDefaultNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetDefaultNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                // A null or shorter array leaves the missing child null instead of failing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the receiver is
                    // not a DynamicObject. The value it actually produced comes back through
                    // getResult.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated before throwing, so its side effects
                    // happen in the same order as on the normal path, and the exception can report
                    // both values.
                    Object arguments1Value_ = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return setDefault(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but setDefault still runs for its effect on the hash.
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // seenUnsupported0 is compilation-final, so the first failure must leave compiled
                // code and invalidate it before the flag changes. Later failures skip the
                // invalidation and only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

            public NodeCost getCost() {
                // There is only one path, taking a DynamicObject receiver and any value, so the
                // cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }
    }
    @GeneratedBy(HashNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<HashNodes.ShiftNode> {

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        private ShiftNodeFactory() {
            super(HashNodes.ShiftNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ShiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static HashNodes.ShiftNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new ShiftNodeGen(context, section, arguments);
        }

        @GeneratedBy(HashNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends HashNodes.ShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node starts uninitialized. The first execution specializes it through
                // createNext based on the actual receiver.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
                return;
            }

            public NodeCost getCost() {
                // The cost reflects the current chain head, so it changes as the node moves from
                // uninitialized to specialized or polymorphic.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still holds the old root in each node's root
                // field. updateRoot re-points it to the copy through setRoot, so the copy never
                // dispatches into the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ShiftNodeGen) root;
                }

                /**
                 * Only the receiver child exists, so that is the whole supplied-children array.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    // The chain always runs with the VirtualFrame passed into execute, so this
                    // cast holds for frames coming from that path.
                    return execute_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated once, here at the top of the chain, and the value
                    // is passed down. Nodes further along never re-run the child, so its side
                    // effects occur once per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * These checks run in this order when the chain meets an argument that no existing
                 * node accepts. The three empty-hash cases exclude one another by their default
                 * value and default block flags. An empty hash with both a default value and a
                 * default block matches none of them. Such a hash, or any non-DynamicObject, gets
                 * null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyNode_.create(root);
                        }
                        if (HashGuards.isEmptyHash(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmpyDefaultValueNode_.create(root);
                        }
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyDefaultProcNode_.create(root);
                        }
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isPackedHash(arguments0Value_)) {
                            return ShiftPackedArrayNode_.create(root);
                        }
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isBucketHash(arguments0Value_)) {
                            return ShiftBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Every node linked into this chain is a BaseNode_, which makes the cast of
                    // next hold.
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    // Integer.MAX_VALUE gives this node the highest index, so it sorts after
                    // specializations 1 to 5. Arguments that no specialization accepts fall
                    // through to it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShiftNodeGen root) {
                    // Index 0 places the polymorphic node ahead of every specialization. It
                    // handles nothing itself and only forwards down the chain.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The base merge inserts the new specialization first. polymorphicMerge then
                    // decides whether the chain must be headed by this polymorphic node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftEmpty(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guard from createNext is repeated on every call, because the same
                        // node may later see a different hash. For example, after an insert the
                        // hash is no longer empty. On a mismatch the call moves to the next node.
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmpty(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftEmpyDefaultValue(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmpyDefaultValueNode_ extends BaseNode_ {

                ShiftEmpyDefaultValueNode_(ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmpyDefaultValue(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmpyDefaultValueNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftEmptyDefaultProc(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultProcNode_ extends BaseNode_ {

                ShiftEmptyDefaultProcNode_(ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmptyDefaultProc(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultProcNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftPackedArray(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftPackedArrayNode_ extends BaseNode_ {

                ShiftPackedArrayNode_(ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A non-empty hash is either packed or bucket-backed, so this node and
                        // ShiftBucketsNode_ split the non-empty case between them.
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isPackedHash(arguments0Value_)) {
                            return root.shiftPackedArray(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftBuckets(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftBucketsNode_ extends BaseNode_ {

                ShiftBucketsNode_(ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isBucketHash(arguments0Value_)) {
                            return root.shiftBuckets(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftBucketsNode_(root);
                }
            }
        }
    }
}
