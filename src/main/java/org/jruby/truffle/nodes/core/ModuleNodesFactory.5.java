package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.AttrReaderNode.class)
    public static final class AttrReaderNodeFactory extends NodeFactoryBase<ModuleNodes.AttrReaderNode> {

        private static AttrReaderNodeFactory attrReaderNodeFactoryInstance;

        private AttrReaderNodeFactory() {
            // Two RubyNode child types match arguments0_ and arguments1_. The single constructor
            // signature is the one createNode checks.
            super(ModuleNodes.AttrReaderNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AttrReaderNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or must have the declared
            // type; any other count or type raises IllegalArgumentException rather than
            // ClassCastException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and the same one is returned afterwards.
         */
        public static NodeFactory<ModuleNodes.AttrReaderNode> getInstance() {
            if (attrReaderNodeFactoryInstance == null) {
                attrReaderNodeFactoryInstance = new AttrReaderNodeFactory();
            }
            return attrReaderNodeFactoryInstance;
        }

        public static ModuleNodes.AttrReaderNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AttrReaderNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AttrReaderNode.class)
        public static final class AttrReaderNodeGen extends ModuleNodes.AttrReaderNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AttrReaderNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or too short array leaves the child null. execute dereferences both
                // children, so both must be supplied.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists and the node never rewrites itself, so the cost
                // is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // If the first child cannot produce a DynamicObject, its value comes back
                    // inside the exception and is reported rather than lost.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated even though the first gave no
                    // DynamicObject. Its side effects therefore always run, in left-to-right
                    // order, and the exception reports both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // arguments1_ must yield an Object[]; anything else is reported together with
                    // the already computed receiver.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return attrReader(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but all children and attrReader still run, so side
                // effects match execute.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // seenUnsupported0 is compilation-final, so compiled code may treat it as a
                // constant. The first failure leaves compiled code and invalidates it before
                // flipping the flag. Later failures skip this, so a call site that keeps failing
                // does not deoptimize again and again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values are listed in the same order, so each reported value lines
                // up with the child that produced it.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrWriterNode.class)
    public static final class AttrWriterNodeFactory extends NodeFactoryBase<ModuleNodes.AttrWriterNode> {

        private static AttrWriterNodeFactory attrWriterNodeFactoryInstance;

        private AttrWriterNodeFactory() {
            super(ModuleNodes.AttrWriterNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AttrWriterNode createNode(Object... arguments) {
            // Same check as in AttrReaderNodeFactory: three arguments, each null or of the
            // declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AttrWriterNode> getInstance() {
            if (attrWriterNodeFactoryInstance == null) {
                attrWriterNodeFactoryInstance = new AttrWriterNodeFactory();
            }
            return attrWriterNodeFactoryInstance;
        }

        public static ModuleNodes.AttrWriterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AttrWriterNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AttrWriterNode.class)
        public static final class AttrWriterNodeGen extends ModuleNodes.AttrWriterNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AttrWriterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Same evaluation order as the reader: the first child, then the second, which
                    // is evaluated even when the first fails.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return attrWriter(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Same one-time invalidation as in the reader node.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }

    @GeneratedBy(ModuleNodes.AutoloadNode.class)
    public static final class AutoloadNodeFactory extends NodeFactoryBase<ModuleNodes.AutoloadNode> {

        private static AutoloadNodeFactory autoloadNodeFactoryInstance;

        private AutoloadNodeFactory() {
            // Three child types match module_, name_ and filename_; the constructor takes them as
            // separate nodes rather than an array.
            super(ModuleNodes.AutoloadNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public ModuleNodes.AutoloadNode createNode(Object... arguments) {
            // Five arguments are needed, matching the separate module, name and filename children
            // of this node.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadNode> getInstance() {
            if (autoloadNodeFactoryInstance == null) {
                autoloadNodeFactoryInstance = new AutoloadNodeFactory();
            }
            return autoloadNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode filename) {
            return new AutoloadNodeGen(context, sourceSection, module, name, filename);
        }


        @GeneratedBy(ModuleNodes.AutoloadNode.class)
        public static final class AutoloadNodeGen extends ModuleNodes.AutoloadNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode filename_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AutoloadNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode filename) {
                super(context, sourceSection);
                this.module_ = module;
                // name and filename are wrapped in coercion nodes before being stored as children.
                // execute then sees coerced values: name must come back as a Java String and
                // filename as a DynamicObject.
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
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are evaluated before throwing. This keeps the
                    // module, name, filename order and their side effects the same on the failing
                    // path as on the normal one.
                    Object nameValue = name_.execute(frameValue);
                    Object filenameValue = filename_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, filenameValue);
                }
                String nameValue_;
                try {
                    // expectString turns a non-String name into UnexpectedResultException carrying
                    // the value, so it can be reported.
                    nameValue_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object filenameValue = filename_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), filenameValue);
                }
                DynamicObject filenameValue_;
                try {
                    filenameValue_ = filename_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                // Only a filename that passes isRubyString reaches autoload. Any other
                // DynamicObject falls through to the unsupported exception below.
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
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Values are listed as module, name, filename, matching the order of the child
                // nodes.
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.filename_ }, new Object[] { moduleValue, nameValue, filenameValue });
            }

            /**
             * The failing value travels in the exception so the caller can put it in the
             * unsupported report.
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

    @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
    public static final class AutoloadQueryNodeFactory extends NodeFactoryBase<ModuleNodes.AutoloadQueryNode> {

        private static AutoloadQueryNodeFactory autoloadQueryNodeFactoryInstance;

        private AutoloadQueryNodeFactory() {
            super(ModuleNodes.AutoloadQueryNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.AutoloadQueryNode createNode(Object... arguments) {
            // Three arguments, each null or of the declared type, as for the attribute factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadQueryNode> getInstance() {
            if (autoloadQueryNodeFactoryInstance == null) {
                autoloadQueryNodeFactoryInstance = new AutoloadQueryNodeFactory();
            }
            return autoloadQueryNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AutoloadQueryNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
        public static final class AutoloadQueryNodeGen extends ModuleNodes.AutoloadQueryNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private AutoloadQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same rule as above: arguments[0] and arguments[1] must be present for execute to
                // work.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The node starts uninitialized. The first execute builds a specialization from
                // the actual argument values through createNext and rewrites this chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows whichever node currently heads the chain, so it
                // changes as the chain is rewritten.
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
                // A plain copy would leave the copied specialization nodes pointing at the
                // original node through root. updateRoot repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final and reassigned only through setRoot, when the chain is
                 * attached to a different AutoloadQueryNodeGen.
                 */
                @CompilerDirectives.CompilationFinal protected AutoloadQueryNodeGen root;

                BaseNode_(AutoloadQueryNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AutoloadQueryNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children whose values feed acceptAndExecute and createNext.
                    // The order must match arguments0Value then arguments1Value.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The incoming Frame is cast to VirtualFrame; callers must pass the frame of
                    // the executing call.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated once, left to right, before any specialization
                    // sees them. A fall-through down the chain reuses the same values without
                    // evaluating again.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The symbol case is tested before the string case, so a value matching both
                    // would take autoloadQuerySymbol. Both cases need two DynamicObjects.
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return AutoloadQuerySymbolNode_.create(this.root);
                        }
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return AutoloadQueryStringNode_.create(this.root);
                        }
                    }
                    // null means no case fits these values, so no specialization is added for
                    // them.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Once a second distinct case is needed, a polymorphic node is put at the head
                    // of the chain.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AutoloadQueryNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain. The
                    // symbol (1) and string (2) nodes sort before it, and the polymorphic node (0)
                    // sits at the head.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }


            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AutoloadQueryNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging in polymorphic mode first appends the new case through the base
                    // merge, then lets polymorphicMerge settle the resulting chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself; it hands the values to the first
                    // specialized node behind it.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }


            @GeneratedBy(methodName = "autoloadQuerySymbol(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQuerySymbolNode_ extends BaseNode_ {

                AutoloadQuerySymbolNode_(AutoloadQueryNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are checked again on every call, because the chain may hold
                    // several cases. A value that no longer fits is passed to the next node rather
                    // than rejected here.
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return this.root.autoloadQuerySymbol(arguments0Value_, arguments1Value_);
                        }
                    }
                    // When this case does not apply, the values go to the next node in the chain
                    // unchanged.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQuerySymbolNode_(root);
                }
            }


            @GeneratedBy(methodName = "autoloadQueryString(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQueryStringNode_ extends BaseNode_ {

                AutoloadQueryStringNode_(AutoloadQueryNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.autoloadQueryString(arguments0Value_, arguments1Value_);
                        }
                    }
                    // A non-string second argument goes to the next node, which may be the
                    // uninitialized node that adds a new case.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQueryStringNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory extends NodeFactoryBase<ModuleNodes.ClassEvalNode> {

        private ClassEvalNodeFactory() {
            // Five child types are declared, but the only constructor signature takes one
            // RubyNode[].
            super(ModuleNodes.ClassEvalNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }
    }
}
