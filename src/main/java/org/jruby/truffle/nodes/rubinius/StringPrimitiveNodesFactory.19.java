package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
    public static final class StringRindexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringRindexPrimitiveNode> {

        private static StringRindexPrimitiveNodeFactory stringRindexPrimitiveNodeFactoryInstance;

        private StringRindexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringRindexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringRindexPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: a context, a source section and a child array.
            // Each may be null, but any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringRindexPrimitiveNode> getInstance() {
            // Created on first request and reused afterwards.
            if (stringRindexPrimitiveNodeFactoryInstance == null) {
                stringRindexPrimitiveNodeFactoryInstance = new StringRindexPrimitiveNodeFactory();
            }
            return stringRindexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringRindexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringRindexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
        public static final class StringRindexPrimitiveNodeGen extends StringPrimitiveNodes.StringRindexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Null until the third child first runs, then int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringRindexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing children null. Executing the node then
                // fails on the first missing child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts unspecialized, and the first execution picks a specialization from the
                // argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the root field of every node in the specialization chain must
                // point at the copy rather than the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringRindexPrimitiveNodeGen root;

                BaseNode_(StringRindexPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (StringRindexPrimitiveNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    // Same order as the constructor's children: receiver, string argument, integer
                    // argument.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    return execute_((VirtualFrame) frame, arguments0__, arguments1__, arguments2__);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0__, Object arguments1__, Object arguments2__);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but all children and the primitive still run for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Mirrors the guards of the rindex specialization: a DynamicObject, a
                 * DynamicObject that is a Ruby string, and an implicit integer. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    if (arguments0__ instanceof DynamicObject) {
                        if (arguments1__ instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2__)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1__;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringRindexNode_.create(root, arguments2__);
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

                /**
                 * Reads the third child according to the type seen so far. Once the cached type
                 * becomes Object.class it never returns to int.class, so the node stops trying the
                 * unboxed path after one mismatch.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
                            // The first execution writes a compilation-final field, so compiled
                            // code that assumed the old value has to be dropped first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This is in a finally block so the type is recorded even when the
                                // child throws. In that case it stays Object.class and later calls
                                // use the generic path.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // executeInteger produced something other than an int. Switch permanently
                        // to generic execution and still return the value that was actually
                        // produced.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringRindexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringRindexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    // Adds the new specialization to the chain kept by this polymorphic node
                    // rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0__, arguments1__, arguments2__));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no guards of its own and passes the values down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringRindex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class StringRindexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringRindexNode_(StringRindexPrimitiveNodeGen root, Object tmp_arguments2__) {
                    super(root, 1);
                    // Records which integer representation the third argument had. An instance
                    // built from a different representation then counts as a separate
                    // specialization.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(tmp_arguments2__);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two rindex nodes are equal only if they convert the third argument from the
                    // same class.
                    return super.isSame(other) && arguments2ImplicitType == ((StringRindexNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Each child is executed exactly once, left to right. When one child returns
                    // an unexpected type, the children still to run are executed generically. All
                    // values, including ones already computed, are then handed to the next
                    // specialization, so no child's side effects repeat.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Fast path when the integer arrived as a plain int. Otherwise the value
                        // is read generically and converted using the class recorded at
                        // specialization time. A mismatch raises UnexpectedResultException, which
                        // carries the raw value.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The second argument must be a Ruby string as well as a DynamicObject. The
                    // first argument only needs to be a DynamicObject.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            // Values arrive as Object here, so every guard is re-checked. The
                            // integer must match the class recorded when this node was created.
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return this.root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root, Object arguments2__) {
                    return new StringRindexNode_(root, arguments2__);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
    public static final class StringPatternPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {

        private static StringPatternPrimitiveNodeFactory stringPatternPrimitiveNodeFactoryInstance;

        private StringPatternPrimitiveNodeFactory() {
            // Same shape as the rindex factory: three RubyNode children, built from a context, a
            // source section and a child array.
            super(StringPrimitiveNodes.StringPatternPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringPatternPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringPatternPrimitiveNode> getInstance() {
            if (stringPatternPrimitiveNodeFactoryInstance == null) {
                stringPatternPrimitiveNodeFactoryInstance = new StringPatternPrimitiveNodeFactory();
            }
            return stringPatternPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringPatternPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPatternPrimitiveNodeGen(context, sourceSection, arguments);
        }
    }
}
