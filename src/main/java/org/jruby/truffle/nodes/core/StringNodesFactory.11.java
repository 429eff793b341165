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
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.LstripBangNode.class)
    public static final class LstripBangNodeFactory extends NodeFactoryBase<StringNodes.LstripBangNode> {

        private static LstripBangNodeFactory lstripBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.LstripBangNode.class)
        public static final class LstripBangNodeGen extends StringNodes.LstripBangNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private LstripBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the child null, and execute would then
                // throw a NullPointerException when it runs the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                // After a copy, the specialization nodes must point their root at the new node,
                // not the original. Otherwise the copy would read the children of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LstripBangNodeGen root;

                BaseNode_(LstripBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LstripBangNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guard is checked when a node is created and again every time it
                        // runs, because the same string object can gain or lose the single-byte
                        // property. The two specializations guard on opposite results, so exactly
                        // one of them accepts a given DynamicObject.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return LstripBangSingleByteNode_.create(root);
                        }
                        return LstripBangNode_.create(root);
                    }
                    // Input that is not a DynamicObject gets no specialization, and the framework
                    // treats it as unsupported.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LstripBangNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node to the end of the chain, so
                    // it only runs when no earlier specialization accepts the input.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LstripBangNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is active. It then hands every call to the nodes after
                    // it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "lstripBangSingleByte(DynamicObject)", value = StringNodes.LstripBangNode.class)
            private static final class LstripBangSingleByteNode_ extends BaseNode_ {

                LstripBangSingleByteNode_(LstripBangNodeGen root) {
                    // The indexes 1 and 2 set the order in the chain: the single-byte path is
                    // tried before the general one.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.lstripBangSingleByte(arguments0Value_);
                        }
                    }
                    // A failed guard hands the value on down the chain, which ends at the
                    // uninitialized node and may cause a rewrite.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new LstripBangSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "lstripBang(DynamicObject)", value = StringNodes.LstripBangNode.class)
            private static final class LstripBangNode_ extends BaseNode_ {

                LstripBangNode_(LstripBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.lstripBang(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new LstripBangNode_(root);
                }
            }
        }

        private LstripBangNodeFactory() {
            super(StringNodes.LstripBangNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.LstripBangNode createNode(Object... arguments) {
            // The array must hold exactly three entries, in the types listed in the constructor
            // signature, with null allowed in any slot. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.LstripBangNode> getInstance() {
            // The singleton is created lazily without synchronization. Two threads racing here may
            // each build a factory, and either one may be returned. The factories hold no
            // per-instance state, so either works the same.
            if (lstripBangNodeFactoryInstance == null) {
                lstripBangNodeFactoryInstance = new LstripBangNodeFactory();
            }
            return lstripBangNodeFactoryInstance;
        }

        public static StringNodes.LstripBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LstripBangNodeGen(context, sourceSection, arguments);
        }
    }

    @GeneratedBy(StringNodes.ModifyBangNode.class)
    public static final class ModifyBangNodeFactory extends NodeFactoryBase<StringNodes.ModifyBangNode> {

        private static ModifyBangNodeFactory modifyBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.ModifyBangNode.class)
        public static final class ModifyBangNodeGen extends StringNodes.ModifyBangNode {

            @Child private RubyNode arguments0_;

            /**
             * This flag is compilation-final, so it flips only once. The first unsupported value
             * invalidates compiled code, and later ones just build the exception.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ModifyBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // This node has one specialization and no fallback. A child that does not
                    // produce a DynamicObject always ends in an
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return modifyBang(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

            @Override
            public NodeCost getCost() {
                // The cost is fixed at MONOMORPHIC because this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }
        }

        private ModifyBangNodeFactory() {
            super(StringNodes.ModifyBangNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.ModifyBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.ModifyBangNode> getInstance() {
            if (modifyBangNodeFactoryInstance == null) {
                modifyBangNodeFactoryInstance = new ModifyBangNodeFactory();
            }
            return modifyBangNodeFactoryInstance;
        }

        public static StringNodes.ModifyBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModifyBangNodeGen(context, sourceSection, arguments);
        }
    }

    @GeneratedBy(StringNodes.InsertNode.class)
    public static final class InsertNodeFactory extends NodeFactoryBase<StringNodes.InsertNode> {

        private static InsertNodeFactory insertNodeFactoryInstance;

        @GeneratedBy(StringNodes.InsertNode.class)
        public static final class InsertNodeGen extends StringNodes.InsertNode implements SpecializedNode {

            @Child private RubyNode string_;

            @Child private RubyNode index_;

            @Child private RubyNode otherString_;

            @CompilerDirectives.CompilationFinal private Class<?> indexType_;

            @Child private BaseNode_ specialization_;

            private InsertNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode otherString) {
                super(context, sourceSection);
                this.string_ = string;
                // The index and other-string children are wrapped in coercion nodes before use, so
                // the specializations only see what those coercions return.
                this.index_ = coerceIndexToInt(index);
                this.otherString_ = coerceOtherToString(otherString);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InsertNodeGen root;

                BaseNode_(InsertNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InsertNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.string_,
                        root.index_,
                        root.otherString_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return execute_((VirtualFrame) frameValue, stringValue, indexValue, otherStringValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue);

                public Object execute(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object otherStringValue_ = root.otherString_.execute(frameValue);
                    return execute_(frameValue, stringValue_, indexValue_, otherStringValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    // Insert is only picked for a DynamicObject string, an index that converts
                    // implicitly to an int, and an other string that is a Ruby string. For any
                    // other mix null is returned, and the specialization framework treats the
                    // input as unsupported.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                        if (otherStringValue instanceof DynamicObject) {
                            DynamicObject otherStringValue_ = (DynamicObject) otherStringValue;
                            if (RubyGuards.isRubyString(otherStringValue_)) {
                                return InsertNode_.create(root, indexValue);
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

                // Executes the index child, remembering on first use whether it yields an int.
                protected final Object executeIndex_(Frame frameValue) {
                    // The cached index type moves one way only: null on first run, then int or
                    // Object, and back to Object after any result that is not an int. Once it is
                    // Object, the index is always run through the generic execute.
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The first run goes back to the interpreter and invalidates compiled
                            // code, because the cached type written below is compilation-final and
                            // compiled code must not keep reading it as null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-int result from executeInteger widens the cache to Object for
                        // good, and the actual value is passed on instead of being lost.
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InsertNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return uninitialized(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InsertNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, indexValue, otherStringValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return getNext().execute_(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "insert(VirtualFrame, DynamicObject, int, DynamicObject)", value = StringNodes.InsertNode.class)
            private static final class InsertNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                InsertNode_(InsertNodeGen root, Object indexValue) {
                    super(root, 1);
                    // The implicit source class of the index value seen at specialization time is
                    // fixed here, and every later index is checked against that same class. An
                    // index of a different implicit class fails this node and moves on down the
                    // chain.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((InsertNode_) other).indexImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject stringValue_;
                    // Children are run left to right: string, then index, then other string. If
                    // any child gives an unexpected type, the children still to come are run once
                    // with the generic execute, and everything goes to the next node. This keeps
                    // each child running exactly once per call, in its original order.
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        Object otherStringValue = root.otherString_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), indexValue, otherStringValue);
                    }
                    int indexValue_;
                    try {
                        // When the specialization was built from an int, executeInteger skips
                        // boxing. Other implicit sources go through the cached generic path and
                        // are converted to int here.
                        if (this.indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object otherStringValue = root.otherString_.execute(frameValue);
                        return getNext().execute_(frameValue, stringValue_, ex.getResult(), otherStringValue);
                    }
                    DynamicObject otherStringValue_;
                    try {
                        otherStringValue_ = root.otherString_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    // The other string still has to pass the Ruby string check after it comes back
                    // as a DynamicObject. If it fails, control falls through to the next node,
                    // which may rewrite the chain.
                    if (RubyGuards.isRubyString(otherStringValue_)) {
                        return root.insert(frameValue, stringValue_, indexValue_, otherStringValue_);
                    }
                    return getNext().execute_(frameValue, stringValue_, indexValue_, otherStringValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType)) {
                        if (otherStringValue instanceof DynamicObject) {
                            DynamicObject stringValue_ = (DynamicObject) stringValue;
                            int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                            DynamicObject otherStringValue_ = (DynamicObject) otherStringValue;
                            if (RubyGuards.isRubyString(otherStringValue_)) {
                                return root.insert(frameValue, stringValue_, indexValue_, otherStringValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root, Object indexValue) {
                    return new InsertNode_(root, indexValue);
                }
            }
        }

        private InsertNodeFactory() {
            super(StringNodes.InsertNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public StringNodes.InsertNode createNode(Object... arguments) {
            // Five entries are expected: context, source section, then the string, index and
            // other-string child nodes, with null allowed in any slot.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.InsertNode> getInstance() {
            if (insertNodeFactoryInstance == null) {
                insertNodeFactoryInstance = new InsertNodeFactory();
            }
            return insertNodeFactoryInstance;
        }

        public static StringNodes.InsertNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode otherString) {
            return new InsertNodeGen(context, sourceSection, string, index, otherString);
        }
    }
}
