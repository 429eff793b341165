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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyHash;

/**
 * Generated node factories and node classes for the hash builtins.
 */
@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    /**
     * This factory builds CompareByIdentityNodeGen, which takes one hash receiver child and has no
     * specialization chain.
     */
    @GeneratedBy(HashNodes.CompareByIdentityNode.class)
    public static final class CompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.CompareByIdentityNode> {

        private CompareByIdentityNodeFactory() {
            super(HashNodes.CompareByIdentityNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.CompareByIdentityNode createNode(Object... args) {
            // Each argument may be null or of the declared type. Any other count or type is
            // rejected, so reflective callers get IllegalArgumentException rather than
            // ClassCastException.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.CompareByIdentityNode> getInstance() {
            // The singleton is created lazily without synchronization. Concurrent first calls may
            // each build a factory, but the factories are stateless, so any of them works.
            if (compareByIdentityNodeFactoryInstance == null) {
                compareByIdentityNodeFactoryInstance = new HashNodesFactory.CompareByIdentityNodeFactory();
            }
            return compareByIdentityNodeFactoryInstance;
        }

        private static CompareByIdentityNodeFactory compareByIdentityNodeFactoryInstance;

        public static HashNodes.CompareByIdentityNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new CompareByIdentityNodeGen(context, section, arguments);
        }

        @GeneratedBy(HashNodes.CompareByIdentityNode.class)
        public static final class CompareByIdentityNodeGen extends HashNodes.CompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;

            private CompareByIdentityNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                // A null or empty argument array leaves the child null, and execute then fails
                // when it evaluates it. Extra arguments after the first are ignored.
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyHash arguments0Value_;
                try {
                    // The receiver must evaluate to a RubyHash. Any other value surfaces as
                    // UnsupportedSpecializationException, because this node has no generic
                    // fallback.
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            public NodeCost getCost() {
                // With one fixed specialization and no rewriting, the node is always reported as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The error carries the receiver child and the value it actually produced, for
                // diagnostics.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * This factory builds IsCompareByIdentityNodeGen, which has the same single-child shape. Its
     * execute also calls compareByIdentity on the receiver.
     */
    @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
    public static final class IsCompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.IsCompareByIdentityNode> {

        private IsCompareByIdentityNodeFactory() {
            super(HashNodes.IsCompareByIdentityNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.IsCompareByIdentityNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.IsCompareByIdentityNode> getInstance() {
            if (isCompareByIdentityNodeFactoryInstance == null) {
                isCompareByIdentityNodeFactoryInstance = new HashNodesFactory.IsCompareByIdentityNodeFactory();
            }
            return isCompareByIdentityNodeFactoryInstance;
        }

        private static IsCompareByIdentityNodeFactory isCompareByIdentityNodeFactoryInstance;

        public static HashNodes.IsCompareByIdentityNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new IsCompareByIdentityNodeGen(context, section, arguments);
        }

        @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
        public static final class IsCompareByIdentityNodeGen extends HashNodes.IsCompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;

            private IsCompareByIdentityNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * This factory builds DefaultProcNodeGen, which evaluates one hash receiver and passes it to
     * defaultProc.
     */
    @GeneratedBy(HashNodes.DefaultProcNode.class)
    public static final class DefaultProcNodeFactory extends NodeFactoryBase<HashNodes.DefaultProcNode> {

        private DefaultProcNodeFactory() {
            super(HashNodes.DefaultProcNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.DefaultProcNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.DefaultProcNode> getInstance() {
            if (defaultProcNodeFactoryInstance == null) {
                defaultProcNodeFactoryInstance = new HashNodesFactory.DefaultProcNodeFactory();
            }
            return defaultProcNodeFactoryInstance;
        }

        private static DefaultProcNodeFactory defaultProcNodeFactoryInstance;

        public static HashNodes.DefaultProcNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new DefaultProcNodeGen(context, section, arguments);
        }

        @GeneratedBy(HashNodes.DefaultProcNode.class)
        public static final class DefaultProcNodeGen extends HashNodes.DefaultProcNode {

            @Node.Child private RubyNode arguments0_;

            private DefaultProcNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultProc(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * DeleteNode takes three children, the receiver hash and two more values, and picks its
     * implementation from the hash's storage shape at run time.
     */
    @GeneratedBy(HashNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<HashNodes.DeleteNode> {

        private DeleteNodeFactory() {
            super(HashNodes.DeleteNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.DeleteNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new HashNodesFactory.DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        public static HashNodes.DeleteNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new DeleteNodeGen(context, section, arguments);
        }

        /**
         * Specializations form a linked chain headed by specialization_. Each node tests its own
         * guards and otherwise defers to next, ending at the uninitialized node.
         */
        @GeneratedBy(HashNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends HashNodes.DeleteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            private DeleteNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                // Missing trailing arguments leave the child null. A DeleteNodeGen built with
                // fewer than three arguments fails when executeGeneric evaluates that child.
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
                if (arguments != null && 1 < arguments.length) {
                    this.arguments1_ = arguments[1];
                } else {
                    this.arguments1_ = null;
                }
                if (arguments != null && 2 < arguments.length) {
                    this.arguments2_ = arguments[2];
                } else {
                    this.arguments2_ = null;
                }
                // The chain starts uninitialized; the first execute picks a specialization from
                // the values it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                // The cost reflects the current specialization chain: uninitialized, a single
                // specialization, or polymorphic.
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy would still point its specialization chain at the old root, so
                // updateRoot rebinds the chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteNodeGen root;

                BaseNode_(DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // These children are reported when no specialization applies, so the resulting
                    // error can name the nodes that produced the values.
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // All three children are evaluated in order as plain Objects before any guard
                    // runs, so each child's side effects happen exactly once per call, even if
                    // specialization is retried.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The null-storage check runs first, so an empty hash always specializes
                        // to deleteNull before the storage-shape guards are tested.
                        if (HashGuards.isNull(arguments0Value_)) {
                            // Swapping in a new specialization changes compiled code, so any code
                            // compiled against the old chain is invalidated before the node is
                            // rewritten.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteNullNode_.create(root);
                        }
                        // Packed-array storage is chosen only when the hash is neither bucketed
                        // nor compare-by-identity. A non-null, non-bucketed, identity-comparing
                        // hash matches no branch here, so createNext returns null for it.
                        if (!HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeletePackedArrayNode_.create(root);
                        }
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values. This covers a receiver
                    // that is not a RubyHash and a hash shape that none of the guards admit.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization (indices 1 to 3), so it is always the last node of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DeleteNodeGen root) {
                    // Index 0 puts the polymorphic head before all specializations; it only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Once several specializations are live, newly created ones are merged into
                    // the existing chain rather than replacing the head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic head runs no guard of its own; every call goes to the first
                    // specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteNull(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNullNode_ extends BaseNode_ {

                DeleteNullNode_(DeleteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return this.root.deleteNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    // When the guard fails, the call passes down the chain so another
                    // specialization, or the uninitialized node at the end, can handle or add one
                    // for these values.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "deletePackedArray(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeletePackedArrayNode_ extends BaseNode_ {

                DeletePackedArrayNode_(DeleteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // This guard repeats the one in createNext. A hash whose storage changed
                        // after this node was chosen falls through to the next node instead of
                        // being handled with the wrong storage shape.
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return this.root.deletePackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeletePackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "delete(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNode_ extends BaseNode_ {

                DeleteNode_(DeleteNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // Only the bucket shape is checked, so a bucketed hash reaches delete
                        // whether or not it compares by identity.
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return this.root.delete((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNode_(root);
                }
            }

        }
    }

}
