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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.ConcatNode.class)
    public static final class ConcatNodeFactory extends NodeFactoryBase<StringNodes.ConcatNode> {

        private static ConcatNodeFactory concatNodeFactoryInstance;

        private ConcatNodeFactory() {
            super(StringNodes.ConcatNode.class,
                    new Class<?>[] { RubyNode.class, RubyNode.class },
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public StringNodes.ConcatNode createNode(Object... args) {
            // Nulls are accepted in every position; only the count and the non-null types are
            // checked.
            if (args.length != 4
                    || (!(args[0] == null || args[0] instanceof RubyContext))
                    || (!(args[1] == null || args[1] instanceof SourceSection))
                    || (!(args[2] == null || args[2] instanceof RubyNode))
                    || (!(args[3] == null || args[3] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode) args[2], (RubyNode) args[3]);
        }

        public static NodeFactory<StringNodes.ConcatNode> getInstance() {
            // This lazy singleton is not synchronized, so concurrent first calls may build
            // separate factories that behave the same.
            if (concatNodeFactoryInstance == null) {
                concatNodeFactoryInstance = new ConcatNodeFactory();
            }
            return concatNodeFactoryInstance;
        }

        public static StringNodes.ConcatNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new ConcatNodeFactory.ConcatNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.ConcatNode.class)
        public static final class ConcatNodeGen extends StringNodes.ConcatNode implements SpecializedNode {

            @Child private RubyNode string_;
            @Child private RubyNode other_;

            @CompilerDirectives.CompilationFinal private Class<?> otherType_;

            @Child private BaseNode_ specialization_;

            private ConcatNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                this.other_ = other;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the old root until updateRoot rebinds it.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ConcatNodeGen root;

                BaseNode_(ConcatNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ConcatNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This array order, string then other, is the order used to evaluate children
                    // and the order of execute_ arguments.
                    return new Node[] { root.string_, root.other_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object string, Object other) {
                    return execute_((VirtualFrame) frameValue, string, other);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object string, Object other);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the other operand, which keeps Ruby
                    // left-to-right evaluation order.
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object otherValue_ = executeOther_(frameValue);
                    return execute_(frameValue, stringValue_, otherValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Throws UnexpectedResultException carrying the value when the result is not a
                    // DynamicObject, so callers keep the value.
                    return expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object string, Object other) {
                    // Checks run in the same order as the specialization depths 1 to 6, so an int
                    // or long operand never reaches the bignum or string checks, and an argument
                    // that matches none yields null.
                    if (string instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        // The int check comes before the long check so that a value fitting both
                        // is handled by the int specialization.
                        if (RubyTypesGen.isImplicitInteger(other)) {
                            return Concat0Node_.create(root, other);
                        }
                        if (RubyTypesGen.isImplicitLong(other)) {
                            return Concat1Node_.create(root, other);
                        }
                        if (other instanceof DynamicObject) {
                            DynamicObject otherValue_ = (DynamicObject) other;
                            if (RubyGuards.isRubyBignum(otherValue_)) {
                                return ConcatBignumNode_.create(root);
                            }
                            // The two string specializations split on whether both sides are
                            // 7-bit; their guards are exact complements, so a string pair always
                            // matches one of them.
                            if (RubyGuards.isRubyString(otherValue_) && StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_)) {
                                return ConcatStringSingleByteNode_.create(root);
                            }
                            if (RubyGuards.isRubyString(otherValue_) && !(StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_))) {
                                return ConcatStringNode_.create(root);
                            }
                        }
                        // This fallback excludes every type that an earlier specialization claims,
                        // so it never shadows them if the chain is rebuilt.
                        if (!(RubyGuards.isInteger(other)) && !(RubyGuards.isLong(other)) && !(RubyGuards.isRubyBignum(other)) && !(RubyGuards.isRubyString(other))) {
                            return Concat2Node_.create(root);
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

                // Remembers the type of the first value so later runs can use the primitive execute method.
                protected final Object executeOther_(Frame frameValue) {
                    // A null cache means the other operand has never run; any other value selects
                    // which child execute method is called, so this field must only widen toward
                    // Object.class.
                    Class<?> other_type__ = root.otherType_;
                    try {
                        if (other_type__ == int.class) {
                            return root.other_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (other_type__ == long.class) {
                            return root.other_.executeLong((VirtualFrame) frameValue);
                        }
                        if (other_type__ == null) {
                            // The cached type is compilation-final, so compiled code that read the
                            // old null must be dropped before the field changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.other_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.otherType_ = _type;
                            }
                        }
                        return root.other_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException _ex) {
                        root.otherType_ = Object.class;
                        return _ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConcatNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain, so any argument pair
                    // that no specialization accepts ends up here and triggers rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    return uninitialized(frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConcatNodeGen root) {
                    // Depth 0 keeps the polymorphic head in front of every specialization, and it
                    // only forwards calls down the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object string, Object other) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, string, other));
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "concat(DynamicObject, int)", value = StringNodes.ConcatNode.class)
            private static final class Concat0Node_ extends BaseNode_ {

                /**
                 * The implicit source type seen when this node was created; two nodes with
                 * different source types are not treated as the same specialization.
                 */
                private final Class<?> otherImplicitType;

                Concat0Node_(ConcatNodeGen root, Object other) {
                    super(root, 1);
                    // For example, an int operand records int.class here, which lets
                    // executeDynamicObject call executeInteger directly.
                    otherImplicitType = RubyTypesGen.getImplicitIntegerClass(other);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.otherImplicitType == ((Concat0Node_) other).otherImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object otherValue = executeOther_((VirtualFrame) frameValue);
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, ex.getResult(), otherValue));
                    }
                    int otherValue_;
                    try {
                        if (this.otherImplicitType == int.class) {
                            otherValue_ = root.other_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object otherValue = executeOther_((VirtualFrame) frameValue);
                            otherValue_ = RubyTypesGen.expectImplicitInteger(otherValue, this.otherImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, stringValue_, ex.getResult()));
                    }
                    // Reached only when both operands match this node's types exactly.
                    return root.concat(stringValue_, otherValue_);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(other, this.otherImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        int otherValue_ = RubyTypesGen.asImplicitInteger(other, this.otherImplicitType);
                        return root.concat(stringValue_, otherValue_);
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root, Object other) {
                    return new Concat0Node_(root, other);
                }
            }

            @GeneratedBy(methodName = "concat(DynamicObject, long)", value = StringNodes.ConcatNode.class)
            private static final class Concat1Node_ extends BaseNode_ {

                /**
                 * As in Concat0Node_, this also covers int sources that are widened to long.
                 */
                private final Class<?> otherImplicitType;

                Concat1Node_(ConcatNodeGen root, Object other) {
                    super(root, 2);
                    otherImplicitType = RubyTypesGen.getImplicitLongClass(other);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.otherImplicitType == ((Concat1Node_) other).otherImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object otherValue = executeOther_((VirtualFrame) frameValue);
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, ex.getResult(), otherValue));
                    }
                    long otherValue_;
                    try {
                        if (this.otherImplicitType == long.class) {
                            otherValue_ = root.other_.executeLong((VirtualFrame) frameValue);
                        } else if (this.otherImplicitType == int.class) {
                            // An int child is widened to long here, so an operand first seen as
                            // int still uses this specialization.
                            otherValue_ = RubyTypes.promoteToLong(root.other_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object otherValue = executeOther_((VirtualFrame) frameValue);
                            otherValue_ = RubyTypesGen.expectImplicitLong(otherValue, this.otherImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, stringValue_, ex.getResult()));
                    }
                    return root.concat(stringValue_, otherValue_);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitLong(other, this.otherImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        long otherValue_ = RubyTypesGen.asImplicitLong(other, this.otherImplicitType);
                        return root.concat(stringValue_, otherValue_);
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root, Object other) {
                    return new Concat1Node_(root, other);
                }
            }

            @GeneratedBy(methodName = "concatBignum(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatBignumNode_ extends BaseNode_ {

                ConcatBignumNode_(ConcatNodeGen root) {
                    super(root, 3);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyBignum(otherValue_)) {
                            return root.concatBignum(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatBignumNode_(root);
                }
            }

            @GeneratedBy(methodName = "concatStringSingleByte(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatStringSingleByteNode_ extends BaseNode_ {

                ConcatStringSingleByteNode_(ConcatNodeGen root) {
                    super(root, 4);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyString(otherValue_) && StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_)) {
                            return root.concatStringSingleByte(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatStringSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "concatString(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatStringNode_ extends BaseNode_ {

                ConcatStringNode_(ConcatNodeGen root) {
                    super(root, 5);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyString(otherValue_) && !(StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_))) {
                            return root.concatString(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "concat(VirtualFrame, DynamicObject, Object)", value = StringNodes.ConcatNode.class)
            private static final class Concat2Node_ extends BaseNode_ {

                Concat2Node_(ConcatNodeGen root) {
                    super(root, 6);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        if (!(RubyGuards.isInteger(other)) && !(RubyGuards.isLong(other)) && !(RubyGuards.isRubyBignum(other)) && !(RubyGuards.isRubyString(other))) {
                            return root.concat(frameValue, stringValue_, other);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new Concat2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<StringNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        private GetIndexNodeFactory() {
            super(StringNodes.GetIndexNode.class,
                    new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.GetIndexNode createNode(Object... args) {
            if (args.length != 3
                    || (!(args[0] == null || args[0] instanceof RubyContext))
                    || (!(args[1] == null || args[1] instanceof SourceSection))
                    || (!(args[2] == null || args[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
        }

        public static NodeFactory<StringNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        public static StringNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetIndexNodeFactory.GetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends StringNodes.GetIndexNode implements SpecializedNode {

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0, Object arguments1, Object arguments2) {
                    return uninitialized(frameValue, arguments0, arguments1, arguments2);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * These per-argument type caches work like otherType_ in the concat node: null means
             * not yet seen.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in a short or null array leave that child null rather than
                // failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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

        }
    }
}
