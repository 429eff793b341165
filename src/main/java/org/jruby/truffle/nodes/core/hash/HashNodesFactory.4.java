package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<HashNodes.EachNode> {

        private static EachNodeFactory eachNodeFactoryInstance;

        @Override
        public HashNodes.EachNode createNode(Object... arguments) {
            // Exactly three entries are accepted, and each must be null or of the declared type.
            // Nulls pass the check and are handed on unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private EachNodeFactory() {
            // Declares two child node types, which match arguments0_ and arguments1_, and one
            // constructor signature, which matches create.
            super(HashNodes.EachNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public static NodeFactory<HashNodes.EachNode> getInstance() {
            // The factory instance is created on the first call and reused after that.
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static HashNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.EachNode.class)
        public static final class EachNodeGen extends HashNodes.EachNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private EachNodeGen.BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or too-short array leaves the missing child null. Such a node cannot run
                // execute, because execute calls both children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each node starts unspecialized. The first execution picks a specialization from
                // the values it receives.
                this.specialization_ = EachNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever specialization chain is currently installed.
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
                // The copied specialization chain still holds root fields that point at the node
                // being copied. updateRoot rebinds them to the copy through setRoot, so the copy
                // never dispatches into the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the owning node as a constant.
                 * It changes only through setRoot while a tree is being copied.
                 */
                @CompilerDirectives.CompilationFinal protected EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (EachNodeGen) newRoot;
                }

                /**
                 * The order must match the value order of execute and acceptAndExecute, because
                 * positions pair each child with its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The frame handed over here is always the VirtualFrame passed down by
                    // execute, so the cast holds.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Children run in a fixed order, first arguments0_ and then arguments1_. Each runs
                 * exactly once per call, before any guard is tested.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but every child and the chosen specialization still
                    // run.
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the given values.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guard order decides which specialization is installed. With a DynamicObject
                    // second value, the null-hash check wins over packed, and packed over bucket.
                    // A NotProvided second value always selects the generic each, whatever the
                    // hash storage is.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            if (HashGuards.isNullHash(arguments0Value_)) {
                                return EachNullNode_.create(root);
                            }
                            if (HashGuards.isPackedHash(arguments0Value_)) {
                                return EachPackedArrayNode_.create(root);
                            }
                            if (HashGuards.isBucketHash(arguments0Value_)) {
                                return EachBucketsNode_.create(root);
                            }
                        }
                        // Reached as well when the second value is a DynamicObject but no storage
                        // guard matched. That value is not NotProvided, so the method returns
                        // null.
                        if (arguments1Value instanceof NotProvided) {
                            return EachNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values. This happens for a
                    // non-DynamicObject first value, or for a second value that is neither
                    // DynamicObject nor NotProvided.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class UninitializedNode_ extends EachNodeGen.BaseNode_ {

                UninitializedNode_(EachNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain. Every installed
                    // specialization is tried before reaching it, and reaching it triggers
                    // specialization for the new values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class PolymorphicNode_ extends EachNodeGen.BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    // Index 0 places this node ahead of every specialization. Once the chain holds
                    // several cases, execution enters here first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A further specialization is merged into the existing chain rather than
                    // replacing it, so earlier cases keep working.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own. It passes the values down the chain, where each
                    // node checks its own guards.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "eachNull(DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachNullNode_ extends EachNodeGen.BaseNode_ {

                EachNullNode_(EachNodeGen root) {
                    // Indices 1 to 4 follow the guard order in createNext, which keeps the chain
                    // in the same priority order.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The guard is checked again on every call, because the hash can change
                        // storage after this node was installed. On failure the values go to the
                        // next node.
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.eachNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Falling through lets a later specialization, or the uninitialized tail,
                    // handle storage this node does not accept.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "eachPackedArray(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachPackedArrayNode_ extends EachNodeGen.BaseNode_ {

                EachPackedArrayNode_(EachNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            return root.eachPackedArray(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachPackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "eachBuckets(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachBucketsNode_ extends EachNodeGen.BaseNode_ {

                EachBucketsNode_(EachNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return root.eachBuckets(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachBucketsNode_(root);
                }

            }

            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, NotProvided)", value = HashNodes.EachNode.class)
            private static final class EachNode_ extends EachNodeGen.BaseNode_ {

                EachNode_(EachNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No storage guard here. Any DynamicObject receiver is accepted, as long as
                    // the second value is NotProvided.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        // The generic path takes no storage guard. It serves every hash reached
                        // with a NotProvided second value.
                        return root.each(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachNode_(root);
                }

            }

        }

    }

    @GeneratedBy(HashNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<HashNodes.DeleteNode> {

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        @Override
        public HashNodes.DeleteNode createNode(Object... arguments) {
            // Exactly three entries are required. Each may be null or of its declared type. Any
            // other shape is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private DeleteNodeFactory() {
            // Three child node types, one each for arguments0_, arguments1_ and arguments2_, plus
            // the single create signature.
            super(HashNodes.DeleteNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public static NodeFactory<HashNodes.DeleteNode> getInstance() {
            // Created on first use. Later calls return the same instance.
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static HashNodes.DeleteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends HashNodes.DeleteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private DeleteNodeGen.BaseNode_ specialization_;

            private DeleteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than three entries, leaves the missing children
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts unspecialized. The first execution installs a specialization that fits
                // the observed values.
                this.specialization_ = DeleteNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows the installed chain and changes as specialization proceeds.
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
                // The copied chain still points its root fields at the original node. updateRoot
                // rebinds them to the copy through setRoot, so the two trees share no dispatch
                // state.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code can fold the owning node into a constant.
                 * Only setRoot reassigns it, during a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected DeleteNodeGen root;

                BaseNode_(DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (DeleteNodeGen) newRoot;
                }

                /**
                 * Order matches the value positions in execute_: first the receiver child, then
                 * arguments1_, then arguments2_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Children run once each per call, in the order arguments0_, arguments1_,
                 * arguments2_, before any guard is tested.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the full execution and drops the result, so side effects still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the given values.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only a DynamicObject first value can match. The key (second value) is never
                    // checked, so any key is accepted.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two null-hash cases differ only in the third value's type. They call
                        // the deleteNull overload for NotProvided or for DynamicObject
                        // respectively.
                        if (arguments2Value instanceof NotProvided && HashGuards.isNullHash(arguments0Value_)) {
                            return DeleteNull0Node_.create(root);
                        }
                        if (arguments2Value instanceof DynamicObject && HashGuards.isNullHash(arguments0Value_)) {
                            return DeleteNull1Node_.create(root);
                        }
                        // A packed hash that compares by identity is not taken here. It is left to
                        // the remaining checks.
                        if (HashGuards.isPackedHash(arguments0Value_) && !(HashGuards.isCompareByIdentity(arguments0Value_))) {
                            return DeletePackedArrayNode_.create(root);
                        }
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return DeleteNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values. Examples are a
                    // non-DynamicObject first value, or a null hash whose third value is neither
                    // NotProvided nor DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends DeleteNodeGen.BaseNode_ {

                UninitializedNode_(DeleteNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last, so it runs only when no installed
                    // specialization accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends DeleteNodeGen.BaseNode_ {

                PolymorphicNode_(DeleteNodeGen root) {
                    // Index 0 places this node at the head of the chain, ahead of indices 1 to 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A new specialization is added to the existing chain instead of replacing the
                    // cases already installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "deleteNull(VirtualFrame, DynamicObject, Object, NotProvided)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNull0Node_ extends DeleteNodeGen.BaseNode_ {

                DeleteNull0Node_(DeleteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // The guard is checked again on each call. A hash that is no longer
                        // null-backed goes to the next node in the chain.
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.deleteNull(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNull0Node_(root);
                }

            }

            @GeneratedBy(methodName = "deleteNull(VirtualFrame, DynamicObject, Object, DynamicObject)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNull1Node_ extends DeleteNodeGen.BaseNode_ {

                DeleteNull1Node_(DeleteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.deleteNull(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNull1Node_(root);
                }

            }

            @GeneratedBy(methodName = "deletePackedArray(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeletePackedArrayNode_ extends DeleteNodeGen.BaseNode_ {

                DeletePackedArrayNode_(DeleteNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both guards are checked again on every call. Turning on identity
                        // comparison sends a packed hash past this node.
                        if (HashGuards.isPackedHash(arguments0Value_) && !(HashGuards.isCompareByIdentity(arguments0Value_))) {
                            return root.deletePackedArray(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeletePackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "delete(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNode_ extends DeleteNodeGen.BaseNode_ {

                DeleteNode_(DeleteNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            // The second and third values pass through unchecked as Object.
                            return root.delete(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNode_(root);
                }

            }

        }

    }

}
