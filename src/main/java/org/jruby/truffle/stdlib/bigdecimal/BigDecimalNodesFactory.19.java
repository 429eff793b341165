package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
    public static final class UnscaledNodeFactory
        implements NodeFactory<BigDecimalNodes.UnscaledNode> {

        private static UnscaledNodeFactory unscaledNodeFactoryInstance;

        private UnscaledNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.UnscaledNode>
            getNodeClass() {
            return BigDecimalNodes.UnscaledNode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.UnscaledNode
            createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or a null; any other arity or type is rejected
            // instead of being coerced.
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.UnscaledNode>
            getInstance() {
            // Lazy, unsynchronized creation: two threads racing here can each build an instance,
            // which does no harm because the factory holds no state.
            if (unscaledNodeFactoryInstance == null) {
                unscaledNodeFactoryInstance =
                    new UnscaledNodeFactory();
            }
            return unscaledNodeFactoryInstance;
        }

        public static BigDecimalNodes.UnscaledNode
            create(RubyNode[] arguments) {
            return new UnscaledNodeFactory.UnscaledNodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
        public static final class UnscaledNodeGen
            extends BigDecimalNodes.UnscaledNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;

            @Child
            private BaseNode_ specialization_;

            private UnscaledNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null, and execute would then
                // fail on first use; callers must pass at least one node.
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
                // Every node starts uninitialized and specializes itself on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes still point to the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(
                    UnscaledNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Treated as a constant by the compiler; setRoot is the only place that changes
                 * it, during a copy.
                 */
                @CompilerDirectives.CompilationFinal
                protected UnscaledNodeGen root;

                protected final void
                    setRoot(Node rootNode) {
                    root = (UnscaledNodeGen) rootNode;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(
                    Frame frameValue,
                    Object arguments0Value) {
                    // The frame is cast to VirtualFrame with no check; callers must always pass a
                    // VirtualFrame.
                    return this.execute_((VirtualFrame) frameValue,
                        arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,
                                                Object arguments0Value);

                public Object execute(
                    VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue,
                        arguments0Value_);
                }

                public void executeVoid(
                    VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode
                    createNext(Frame frameValue, Object arguments0Value) {
                    // Chooses the specialization from the argument's runtime shape: a normal
                    // BigDecimal goes to unscaled, every other DynamicObject to unscaledSpecial,
                    // and a non-DynamicObject gets no specialization, which leaves the chain
                    // without a match.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two branches are exact complements on isNormal, so every
                        // DynamicObject matches exactly one of the two specializations.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return UnscaledNode_.create(root);
                        } else {
                            return UnscaledSpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class UninitializedNode_
                extends BaseNode_ {

                UninitializedNode_(UnscaledNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so any
                    // value that no installed specialization accepts reaches it and triggers
                    // rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class PolymorphicNode_
                extends BaseNode_ {

                PolymorphicNode_(UnscaledNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode
                    merge(SpecializationNode newNode,
                    Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the existing chain rather than replacing
                    // it, so both the normal and special cases stay handled side by side.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node decides nothing by itself; it only forwards to the
                    // first real specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }


            @GeneratedBy(methodName = "unscaled(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledNode_
                extends BaseNode_ {

                UnscaledNode_(UnscaledNodeGen root) {
                    // Indices 1 and 2 give the fixed order of the two specializations when both
                    // are installed: the normal case is tested first.
                    super(root, 1);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because the chain can hold both
                    // specializations; a value that fails it goes on to the next node, not to an
                    // error.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.unscaled(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledNode_(root);
                }

            }


            @GeneratedBy(methodName = "unscaledSpecial(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledSpecialNode_
                extends BaseNode_ {

                UnscaledSpecialNode_(UnscaledNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.unscaledSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledSpecialNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ToINode.class)
    public static final class ToINodeFactory
        implements NodeFactory<BigDecimalNodes.ToINode> {

        private static ToINodeFactory toINodeFactoryInstance;

        private ToINodeFactory() {}

        @Override
        public Class<BigDecimalNodes.ToINode>
            getNodeClass() {
            return BigDecimalNodes.ToINode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.ToINode
            createNode(Object... arguments) {
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToINode>
            getInstance() {
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance =
                    new ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static BigDecimalNodes.ToINode
            create(RubyNode[] arguments) {
            return new ToINodeFactory.ToINodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.ToINode.class)
        public static final class ToINodeGen
            extends BigDecimalNodes.ToINode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;

            @Child
            private BaseNode_ specialization_;

            private ToINodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(
                VirtualFrame frameValue) throws UnexpectedResultException {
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

            /**
             * Unboxes a specialization result for the int execute path; any non-Integer value,
             * including a Bignum-style result, is thrown back wrapped so the caller can fall back
             * to the generic Object result.
             */
            private static int
                expectInteger(
                Object value) throws UnexpectedResultException {
                if ((value instanceof Integer)) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(
                    ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @CompilerDirectives.CompilationFinal
                protected ToINodeGen root;

                protected final void
                    setRoot(Node rootNode) {
                    root = (ToINodeGen) rootNode;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(
                    Frame frameValue,
                    Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue,
                        arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,
                                                Object arguments0Value);

                public Object execute(
                    VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue,
                        arguments0Value_);
                }

                public void executeVoid(
                    VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public int executeInt(
                    VirtualFrame frameValue) throws UnexpectedResultException {
                    // Always goes through the boxed execute and then narrows, so an int caller of
                    // a normal value pays for boxing and may get UnexpectedResultException.
                    return ToINodeFactory.ToINodeGen.expectInteger(this.execute(frameValue));
                }

                protected final SpecializationNode
                    createNext(Frame frameValue, Object arguments0Value) {
                    // Same split as the unscaled factory, but the normal branch also builds a
                    // fresh FixnumOrBignumNode, which becomes a child of that specialization node
                    // only.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // One FixnumOrBignumNode per installed specialization, so the
                            // integer-narrowing state it holds is not shared between different ToI
                            // call sites.
                            FixnumOrBignumNode fixnumOrBignumNode1 = new FixnumOrBignumNode();
                            return ToINormalNode_.create(root, fixnumOrBignumNode1);
                        } else {
                            return ToISpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class UninitializedNode_
                extends BaseNode_ {

                UninitializedNode_(ToINodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new UninitializedNode_(root);
                }

            }


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class PolymorphicNode_
                extends BaseNode_ {

                PolymorphicNode_(ToINodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode
                    merge(SpecializationNode newNode,
                    Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }


            @GeneratedBy(methodName = "toINormal(DynamicObject, FixnumOrBignumNode)", value = BigDecimalNodes.ToINode.class)
            private static final class ToINormalNode_
                extends BaseNode_ {

                @Child
                private FixnumOrBignumNode fixnumOrBignumNode;

                ToINormalNode_(ToINodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    super(root, 1);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toINormal(arguments0Value_, fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new ToINormalNode_(root, fixnumOrBignumNode);
                }

            }


            @GeneratedBy(methodName = "toISpecial(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToISpecialNode_
                extends BaseNode_ {

                ToISpecialNode_(ToINodeGen root) {
                    super(root, 2);
                }

                /**
                 * An int fast path that exists only for the special case; the normal case goes
                 * through the generic execute and expectInteger instead.
                 */
                @Override
                public int executeInt(
                    VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        // Read the child through its DynamicObject-typed path so the common case
                        // skips boxing; a non-DynamicObject result comes back in the exception and
                        // is passed along the chain unchanged.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A value of the wrong type is handed to the next specialization, and its
                        // result must still be an Integer or the caller receives
                        // UnexpectedResultException.
                        return ToINodeFactory.ToINodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // This specialization only covers values that are not normal; a normal value
                    // falls through to the next node, which can produce a non-int result.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toISpecial(arguments0Value_);
                    } else {
                        return ToINodeFactory.ToINodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_));
                    }
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toISpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToISpecialNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.AllocateNode.class)
    public static final class AllocateNodeFactory
        implements NodeFactory<BigDecimalNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.AllocateNode>
            getNodeClass() {
            return BigDecimalNodes.AllocateNode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.AllocateNode
            createNode(Object... arguments) {
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AllocateNode>
            getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance =
                    new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BigDecimalNodes.AllocateNode
            create(RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.AllocateNode.class)
        public static final class AllocateNodeGen
            extends BigDecimalNodes.AllocateNode {

            @Child
            private RubyNode arguments0_;

            /**
             * Compilation-final flag, so the deoptimization below happens only the first time an
             * unsupported value is seen.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports monomorphic because there is a single specialization and it never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only a DynamicObject can be allocated; any other value turns into
                    // UnsupportedSpecializationException instead of a fallback.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                // Allocation is still performed when the result is unused, because allocate itself
                // has to run.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException
                unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // The flag is changed only after invalidating, so compiled code that treated
                    // it as a constant is thrown away first and not left using a stale value.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node and its single child, so the error report shows
                // which argument had the unsupported value.
                return new UnsupportedSpecializationException(this,
                    new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

}
