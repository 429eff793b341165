package org.jruby.truffle.nodes.core.hash;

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

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.SetDefaultValueNode.class)
    public static final class SetDefaultValueNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultValueNode> {

        private static SetDefaultValueNodeFactory setDefaultValueNodeFactoryInstance;

        private SetDefaultValueNodeFactory() {
            // The child types are self and defaultValue. The only accepted create signature is
            // context, source section, self, defaultValue.
            super(HashNodes.SetDefaultValueNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public HashNodes.SetDefaultValueNode createNode(Object... arguments) {
            // This needs exactly four arguments. Any of them may be null, but a non-null argument
            // of the wrong type is rejected.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultValueNode> getInstance() {
            // The instance is created on the first call and reused after that.
            if (setDefaultValueNodeFactoryInstance == null) {
                setDefaultValueNodeFactoryInstance = new SetDefaultValueNodeFactory();
            }
            return setDefaultValueNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultValueNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultValue) {
            return new SetDefaultValueNodeGen(context, sourceSection, self, defaultValue);
        }

        @GeneratedBy(HashNodes.SetDefaultValueNode.class)
        public static final class SetDefaultValueNodeGen extends HashNodes.SetDefaultValueNode {

            @Child private RubyNode self_;
            @Child private RubyNode defaultValue_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetDefaultValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultValue) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultValue_ = defaultValue;
            }

            @Override
            public NodeCost getCost() {
                // There is only one way to execute, with no type guards to rewrite, so the cost
                // never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // Self must evaluate to a DynamicObject. Anything else arrives through
                    // UnexpectedResultException.
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The default value child is still evaluated before throwing, so its side
                    // effects happen in the same order as on the normal path, and the exception
                    // can report both operand values.
                    Object defaultValueValue = defaultValue_.execute(frameValue);
                    throw unsupported(ex.getResult(), defaultValueValue);
                }
                Object defaultValueValue_ = defaultValue_.execute(frameValue);
                return setDefaultValue(selfValue_, defaultValueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the default value is still set.
                execute(frameValue);

            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object defaultValueValue) {
                // The flag is compilation-final, so only the first unsupported call invalidates
                // compiled code and returns to the interpreter. Later ones just build the
                // exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.defaultValue_}, selfValue, defaultValueValue);
            }
        }
    }

    @GeneratedBy(HashNodes.SetDefaultProcNode.class)
    public static final class SetDefaultProcNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultProcNode> {

        private static SetDefaultProcNodeFactory setDefaultProcNodeFactoryInstance;

        private SetDefaultProcNodeFactory() {
            // The child types are self and defaultProc. The only accepted create signature is
            // context, source section, self, defaultProc.
            super(HashNodes.SetDefaultProcNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public HashNodes.SetDefaultProcNode createNode(Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultProcNode> getInstance() {
            if (setDefaultProcNodeFactoryInstance == null) {
                setDefaultProcNodeFactoryInstance = new SetDefaultProcNodeFactory();
            }
            return setDefaultProcNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultProcNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultProc) {
            return new SetDefaultProcNodeGen(context, sourceSection, self, defaultProc);
        }

        @GeneratedBy(HashNodes.SetDefaultProcNode.class)
        public static final class SetDefaultProcNodeGen extends HashNodes.SetDefaultProcNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode defaultProc_;
            @Child private BaseNode_ specialization_;

            private SetDefaultProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultProc) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultProc_ = defaultProc;
                // Every new node starts with no specialization and picks one on its first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever specialization chain is currently installed.
                return this.specialization_.getNodeCost();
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
                // The copied chain's root fields must be re-pointed to the copy. Otherwise the
                // copied specializations would read the children of the node they were copied
                // from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is reassigned only through setRoot when a copy is made. Compiled code may
                 * treat it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected SetDefaultProcNodeGen root;

                BaseNode_(SetDefaultProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetDefaultProcNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order self, then defaultProc, must match the operand order of
                    // acceptAndExecute and createNext.
                    return new Node[]{root.self_, root.defaultProc_,};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object defaultProcValue) {
                    // The operands were already evaluated by the caller, so only dispatch happens
                    // here and the children are not run again.
                    return executeDynamicObject_((VirtualFrame) frameValue, selfValue, defaultProcValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue);

                public Object execute(VirtualFrame frameValue) {
                    // Self is always evaluated before defaultProc, so child side effects keep
                    // source order.
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object defaultProcValue_ = root.defaultProc_.execute(frameValue);
                    return executeDynamicObject_(frameValue, selfValue_, defaultProcValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object defaultProcValue) {
                    // This picks the specialization for the first operands seen. A Ruby proc maps
                    // to SetDefaultProc0Node_ and nil maps to SetDefaultProc1Node_. The proc test
                    // runs first, so a proc never takes the nil path.
                    if (selfValue instanceof DynamicObject) {
                        if (defaultProcValue instanceof DynamicObject) {
                            DynamicObject defaultProcValue_ = (DynamicObject) defaultProcValue;
                            if (RubyGuards.isRubyProc(defaultProcValue_)) {
                                return SetDefaultProc0Node_.create(root);
                            }
                        }
                        if (root.isNil(defaultProcValue)) {
                            return SetDefaultProc1Node_.create(root);
                        }
                    }
                    // Null means neither guard matched, for example a self that is not a
                    // DynamicObject or a default proc that is neither a proc nor nil.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultProcNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after the
                    // specializations with indexes 1 and 2.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    // The first call goes through uninitialized, which picks a specialization from
                    // the operand types and runs it.
                    return (DynamicObject) uninitialized(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object defaultProcValue) {
                    // A specialization added to a polymorphic chain is merged in rather than
                    // replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, defaultProcValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    // This only dispatches to the first specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setDefaultProc(DynamicObject, DynamicObject)", value = HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc0Node_ extends BaseNode_ {

                SetDefaultProc0Node_(SetDefaultProcNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    if ((selfValue instanceof DynamicObject) && (defaultProcValue instanceof DynamicObject)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        DynamicObject defaultProcValue_ = (DynamicObject) defaultProcValue;
                        if (RubyGuards.isRubyProc(defaultProcValue_)) {
                            return root.setDefaultProc(selfValue_, defaultProcValue_);
                        }
                    }
                    // If the guards fail, the next node in the chain gets the operands. Eventually
                    // this reaches the uninitialized node, which can add a specialization.
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc0Node_(root);
                }
            }

            @GeneratedBy(methodName = "setDefaultProc(DynamicObject, Object)", value = HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc1Node_ extends BaseNode_ {

                SetDefaultProc1Node_(SetDefaultProcNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof DynamicObject) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (root.isNil(defaultProcValue)) {
                            return root.setDefaultProc(selfValue_, defaultProcValue);
                        }
                    }
                    // If self is not a DynamicObject or the value is not nil, control passes down
                    // the chain unchanged.
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc1Node_(root);
                }
            }
        }
    }
}
