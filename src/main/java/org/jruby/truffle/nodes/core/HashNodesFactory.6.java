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

    @GeneratedBy(HashNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<HashNodes.InitializeNode> {
        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            super(HashNodes.InitializeNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] { new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.InitializeNode createNode(Object... arguments) {
            // Each argument may be null or of the declared type, so this check rejects only values
            // of the wrong type, and any argument count other than three.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                // The child array is passed through as given; a shorter or null array leaves the
                // missing children null (see the constructor).
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.InitializeNode> getInstance() {
            // Lazy initialization without synchronization; two threads racing here may each build
            // a factory, which is harmless because the factory holds no per-instance state.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static HashNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends HashNodes.InitializeNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing positions become null instead of throwing, so the arguments array may
                // have fewer than three entries or be null. A null child would then fail with
                // NullPointerException when executeGeneric runs it.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
                // Every node starts uninitialized; the first execution picks a real specialization
                // from the values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                // After the tree is copied, the specialization chain still points at the old root;
                // updateRoot repoints it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            static private abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // Child nodes are always evaluated in order 0, 1, 2 before any specialization
                    // is chosen, so their side effects run once per call whatever specialization
                    // is installed.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Called with concrete values on the slow path to choose the specialization to add
                 * to the chain. The order of the tests decides which node a value combination
                 * gets.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                return Initialize0Node_.create(this.root);
                            }
                            if (arguments2Value instanceof RubyProc) {
                                return Initialize1Node_.create(this.root);
                            }
                        }

                        // Reached when the second argument is not an UndefinedPlaceholder, or it
                        // is one but the third argument is neither UndefinedPlaceholder nor
                        // RubyProc. The extra isUndefinedPlaceholder test keeps this branch from
                        // overlapping Initialize0 and Initialize1, so each argument combination
                        // selects exactly one specialization.
                        if (arguments2Value instanceof UndefinedPlaceholder && !root.isUndefinedPlaceholder(arguments1Value)) {
                            return Initialize2Node_.create(this.root);
                        }
                        if (arguments2Value instanceof RubyProc && !root.isUndefinedPlaceholder(arguments1Value)) {
                            return Initialize3Node_.create(this.root);
                        }
                    }

                    // Returning null means no specialization accepts these values; the
                    // uninitialized path then reports the combination as unsupported instead of
                    // installing a node.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            static private final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE ranks the uninitialized node last, so it stays at the end
                    // of the specialization chain and handles only values that no installed
                    // specialization accepted.
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            static private final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 ranks the polymorphic node ahead of every specialization; it does no
                    // work itself and forwards every call down the chain.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new specialization into the existing chain, so that once several
                    // argument shapes have been seen they are all kept instead of replacing one
                    // another.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyHash, UndefinedPlaceholder, UndefinedPlaceholder)", value = HashNodes.InitializeNode.class)
            static private final class Initialize0Node_ extends BaseNode_ {
                Initialize0Node_(InitializeNodeGen root) {
                    // Indices 1 to 4 follow the order createNext tests the cases, so the chain
                    // tries the more specific placeholder-only forms before the Object-typed ones.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The run-time type check must repeat the createNext guards, because the chain
                    // can receive values of other shapes after this node is installed.
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof UndefinedPlaceholder && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyHash, UndefinedPlaceholder, RubyProc)", value = HashNodes.InitializeNode.class)
            static private final class Initialize1Node_ extends BaseNode_ {
                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof UndefinedPlaceholder && arguments2Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyHash, Object, UndefinedPlaceholder)", value = HashNodes.InitializeNode.class)
            static private final class Initialize2Node_ extends BaseNode_ {
                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The second argument is not cast because this specialization accepts any
                    // non-placeholder Object there. The guard is repeated at run time because
                    // createNext only checked it for the first values seen.
                    if (arguments0Value instanceof RubyHash && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        if (!this.root.isUndefinedPlaceholder(arguments1Value)) {
                            return this.root.initialize(arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }

                    // Falls through when the guard fails, so a later value that is an
                    // UndefinedPlaceholder goes to the next node or back to the uninitialized
                    // node, which can install Initialize0 or Initialize1 instead.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyHash, Object, RubyProc)", value = HashNodes.InitializeNode.class)
            static private final class Initialize3Node_ extends BaseNode_ {
                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments2Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (!this.root.isUndefinedPlaceholder(arguments1Value)) {
                            return this.root.initialize(arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }

                    // A failed guard is not an error; the call moves down the chain until a node
                    // accepts it or the uninitialized node re-specializes.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<HashNodes.InitializeCopyNode> {
        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            super(HashNodes.InitializeCopyNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][] { new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static HashNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends HashNodes.InitializeCopyNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Like InitializeNodeGen, a short or null arguments array leaves the missing
                // children null instead of failing at construction.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // The receiver is evaluated before the source hash, and both before any guard
                    // is tested.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Specialization order here is null storage, then non-bucket storage (packed
                 * array), then buckets, and last a non-hash source.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            // The null-storage check must come before the isBuckets check: a hash
                            // with null storage is assumed not to count as buckets, so testing
                            // isBuckets first would send it to the packed-array copy.
                            // DupPackedArrayNode_ repeats the isNull test at run time for the same
                            // reason.
                            if (HashGuards.isNull(arguments1Value_)) {
                                // Each new specialization changes the node tree, so any compiled
                                // code that assumed the old tree is invalidated and execution
                                // continues in the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DupNullNode_.create(this.root);
                            }

                            if (!HashGuards.isBuckets(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DupPackedArrayNode_.create(this.root);
                            }

                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DupBuckets0Node_.create(this.root);
                        }

                        // A non-hash source still gets a specialization; the frame is passed to
                        // dupBuckets, presumably so that method can convert or reject the value. A
                        // RubyHash source never reaches here, because the branch above always
                        // returns.
                        if (!this.root.isRubyHash(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DupBuckets1Node_.create(this.root);
                        }
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeCopyNodeGen root) {
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "dupNull(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupNullNode_ extends BaseNode_ {
                DupNullNode_(InitializeCopyNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        // Storage can change between calls on the same hash, so the null test runs
                        // again on every call and not only at specialization time.
                        if (HashGuards.isNull(arguments1Value_)) {
                            return this.root.dupNull(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "dupPackedArray(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupPackedArrayNode_ extends BaseNode_ {
                DupPackedArrayNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        if (!HashGuards.isNull(arguments1Value_) && !HashGuards.isBuckets(arguments1Value_)) {
                            return this.root.dupPackedArray(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "dupBuckets(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupBuckets0Node_ extends BaseNode_ {
                DupBuckets0Node_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        // This node checks only isBuckets; the null and packed-array cases sit
                        // earlier in the chain, and createNext only installs this node after those
                        // tests failed.
                        if (HashGuards.isBuckets(arguments1Value_)) {
                            return this.root.dupBuckets(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupBuckets0Node_(root);
                }
            }

            @GeneratedBy(methodName = "dupBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupBuckets1Node_ extends BaseNode_ {
                DupBuckets1Node_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // isRubyHash excludes hashes, so this node never overlaps the three
                        // RubyHash-to-RubyHash copy specializations.
                        if (!this.root.isRubyHash(arguments1Value)) {
                            return this.root.dupBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupBuckets1Node_(root);
                }
            }
        }
    }
}
