package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
 * Node factories for the hash operations. Each nested factory builds its node through a chain of
 * specialization nodes, and each link in the chain handles one kind of hash.
 */
@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<HashNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(HashNodes.SizeNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public HashNodes.SizeNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Each may be null or must have the declared type, so
            // a null context or section passes this check. Any other shape throws
            // IllegalArgumentException rather than failing later on a cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is built on the first call and the same one is returned after that.
         */
        public static NodeFactory<HashNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new HashNodesFactory.SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static HashNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.SizeNodeFactory.SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SizeNode.class)
        public static final class SizeNodeGen extends HashNodes.SizeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ specialization_;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the array is used and any others are ignored. A null
                // or empty array leaves the operand as null.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                // The chain always starts as a single uninitialized link. It grows on first
                // execution, when createNext picks a link that matches the value seen.
                this.specialization_ = HashNodesFactory.SizeNodeFactory.SizeNodeGen.UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                // Goes through executeInt so the specialized links can return a primitive int
                // without boxing it.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still has specialization links whose root field points at the original
                // node. updateRoot re-points them, through setRoot, at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats this as a constant. It is reassigned only through setRoot
                 * when the tree is copied.
                 */
                @CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the operand so the chain can re-execute the links with the same
                    // child.
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the Object result of execute. The specialized links override
                    // executeInt to skip the boxing.
                    return (int) execute(frameValue);
                }

                /**
                 * Order matters. A null hash is tested first, so the packed-array link is chosen
                 * for every other DynamicObject, with no further check of its storage kind.
                 * Returning null means no specialization accepts the value, which includes every
                 * value that is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizeNullNode_.create(root);
                        }
                        return HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizePackedArrayNode_.create(root);
                    }
                    return null;
                }

                /**
                 * Used once the chain holds more than one specialization, so that a single head
                 * can dispatch across all of them.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.SizeNodeFactory.SizeNodeGen.PolymorphicNode_.create(root);
                }

                protected final HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ getNext() {
                    // The next link toward the uninitialized tail. A value rejected by this link's
                    // guard is passed on to it.
                    return (HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_) next;
                }

            }

            /**
             * Tail of every chain. Index Integer.MAX_VALUE keeps it sorted after all real
             * specializations.
             */
            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class UninitializedNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Reaching this link means no installed link accepted the value.
                    // uninitialized() specializes the chain for it and returns the result, which
                    // is unboxed to int here.
                    return (int) uninitialized(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once more than one specialization is active. Index 0 places it
             * before all of them.
             */
            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    // Merges the new link into the existing chain instead of replacing it, so
                    // earlier specializations stay active.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the operand once as an Object and lets the links below test it.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sizeNull(DynamicObject)", value = HashNodes.SizeNode.class)
            private static final class SizeNullNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                SizeNullNode_(SizeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Guard for this specialization. A DynamicObject that is not a null hash is
                    // passed on down the chain.
                    if (HashGuards.isNullHash(arguments0Value_)) {
                        return root.sizeNull(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return root.sizeNull(arguments0Value__);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizeNullNode_(root);
                }

            }

            /**
             * Covers every DynamicObject that is not a null hash. The guard is the negation of the
             * one in SizeNullNode_, so these two links together accept every DynamicObject.
             */
            @GeneratedBy(methodName = "sizePackedArray(DynamicObject)", value = HashNodes.SizeNode.class)
            private static final class SizePackedArrayNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                SizePackedArrayNode_(SizeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Only the null-hash test is applied here. A hash with any other storage still
                    // reaches sizePackedArray.
                    if (!HashGuards.isNullHash(arguments0Value_)) {
                        return root.sizePackedArray(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (!HashGuards.isNullHash(arguments0Value__)) {
                            return root.sizePackedArray(arguments0Value__);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizePackedArrayNode_(root);
                }

            }

        }
    }

    @GeneratedBy(HashNodes.RehashNode.class)
    public static final class RehashNodeFactory extends NodeFactoryBase<HashNodes.RehashNode> {

        private static RehashNodeFactory rehashNodeFactoryInstance;

        private RehashNodeFactory() {
            super(HashNodes.RehashNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public HashNodes.RehashNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.RehashNode> getInstance() {
            if (rehashNodeFactoryInstance == null) {
                rehashNodeFactoryInstance = new HashNodesFactory.RehashNodeFactory();
            }
            return rehashNodeFactoryInstance;
        }

        public static HashNodes.RehashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.RehashNodeFactory.RehashNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.RehashNode.class)
        public static final class RehashNodeGen extends HashNodes.RehashNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ specialization_;

            private RehashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = HashNodesFactory.RehashNodeFactory.RehashNodeGen.UninitializedNode_.create(this);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.RehashNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected RehashNodeGen root;

                BaseNode_(RehashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RehashNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tests null, packed and bucket storage in that order. Each DynamicObject goes to
                 * the first guard it meets. A DynamicObject that matches none of them, or a value
                 * that is not a DynamicObject, yields null, and then no specialization accepts it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashNullNode_.create(root);
                        }
                        if (HashGuards.isPackedHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashPackedArrayNode_.create(root);
                        }
                        if (HashGuards.isBucketHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.RehashNodeFactory.RehashNodeGen.PolymorphicNode_.create(root);
                }

                protected final HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ getNext() {
                    return (HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.RehashNode.class)
            private static final class UninitializedNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                UninitializedNode_(RehashNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.RehashNode.class)
            private static final class PolymorphicNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                PolymorphicNode_(RehashNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Unlike the size chain, there is no shortcut that executes the operand here.
                    // execute in the base link evaluates it and then calls this method.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashNull(DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashNullNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashNullNode_(RehashNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return root.rehashNull(arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashNullNode_(root);
                }

            }

            /**
             * This is the only rehash specialization that needs the frame, so the frame is passed
             * through to rehashPackedArray.
             */
            @GeneratedBy(methodName = "rehashPackedArray(VirtualFrame, DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashPackedArrayNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashPackedArrayNode_(RehashNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isPackedHash(arguments0Value__)) {
                            // Reached only for packed storage. Null and bucket hashes are handled
                            // by their own links.
                            return root.rehashPackedArray(frameValue, arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashPackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashBuckets(DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashBucketsNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashBucketsNode_(RehashNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isBucketHash(arguments0Value__)) {
                            // Reached only for bucket storage. Other hashes fall through to the
                            // next link.
                            return root.rehashBuckets(arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashBucketsNode_(root);
                }

            }

        }
    }

    @GeneratedBy(HashNodes.DefaultValueNode.class)
    public static final class DefaultValueNodeFactory extends NodeFactoryBase<HashNodes.DefaultValueNode> {

        private static DefaultValueNodeFactory defaultValueNodeFactoryInstance;

        private DefaultValueNodeFactory() {
            super(HashNodes.DefaultValueNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        @Override
        public HashNodes.DefaultValueNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.DefaultValueNode> getInstance() {
            if (defaultValueNodeFactoryInstance == null) {
                defaultValueNodeFactoryInstance = new HashNodesFactory.DefaultValueNodeFactory();
            }
            return defaultValueNodeFactoryInstance;
        }

        public static HashNodes.DefaultValueNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new HashNodesFactory.DefaultValueNodeFactory.DefaultValueNodeGen(context, sourceSection, self);
        }

        @GeneratedBy(HashNodes.DefaultValueNode.class)
        public static final class DefaultValueNodeGen extends HashNodes.DefaultValueNode {

            @Child private RubyNode self_;

            /**
             * Set on the first unsupported operand. After that, compiled code does not need to be
             * invalidated again.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private DefaultValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
                super(context, sourceSection);
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // The operand must evaluate to a DynamicObject. Any other value ends in an
                    // UnsupportedSpecializationException that carries that value.
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultValue(selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code, which assumed this path was never taken,
             * before it sets the flag. Every call builds a new exception for the caller to throw,
             * naming this node, its operand and the rejected value.
             */
            private UnsupportedSpecializationException unsupported(Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { self_ }, new Object[] { selfValue });
            }

        }
    }
}
