package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.module.ModuleNodes.AbstractMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.PrivateInstanceMethodsNode;
import org.jruby.truffle.core.module.ModuleNodes.PrivateMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.ProtectedMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.PublicMethodDefinedNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SourceIndexLength;
import org.jruby.truffle.language.Visibility;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(PrivateInstanceMethodsNode.class)
    public static final class PrivateInstanceMethodsNodeFactory implements NodeFactory<PrivateInstanceMethodsNode> {

        private static PrivateInstanceMethodsNodeFactory privateInstanceMethodsNodeFactoryInstance;

        private PrivateInstanceMethodsNodeFactory() {
        }

        @Override
        public Class<PrivateInstanceMethodsNode> getNodeClass() {
            return PrivateInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists the two child values evaluated at run time, while the
            // node signature below lists the constructor arguments.
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PrivateInstanceMethodsNode createNode(Object... arguments) {
            // Exactly two child nodes are required, matching the node signature; any other count
            // is rejected before casting.
            if (arguments.length != 2) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Each argument may be null or a RubyNode. Null passes this check and is stored as a
            // child as is, so a null module child would only fail later, at execution time.
            if (!(arguments[0] == null || arguments[0] instanceof RubyNode) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((RubyNode) arguments[0]), ((RubyNode) arguments[1]));
        }

        /**
         * Lazily creates a single shared factory. The check-then-assign is not synchronised, so
         * concurrent first calls may each build an instance; every instance behaves identically.
         */
        public static NodeFactory<PrivateInstanceMethodsNode> getInstance() {
            if (privateInstanceMethodsNodeFactoryInstance == null) {
                privateInstanceMethodsNodeFactoryInstance = new PrivateInstanceMethodsNodeFactory();
            }
            return privateInstanceMethodsNodeFactoryInstance;
        }

        public static PrivateInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new PrivateInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(PrivateInstanceMethodsNode.class)
        public static final class PrivateInstanceMethodsNodeGen extends PrivateInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PrivateInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                module_ = module;
                // The includeAncestors child is wrapped in a boolean coercion before it is stored,
                // so executeDynamicObject can demand a primitive boolean rather than an arbitrary
                // Ruby value.
                includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists and it never rewrites itself, so the node always
                // reports itself as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both the generic and the void entry points route through the typed path, so the
                // argument checks and the unsupported-type error behave the same whichever way the
                // node is called.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // Evaluates the module child first and in a typed way; if it does not yield a
                    // DynamicObject, includeAncestors is still evaluated before failing, so both
                    // children always run in source order and the exception can report both
                    // values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    // Expects includeAncestors to produce a boolean. The child was wrapped with
                    // coerceToBoolean in the constructor, so a non-boolean result here means the
                    // coercion node itself produced an unexpected type, which is reported as
                    // unsupported.
                    includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The first time an unsupported combination is seen, any compiled code built on
                // the assumption that this path is never taken is invalidated and execution drops
                // back to the interpreter. The flag is compilation-final, so later failures skip
                // the transfer and do not cause repeated deoptimisation.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both children and both observed values, in the same order
                // as the execution signature, so the error can show exactly which argument had the
                // wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, moduleValue, includeAncestorsValue);
            }

        }
    }

    @GeneratedBy(AbstractMethodDefinedNode.class)
    protected static final class AbstractMethodDefinedNodeFactory implements NodeFactory<AbstractMethodDefinedNode> {

        private static AbstractMethodDefinedNodeFactory abstractMethodDefinedNodeFactoryInstance;

        private AbstractMethodDefinedNodeFactory() {
        }

        @Override
        public Class<AbstractMethodDefinedNode> getNodeClass() {
            return AbstractMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The constructor takes a Visibility before the two children, but only the two
            // children are evaluated at execution time, which is why the execution signature has
            // two entries and this one has three.
            return Arrays.asList(Arrays.asList(
                   Visibility.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public AbstractMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Visibility is checked like the children: null is accepted and passed through to the
            // superclass constructor unchanged.
            if (!(arguments[0] == null || arguments[0] instanceof Visibility) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((Visibility) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        protected static NodeFactory<AbstractMethodDefinedNode> getInstance() {
            if (abstractMethodDefinedNodeFactoryInstance == null) {
                abstractMethodDefinedNodeFactoryInstance = new AbstractMethodDefinedNodeFactory();
            }
            return abstractMethodDefinedNodeFactoryInstance;
        }

        public static AbstractMethodDefinedNode create(Visibility visibility, RubyNode module, RubyNode name) {
            return new AbstractMethodDefinedNodeGen(visibility, module, name);
        }

        @GeneratedBy(AbstractMethodDefinedNode.class)
        protected static final class AbstractMethodDefinedNodeGen extends AbstractMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AbstractMethodDefinedNodeGen(Visibility visibility, RubyNode module, RubyNode name) {
                // Visibility goes to the superclass, which uses it when deciding whether a method
                // counts as defined; this generated class does not store it.
                super(visibility);
                module_ = module;
                // The name child is wrapped in a string coercion, so expectString below should
                // normally receive a Java String.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // When the module is not a DynamicObject, the name child is still evaluated so
                    // that its side effects happen and its value can appear in the error.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The name is read generically and then narrowed with expectString, rather
                    // than through a typed execute method; a non-String result is turned into the
                    // same unsupported-specialization path as a bad module.
                    nameValue_ = ModuleNodesFactory.AbstractMethodDefinedNodeFactory.AbstractMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Only reached when the module is a DynamicObject and the name a String; the
                // result is a primitive boolean, which execute boxes.
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            /**
             * Narrows an already computed value to String, and signals any other type, including
             * null, with UnexpectedResultException so that the caller can report the original
             * value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(PublicMethodDefinedNode.class)
    public static final class PublicMethodDefinedNodeFactory implements NodeFactory<PublicMethodDefinedNode> {

        private static PublicMethodDefinedNodeFactory publicMethodDefinedNodeFactoryInstance;

        private PublicMethodDefinedNodeFactory() {
        }

        @Override
        public Class<PublicMethodDefinedNode> getNodeClass() {
            return PublicMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The SourceIndexLength comes first and is handed to the superclass; it is not a child
            // and is not evaluated at run time.
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PublicMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // A null SourceIndexLength is accepted here and passed on unchanged to the superclass
            // constructor.
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<PublicMethodDefinedNode> getInstance() {
            if (publicMethodDefinedNodeFactoryInstance == null) {
                publicMethodDefinedNodeFactoryInstance = new PublicMethodDefinedNodeFactory();
            }
            return publicMethodDefinedNodeFactoryInstance;
        }

        public static PublicMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new PublicMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(PublicMethodDefinedNode.class)
        public static final class PublicMethodDefinedNodeGen extends PublicMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PublicMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is wrapped in a string coercion, as in the other method-defined
                // nodes, before being stored.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The module child runs first; if it is not a DynamicObject, the name child is
                    // still evaluated before the unsupported error is raised.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // A name that is not a Java String after coercion is reported along with the
                    // module value that was already computed.
                    nameValue_ = ModuleNodesFactory.PublicMethodDefinedNodeFactory.PublicMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ProtectedMethodDefinedNode.class)
    public static final class ProtectedMethodDefinedNodeFactory implements NodeFactory<ProtectedMethodDefinedNode> {

        private static ProtectedMethodDefinedNodeFactory protectedMethodDefinedNodeFactoryInstance;

        private ProtectedMethodDefinedNodeFactory() {
        }

        @Override
        public Class<ProtectedMethodDefinedNode> getNodeClass() {
            return ProtectedMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public ProtectedMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<ProtectedMethodDefinedNode> getInstance() {
            if (protectedMethodDefinedNodeFactoryInstance == null) {
                protectedMethodDefinedNodeFactoryInstance = new ProtectedMethodDefinedNodeFactory();
            }
            return protectedMethodDefinedNodeFactoryInstance;
        }

        public static ProtectedMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new ProtectedMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(ProtectedMethodDefinedNode.class)
        public static final class ProtectedMethodDefinedNodeGen extends ProtectedMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private ProtectedMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is coerced to a String in the same way as in the public and
                // private variants, so the execute logic below is identical across all three.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The evaluation order is module first, then name, the same as in the sibling
                    // nodes; a type failure on either still reports both values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ModuleNodesFactory.ProtectedMethodDefinedNodeFactory.ProtectedMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(PrivateMethodDefinedNode.class)
    public static final class PrivateMethodDefinedNodeFactory implements NodeFactory<PrivateMethodDefinedNode> {

        private static PrivateMethodDefinedNodeFactory privateMethodDefinedNodeFactoryInstance;

        private PrivateMethodDefinedNodeFactory() {
        }

        @Override
        public Class<PrivateMethodDefinedNode> getNodeClass() {
            return PrivateMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PrivateMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<PrivateMethodDefinedNode> getInstance() {
            if (privateMethodDefinedNodeFactoryInstance == null) {
                privateMethodDefinedNodeFactoryInstance = new PrivateMethodDefinedNodeFactory();
            }
            return privateMethodDefinedNodeFactoryInstance;
        }

        public static PrivateMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new PrivateMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(PrivateMethodDefinedNode.class)
        public static final class PrivateMethodDefinedNodeGen extends PrivateMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PrivateMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is coerced to a String at construction time; only the value that
                // isMethodDefined receives is checked at run time.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The module must evaluate to a DynamicObject; otherwise the name child is
                    // still run so that the error carries both argument values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // Non-String names, including null, fall into the unsupported path together
                    // with the module value that was already evaluated.
                    nameValue_ = ModuleNodesFactory.PrivateMethodDefinedNodeFactory.PrivateMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }
}
