package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.SetByteNode.class)
    public static final class SetByteNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SetByteNode> {

        private static SetByteNodeFactory setByteNodeFactoryInstance;

        @GeneratedBy(StringNodes.SetByteNode.class)
        public static final class SetByteNodeGen extends org.jruby.truffle.nodes.core.StringNodes.SetByteNode implements SpecializedNode {

            @Child private RubyNode string_;
            @Child private RubyNode index_;
            @Child private RubyNode value_;
            @CompilationFinal private Class<?> indexType_;
            @CompilationFinal private Class<?> valueType_;

            @Child private BaseNode_ specialization_;

            private SetByteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode value) {
                super(context, sourceSection);
                this.string_ = string;
                // The index and value children are wrapped at construction, so every
                // specialization reads the coerced nodes rather than the raw arguments.
                this.index_ = coerceIndexToInt(index);
                this.value_ = coerceValueToInt(value);
                specialization_ = UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SetByteNodeGen root;

                BaseNode_(SetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetByteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order string, index, value must match the parameter order of executeInt_
                    // and createNext.
                    return new Node[] {root.string_, root.index_, root.value_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return executeInt_((VirtualFrame) frameValue, stringValue, indexValue, valueValue);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object valueValue_ = executeValue_(frameValue);
                    return executeInt_(frameValue, stringValue_, indexValue_, valueValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast throws ClassCastException if the chain produced a
                    // non-Integer.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // This is the only specialization. It is chosen when the receiver is a
                    // DynamicObject and both arguments convert implicitly to int. Any other
                    // combination returns null, and that falls through to the uninitialized
                    // handling.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue) && RubyTypesGen.isImplicitInteger(valueValue)) {
                        return SetByteNode_.create(root, indexValue, valueValue);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        // Once the index child has returned an Integer, later calls ask it for an
                        // int directly. If it then yields something else, the
                        // UnexpectedResultException handler below widens the cached type to Object
                        // and passes the boxed result through.
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // This is the first execution, so the cached type is still unknown.
                            // Probing it here rewrites compilation-final state, so compiled code
                            // must be invalidated first.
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
                                // Written in a finally block so the type is recorded even if the
                                // child throws. A throwing child leaves it as Object, so the next
                                // call takes the generic execute path.
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is permanent: indexType_ never returns to int.class, so the
                        // child is never asked for an unboxed int again.
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeValue_(Frame frameValue) {
                    Class<?> valueType_ = root.valueType_;
                    try {
                        // Mirrors executeIndex_ for the value child. The two children keep
                        // separate cached types, so one can stay int while the other widens to
                        // Object.
                        if (valueType_ == int.class) {
                            return root.value_.executeInteger((VirtualFrame) frameValue);
                        } else if (valueType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.value_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in a finally block, like the index type. A child that
                                // throws leaves the cached type as Object.
                                root.valueType_ = _type;
                            }
                        } else {
                            return root.value_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening to Object is one-way for the value child as well.
                        root.valueType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(value = StringNodes.SetByteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetByteNodeGen root) {
                    // Integer.MAX_VALUE gives this node the last position in the chain, so every
                    // real specialization is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // Delegates to the runtime, which rewrites the chain for these argument values
                    // and then runs it. The cast assumes the result is an Integer.
                    return (int) uninitialized(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(value = StringNodes.SetByteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetByteNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization, which use
                    // higher indices.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, indexValue, valueValue));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object valueValue_ = executeValue_(frameValue);
                    // The children are run once here and their values are handed down the chain.
                    // Executing them again at each link would repeat their side effects.
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, valueValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return getNext().executeInt_(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setByte(DynamicObject, int, int)", value = StringNodes.SetByteNode.class)
            private static final class SetByteNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;
                private final Class<?> valueImplicitType;

                SetByteNode_(SetByteNodeGen root, Object indexValue, Object valueValue) {
                    super(root, 1);
                    // The implicit-int source class of the first operands is fixed per instance.
                    // Operands that arrive later with a different source class fail the checks
                    // below and go to the next node.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                    this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if both cached source classes match.
                    // This keeps separate nodes for, say, an int index and a widened index.
                    return super.isSame(other) && indexImplicitType == ((SetByteNode_) other).indexImplicitType && valueImplicitType == ((SetByteNode_) other).valueImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject stringValue_;
                    try {
                        // The children run in order: string, then index, then value. When one
                        // fails, the siblings still pending are executed before the fallback, so
                        // each child runs exactly once per call.
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        Object valueValue = executeValue_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexValue, valueValue);
                    }
                    int indexValue_;
                    try {
                        // When the cached class is int, the index child can be asked for a
                        // primitive. Otherwise the boxed value is fetched and converted through
                        // the cached class.
                        if (indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueValue = executeValue_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), valueValue);
                    }
                    int valueValue_;
                    try {
                        if (valueImplicitType == int.class) {
                            valueValue_ = root.value_.executeInteger(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index has already been converted to int at this point. It is passed
                        // on autoboxed alongside the unexpected value.
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    return root.setByte(stringValue_, indexValue_, valueValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // This is the generic-argument entry used by the polymorphic head and by
                    // earlier links. It rechecks each argument against this node's own cached
                    // classes before converting.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType) && RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                        return root.setByte(stringValue_, indexValue_, valueValue_);
                    }

                    // The arguments do not match this specialization, so they are handed to the
                    // next link unchanged.
                    return getNext().executeInt_(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root, Object indexValue, Object valueValue) {
                    return new SetByteNode_(root, indexValue, valueValue);
                }
            }
        }

        private SetByteNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.SetByteNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SetByteNode createNode(Object... arguments) {
            // Arguments must be exactly five: context, source section and three child nodes. Null
            // is accepted in every position, and anything else is rejected.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return SetByteNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.SetByteNode> getInstance() {
            // The lazy singleton is not synchronized. A race can build more than one factory, and
            // the last write wins.
            if (setByteNodeFactoryInstance == null) {
                setByteNodeFactoryInstance = new SetByteNodeFactory();
            }

            return setByteNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.StringNodes.SetByteNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode value) {
            return new SetByteNodeFactory.SetByteNodeGen(context, sourceSection, string, index, value);
        }
    }
}
