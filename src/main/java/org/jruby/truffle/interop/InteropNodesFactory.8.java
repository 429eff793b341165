package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

/**
 * Holds a factory and node class for each interop node: keys, export, import and MIME type check.
 * Each factory is a lazily created singleton.
 */
@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.KeysNode.class)
    public static final class KeysNodeFactory implements NodeFactory<InteropNodes.KeysNode> {

        private KeysNodeFactory() {
        }

        @Override
        public Class<InteropNodes.KeysNode> getNodeClass() {
            return InteropNodes.KeysNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.KeysNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode array or null. Any other count or
            // type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The shared instance is created on the first call and returned from then on.
         */
        public static NodeFactory<InteropNodes.KeysNode> getInstance() {
            if (keysNodeFactoryInstance == null) {
                keysNodeFactoryInstance = new KeysNodeFactory();
            }
            return keysNodeFactoryInstance;
        }

        public static InteropNodes.KeysNode create(RubyNode[] arguments) {
            return new KeysNodeGen(arguments);
        }

        private static KeysNodeFactory keysNodeFactoryInstance;

        @GeneratedBy(InteropNodes.KeysNode.class)
        public static final class KeysNodeGen extends InteropNodes.KeysNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private KeysNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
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

            /**
             * The copied tree still has specialization nodes whose root field points at the
             * original. updateRoot rebinds them to the copy, so children are read from the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.KeysNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the owning node as a constant. It
                 * changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected KeysNodeGen root;

                BaseNode_(KeysNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (KeysNodeGen) root;
                }

                /**
                 * These are the children whose values the chain receives as acceptAndExecute
                 * arguments. The order must match the parameter order of execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0Value);

                /**
                 * Evaluates the child once and hands the value down the chain. Each specialization
                 * checks it again instead of trusting the static type.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Still evaluates fully, so the child's side effects happen even when the result
                 * is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only TruffleObject values get a specialization. Anything else returns null, and
                 * no case is provided for it here. Each new specialization gets its own keys node,
                 * snippet node and exception profile, which are then reused on every later call.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        Node keysNode1 = root.createKeysNode();
                        SnippetNode snippetNode1 = new SnippetNode();
                        BranchProfile exceptionProfile1 = BranchProfile.create();
                        return SizeNode_.create(root, keysNode1, snippetNode1, exceptionProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

            }

            @GeneratedBy(InteropNodes.KeysNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(KeysNodeGen root) {
                    // Index Integer.MAX_VALUE keeps this node at the end of the specialization
                    // chain, behind any specialization created from it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(KeysNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "size(VirtualFrame, TruffleObject, Node, SnippetNode, BranchProfile)", value = InteropNodes.KeysNode.class)
            private static final class SizeNode_ extends BaseNode_ {

                @Node.Child private Node keysNode;
                @Node.Child private SnippetNode snippetNode;
                private final BranchProfile exceptionProfile;

                SizeNode_(KeysNodeGen root, Node keysNode, SnippetNode snippetNode, BranchProfile exceptionProfile) {
                    // Index 1 orders this specialization ahead of the uninitialized node, which
                    // has the largest index.
                    super(root,
                            1);
                    this.keysNode = keysNode;
                    this.snippetNode = snippetNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // This check is repeated because the chain can be handed any value. Values
                    // that are not TruffleObjects go on to the next node in the chain.
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.size(frameValue,
                                arguments0Value_,
                                keysNode,
                                snippetNode,
                                exceptionProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(KeysNodeGen root, Node keysNode, SnippetNode snippetNode, BranchProfile exceptionProfile) {
                    return new SizeNode_(root, keysNode, snippetNode, exceptionProfile);
                }

            }
        }
    }

    @GeneratedBy(InteropNodes.ExportNode.class)
    public static final class ExportNodeFactory implements NodeFactory<InteropNodes.ExportNode> {

        private ExportNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ExportNode> getNodeClass() {
            return InteropNodes.ExportNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.ExportNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ExportNode> getInstance() {
            if (exportNodeFactoryInstance == null) {
                exportNodeFactoryInstance = new ExportNodeFactory();
            }
            return exportNodeFactoryInstance;
        }

        public static InteropNodes.ExportNode create(RubyNode[] arguments) {
            return new ExportNodeGen(arguments);
        }

        private static ExportNodeFactory exportNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ExportNode.class)
        public static final class ExportNodeGen extends InteropNodes.ExportNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ExportNodeGen(RubyNode[] arguments) {
                // Elements beyond the second are ignored. A missing element leaves that child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one execution path with no specialization chain, so the reported
                // cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so its side
                    // effects happen in the same order as on the success path. The exception also
                    // carries both actual values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                TruffleObject arguments1Value_;
                try {
                    arguments1Value_ = expectTruffleObject(arguments1_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The already evaluated first value is kept in the exception, so it reports
                    // both arguments as they really were.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Only Ruby strings and symbols are accepted as the name. Any other DynamicObject
                // fails here, after both children have run.
                if ((RubyGuards.isRubyString(arguments0Value_) || RubyGuards.isRubySymbol(arguments0Value_))) {
                    return export(arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the error for argument combinations no branch handles. The first call moves
             * execution back to the interpreter and invalidates compiled code. The
             * compilation-final flag then makes later failures throw directly from compiled code
             * without deoptimizing again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Narrows the value to TruffleObject. Any other value, null included, is wrapped so
             * the caller can report it.
             */
            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(InteropNodes.ImportNode.class)
    public static final class ImportNodeFactory implements NodeFactory<InteropNodes.ImportNode> {

        private ImportNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ImportNode> getNodeClass() {
            return InteropNodes.ImportNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode.class));
        }

        @Override
        public InteropNodes.ImportNode createNode(Object... arguments) {
            // Unlike the other factories, this one takes a single RubyNode rather than an array.
            // Null is still accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ImportNode> getInstance() {
            if (importNodeFactoryInstance == null) {
                importNodeFactoryInstance = new ImportNodeFactory();
            }
            return importNodeFactoryInstance;
        }

        public static InteropNodes.ImportNode create(RubyNode name) {
            return new ImportNodeGen(name);
        }

        private static ImportNodeFactory importNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ImportNode.class)
        public static final class ImportNodeGen extends InteropNodes.ImportNode implements SpecializedNode {

            @Node.Child private RubyNode name_;
            @Node.Child private BaseNode_ specialization_;

            private ImportNodeGen(RubyNode name) {
                // The name child is stored as returned by coercetNameToString, not as passed in.
                this.name_ = coercetNameToString(name);
                this.specialization_ = UninitializedNode_.create(this);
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

            @GeneratedBy(InteropNodes.ImportNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ImportNodeGen root;

                BaseNode_(ImportNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ImportNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.name_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object nameValue) {
                    return execute_((VirtualFrame) frameValue, nameValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object name);

                public Object execute(VirtualFrame frameValue) {
                    Object nameValue_ = root.name_.execute(frameValue);
                    return execute_(frameValue, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only java.lang.String names get a specialization, with a fresh error profile.
                 * Any other value returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object nameValue) {
                    if (nameValue instanceof String) {
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return ImportObjectNode_.create(root, errorProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

            }

            @GeneratedBy(InteropNodes.ImportNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ImportNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object nameValue) {
                    return uninitialized(frameValue, nameValue);
                }

                static BaseNode_ create(ImportNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "importObject(String, BranchProfile)", value = InteropNodes.ImportNode.class)
            private static final class ImportObjectNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                ImportObjectNode_(ImportNodeGen root, BranchProfile errorProfile) {
                    super(root,
                            1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object nameValue) {
                    // Repeated type check. Non-String names are passed on to the next node in the
                    // chain.
                    if (nameValue instanceof String) {
                        String nameValue_ = (String) nameValue;
                        return root.importObject(nameValue_,
                                errorProfile);
                    } else {
                        return getNext().execute_(frameValue, nameValue);
                    }
                }

                static BaseNode_ create(ImportNodeGen root, BranchProfile errorProfile) {
                    return new ImportObjectNode_(root, errorProfile);
                }

            }
        }
    }

    @GeneratedBy(InteropNodes.MimeTypeSupportedNode.class)
    public static final class MimeTypeSupportedNodeFactory implements NodeFactory<InteropNodes.MimeTypeSupportedNode> {

        private MimeTypeSupportedNodeFactory() {
        }

        @Override
        public Class<InteropNodes.MimeTypeSupportedNode> getNodeClass() {
            return InteropNodes.MimeTypeSupportedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.MimeTypeSupportedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.MimeTypeSupportedNode> getInstance() {
            if (mimeTypeSupportedNodeFactoryInstance == null) {
                mimeTypeSupportedNodeFactoryInstance = new MimeTypeSupportedNodeFactory();
            }
            return mimeTypeSupportedNodeFactoryInstance;
        }

        public static InteropNodes.MimeTypeSupportedNode create(RubyNode[] arguments) {
            return new MimeTypeSupportedNodeGen(arguments);
        }

        private static MimeTypeSupportedNodeFactory mimeTypeSupportedNodeFactoryInstance;

        @GeneratedBy(InteropNodes.MimeTypeSupportedNode.class)
        public static final class MimeTypeSupportedNodeGen extends InteropNodes.MimeTypeSupportedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MimeTypeSupportedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost: this node has a single execution path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed so that callers of the generic execute also get it.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but the child and the check still run.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A value that is not a DynamicObject arrives here as an
                    // UnexpectedResultException and is reported unchanged.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings pass. Any other DynamicObject fails with both the child and
                // the value recorded.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return isMimeTypeSupported(arguments0Value_);
                } else {
                    throw unsupported(arguments0Value_);
                }
            }

            /**
             * Same one-time invalidation rule as in ExportNodeGen: only the first unsupported
             * value forces a return to the interpreter.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }
}
