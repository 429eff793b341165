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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
    public static final class AttrAccessorNodeFactory implements NodeFactory<ModuleNodes.AttrAccessorNode> {

        private AttrAccessorNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrAccessorNode> getNodeClass() {
            return ModuleNodes.AttrAccessorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two execution children: the module and the array of attribute names.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One node signature: a single RubyNode array whose first two entries are the module
            // and the names.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrAccessorNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null; any other count or type is
            // rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrAccessorNodeFactory attrAccessorNodeFactoryInstance;

        /**
         * Returns the shared factory instance, creating it on first use.
         */
        public static NodeFactory<ModuleNodes.AttrAccessorNode> getInstance() {
            // Lazy creation without synchronization; two threads may each build a factory, which
            // is harmless because the factory holds no state.
            if (attrAccessorNodeFactoryInstance == null) {
                attrAccessorNodeFactoryInstance = new AttrAccessorNodeFactory();
            }
            return attrAccessorNodeFactoryInstance;
        }

        public static ModuleNodes.AttrAccessorNode create(RubyNode[] arguments) {
            return new AttrAccessorNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
        public static final class AttrAccessorNodeGen extends ModuleNodes.AttrAccessorNode {

            private AttrAccessorNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null; execute would then fail
                // with a NullPointerException rather than an unsupported-specialization error.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so the node never changes shape and reports a
                // fixed cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the second child even though the first failed, so its side effects
                    // still happen in source order and the exception can report both argument
                    // values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Reached only when the module is a DynamicObject and the names evaluate to an
                // Object array.
                return attrAccessor(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full execute still runs so the attribute
                // methods are defined.
                execute(frameValue);
            }

            /**
             * Builds the error thrown when an argument has a type no specialization accepts,
             * pairing each child node with the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // Only the first unsupported case invalidates compiled code and returns to the
                    // interpreter; the CompilationFinal flag then stays true, so later failures
                    // skip the transfer and just build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AttrReaderNode.class)
    public static final class AttrReaderNodeFactory implements NodeFactory<ModuleNodes.AttrReaderNode> {

        private AttrReaderNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrReaderNode> getNodeClass() {
            return ModuleNodes.AttrReaderNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrReaderNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrReaderNodeFactory attrReaderNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrReaderNode> getInstance() {
            if (attrReaderNodeFactoryInstance == null) {
                attrReaderNodeFactoryInstance = new AttrReaderNodeFactory();
            }
            return attrReaderNodeFactoryInstance;
        }

        public static ModuleNodes.AttrReaderNode create(RubyNode[] arguments) {
            return new AttrReaderNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrReaderNode.class)
        public static final class AttrReaderNodeGen extends ModuleNodes.AttrReaderNode {

            private AttrReaderNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the names child anyway so its side effects keep source order and
                    // the error can show both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attrReader(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AttrWriterNode.class)
    public static final class AttrWriterNodeFactory implements NodeFactory<ModuleNodes.AttrWriterNode> {

        private AttrWriterNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrWriterNode> getNodeClass() {
            return ModuleNodes.AttrWriterNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrWriterNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrWriterNodeFactory attrWriterNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrWriterNode> getInstance() {
            if (attrWriterNodeFactoryInstance == null) {
                attrWriterNodeFactoryInstance = new AttrWriterNodeFactory();
            }
            return attrWriterNodeFactoryInstance;
        }

        public static ModuleNodes.AttrWriterNode create(RubyNode[] arguments) {
            return new AttrWriterNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrWriterNode.class)
        public static final class AttrWriterNodeGen extends ModuleNodes.AttrWriterNode {

            private AttrWriterNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the names child anyway so its side effects keep source order and
                    // the error can show both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attrWriter(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AutoloadNode.class)
    public static final class AutoloadNodeFactory implements NodeFactory<ModuleNodes.AutoloadNode> {

        private AutoloadNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AutoloadNode> getNodeClass() {
            return ModuleNodes.AutoloadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.AutoloadNode createNode(Object... arguments) {
            // Needs exactly three arguments, each a RubyNode or null, in the order module, name,
            // filename.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AutoloadNodeFactory autoloadNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AutoloadNode> getInstance() {
            if (autoloadNodeFactoryInstance == null) {
                autoloadNodeFactoryInstance = new AutoloadNodeFactory();
            }
            return autoloadNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadNode create(RubyNode module, RubyNode name, RubyNode filename) {
            return new AutoloadNodeGen(module, name, filename);
        }

        @GeneratedBy(ModuleNodes.AutoloadNode.class)
        public static final class AutoloadNodeGen extends ModuleNodes.AutoloadNode {

            private AutoloadNodeGen(RubyNode module, RubyNode name, RubyNode filename) {
                this.module_ = module;
                // The name and filename children are wrapped by the coercion methods from the
                // parent class before being adopted, so execute sees the coerced values.
                this.name_ = coerceNameToString(name);
                this.filename_ = coerceFilenameToPath(filename);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are still evaluated, left to right, before failing,
                    // so side effects match a normal call and the exception carries all three
                    // values.
                    Object nameValue = this.name_.execute(frameValue);
                    Object filenameValue = this.filename_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, filenameValue);
                }
                String nameValue_;
                try {
                    // The coerced name child is read through the generic execute and then narrowed
                    // to a Java String; a non-String result becomes UnexpectedResultException.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The filename child still runs after the name fails so the exception reports
                    // every argument and evaluation order is preserved.
                    Object filenameValue = this.filename_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), filenameValue);
                }
                DynamicObject filenameValue_;
                try {
                    filenameValue_ = this.filename_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                // The filename must be a DynamicObject and also pass RubyGuards.isRubyString; any
                // other DynamicObject falls through to the unsupported error below rather than
                // reaching autoload.
                if (RubyGuards.isRubyString(filenameValue_)) {
                    return autoload(moduleValue_, nameValue_, filenameValue_);
                }
                throw unsupported(moduleValue_, nameValue_, filenameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object filenameValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.filename_}, new Object[] {moduleValue, nameValue, filenameValue});
            }

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode filename_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Narrows a value to String, rethrowing anything else inside UnexpectedResultException
             * so the caller can report the actual value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

}
