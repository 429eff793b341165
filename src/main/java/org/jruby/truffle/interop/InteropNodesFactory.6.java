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

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    // Factory for the read node, and the chain of specialization nodes that choose how a read
    // is performed for each kind of receiver and identifier.
    @GeneratedBy(InteropNodes.ReadNode.class)
    public static final class ReadNodeFactory implements NodeFactory<InteropNodes.ReadNode> {

        private static ReadNodeFactory readNodeFactoryInstance;

        private ReadNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ReadNode> getNodeClass() {
            return InteropNodes.ReadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two child nodes are executed: the receiver and then the identifier.
            return Arrays.asList(new Class[]{
                    RubyNode.class,
                    RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The only creation signature takes a single array of child nodes.
            return Arrays.asList(new List[]{
                    Arrays.asList(new Class[]{
                            RubyNode[].class})});
        }

        @Override
        public InteropNodes.ReadNode createNode(Object... arguments) {
            // A single null argument is accepted. The constructor then leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InteropNodes.ReadNode> getInstance() {
            // The instance is created on first request and then reused.
            if (readNodeFactoryInstance == null) {
                readNodeFactoryInstance = new ReadNodeFactory();
            }
            return readNodeFactoryInstance;
        }

        public static InteropNodes.ReadNode create(RubyNode[] arguments) {
            return new ReadNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.ReadNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ReadNodeGen extends InteropNodes.ReadNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            /**
             * Records that string identifiers have gone uncached. It is written only in createNext
             * and is never reset.
             */
            @CompilerDirectives.CompilationFinal
            private boolean excludeReadCached_;

            @Node.Child
            private BaseNode_ specialization_;

            private ReadNodeGen(RubyNode[] arguments) {
                // A null or too-short array leaves the missing child null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current head of the specialization chain and
                // changes as the chain grows.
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
                // A copied tree still has specialization nodes whose root points at the original.
                // updateRoot re-targets them to the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected ReadNodeGen root;

                BaseNode_(ReadNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((ReadNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution signature: receiver first, identifier
                    // second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver child is evaluated before the identifier child, so any side
                    // effects happen in that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but both children are still evaluated and the read
                    // is still performed.
                    execute(frameValue);
                }

                /**
                 * The order of the checks sets the priority: non-symbol, non-string identifiers
                 * first, then cached symbols, then cached strings, then any string. Returns null
                 * when no case applies, including when the receiver is not a TruffleObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        // This case accepts any identifier that is neither a Ruby symbol nor a
                        // Ruby string, with no cache or limit.
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                            Node readNode1 = InteropNodes.ReadNode.createReadNode();
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            return Read0Node_.create(root, readNode1, exceptionProfile1);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                            DynamicObject cachedIdentifier2 = arguments1Value_;
                            // A symbol identifier is cached by object identity, so each distinct
                            // symbol object gets its own entry. The comparison against the
                            // just-assigned copy always holds; only the symbol test decides.
                            if (arguments1Value_ == cachedIdentifier2 && RubyGuards.isRubySymbol(cachedIdentifier2)) {
                                // The identifier's string form is computed once, when the entry is
                                // created, instead of on every read.
                                String identifierString2 = cachedIdentifier2.toString();
                                Node readNode2 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile2 = BranchProfile.create();
                                SpecializationNode s = Read1Node_.create(root, cachedIdentifier2, identifierString2, readNode2, exceptionProfile2);
                                // At most three symbol entries are kept. Once three exist, the
                                // check fails and control moves on to the string checks below.
                                if (countSame(s) < 3) {
                                    return s;
                                }
                            }
                            // The rope is captured when the entry is created, and later
                            // identifiers are compared against this captured rope.
                            Rope cachedIdentifier3 = StringCachingGuards.privatizeRope(arguments1Value_);
                            // Once the uncached string read has been installed, excludeReadCached_
                            // stays true and no further per-string entries are created.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier3) && !root.excludeReadCached_) {
                                String identifierString3 = cachedIdentifier3.toString();
                                Node readNode3 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile3 = BranchProfile.create();
                                SpecializationNode s = ReadCachedNode_.create(root, cachedIdentifier3, identifierString3, readNode3, exceptionProfile3);
                                // Per-string entries are capped by the root's cache limit. When
                                // the cap is reached, control drops to the uncached string read.
                                if (countSame(s) < root.getCacheLimit()) {
                                    return s;
                                }
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                Node readNode4 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile4 = BranchProfile.create();
                                // This must be set before the uncached node is returned so that
                                // later specialization never adds cached string entries again. The
                                // field is compilation-final, so compiled code treats the flag as
                                // a constant.
                                root.excludeReadCached_ = true;
                                return ReadUncachedNode_.create(root, readNode4, exceptionProfile4);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadNodeGen root) {
                    // The maximum index keeps this node at the tail of the chain. Any value that
                    // no earlier node accepts reaches it and triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadNodeGen root) {
                    // Index 0 keeps this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The default merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "read(VirtualFrame, TruffleObject, Object, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class Read0Node_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;

                Read0Node_(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    // The fixed indices 1 to 4 give each case its position in the chain, matching
                    // the check order in createNext.
                    super(root, 1);
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                            return root.read(frameValue, arguments0Value_, arguments1Value, readNode, exceptionProfile);
                        }
                    }
                    // If the guard fails, the next node in the chain gets the value. Eventually it
                    // reaches the uninitialized node, which specializes again.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    return new Read0Node_(root, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "read(VirtualFrame, TruffleObject, DynamicObject, DynamicObject, String, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class Read1Node_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;
                private final DynamicObject cachedIdentifier;
                private final String identifierString;

                Read1Node_(ReadNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    super(root, 2);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This reports whether the incoming values would be served by this entry,
                    // which stops a duplicate entry from being added for the same symbol.
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Matching by reference means an equal but distinct symbol object creates
                        // a new entry rather than reusing this one.
                        if (arguments1Value_ == cachedIdentifier) {
                            assert RubyGuards.isRubySymbol(cachedIdentifier);
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments1Value_ == cachedIdentifier) {
                            // Only symbols pass the check in createNext, so an entry always holds
                            // a symbol.
                            assert RubyGuards.isRubySymbol(cachedIdentifier);
                            return root.read(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    return new Read1Node_(root, cachedIdentifier, identifierString, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "readCached(VirtualFrame, TruffleObject, DynamicObject, Rope, String, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class ReadCachedNode_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;
                /**
                 * The rope is held directly rather than the string object, so later mutation of
                 * the original string does not change what this entry matches.
                 */
                private final Rope cachedIdentifier;
                private final String identifierString;

                ReadCachedNode_(ReadNodeGen root, Rope cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    super(root, 3);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uncached node accepts every string, so installing it removes all cached
                    // string entries. Keeping them would duplicate cases it already covers.
                    if (newNode.getClass() == ReadUncachedNode_.class) {
                        removeSame("Contained by readUncached(VirtualFrame, TruffleObject, DynamicObject, Node, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Strings match by rope content, not identity. Two distinct string objects
                        // with equal ropes hit the same entry.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier)) {
                            return root.readCached(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Rope cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    return new ReadCachedNode_(root, cachedIdentifier, identifierString, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "readUncached(VirtualFrame, TruffleObject, DynamicObject, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class ReadUncachedNode_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;

                ReadUncachedNode_(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    super(root, 4);
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the string test guards this entry. Symbols and other identifiers
                        // fall through to the nodes after it.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.readUncached(frameValue, arguments0Value_, arguments1Value_, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    return new ReadUncachedNode_(root, readNode, exceptionProfile);
                }

            }

        }

    }
}
