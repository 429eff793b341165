package org.jruby.truffle.cext;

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

/**
 * Holds one NodeFactory per node class in CExtNodes; each factory builds a node that evaluates its
 * child nodes, checks their types and calls the matching specialization.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.ConstGetFromNode.class)
    public static final class ConstGetFromNodeFactory implements NodeFactory<CExtNodes.ConstGetFromNode> {

        private static ConstGetFromNodeFactory constGetFromNodeFactoryInstance;

        private ConstGetFromNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ConstGetFromNode> getNodeClass() {
            return CExtNodes.ConstGetFromNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public CExtNodes.ConstGetFromNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode; any other count or type is rejected, so
            // reflective callers must pass exactly module then name.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.ConstGetFromNode> getInstance() {
            // Lazy creation without synchronization: two threads racing here may each build a
            // factory, which is harmless because the factory holds no state.
            if (constGetFromNodeFactoryInstance == null) {
                constGetFromNodeFactoryInstance = new ConstGetFromNodeFactory();
            }
            return constGetFromNodeFactoryInstance;
        }

        public static CExtNodes.ConstGetFromNode create(RubyNode module, RubyNode name) {
            return new ConstGetFromNodeGen(module, name);
        }

        @GeneratedBy(CExtNodes.ConstGetFromNode.class)
        public static final class ConstGetFromNodeGen extends CExtNodes.ConstGetFromNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstGetFromNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString at construction, so execute expects
                // a String from it; a child that yields anything else fails in expectString rather
                // than being converted at run time.
                this.name_ = coerceToString(name);
            }

            public NodeCost getCost() {
                // A single specialization with no cached state, so the node reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_Value;
                try {
                    module_Value = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child is still evaluated before failing, so its side effects happen
                    // and the exception can report both values, as it would if the module had
                    // matched.
                    Object name_Value = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name_Value);
                }
                String name_Value_;
                try {
                    name_Value_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module_Value, ex.getResult());
                }
                // Both operands are evaluated in order, module first, before the lookup runs.
                return constGetFrom(frameValue, module_Value, name_Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object module_Value, Object name_Value) {
                // The flag is compilation-final, so the first failure must leave compiled code and
                // invalidate it before the write; later failures skip the deoptimization and only
                // build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries this node, its children and the evaluated values in child
                // order, so the caller can report which operand had an unsupported type.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, module_Value, name_Value);
            }

            /**
             * A non-String result is passed back inside UnexpectedResultException so the caller
             * can report the actual value instead of losing it.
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

    @GeneratedBy(CExtNodes.IOHandleNode.class)
    public static final class IOHandleNodeFactory implements NodeFactory<CExtNodes.IOHandleNode> {

        private static IOHandleNodeFactory iOHandleNodeFactoryInstance;

        private IOHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.IOHandleNode> getNodeClass() {
            return CExtNodes.IOHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.IOHandleNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.IOHandleNode> getInstance() {
            if (iOHandleNodeFactoryInstance == null) {
                iOHandleNodeFactoryInstance = new IOHandleNodeFactory();
            }
            return iOHandleNodeFactoryInstance;
        }

        public static CExtNodes.IOHandleNode create(RubyNode[] arguments) {
            return new IOHandleNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.IOHandleNode.class)
        public static final class IOHandleNodeGen extends CExtNodes.IOHandleNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOHandleNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, so execution would fail at the
                // first evaluation instead of at construction.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject io_Value;
                try {
                    io_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isRubyIO(io_Value)) {
                    return ioHandle(io_Value);
                }
                throw unsupported(io_Value);
            }

            private UnsupportedSpecializationException unsupported(Object io_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, io_Value);
            }
        }
    }

    @GeneratedBy(CExtNodes.CextModuleFunctionNode.class)
    public static final class CextModuleFunctionNodeFactory implements NodeFactory<CExtNodes.CextModuleFunctionNode> {

        private static CextModuleFunctionNodeFactory cextModuleFunctionNodeFactoryInstance;

        private CextModuleFunctionNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CextModuleFunctionNode> getNodeClass() {
            return CExtNodes.CextModuleFunctionNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.CextModuleFunctionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CextModuleFunctionNode> getInstance() {
            if (cextModuleFunctionNodeFactoryInstance == null) {
                cextModuleFunctionNodeFactoryInstance = new CextModuleFunctionNodeFactory();
            }
            return cextModuleFunctionNodeFactoryInstance;
        }

        public static CExtNodes.CextModuleFunctionNode create(RubyNode[] arguments) {
            return new CextModuleFunctionNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.CextModuleFunctionNode.class)
        public static final class CextModuleFunctionNodeGen extends CExtNodes.CextModuleFunctionNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CextModuleFunctionNodeGen(RubyNode[] arguments) {
                // Missing array entries become null children; extra entries beyond the second are
                // ignored.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_Value;
                try {
                    module_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in the other two-operand node, the second child is still evaluated so
                    // both values appear in the exception.
                    Object name_Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), name_Value);
                }
                DynamicObject name_Value;
                try {
                    name_Value = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module_Value, ex.getResult());
                }
                // Both guards must hold: the first value must be a Ruby module and the second a
                // Ruby symbol, otherwise the call is unsupported.
                if (RubyGuards.isRubyModule(module_Value) && RubyGuards.isRubySymbol(name_Value)) {
                    return cextModuleFunction(frameValue, module_Value, name_Value);
                }
                throw unsupported(module_Value, name_Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object module_Value, Object name_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, module_Value, name_Value);
            }
        }
    }

    @GeneratedBy(CExtNodes.CallerFrameVisibilityNode.class)
    public static final class CallerFrameVisibilityNodeFactory implements NodeFactory<CExtNodes.CallerFrameVisibilityNode> {

        private static CallerFrameVisibilityNodeFactory callerFrameVisibilityNodeFactoryInstance;

        private CallerFrameVisibilityNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CallerFrameVisibilityNode> getNodeClass() {
            return CExtNodes.CallerFrameVisibilityNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.CallerFrameVisibilityNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CallerFrameVisibilityNode> getInstance() {
            if (callerFrameVisibilityNodeFactoryInstance == null) {
                callerFrameVisibilityNodeFactoryInstance = new CallerFrameVisibilityNodeFactory();
            }
            return callerFrameVisibilityNodeFactoryInstance;
        }

        public static CExtNodes.CallerFrameVisibilityNode create(RubyNode[] arguments) {
            return new CallerFrameVisibilityNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.CallerFrameVisibilityNode.class)
        public static final class CallerFrameVisibilityNodeGen extends CExtNodes.CallerFrameVisibilityNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CallerFrameVisibilityNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed here for callers that use the generic execute path.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject symbol_Value;
                try {
                    symbol_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only a Ruby symbol is accepted; any other object raises
                // UnsupportedSpecializationException with the value that was seen.
                if (RubyGuards.isRubySymbol(symbol_Value)) {
                    return toRubyString(symbol_Value);
                }
                throw unsupported(symbol_Value);
            }

            private UnsupportedSpecializationException unsupported(Object symbol_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, symbol_Value);
            }
        }
    }

    @GeneratedBy(CExtNodes.AdaptRDataNode.class)
    public static final class AdaptRDataNodeFactory implements NodeFactory<CExtNodes.AdaptRDataNode> {

        private static AdaptRDataNodeFactory adaptRDataNodeFactoryInstance;

        private AdaptRDataNodeFactory() {
        }

        @Override
        public Class<CExtNodes.AdaptRDataNode> getNodeClass() {
            return CExtNodes.AdaptRDataNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.AdaptRDataNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.AdaptRDataNode> getInstance() {
            if (adaptRDataNodeFactoryInstance == null) {
                adaptRDataNodeFactoryInstance = new AdaptRDataNodeFactory();
            }
            return adaptRDataNodeFactoryInstance;
        }

        public static CExtNodes.AdaptRDataNode create(RubyNode[] arguments) {
            return new AdaptRDataNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.AdaptRDataNode.class)
        public static final class AdaptRDataNodeGen extends CExtNodes.AdaptRDataNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AdaptRDataNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject value_Value;
                try {
                    value_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Any DynamicObject is passed through with no further guard, so type checks beyond
                // DynamicObject rest with adaptRData.
                return adaptRData(value_Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object value_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, value_Value);
            }
        }
    }

    @GeneratedBy(CExtNodes.ToNativeHandleNode.class)
    public static final class ToNativeHandleNodeFactory implements NodeFactory<CExtNodes.ToNativeHandleNode> {

        private static ToNativeHandleNodeFactory toNativeHandleNodeFactoryInstance;

        private ToNativeHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ToNativeHandleNode> getNodeClass() {
            return CExtNodes.ToNativeHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.ToNativeHandleNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.ToNativeHandleNode> getInstance() {
            if (toNativeHandleNodeFactoryInstance == null) {
                toNativeHandleNodeFactoryInstance = new ToNativeHandleNodeFactory();
            }
            return toNativeHandleNodeFactoryInstance;
        }

        public static CExtNodes.ToNativeHandleNode create(RubyNode[] arguments) {
            return new ToNativeHandleNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.ToNativeHandleNode.class)
        public static final class ToNativeHandleNodeGen extends CExtNodes.ToNativeHandleNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToNativeHandleNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The long result is boxed here for callers that use the generic execute path.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject value_Value;
                try {
                    value_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Any DynamicObject is accepted; only a value that is not a DynamicObject is
                // rejected.
                return toNativeHandle(value_Value);
            }

            private UnsupportedSpecializationException unsupported(Object value_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, value_Value);
            }
        }
    }
}
