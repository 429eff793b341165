package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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

    @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
    public static final class StringCompareSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCompareSubstringPrimitiveNode> {

        private static StringCompareSubstringPrimitiveNodeFactory stringCompareSubstringPrimitiveNodeFactoryInstance;

        private StringCompareSubstringPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class, new Class[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCompareSubstringPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments: context, source section and child array. Each may
            // be null, and any other shape is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on first request and the same instance is returned after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringCompareSubstringPrimitiveNode> getInstance() {
            if (stringCompareSubstringPrimitiveNodeFactoryInstance == null) {
                stringCompareSubstringPrimitiveNodeFactoryInstance = new StringCompareSubstringPrimitiveNodeFactory();
            }
            return stringCompareSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCompareSubstringPrimitiveNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new StringCompareSubstringPrimitiveNodeFactory.StringCompareSubstringPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
        public static final class StringCompareSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringCompareSubstringPrimitiveNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments2_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments3_;

            /**
             * A null or short argument array leaves the missing children null. Nothing here checks
             * that all four are present.
             */
            private StringCompareSubstringPrimitiveNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Every node starts uninitialized. The first execution chooses and installs a
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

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
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * updateRoot points the specialization chain at the copy. Without it, the copied chain
             * would still read children of the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCompareSubstringPrimitiveNodeGen root;

                BaseNode_(StringCompareSubstringPrimitiveNodeGen root, int currentSpecializationsCount) {
                    super(currentSpecializationsCount);
                    this.root = root;
                }

                /**
                 * Called when the tree is copied, so that this node reads children from the copy
                 * rather than from the original.
                 */
                protected final void setRoot(Node root) {
                    this.root = (StringCompareSubstringPrimitiveNodeGen) root;
                }

                /**
                 * Order must match the argument order 0 to 3 used by createNext and executeInt_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_};
                }

                /**
                 * The frame is cast back to VirtualFrame because executeInt_ needs one.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return executeInt_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Generic evaluation. The first two children are always read as Object, while the
                 * two integer children go through their type profiles.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Assumes execute returns an Integer. Every executeInt_ here returns int, so the
                 * boxed value is always an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                /**
                 * Chooses the node for a given set of values: two DynamicObjects, two implicit
                 * integers, and a second argument that is a Ruby string. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // Only the two integer values are passed on, because the new node
                            // records which class each of them came from.
                            return StringCompareSubstringNode_.create(this.root, arguments2Value, arguments3Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the third child using a type profile kept on the root. It starts unset
                 * (null), becomes int.class after the first result turns out to be an Integer, and
                 * otherwise becomes Object.class. Object.class is never changed back, so one
                 * non-Integer result means every later read goes through the boxed execute.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            // The profile field is compilation-final, so it may only be written
                            // after leaving compiled code. Leaving also discards compiled code
                            // that still assumed the unset state.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as for the third child, kept in its own field so the two profiles
                 * change independently.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCompareSubstringPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // The first call specializes this node and returns a boxed result of the
                    // chosen method, which is unboxed here.
                    return (Integer) uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCompareSubstringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                /**
                 * Evaluates all four children once, then lets the chain of specialized nodes after
                 * this one pick the match.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCompareSubstring(VirtualFrame, DynamicObject, DynamicObject, int, int)", value = StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private static final class StringCompareSubstringNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                /**
                 * Records the class each implicit integer came from on the call that created this
                 * node. For example, a first call with Integers 3 and 5 stores that class for both
                 * positions. Later calls must supply values of those same classes to stay on this
                 * node.
                 */
                StringCompareSubstringNode_(StringCompareSubstringPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                /**
                 * Two nodes of this kind count as the same only when their cached source classes
                 * match for both positions. Nodes for different pairs of classes can therefore
                 * coexist in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && this.arguments2ImplicitType == ((StringCompareSubstringNode_) other_).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCompareSubstringNode_) other_).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Children run strictly in the order 0, 1, 2, 3. When one yields an unexpected
                 * type, only the children not yet run are executed before handing everything to
                 * the next specialization. Each child therefore runs exactly once per call, even
                 * when this path gives up part way.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child was not a DynamicObject. The other three are still
                        // evaluated here, because the next node in the chain gets values and does
                        // not run children again.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the cached source class is int.class, the child is asked for a
                        // primitive int directly. Otherwise the profiled generic read is used, and
                        // the value is converted from the cached class. A value of another class
                        // raises UnexpectedResultException and falls through to the chain.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Only the second argument is checked to be a Ruby string. The first only has
                    // to be a DynamicObject.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stringCompareSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // All four values have the right Java types, but the second is not a Ruby
                    // string, so the call is passed on unchanged.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                /**
                 * Entry used when the values are already evaluated, for example by the polymorphic
                 * node or by an earlier node that gave up. Every guard is checked again here
                 * against the cached classes, and any failure moves on to the next node.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.stringCompareSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new StringCompareSubstringNode_(root, arguments2Value, arguments3Value);
                }

            }
        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringEqualPrimitiveNode> {

        private static StringEqualPrimitiveNodeFactory stringEqualPrimitiveNodeFactoryInstance;

        private StringEqualPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringEqualPrimitiveNode.class, new Class[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringEqualPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringEqualPrimitiveNode> getInstance() {
            if (stringEqualPrimitiveNodeFactoryInstance == null) {
                stringEqualPrimitiveNodeFactoryInstance = new StringEqualPrimitiveNodeFactory();
            }
            return stringEqualPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringEqualPrimitiveNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new StringEqualPrimitiveNodeFactory.StringEqualPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;

            /**
             * Same layout as the substring node, with two children instead of four. Missing
             * entries become null.
             */
            private StringEqualPrimitiveNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            /**
             * Entry for callers that already have both strings evaluated. It skips the child nodes
             * and goes straight to the specialization.
             */
            @Override
            public boolean executeStringEqual(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return this.specialization_.executeBoolean1(arguments0Value, arguments1Value);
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean0(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * No frame is available on this entry, so null is passed while specializing. The
                 * boxed result is always a Boolean.
                 */
                @Override
                public boolean executeBoolean_(Object arguments0Value_, Object arguments1Value_) {
                    return (Boolean) uninitialized(null, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

        }

    }

}
