package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<HashNodes.EachNode> {

        private static EachNodeFactory eachNodeFactoryInstance;

        private EachNodeFactory() {
            super(HashNodes.EachNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public HashNodes.EachNode createNode(java.lang.Object... arguments) {
            // The factory accepts exactly three arguments. Null is allowed for each of them, and
            // the only other check is the declared type, so any other arity or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.EachNode> getInstance() {
            // This is lazy creation without synchronization. Two threads racing here could each
            // build a factory, and either instance may be returned.
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new HashNodesFactory.EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static HashNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.EachNode.class)
        public static final class EachNodeGen extends HashNodes.EachNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // If the argument array is missing or too short, the child stays null, and
                // executeGeneric would then fail when it dereferences that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the plain deep copy, updateRoot repoints the copied specialization chain at
             * the new root. Without it, the copied nodes would still read the children of the
             * original node.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This array lists the evaluated child nodes in argument order: receiver first,
                 * then the block.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public java.lang.Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, receiver first, before any guard is
                    // tested. Side effects therefore happen once for each call, whichever
                    // specialization runs.
                    java.lang.Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    java.lang.Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyProc) {
                            // The null check comes before the buckets check, so a hash that is
                            // both null and not buckets goes to eachNull, never to
                            // eachPackedArray. The order here has to match the guards of the
                            // specialization nodes below.
                            if (HashGuards.isNull(arguments0Value_)) {
                                // Every specialization is created only after leaving compiled
                                // code, so the compiled version of the old chain is invalidated
                                // before the node is swapped.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachNullNode_.create(root);
                            } else if (!HashGuards.isBuckets(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachPackedArrayNode_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachBucketsNode_.create(root);
                            }
                        } else if (arguments1Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts these values. The base
                    // machinery decides what follows, and nothing here makes a fallback.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachNodeGen root) {
                    // Integer.MAX_VALUE ranks the uninitialized node after every real
                    // specialization, so it always stays at the end of the chain and catches
                    // values that no earlier node accepts.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    // Index 0 puts the polymorphic node in front of all specialization indices 1
                    // to 4, so it heads the chain once more than one specialization is active.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The polymorphic head runs no guard of its own. It only forwards to the chain
                    // of specializations linked behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachNull(RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachNullNode_ extends BaseNode_ {

                EachNullNode_(EachNodeGen root) {
                    // Indices 1 to 4 follow the declaration order eachNull, eachPackedArray,
                    // eachBuckets, each. They set the order of the chain, and that order matters
                    // because the guards are tested in turn.
                    super(root, 1);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.eachNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    // If the guard fails, for example because the hash changed storage, the values
                    // pass down the chain. At the end UninitializedNode_ respecializes.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachPackedArray(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachPackedArrayNode_ extends BaseNode_ {

                EachPackedArrayNode_(EachNodeGen root) {
                    super(root, 2);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            return root.eachPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachBuckets(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachBucketsNode_ extends BaseNode_ {

                EachBucketsNode_(EachNodeGen root) {
                    super(root, 3);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // isBuckets is checked alone here. No isNull test is needed because
                        // createNext only reaches buckets after the null check has failed.
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return root.eachBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachBucketsNode_(root);
                }
            }

            @GeneratedBy(methodName = "each(VirtualFrame, RubyHash, UndefinedPlaceholder)", value = HashNodes.EachNode.class)
            private static final class EachNode_ extends BaseNode_ {

                EachNode_(EachNodeGen root) {
                    super(root, 4);
                }

                /**
                 * This specialization has no storage guard, because each without a block is
                 * handled the same way for every storage kind.
                 */
                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof UndefinedPlaceholder)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        return root.each((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNode_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<HashNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(HashNodes.EmptyNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public HashNodes.EmptyNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new HashNodesFactory.EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static HashNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends HashNodes.EmptyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EmptyNodeGen root;

                BaseNode_(EmptyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public java.lang.Object executeGeneric(Frame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Unlike the each factory, no transferToInterpreterAndInvalidate call is made
                 * before the new node is returned here.
                 */
                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The null check comes first. Every other non-null RubyHash, including one
                        // with buckets storage, goes to emptyPackedArray.
                        if (HashGuards.isNull(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        } else {
                            // emptyPackedArray guards only against a null hash, so a hash with
                            // buckets storage is handled here too.
                            return EmptyPackedArrayNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EmptyNodeGen root) {
                    // The uninitialized node always sits last in the chain, behind specializations
                    // 1 and 2.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EmptyNodeGen root) {
                    // The polymorphic head comes before emptyNull (1) and emptyPackedArray (2).
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyNull(RubyHash)", value = HashNodes.EmptyNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(EmptyNodeGen root) {
                    super(root, 1);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyPackedArray(RubyHash)", value = HashNodes.EmptyNode.class)
            private static final class EmptyPackedArrayNode_ extends BaseNode_ {

                EmptyPackedArrayNode_(EmptyNodeGen root) {
                    super(root, 2);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // This is the only guard, so any hash that is not null is accepted,
                        // whatever its storage.
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.emptyPackedArray(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new EmptyPackedArrayNode_(root);
                }
            }
        }
    }
}
