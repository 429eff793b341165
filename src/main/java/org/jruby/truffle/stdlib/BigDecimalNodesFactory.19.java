package org.jruby.truffle.stdlib;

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
import org.jruby.truffle.language.RubyNode;

// Generated factories and specialization nodes for the NaN and exponent nodes.
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory extends NodeFactoryBase<BigDecimalNodes.NanNode> {

        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
            super(BigDecimalNodes.NanNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null; anything else
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates a single shared factory; the unsynchronized check can build more than one
         * when threads race, and any of them works the same.
         */
        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (nanNodeFactoryInstance == null) {
                nanNodeFactoryInstance = new NanNodeFactory();
            }
            return nanNodeFactoryInstance;
        }

        public static BigDecimalNodes.NanNode create(RubyNode[] arguments) {
            return new NanNodeFactory.NanNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private NanNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; only the first element is used and
                // any extras are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized, and the chain is built from the values seen at
                // run time.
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
                // After copying, the specialization nodes must point at the copy and not at the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant; setRoot changes it
                 * only when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal NanNodeGen root;

                BaseNode_(NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NanNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the argument child so the specialization machinery can evaluate and
                    // rewrite with it.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the result of execute; each specialization here returns a boolean,
                    // so the cast holds for handled values.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements, so any DynamicObject picks exactly
                        // one of the two specializations; the first value seen decides which one
                        // is installed first.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NanNormalNode_.create(root);
                        }
                        return NanSpecialNode_.create(root);
                    }
                    // Returning null tells the specialization machinery that no specialization
                    // accepts this value.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NanNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so it runs
                    // only after every installed specialization has declined the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first call lands here; uninitialized rewrites the chain, then runs the
                    // value through it, so the result is cast to boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                    }

                static BaseNode_ create(NanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NanNodeGen root) {
                    // Index 0 places the polymorphic node at the head, ahead of the
                    // specializations with indices 1 and up.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps this node at the head when another specialization is added, so the
                    // chain turns polymorphic instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once, then hands the value down the chain so it is not
                    // evaluated twice.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.NanNode.class, methodName = "nanNormal(DynamicObject)")
            private static final class NanNormalNode_ extends BaseNode_ {

                NanNormalNode_(NanNodeGen root) {
                    // Index 1 orders nanNormal before nanSpecial at index 2 when both are in the
                    // chain.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child gave a non-DynamicObject; that value is passed down the chain
                        // so a later node or the uninitialized node can handle it.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanNormal(arguments0Value_);
                    }
                    // The guard failed, so the value belongs to another specialization further
                    // down the chain.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanNormalNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.NanNode.class, methodName = "nanSpecial(DynamicObject)")
            private static final class NanSpecialNode_ extends BaseNode_ {

                NanSpecialNode_(NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.ExponentNode.class)
    public static final class ExponentNodeFactory extends NodeFactoryBase<BigDecimalNodes.ExponentNode> {

        private static ExponentNodeFactory exponentNodeFactoryInstance;

        private ExponentNodeFactory() {
            super(BigDecimalNodes.ExponentNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ExponentNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null; anything else
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the shared factory, without synchronization, on the same terms as the NaN
         * factory.
         */
        public static NodeFactory<BigDecimalNodes.ExponentNode> getInstance() {
            if (exponentNodeFactoryInstance == null) {
                exponentNodeFactoryInstance = new ExponentNodeFactory();
            }
            return exponentNodeFactoryInstance;
        }

        public static BigDecimalNodes.ExponentNode create(RubyNode[] arguments) {
            return new ExponentNodeFactory.ExponentNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ExponentNode.class)
        public static final class ExponentNodeGen extends BigDecimalNodes.ExponentNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private ExponentNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied specialization chain at the new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Accepts only a boxed Integer; a Long, even a small one, is rethrown as
             * UnexpectedResultException carrying the original value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Accepts only a boxed Long; an Integer such as 0 from exponentZero is not widened and
             * is rethrown unchanged.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal ExponentNodeGen root;

                BaseNode_(ExponentNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ExponentNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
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

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Any result that is not a boxed Integer ends as UnexpectedResultException, so
                    // callers must be ready for the generic path.
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Guards are tested in this order, so a normal zero never reaches the
                        // first branch and gets its own specialization; a value that is not a
                        // DynamicObject matches nothing and null is returned.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentZeroNode_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentSpecialNode_.create(root);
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

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExponentNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain on first use and returns whatever the newly chosen
                    // specialization computes, boxed.
                    return uninitialized(frameValue, arguments0Value);
                    }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExponentNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Same as above: a second kind of value extends the chain behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                        return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponent(DynamicObject)")
            private static final class ExponentNode_ extends BaseNode_ {

                ExponentNode_(ExponentNodeGen root) {
                    // Indices 1, 2 and 3 fix the chain order as exponent, exponentZero,
                    // exponentSpecial.
                    super(root, 1);
                }

                /**
                 * Only executeLong is specialized here, because exponent returns a long;
                 * executeInt on this node goes through execute and expectInteger, which rejects a
                 * boxed Long.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-DynamicObject child result falls through the chain, and the result
                        // must be a Long or expectLong throws UnexpectedResultException to the
                        // caller.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.exponent(arguments0Value_);
                    }
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.exponent(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponentZero(DynamicObject)")
            private static final class ExponentZeroNode_ extends BaseNode_ {

                ExponentZeroNode_(ExponentNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Only executeInt is specialized, because exponentZero returns an int; a caller
                 * asking for long gets the boxed Integer rejected by expectLong.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.exponentZero(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.exponentZero(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentZeroNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponentSpecial(DynamicObject)")
            private static final class ExponentSpecialNode_ extends BaseNode_ {

                ExponentSpecialNode_(ExponentNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Same as the zero case: exponentSpecial yields an int, so only the int path is
                 * unboxed directly.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.exponentSpecial(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.exponentSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentSpecialNode_(root);
                }

            }

        }

    }

}
