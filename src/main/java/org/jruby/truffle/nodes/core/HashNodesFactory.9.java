package org.jruby.truffle.nodes.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyHash;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<HashNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // Declares one RubyNode child and a single constructor shape of context, source
            // section and argument array, which createNode checks against.
            super(HashNodes.SizeNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SizeNode createNode(Object... arguments) {
            // Accepts exactly three arguments in context, source section and argument array order;
            // each may be null, but a wrong type or count is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.SizeNode> getInstance() {
            // Lazy creation without synchronization, so concurrent first calls may each build an
            // instance; only one is kept.
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static HashNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SizeNode.class)
        public static final class SizeNodeGen extends HashNodes.SizeNode implements
                SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private BaseNode_ specialization_;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the receiver child null, and executing the
                // node would then fail in executeGeneric when it dereferences the child.
                if ((arguments != null) && 0 < arguments.length) {
                    this.arguments0_ = ((arguments[0]));
                } else {
                    this.arguments0_ = null;
                }
                // Every node starts uninitialized and rewrites itself to a specialization on the
                // first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain's root references must point at the copy
                // rather than the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver is evaluated once here and the same value is passed through
                    // every guard in the chain.
                    Object arguments0Value_ = root.arguments0_.execute(((VirtualFrame) frameValue));
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only RubyHash receivers can specialize; any other value type falls through
                    // to the null return below.
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // A hash whose storage HashGuards.isNull reports as null gets the null
                        // specialization; every other RubyHash is sent to the packed-array
                        // specialization, so this factory has no separate path for bucket storage.
                        if (HashGuards.isNull(arguments0Value_)) {
                            return SizeNullNode_.create(root);
                        } else {
                            return SizePackedArrayNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts this value; the caller then
                    // treats the receiver as unsupported rather than caching a node for it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE orders the uninitialized node after every real
                    // specialization in the chain, so it is reached only when no cached guard
                    // accepted the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all real specializations, which
                    // use indexes 1 and up in declaration order.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging keeps the node polymorphic: the new specialization is linked into
                    // the existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The polymorphic node only heads the chain; it forwards straight to the first
                    // cached specialization.
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sizeNull(RubyHash)", value = HashNodes.SizeNode.class)
            private static final class SizeNullNode_ extends BaseNode_ {

                SizeNullNode_(SizeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because the cached node may meet a
                    // hash whose storage has changed since it was created; a failed check moves on
                    // to the next node in the chain.
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.sizeNull(arguments0Value_);
                        }
                    }
                    // On a guard failure control passes down the chain, eventually reaching the
                    // uninitialized node, which specializes again.
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "sizePackedArray(RubyHash)", value = HashNodes.SizeNode.class)
            private static final class SizePackedArrayNode_ extends BaseNode_ {

                SizePackedArrayNode_(SizeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // The negated isNull guard is the exact complement of the null
                        // specialization's guard, so every RubyHash is accepted by one of the two.
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.sizePackedArray(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizePackedArrayNode_(root);
                }

            }

        }

    }
    @GeneratedBy(HashNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<HashNodes.ShiftNode> {

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        private ShiftNodeFactory() {
            super(HashNodes.ShiftNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ShiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.ShiftNode> getInstance() {
            // Built lazily without locking; concurrent first calls may create more than one
            // instance, and only the last assigned is kept.
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static HashNodes.ShiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ShiftNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends HashNodes.ShiftNode
                implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private BaseNode_ specialization_;

            private ShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // With a null or empty argument array the receiver child stays null, which
                // executeGeneric would dereference on the first call.
                if ((arguments != null) && 0 < arguments.length) {
                    this.arguments0_ = ((arguments[0]));
                } else {
                    this.arguments0_ = null;
                }
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain's root fields are redirected to the copy so the copy does not
                // execute the original's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(((VirtualFrame) frameValue));
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // The order of these checks is the order tried when a new receiver
                        // arrives; the first three all require an empty hash and differ only in
                        // which of default value and default block are present, so an empty hash
                        // with both a default value and a default block matches none of them and
                        // createNext returns null.
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return ShiftEmptyNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return ShiftEmpyDefaultValueNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyDefaultProcNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isNull(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_) == false) {
                            return ShiftPackedArrayNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_)) {
                            return ShiftBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain, so it runs only when
                    // every cached specialization above it rejected the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShiftNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the specializations, which
                    // take indexes 1 to 5 in the order createNext tests them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New specializations are linked into the existing chain, so receivers seen
                    // earlier keep their cached paths.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Forwards to the first cached specialization; the polymorphic node holds no
                    // guard of its own.
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftEmpty(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // The guard must match the one used in createNext exactly, or a hash could
                        // be routed here on creation and then rejected on every later call.
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return root.shiftEmpty(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftEmpyDefaultValue(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmpyDefaultValueNode_ extends BaseNode_ {

                ShiftEmpyDefaultValueNode_(ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return root.shiftEmpyDefaultValue(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmpyDefaultValueNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftEmptyDefaultProc(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultProcNode_ extends BaseNode_ {

                ShiftEmptyDefaultProcNode_(ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmptyDefaultProc(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultProcNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftPackedArray(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftPackedArrayNode_ extends BaseNode_ {

                ShiftPackedArrayNode_(ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // Re-checked each call, since a shift can empty the hash or a later
                        // insertion can change its storage kind.
                        if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isNull(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_) == false) {
                            return root.shiftPackedArray(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftPackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftBuckets(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftBucketsNode_ extends BaseNode_ {

                ShiftBucketsNode_(ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        // Any non-empty bucket-storage hash lands here, whatever its default value
                        // or block.
                        if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_)) {
                            return root.shiftBuckets(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftBucketsNode_(root);
                }

            }

        }

    }
}
