package org.jruby.truffle.core.numeric;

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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated node factories and their specialization nodes for the Bignum operations
 * (abs, bit length and divmod).
 */
@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.AbsNode.class)
    public static final class AbsNodeFactory implements NodeFactory<BignumNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance;

        private AbsNodeFactory() {
        }

        @Override
        public Class<BignumNodes.AbsNode> getNodeClass() {
            return BignumNodes.AbsNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.AbsNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and reused for every call after that.
         */
        public static NodeFactory<BignumNodes.AbsNode> getInstance() {
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BignumNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeFactory.AbsNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.AbsNode.class)
        public static final class AbsNodeGen extends BignumNodes.AbsNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AbsNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization and no rewriting, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child did not produce a DynamicObject. That case has no specialization,
                    // so the value is reported back as unsupported.
                    throw this.unsupported(ex.getResult());
                }
                return abs(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first unsupported value invalidates compiled code. After that the flag
                // stays set, so later failures only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(BignumNodes.BitLengthNode.class)
    public static final class BitLengthNodeFactory implements NodeFactory<BignumNodes.BitLengthNode> {

        private static BitLengthNodeFactory bitLengthNodeFactoryInstance;

        private BitLengthNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitLengthNode> getNodeClass() {
            return BignumNodes.BitLengthNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.BitLengthNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.BitLengthNode> getInstance() {
            if (bitLengthNodeFactoryInstance == null) {
                bitLengthNodeFactoryInstance = new BitLengthNodeFactory();
            }
            return bitLengthNodeFactoryInstance;
        }

        public static BignumNodes.BitLengthNode create(RubyNode[] arguments) {
            return new BitLengthNodeFactory.BitLengthNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitLengthNode.class)
        public static final class BitLengthNodeGen extends BignumNodes.BitLengthNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BitLengthNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The int result is boxed for callers that expect an Object.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any value that is not a DynamicObject is reported as unsupported, and no
                    // fallback path exists.
                    throw this.unsupported(ex.getResult());
                }
                return bitLength(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(value = BignumNodes.DivModNode.class)
    public static final class DivModNodeFactory implements NodeFactory<BignumNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
        }

        @Override
        public Class<BignumNodes.DivModNode> getNodeClass() {
            return BignumNodes.DivModNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Execution takes two child nodes, while the constructor signature takes one array
            // holding both.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.DivModNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null. Anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.DivModNode> getInstance() {
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static BignumNodes.DivModNode create(RubyNode[] arguments) {
            return new DivModNodeFactory.DivModNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.DivModNode.class)
        public static final class DivModNodeGen extends BignumNodes.DivModNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Missing entries in a null or short array leave the matching child null.
             */
            private DivModNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows the current chain: uninitialized, monomorphic or polymorphic.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Node deepCopy() {
                // The copy's specialization chain still points at the old root. updateRoot rebinds
                // it, so the copy runs its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is rebound to a copied root. The new root must be a
                 * DivModNodeGen.
                 */
                protected final void setRoot(Node newRoot) {
                    this.root = ((DivModNodeGen) newRoot);
                }

                /**
                 * Reports the children in argument order, for use when a specialization failure is
                 * described.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Entry point for values that are already evaluated. It does not run any child
                 * again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Always runs the first child generically and the second through the type cache,
                 * in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Every specialization returns a DynamicObject, so the cast holds for all
                    // installed nodes.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * Picks the specialization for the first matching pair, checked in order:
                 * long-convertible, double-convertible, then Bignum. A value that could convert to
                 * both long and double takes the long path. Null means no specialization accepts
                 * these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return DivMod0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return DivMod1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return DivMod2Node_.create(this.root);
                            }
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
                 * Runs the second child with the most specific execute method seen so far. The
                 * type is cached on the root, so every specialization in the chain shares it. Once
                 * it is Object.class, the child is only ever executed generically and is never
                 * narrowed again.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            // A null type means the child has never run. The first run leaves
                            // compiled code, executes generically, and records the boxed result's
                            // primitive type. For example, an Integer result makes later runs call
                            // executeInteger.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Double) {
                                        _type = double.class;
                                    } else if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else if (_value instanceof Long) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    // Runs in finally, so the type is recorded even when the child
                                    // throws. In that case it stays Object.class, and later runs
                                    // stop taking the uninitialized path.
                                    this.root.arguments1Type_ = _type;
                                }
                            }
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every real
                    // specialization, so only values nothing else accepts reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Receiving values here triggers specialization and a rewrite of the chain,
                    // then executes with the new chain.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations with indexes
                    // 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new node into the chain and lets the polymorphic head take over
                    // once more than one specialization is installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the specializations that follow it in the chain.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, long)", value = BignumNodes.DivModNode.class)
            private static final class DivMod0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                DivMod0Node_(DivModNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Fixes which source type feeds the long parameter, based on the first value
                    // seen. An int source is promoted on every later execution.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also convert from the same source
                    // type. That lets an int-fed node and a long-fed node coexist in the chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((DivMod0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject, but the second child still
                        // runs. Both children then execute exactly once, left to right, before
                        // falling back down the chain.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // The cached source is int, so the value is widened to the long
                            // parameter.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Converts using the source type captured at creation. A mismatch
                            // throws UnexpectedResultException and falls back down the chain.
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first child's value is passed along as is, so the fallback never
                        // evaluates it a second time.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.divMod(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Rechecks the guard against the cached source type. The same Object value can
                    // then be accepted here or passed on to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root, Object arguments1Value) {
                    return new DivMod0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, double)", value = BignumNodes.DivModNode.class)
            private static final class DivMod1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                DivMod1Node_(DivModNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Fixes the source type that converts to double, based on the first value
                    // seen.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes whose double comes from different source types stay distinct in the
                    // chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((DivMod1Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child still runs, so both children have executed once before
                        // the fallback.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Converts using the captured source type. A mismatch falls back down
                            // the chain with the value already evaluated.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.divMod(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return this.root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root, Object arguments1Value) {
                    return new DivMod1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, DynamicObject)", value = BignumNodes.DivModNode.class)
            private static final class DivMod2Node_ extends BaseNode_ {

                DivMod2Node_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A DynamicObject that is not a Bignum fails this guard and goes on to the
                        // next node.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.divMod(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod2Node_(root);
                }

            }
        }
    }
}
