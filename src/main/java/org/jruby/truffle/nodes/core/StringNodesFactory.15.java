package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.SizeNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SizeNode createNode(Object... arguments) {
            // Every element may be null, so null context, section or children are accepted here
            // and passed through.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                // Any other count or type of arguments is rejected instead of being cast.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SizeNode> getInstance() {
            // Lazy creation is not synchronized; concurrent first calls can each build an
            // instance, and one of them ends up stored.
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static StringNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SizeNode.class)
        public static final class SizeNodeGen extends StringNodes.SizeNode implements SpecializedNode {

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the child null; execute would then fail
                // on root.arguments0_.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeInteger(VirtualFrame frameValue, DynamicObject arguments0Value) {
                return specialization_.executeInt1(frameValue, arguments0Value);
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
                return specialization_.executeInt0(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain is updated to point at the copied
                // root instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            @GeneratedBy(StringNodes.SizeNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * The root is treated as a constant by the compiler; setRoot is how it gets
                 * reassigned after a copy.
                 */
                @CompilerDirectives.CompilationFinal
                protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the children in argument order; the specialization framework relies on
                    // this order when it rebuilds nodes.
                    Node[] nodes = new Node[1];
                    nodes[0] = root.arguments0_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    return executeInt_(frameValue, arguments0Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    // The returned Object is cast to int, which holds only if the specialization
                    // that runs returns an int.
                    return (int) execute(frameValue);
                }

                /**
                 * Builds the specialization for the first value seen: a DynamicObject that passes
                 * isSingleByteOptimizable gets the single-byte variant, any other DynamicObject
                 * gets the general size variant, and a non-DynamicObject yields null, which leaves
                 * no specialization able to handle the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        // The single-byte and general variants use opposite guards on the same
                        // predicate, so every DynamicObject matches exactly one of them.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return SizeSingleByteNode_.create(root);
                        }
                        return SizeNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.SizeNode.class)
            final private static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE as the depth keeps the uninitialized node after every
                    // specialization in the chain, so it only runs when no earlier node accepts
                    // the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast to int relies on every specialization of this node returning an
                    // int; uninitialized() itself returns Object.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.SizeNode.class)
            final private static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain, ahead of the
                    // specializations it delegates to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain behind this node rather than
                    // replacing the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    // Evaluates the child once here and hands the value down, so the child is not
                    // executed again by the nodes further along the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sizeSingleByte(DynamicObject)", value = StringNodes.SizeNode.class)
            final private static class SizeSingleByteNode_ extends BaseNode_ {

                SizeSingleByteNode_(SizeNodeGen root) {
                    // Depth 1 ranks the single-byte case ahead of the general case (depth 2) when
                    // both are in the chain.
                    super(root, 1);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the child for a DynamicObject directly; any other value comes back
                        // in UnexpectedResultException and is passed on as a plain Object.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value from the exception is already evaluated, so it goes to
                        // executeInt_ and the child is not run again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A string that stops being single-byte optimizable falls through to the next
                    // node rather than being measured here.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.sizeSingleByte(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return root.sizeSingleByte(arguments0Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.sizeSingleByte(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "size(DynamicObject)", value = StringNodes.SizeNode.class)
            final private static class SizeNode_ extends BaseNode_ {

                SizeNode_(SizeNodeGen root) {
                    // Depth 2 places the general size case after the single-byte case.
                    super(root, 2);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Takes only strings that are not single-byte optimizable; the rest go on to
                    // the next node, which may be the uninitialized one.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.size(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return root.size(arguments0Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.size(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.SqueezeBangNode.class)
    public static final class SqueezeBangNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode> {

        private static SqueezeBangNodeFactory squeezeBangNodeFactoryInstance;

        private SqueezeBangNodeFactory() {
            // Two RubyNode child types are declared, matching the two children read from the
            // arguments array.
            super(org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SqueezeBangNode> getInstance() {
            // Same unsynchronized lazy singleton as in SizeNodeFactory.
            if (squeezeBangNodeFactoryInstance == null) {
                squeezeBangNodeFactoryInstance = new SqueezeBangNodeFactory();
            }
            return squeezeBangNodeFactoryInstance;
        }

        public static StringNodes.SqueezeBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SqueezeBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SqueezeBangNode.class)
        public static final class SqueezeBangNodeGen extends StringNodes.SqueezeBangNode implements SpecializedNode {

            private SqueezeBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken only if the array is long enough, so an array shorter than
                // two leaves the missing children null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.specialization_ = UninitializedNode_.create(this);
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected SqueezeBangNodeGen root;

                BaseNode_(SqueezeBangNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SqueezeBangNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Child order must match the argument order used by execute_ and
                    // acceptAndExecute.
                    Node[] nodes = new Node[2];
                    nodes[0] = root.arguments0_;
                    nodes[1] = root.arguments1_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first argument must be a DynamicObject and the second an Object[]; any
                    // other pair yields null, so no specialization is created.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // zeroArgs decides between the two variants, and each variant re-checks it
                        // on every call with the guard the other one negates.
                        if (org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            // Each specialization gets its own binary profile, so single-byte
                            // counts from one case do not mix with the other.
                            ConditionProfile singleByteOptimizableProfile1 = ConditionProfile.createBinaryProfile();
                            return SqueezeBangZeroArgsNode_.create(root, singleByteOptimizableProfile1);
                        }
                        ConditionProfile singleByteOptimizableProfile2 = ConditionProfile.createBinaryProfile();
                        return SqueezeBangNode_.create(root, singleByteOptimizableProfile2);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            final private static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SqueezeBangNodeGen root) {
                    // The maximal depth keeps this node last, so it is reached only after every
                    // specialization rejects the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            final private static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SqueezeBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards unchanged; the arguments were already evaluated by
                    // BaseNode_.execute, which runs arguments0_ before arguments1_.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "squeezeBangZeroArgs(DynamicObject, Object[], ConditionProfile)", value = StringNodes.SqueezeBangNode.class)
            final private static class SqueezeBangZeroArgsNode_ extends BaseNode_ {

                /**
                 * The profile is created once with this node and kept for its lifetime, so what it
                 * records persists across calls.
                 */
                private final ConditionProfile singleByteOptimizableProfile;

                SqueezeBangZeroArgsNode_(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    super(root, 1);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // This case handles only an empty-argument list as judged by zeroArgs;
                        // otherwise the call moves on to the next node.
                        if (org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            return root.squeezeBangZeroArgs(arguments0Value_, arguments1Value_, singleByteOptimizableProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    return new SqueezeBangZeroArgsNode_(root, singleByteOptimizableProfile);
                }
            }

            @GeneratedBy(methodName = "squeezeBang(VirtualFrame, DynamicObject, Object[], ConditionProfile)", value = StringNodes.SqueezeBangNode.class)
            final private static class SqueezeBangNode_ extends BaseNode_ {

                private final ConditionProfile singleByteOptimizableProfile;

                SqueezeBangNode_(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    super(root, 2);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // The negated guard makes this case handle exactly the argument lists that
                        // the zero-argument case refuses.
                        if (!org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            // Unlike the zero-argument case, this one receives the frame, so
                            // squeezeBang can use it.
                            return root.squeezeBang(frameValue, arguments0Value_, arguments1Value_, singleByteOptimizableProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    return new SqueezeBangNode_(root, singleByteOptimizableProfile);
                }
            }
        }
    }
}
