package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Generated node factories for the interop nodes. The write node factory selects a write
 * strategy at run time through a chain of specialization nodes.
 */
@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.WriteNode.class)
    public static final class WriteNodeFactory implements NodeFactory<InteropNodes.WriteNode> {

        private static WriteNodeFactory writeNodeFactoryInstance;

        private WriteNodeFactory() {}

        @Override
        public Class<InteropNodes.WriteNode> getNodeClass() {
            return InteropNodes.WriteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.WriteNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null; anything else is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily on first request, without synchronization. The factory
         * holds no per-instance state.
         */
        public static NodeFactory<InteropNodes.WriteNode> getInstance() {
            if (writeNodeFactoryInstance == null) {
                writeNodeFactoryInstance = new WriteNodeFactory();
            }
            return writeNodeFactoryInstance;
        }

        public static InteropNodes.WriteNode create(RubyNode[] arguments) {
            return new WriteNodeGen(arguments);
        }


        @GeneratedBy(InteropNodes.WriteNode.class)
        @SuppressFBWarnings(value = {"SA_LOCAL_SELF_COMPARISON"})
        public static final class WriteNodeGen extends InteropNodes.WriteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            // Set once the uncached string write is chosen. After that, line 191 refuses to build
            // any more per-string cached nodes.
            @CompilerDirectives.CompilationFinal private boolean excludeWriteCached_;
            @Child private BaseNode_ specialization_;

            private  WriteNodeGen(RubyNode[] arguments) {
                // An array shorter than three, or a null array, leaves the missing children null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization nodes pointing at the
                // original root. updateRoot re-targets them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.WriteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected WriteNodeGen root;

                BaseNode_(WriteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (WriteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This order must match the evaluation order in execute.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The three children are always evaluated in order 0, 1, 2 before any
                    // dispatch. The first is the target object, the second the identifier, and the
                    // third is passed through unchecked.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The void form still performs the full write; only the result is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Candidates are tried in the order Write0, Write1, WriteCached, WriteUncached,
                 * and the first match wins. This returns null when the first value is not a
                 * TruffleObject, or when the key is a DynamicObject that is neither a cacheable
                 * symbol nor a Ruby string.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        {
                            if ((arguments0Value instanceof TruffleObject)) {
                                    {
                                        Node writeNode1 = null;
                                        BranchProfile exceptionProfile1 = null;
                                        // Keys that are neither symbols nor strings go to
                                        // Write0Node_. Its index, 1, puts it ahead of the symbol
                                        // and string nodes in the chain.
                                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                                            writeNode1 = InteropNodes.WriteNode.createWriteNode();
                                            exceptionProfile1 = BranchProfile.create();
                                            {
                                                SpecializationNode node__ = Write0Node_.create(root, writeNode1, exceptionProfile1);
                                                return node__;
                                            }
                                        }
                                    }
                                    if ((arguments1Value instanceof DynamicObject)) {
                                        {
                                            Node writeNode2 = null;
                                            BranchProfile exceptionProfile2 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            DynamicObject cachedIdentifier2 = ((DynamicObject) arguments1Value_);
                                            String identifierString2 = null;
                                            // The identity test is always true here, because
                                            // cachedIdentifier2 is the value itself; only the
                                            // symbol check decides. The same test in
                                            // Write1Node_.execute_ compares later values against
                                            // this cached symbol, which is why the self-comparison
                                            // warning is suppressed on the class.
                                            if (arguments1Value_ == cachedIdentifier2 && RubyGuards.isRubySymbol(cachedIdentifier2)) {
                                                // The string form of the symbol is computed once and
                                                // stored with the node, rather than on every write.
                                                identifierString2 = ((Object) cachedIdentifier2).toString();
                                                writeNode2 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile2 = BranchProfile.create();
                                                SpecializationNode node__1 = Write1Node_.create(root, cachedIdentifier2, identifierString2, writeNode2, exceptionProfile2);
                                                // At most three symbol-specific nodes are kept.
                                                // Another distinct symbol is not given a Write1Node_
                                                // and falls through to the string cases below.
                                                if (countSame(node__1) < 3) {
                                                    return node__1;
                                                }
                                            }
                                        }
                                        {
                                            Rope cachedIdentifier3 = null;
                                            String identifierString3 = null;
                                            Node writeNode3 = null;
                                            BranchProfile exceptionProfile3 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            // The rope is taken once, when the node is built.
                                            // Later calls match by rope content through ropesEqual
                                            // rather than by object identity, so equal strings
                                            // from different objects share one node.
                                            cachedIdentifier3 = StringCachingGuards.privatizeRope(arguments1Value_);
                                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier3) && !(root.excludeWriteCached_)) {
                                                // As with symbols, the identifier's string form is
                                                // computed once from the cached rope.
                                                identifierString3 = cachedIdentifier3.toString();
                                                writeNode3 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile3 = BranchProfile.create();
                                                SpecializationNode node__2 = WriteCachedNode_.create(root, cachedIdentifier3, identifierString3, writeNode3, exceptionProfile3);
                                                // The number of per-string nodes is bounded by the
                                                // root's cache limit. Once it is reached, a new
                                                // string falls through to the uncached case, which
                                                // then replaces all cached ones.
                                                if (countSame(node__2) < root.getCacheLimit()) {
                                                    return node__2;
                                                }
                                            }
                                        }
                                        {
                                            Node writeNode4 = null;
                                            BranchProfile exceptionProfile4 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                                writeNode4 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile4 = BranchProfile.create();
                                                // Set before the uncached node is returned. From
                                                // here on, createNext never adds a WriteCachedNode_
                                                // again. WriteCachedNode_.merge also drops the
                                                // existing cached nodes once this uncached node
                                                // joins the chain.
                                                root.excludeWriteCached_ = true;
                                                {
                                                    SpecializationNode node__3 = WriteUncachedNode_.create(root, writeNode4, exceptionProfile4);
                                                    return node__3;
                                                }
                                            }
                                        }
                                    }
                            }
                        }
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

            @GeneratedBy(InteropNodes.WriteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(WriteNodeGen root) {
                    // The highest index keeps the uninitialized node at the end of the chain,
                    // behind the specialized nodes with indices 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.WriteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(WriteNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain. It forwards
                    // every call to the node after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = {InteropNodes.WriteNode.class}, methodName = "write(VirtualFrame, TruffleObject, Object, Object, Node, BranchProfile)")
            private static final class Write0Node_ extends BaseNode_ {

                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                Write0Node_(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    super(root, 1);
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Symbol and string keys are declined here even though the receiver
                        // matches, so that the specialized nodes after this one handle them.
                        if ((RubyGuards.isRubySymbol(arguments1Value))) {
                            // check next specialization
                        } else if ((RubyGuards.isRubyString(arguments1Value))) {
                            // check next specialization
                        } else {
                            return root.write(frameValue, arguments0Value_, arguments1Value, arguments2Value, this.writeNode, this.exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    return new Write0Node_(root, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = {InteropNodes.WriteNode.class}, methodName = "write(VirtualFrame, TruffleObject, DynamicObject, Object, DynamicObject, String, Node, BranchProfile)")
            private static final class Write1Node_ extends BaseNode_ {

                private final DynamicObject cachedIdentifier;
                private final String identifierString;
                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                Write1Node_(WriteNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    super(root, 2);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                // A value that is the same cached symbol counts as an existing node, so a
                // duplicate Write1Node_ is not added.
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Symbols are matched by reference, so only the exact symbol object
                            // cached at creation takes this path.
                            if (arguments1Value_ == this.cachedIdentifier) {
                                assert RubyGuards.isRubySymbol(cachedIdentifier);
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments1Value_ == this.cachedIdentifier) {
                                assert RubyGuards.isRubySymbol(cachedIdentifier);
                                return root.write(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.cachedIdentifier, this.identifierString, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    return new Write1Node_(root, cachedIdentifier, identifierString, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = {InteropNodes.WriteNode.class}, methodName = "writeCached(VirtualFrame, TruffleObject, DynamicObject, Object, Rope, String, Node, BranchProfile)")
            private static final class WriteCachedNode_ extends BaseNode_ {

                private final Rope cachedIdentifier;
                private final String identifierString;
                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                WriteCachedNode_(WriteNodeGen root, Rope cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    super(root, 3);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // When the uncached node is merged in, it covers every string, so all
                    // per-string cached nodes are removed from the chain.
                    if (newNode.getClass() == WriteUncachedNode_.class) {
                        removeSame("Contained by writeUncached(VirtualFrame, TruffleObject, DynamicObject, Object, Node, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                // A string whose rope equals the cached rope counts as already covered, so a
                // second node for the same content is not added.
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, this.cachedIdentifier)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, this.cachedIdentifier))) {
                                return root.writeCached(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.cachedIdentifier, this.identifierString, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Rope cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    return new WriteCachedNode_(root, cachedIdentifier, identifierString, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = {InteropNodes.WriteNode.class}, methodName = "writeUncached(VirtualFrame, TruffleObject, DynamicObject, Object, Node, BranchProfile)")
            private static final class WriteUncachedNode_ extends BaseNode_ {

                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                WriteUncachedNode_(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    super(root, 4);
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Any Ruby string key is accepted here, whatever its content; the
                            // string is passed on uncached on each call.
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.writeUncached(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    return new WriteUncachedNode_(root, writeNode, exceptionProfile);
                }
            }
        }
    }
}
