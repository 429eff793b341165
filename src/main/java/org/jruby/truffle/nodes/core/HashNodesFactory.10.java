package org.jruby.truffle.nodes.core;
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

import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyNilClass;
import org.jruby.truffle.runtime.core.RubyProc;

// Factories and node specialisations for rehash, default value and default proc handling.
@GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.class)
public final class HashNodesFactory {

    /**
     * This factory produces the rehash node, which chooses its specialization from the storage
     * state of the hash at run time.
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
    public static final class RehashNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.RehashNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory rehashNodeFactoryInstance;

        private RehashNodeFactory() {
            // The child signature declares one RubyNode child, but the constructor signature takes
            // an array of RubyNodes, of which only the first element is used.
            super(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.RehashNode createNode(Object... arguments) {
            // The reflective entry point accepts exactly three arguments: a context, a source
            // section and a child array. Null is allowed in any position, but a wrongly typed
            // argument or a different count raises IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The shared instance is created lazily without any synchronization. Two threads arriving
         * at the same time may each build a factory, and since the factory holds no state either
         * result can be used.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.RehashNode> getInstance() {
            if (rehashNodeFactoryInstance == null) {
                rehashNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory();
            }
            return rehashNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.HashNodes.RehashNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory.RehashNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
        public static final class RehashNodeGen extends org.jruby.truffle.nodes.core.HashNodes.RehashNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ specialization_;

            private RehashNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the argument array is kept. A null or empty array
                // leaves the child null, and the first execute would then fail when it evaluates
                // that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            /**
             * The cost reflects whichever specialization is currently installed, so it changes as
             * the chain is rewritten.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After a deep copy, updateRoot points the copied specialization chain at the new
             * root. Without it, the copied nodes would still call the old root's methods and read
             * its children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RehashNodeGen root;

                BaseNode_(RehashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This reports the one child that the specialization framework treats as the input
                 * to every node in the chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // The single child is evaluated once here, and its value is passed down the
                    // whole chain, so every specialization node tests the same value rather than
                    // evaluating the child again.
                    Object argumentValue = root.arguments0_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, argumentValue);
                }

                /**
                 * Picks the specialization for a value no active node accepted. The order of the
                 * checks makes the three cases disjoint: a null hash goes to rehashNull, a
                 * non-null hash without buckets goes to the packed-array case, and everything else
                 * goes to buckets. A value that is not a RubyHash yields null, which leaves the
                 * specialization machinery with no case to install for it.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        if (HashGuards.isNull(argumentHash)) {
                            return RehashNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(argumentHash)) {
                            return RehashPackedArrayNode_.create(root);
                        } else {
                            return RehashBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RehashNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every real
                    // specialization, so it is reached only when no installed case accepted the
                    // value. Polymorphic uses 0 and the real cases use 1 to 3, which keeps them in
                    // declaration order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    return uninitialized(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RehashNodeGen root) {
                    // Index 0 places the polymorphic node ahead of every concrete case. Its
                    // acceptAndExecute only forwards the value to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argumentValue) {
                    // When a node is merged into a chain that is already polymorphic, the result
                    // of the default merge is passed through polymorphicMerge so that the new case
                    // is linked into the existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argumentValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashNull(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashNullNode_ extends BaseNode_ {

                RehashNullNode_(RehashNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        // This re-checks the guard on every call, because the chain can receive a
                        // hash whose storage has changed since this node was installed. When the
                        // guard fails, the value moves on to the next node.
                        if (HashGuards.isNull(argumentHash)) {
                            return root.rehashNull(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashPackedArray(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashPackedArrayNode_ extends BaseNode_ {

                RehashPackedArrayNode_(RehashNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        // Both guards are needed here: the storage must be non-null and must not
                        // be buckets. Testing only the buckets guard would also route null-storage
                        // hashes to rehashPackedArray.
                        if (!HashGuards.isNull(argumentHash) && !HashGuards.isBuckets(argumentHash)) {
                            return root.rehashPackedArray(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashPackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashBuckets(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashBucketsNode_ extends BaseNode_ {

                RehashBucketsNode_(RehashNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        // The null check is left out here because a hash that passes the buckets
                        // guard is taken not to be null, and createNext tests isNull before
                        // isBuckets.
                        if (HashGuards.isBuckets(argumentHash)) {
                            return root.rehashBuckets(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashBucketsNode_(root);
                }

            }

        }

    }

    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class)
    public static final class DefaultValueNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory defaultValueNodeFactoryInstance;

        private DefaultValueNodeFactory() {
            super(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode createNode(Object... arguments) {
            // This accepts exactly three arguments: a context, a source section and a single self
            // child. Each may be null, but any other shape is rejected.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * This is the same lazily created singleton. A race between threads can only produce an
         * extra stateless factory.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode> getInstance() {
            if (defaultValueNodeFactoryInstance == null) {
                defaultValueNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory();
            }
            return defaultValueNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory.DefaultValueNodeGen(context, sourceSection, self);
        }

        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class)
        public static final class DefaultValueNodeGen extends org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;

            private DefaultValueNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self) {
                super(context, sourceSection);
                this.self_ = self;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyHash selfHash;
                try {
                    // The child is asked for a RubyHash directly. Any other value raises
                    // UnexpectedResultException, and that value is wrapped in
                    // UnsupportedSpecializationException rather than being converted.
                    selfHash = this.self_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultValue(selfHash);
            }

            /**
             * There is only one typed path and no specialization chain, so the cost is always
             * reported as monomorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object selfValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, new Object[] {selfValue});
            }

        }

    }

    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class)
    public static final class SetDefaultValueNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory setDefaultValueNodeFactoryInstance;

        private SetDefaultValueNodeFactory() {
            super(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode createNode(Object... arguments) {
            // This accepts exactly four arguments: a context, a source section, a self node and a
            // default-value node. Any other count or type is rejected.
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2], (org.jruby.truffle.nodes.RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * This is the same lazily created, unsynchronized singleton as the other factories.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode> getInstance() {
            if (setDefaultValueNodeFactoryInstance == null) {
                setDefaultValueNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory();
            }
            return setDefaultValueNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultValue) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory.SetDefaultValueNodeGen(context, sourceSection, self, defaultValue);
        }

        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class)
        public static final class SetDefaultValueNodeGen extends org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode defaultValue_;

            private SetDefaultValueNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultValue) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultValue_ = defaultValue;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyHash selfHash;
                try {
                    selfHash = this.self_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before the exception is thrown. This
                    // keeps its side effects in the same order as on the success path, and it
                    // supplies both values to the exception report.
                    Object defaultValue = this.defaultValue_.execute(frame);
                    throw unsupported(ex.getResult(), defaultValue);
                }
                // The default value is evaluated after self, which matches the order of the
                // children.
                Object defaultValue = this.defaultValue_.execute(frame);
                return setDefaultValue(selfHash, defaultValue);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object selfValue, Object defaultValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.defaultValue_}, new Object[] {selfValue, defaultValue});
            }

        }

    }

    /**
     * This factory produces the node that sets the default proc, with separate specializations for
     * a proc argument and a nil argument.
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
    public static final class SetDefaultProcNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory setDefaultProcNodeFactoryInstance;

        private SetDefaultProcNodeFactory() {
            super(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode createNode(Object... arguments) {
            // This accepts exactly four arguments: a context, a source section, a self node and a
            // default-proc node. Any other shape raises IllegalArgumentException.
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2], (org.jruby.truffle.nodes.RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * This is the same lazily created, unsynchronized singleton as the other factories.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode> getInstance() {
            if (setDefaultProcNodeFactoryInstance == null) {
                setDefaultProcNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory();
            }
            return setDefaultProcNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultProc) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory.SetDefaultProcNodeGen(context, sourceSection, self, defaultProc);
        }

        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
        public static final class SetDefaultProcNodeGen extends org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode defaultProc_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory.SetDefaultProcNodeGen.BaseNode_ specialization_;

            private SetDefaultProcNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultProc) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultProc_ = defaultProc;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied specialization nodes are re-rooted so that they read this copy's self and
             * default-proc children rather than the original's.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SetDefaultProcNodeGen root;

                BaseNode_(SetDefaultProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This reports both children, in the same order as the values passed to
                 * acceptAndExecute.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.self_, root.defaultProc_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Self is evaluated before the default proc. Both values are computed once and
                    // then handed to every node in the chain.
                    Object selfValue = root.self_.execute((VirtualFrame) frame);
                    Object defaultProcValue = root.defaultProc_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                /**
                 * A RubyProc argument selects the proc overload and nil selects the RubyNilClass
                 * overload. Any other pairing, including a self that is not a hash, returns null,
                 * and no specialization is installed for it.
                 */
                protected final SpecializationNode createNext(Frame frame, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof RubyHash) {
                        if (defaultProcValue instanceof RubyProc) {
                            return SetDefaultProc0Node_.create(root);
                        } else if (defaultProcValue instanceof RubyNilClass) {
                            return SetDefaultProc1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultProcNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    return uninitialized(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object selfValue, Object defaultProcValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, selfValue, defaultProcValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "setDefaultProc(RubyHash, RubyProc)", value = org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc0Node_ extends BaseNode_ {

                SetDefaultProc0Node_(SetDefaultProcNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    // This node handles only a RubyHash paired with a RubyProc. Any other
                    // combination falls through to the next node in the chain.
                    if (selfValue instanceof RubyHash && defaultProcValue instanceof RubyProc) {
                        RubyHash selfHash = (RubyHash) selfValue;
                        RubyProc proc = (RubyProc) defaultProcValue;
                        return root.setDefaultProc(selfHash, proc);
                    }
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc0Node_(root);
                }

            }

            @GeneratedBy(methodName = "setDefaultProc(RubyHash, RubyNilClass)", value = org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc1Node_ extends BaseNode_ {

                SetDefaultProc1Node_(SetDefaultProcNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    // This node handles only a RubyHash paired with nil. It is the overload that
                    // clears or replaces the default proc using a nil argument.
                    if (selfValue instanceof RubyHash && defaultProcValue instanceof RubyNilClass) {
                        RubyHash selfHash = (RubyHash) selfValue;
                        RubyNilClass nilValue = (RubyNilClass) defaultProcValue;
                        return root.setDefaultProc(selfHash, nilValue);
                    }
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc1Node_(root);
                }

            }

        }

    }

}
