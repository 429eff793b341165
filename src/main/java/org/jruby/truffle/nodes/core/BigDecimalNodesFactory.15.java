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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

/**
 * Node factories for the BigDecimal nodes NanNode and FiniteNode. Each factory builds a node whose
 * behavior lives in a chain of specialization nodes that rewrites itself as argument shapes are
 * seen at run time.
 */
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory extends NodeFactoryBase<BigDecimalNodes.NanNode> {

        /**
         * Lazily created shared instance. The null check in getInstance has no synchronization, so
         * two threads racing on first use can each build a factory; both are equivalent, and only
         * one stays stored.
         */
        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
            // Declares the single accepted constructor shape (RubyContext, SourceSection,
            // RubyNode[]) and RubyNode as the one execution child type; createNode checks calls
            // against this shape.
            super(BigDecimalNodes.NanNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Null passes for every slot, so createNode(null, null, null) is accepted. Any other
            // count or type, such as a two-element array or a String in slot 0, throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (nanNodeFactoryInstance == null) {
                nanNodeFactoryInstance = new NanNodeFactory();
            }
            return nanNodeFactoryInstance;
        }

        /**
         * The arguments array is read only at index 0; extra entries are ignored.
         */
        public static BigDecimalNodes.NanNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ specialization_;

            private NanNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An empty or null array leaves the child null. The node then fails on first
                // execute, because every path reads arguments0_ without a check.
                this.arguments0_ = (arguments != null && arguments.length > 0 ? arguments[0] : null);
                // Every node starts uninitialized. The first execution picks a real specialization
                // from the argument it sees.
                this.specialization_ = BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execute variants go through the current head of the specialization chain,
                // which can be replaced at run time; this is why specialization_ is a @Child and
                // not a final field.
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
                // A plain deep copy would leave the copied chain pointing at the old root.
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root;

                BaseNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the child whose value is fed into specialization, so the framework
                    // knows what createNext will receive.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The framework calls this after a rewrite to run the new specialization with
                    // a value that was already evaluated, so the child is not executed a second
                    // time.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The cast unboxes the Object result. Every executeBoolean_ returns a boolean,
                    // so the cast holds for any specialization in this chain.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Picks a specialization for a new argument value. A RubyBasicObject goes to the
                 * normal or special branch depending on isNormal. Any other type returns null,
                 * which the framework treats as no matching specialization, so a non-object
                 * argument ends in an error rather than a result.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanNormalNode_.create(this.root);
                        } else {
                            return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.PolymorphicNode_.create(this.root);
                }

                /**
                 * The next link in the chain. Each specialization falls through to it when its own
                 * guard fails, and the chain ends at UninitializedNode_.
                 */
                protected final BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ getNext() {
                    return (BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // always stays at the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Reaching here means no existing specialization matched. uninitialized()
                    // calls createNext, inserts the result into the chain and runs it with this
                    // same value.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head once both the normal and
                    // special specializations are active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Inserted when more than one specialization is needed. polymorphicMerge then
                    // hands the chain to this head instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // The child is run once as a plain Object, because the polymorphic head cannot
                    // assume the RubyBasicObject fast path holds for every entry.
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "nanNormal(RubyBasicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanNormalNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                NanNormalNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Index 1 sorts nanNormal ahead of nanSpecial (index 2). The two guards are
                    // exact opposites, so the order decides only which one is tested first, not
                    // which one wins.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // Asks the child for a RubyBasicObject directly, to avoid boxing. If the
                        // child produces another type, that value is passed down the chain and no
                        // result is lost.
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.nanNormal(arguments0Value_);
                    } else {
                        // A non-normal value here falls through; a later link, normally one built
                        // for nanSpecial, handles it.
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The same guard as executeBoolean, for callers that already hold the
                    // evaluated value. Both paths must keep the identical guard, or the two would
                    // send one value to different methods.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.nanNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "nanSpecial(RubyBasicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanSpecialNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                NanSpecialNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is the negation of the one in NanNormalNode_. Together the two
                    // cover every RubyBasicObject, so after both exist the uninitialized tail is
                    // reached only by other types.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.nanSpecial(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.nanSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanSpecialNode_(root);
                }
            }
        }
    }

    /**
     * Mirrors NanNodeFactory exactly, with finiteNormal and finiteSpecial in place of nanNormal
     * and nanSpecial. A change to the dispatch logic in one factory should be made in the other as
     * well.
     */
    @GeneratedBy(BigDecimalNodes.FiniteNode.class)
    public static final class FiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.FiniteNode> {

        /**
         * Same unsynchronized lazy singleton as in NanNodeFactory.
         */
        private static FiniteNodeFactory finiteNodeFactoryInstance;

        private FiniteNodeFactory() {
            super(BigDecimalNodes.FiniteNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.FiniteNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.FiniteNode> getInstance() {
            if (finiteNodeFactoryInstance == null) {
                finiteNodeFactoryInstance = new FiniteNodeFactory();
            }
            return finiteNodeFactoryInstance;
        }

        public static BigDecimalNodes.FiniteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.FiniteNode.class)
        public static final class FiniteNodeGen extends BigDecimalNodes.FiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ specialization_;

            private FiniteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As in NanNodeGen: a missing first argument leaves the child null, and the node
                // fails on first execute.
                this.arguments0_ = (arguments != null && arguments.length > 0 ? arguments[0] : null);
                this.specialization_ = BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.UninitializedNode_.create(this);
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
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root;

                BaseNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Same selection rule as NanNodeGen.createNext: isNormal chooses finiteNormal or
                 * finiteSpecial, and a non-RubyBasicObject returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteNormalNode_.create(this.root);
                        } else {
                            return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ getNext() {
                    return (BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class UninitializedNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class PolymorphicNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteNormal(RubyBasicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteNormalNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                FiniteNormalNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    // Index 1 puts finiteNormal ahead of finiteSpecial (index 2). The guards
                    // exclude each other, so the order affects only lookup cost.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A child result of an unexpected type skips this specialization and goes
                        // down the chain with the already-computed value.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.finiteNormal(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.finiteNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteSpecial(RubyBasicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteSpecialNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                FiniteSpecialNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negated guard. Together with FiniteNormalNode_ it partitions all
                    // RubyBasicObject inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.finiteSpecial(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.finiteSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteSpecialNode_(root);
                }
            }
        }
    }
}
