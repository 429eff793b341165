package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.FiniteNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.InfiniteNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
    public static final class InfiniteNodeFactory implements NodeFactory<InfiniteNode> {

        private InfiniteNodeFactory() {
        }

        @Override
        public Class<InfiniteNode> getNodeClass() {
            return InfiniteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class);
        }

        @Override
        public InfiniteNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null; anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static InfiniteNodeFactory infiniteNodeFactoryInstance;

        public static NodeFactory<InfiniteNode> getInstance() {
            // Lazy creation without synchronization: racing threads may build separate instances,
            // but the factory holds no state, so any of them is equivalent.
            if (infiniteNodeFactoryInstance == null) {
                infiniteNodeFactoryInstance = new InfiniteNodeFactory();
            }
            return infiniteNodeFactoryInstance;
        }

        public static InfiniteNode create(RubyNode[] arguments) {
            return new InfiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
        public static final class InfiniteNodeGen extends InfiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private InfiniteNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; executing the node afterwards would
                // then fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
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
                // The copied specialization chain still points at the old root until updateRoot
                // rebinds each node to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InfiniteNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node last, so the chain tries
                    // every installed specialization before rewriting.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InfiniteNodeGen root) {
                    // Index 0 puts the polymorphic head in front of all specializations once more
                    // than one has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once both the normal and the special cases have been seen, the chain is kept
                    // as a polymorphic list rather than being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteNormal(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteNormalNode_ extends BaseNode_ {

                InfiniteNormalNode_(InfiniteNodeGen root) {
                    // Index 1 keeps the normal case ahead of the special case, index 2, in the
                    // chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // On a failed guard the value is passed on, not re-evaluated, so the child
                    // runs only once per execution.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteSpecial(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteSpecialNode_ extends BaseNode_ {

                InfiniteSpecialNode_(InfiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.infiniteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteSpecialNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant; setRoot
                 * rebinds it after deepCopy.
                 */
                @CompilerDirectives.CompilationFinal protected InfiniteNodeGen root;

                BaseNode_(InfiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InfiniteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The child evaluated before dispatch; the framework uses it to reach the
                    // argument node.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The framework supplies a generic Frame, but execution here always takes
                    // place within a VirtualFrame.
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The argument is evaluated once, and the resulting value is threaded through
                    // the specialization chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed for its side effects and then dropped; the argument
                    // is still evaluated.
                    this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The isNormal guard splits DynamicObjects into two specializations; the
                    // instanceof test runs first because the guard takes only a DynamicObject.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return InfiniteNormalNode_.create(root);
                        } else {
                            return InfiniteSpecialNode_.create(root);
                        }
                    }
                    // Null means no specialization covers this value, such as a non-DynamicObject
                    // argument.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.FiniteNode.class)
    public static final class FiniteNodeFactory implements NodeFactory<FiniteNode> {

        private FiniteNodeFactory() {
        }

        @Override
        public Class<FiniteNode> getNodeClass() {
            return FiniteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class);
        }

        @Override
        public FiniteNode createNode(Object... arguments) {
            // Takes a single RubyNode[] (or null), mirroring the infinite factory.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static FiniteNodeFactory finiteNodeFactoryInstance;

        public static NodeFactory<FiniteNode> getInstance() {
            // Lazy singleton, unsynchronized, as in the infinite factory; the instance holds no
            // state.
            if (finiteNodeFactoryInstance == null) {
                finiteNodeFactoryInstance = new FiniteNodeFactory();
            }
            return finiteNodeFactoryInstance;
        }

        public static FiniteNode create(RubyNode[] arguments) {
            return new FiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.FiniteNode.class)
        public static final class FiniteNodeGen extends FiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private FiniteNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, as in the infinite node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * The specialization index orders nodes in the chain; Integer.MAX_VALUE keeps the
                 * uninitialized node after every real specialization.
                 */
                UninitializedNode_(FiniteNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes the specialization that gets installed returns a Boolean,
                    // which is the case for both the finite and the special paths.
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FiniteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "finiteNormal(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteNormalNode_ extends BaseNode_ {

                FiniteNormalNode_(FiniteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the child for a DynamicObject directly to avoid boxing; any other
                        // result comes back inside UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child has already been evaluated, so its actual result is passed
                        // down the chain instead of executing the child a second time.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.finiteNormal(arguments0Value_);
                    }
                    // A DynamicObject that is not normal is not handled here; it falls through so
                    // the chain can specialize for the special case.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.finiteNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "finiteSpecial(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteSpecialNode_ extends BaseNode_ {

                FiniteSpecialNode_(FiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Same fast path as the normal specialization, with the guard inverted.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.finiteSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.finiteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteSpecialNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FiniteNodeGen root;

                BaseNode_(FiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FiniteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Boxes through execute and unboxes, so a specialization that yields a
                    // non-Boolean fails here with a ClassCastException.
                    return (boolean) this.execute(frameValue);
                }

                /**
                 * Picks the specialization for the first value seen: normal and non-normal
                 * DynamicObjects get separate nodes, so each guard checks a single condition.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return FiniteNormalNode_.create(root);
                        } else {
                            return FiniteSpecialNode_.create(root);
                        }
                    }
                    // Any value that is not a DynamicObject matches no specialization; null tells
                    // the framework that no specialization applies.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

        }

    }

}
