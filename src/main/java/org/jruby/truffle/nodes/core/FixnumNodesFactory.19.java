package org.jruby.truffle.nodes.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<FixnumNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            // Declares one RubyNode child for the receiver and a single constructor shape of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(FixnumNodes.ToFNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ToFNode createNode(Object... arguments) {
            // Reflective creation entry point. It accepts exactly three arguments of the declared
            // types, with null allowed for each, and rejects anything else with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazy singleton. The null check is not synchronized, so concurrent first calls may each
         * build an instance; the factory holds no per-call state.
         */
        public static NodeFactory<FixnumNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static FixnumNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ToFNode.class)
        public static final class ToFNodeGen extends FixnumNodes.ToFNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null, and executeGeneric would then throw
                // NullPointerException on the first execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            /**
             * Reports the cost of the current chain head, so the value changes as the node
             * specializes.
             */
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must be pointed back at the copy.
                // Otherwise its nodes would keep referring to the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Exposes the argument children to the specialization framework, in the same order
                 * as the child classes declared in the factory constructor.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                /**
                 * Maps the runtime type of the receiver value to a specialization: Integer selects
                 * toF(int) and Long selects toF(long). Any other type returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {

                        return ToF0Node_.create(root);

                    }

                    if (arguments0Value instanceof Long) {

                        return ToF1Node_.create(root);

                    }

                    // A null result means no specialization in this node accepts the value.
                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the receiver child first and then dispatches on its value through
                    // the current chain head.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization (indexes 1 and 2), so it stays last in the chain and runs
                    // only when no installed node accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new node into the chain behind this head, then applies the
                    // polymorphic merge step to the result.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Does no type check of its own and passes every call down to the first
                    // specialization in the chain.
                    return super.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toF(int)", value = FixnumNodes.ToFNode.class)
            private static final class ToF0Node_ extends BaseNode_ {

                ToF0Node_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Only a boxed Integer takes this path. Anything else falls through to the
                    // next node, so a Long reaches ToF1Node_ or the uninitialized node.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;

                        return root.toF(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToF0Node_(root);
                }

            }

            @GeneratedBy(methodName = "toF(long)", value = FixnumNodes.ToFNode.class)
            private static final class ToF1Node_ extends BaseNode_ {

                ToF1Node_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;

                        return root.toF(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToF1Node_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<FixnumNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            // Two RubyNode children: the receiver and the optional radix argument.
            super(FixnumNodes.ToSNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static FixnumNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ToSNode.class)
        public static final class ToSNodeGen extends FixnumNodes.ToSNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries leave the matching child null; both children are executed on
                // every call.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized, and the chain is specialized lazily from
                // the first values seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ToSNodeGen root;

                BaseNode_(ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Picks the next specialization from the runtime types of the argument values. The
                 * order of the checks fixes which toS overload is tried for each combination.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The UndefinedPlaceholder check comes first, so a call with no radix argument
                    // selects the one-argument forms; an int radix selects the radix forms. Any
                    // other pair of types returns null and leaves the specialization to the
                    // generic path.
                    if (arguments1Value instanceof UndefinedPlaceholder) {
                        if (arguments0Value instanceof Integer) {

                            return ToS0Node_.create(root);

                        }
                        if (arguments0Value instanceof Long) {

                            return ToS1Node_.create(root);

                        }
                    }
                    if (arguments1Value instanceof Integer) {
                        if (arguments0Value instanceof Integer) {

                            return ToS2Node_.create(root);

                        }
                        if (arguments0Value instanceof Long) {

                            return ToS3Node_.create(root);

                        }
                    }

                    // Reached when the second value is neither an UndefinedPlaceholder nor an
                    // Integer, or the first is neither Integer nor Long.
                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Children are evaluated in order: the receiver first, then the radix, before
                    // dispatch.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToSNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, behind the four
                    // toS specializations with indexes 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToSNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return super.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toS(int, UndefinedPlaceholder)", value = FixnumNodes.ToSNode.class)
            private static final class ToS0Node_ extends BaseNode_ {

                ToS0Node_(ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both conditions must hold. An int receiver with an Integer radix fails here
                    // and moves on to ToS2Node_.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof UndefinedPlaceholder) {
                        int arguments0Value_ = (int) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;

                        return root.toS(arguments0Value_, arguments1Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS0Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(long, UndefinedPlaceholder)", value = FixnumNodes.ToSNode.class)
            private static final class ToS1Node_ extends BaseNode_ {

                ToS1Node_(ToSNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof UndefinedPlaceholder) {
                        long arguments0Value_ = (long) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;

                        return root.toS(arguments0Value_, arguments1Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS1Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(int, int)", value = FixnumNodes.ToSNode.class)
            private static final class ToS2Node_ extends BaseNode_ {

                ToS2Node_(ToSNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The checks are nested rather than combined, but the effect is the same: both
                    // values must be Integers, otherwise the call goes to the next node.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;

                            return root.toS(arguments0Value_, arguments1Value_);

                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS2Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(long, int)", value = FixnumNodes.ToSNode.class)
            private static final class ToS3Node_ extends BaseNode_ {

                ToS3Node_(ToSNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Handles a long receiver with an int radix. A Long radix is not accepted by
                    // any specialization shown here.
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;

                            return root.toS(arguments0Value_, arguments1Value_);

                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS3Node_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<FixnumNodes.ZeroNode> {

        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(FixnumNodes.ZeroNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ZeroNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static FixnumNodes.ZeroNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZeroNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends FixnumNodes.ZeroNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ZeroNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                /**
                 * Same dispatch as the other factories: Integer selects zero(int), Long selects
                 * zero(long), and anything else yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {

                        return Zero0Node_.create(root);

                    }

                    if (arguments0Value instanceof Long) {

                        return Zero1Node_.create(root);

                    }

                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind the zero(int) and zero(long)
                    // specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return super.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "zero(int)", value = FixnumNodes.ZeroNode.class)
            private static final class Zero0Node_ extends BaseNode_ {

                Zero0Node_(ZeroNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;

                        return root.zero(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new Zero0Node_(root);
                }

            }

            @GeneratedBy(methodName = "zero(long)", value = FixnumNodes.ZeroNode.class)
            private static final class Zero1Node_ extends BaseNode_ {

                Zero1Node_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;

                        return root.zero(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new Zero1Node_(root);
                }

            }

        }

    }

}
