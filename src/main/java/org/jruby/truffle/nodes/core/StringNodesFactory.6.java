package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.CaseCmpNode.class)
    public static final class CaseCmpNodeFactory extends NodeFactoryBase<StringNodes.CaseCmpNode> {
        private static CaseCmpNodeFactory caseCmpNodeFactoryInstance;

        private CaseCmpNodeFactory() {
            // This registers the node class, its two child node types, and the single constructor
            // signature that createNode accepts.
            super(StringNodes.CaseCmpNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        public StringNodes.CaseCmpNode createNode(Object... arguments) {
            // Each argument may be null or of the declared type. A wrong count or a wrong type is
            // rejected with IllegalArgumentException instead of failing on a cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CaseCmpNode> getInstance() {
            // The instance is created lazily on first request. The check and assignment are not
            // synchronized, so concurrent first calls may each build a factory, but any of them
            // behaves the same.
            if (caseCmpNodeFactoryInstance == null) {
                caseCmpNodeFactoryInstance = new CaseCmpNodeFactory();
            }
            return caseCmpNodeFactoryInstance;
        }

        public static StringNodes.CaseCmpNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new CaseCmpNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.CaseCmpNode.class)
        public static final class CaseCmpNodeGen extends StringNodes.CaseCmpNode implements SpecializedNode {
            @Node.Child
            private RubyNode string_;
            @Node.Child
            private RubyNode other_;
            @Node.Child
            private BaseNode_ specialization_;

            private CaseCmpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                // The other operand is wrapped by the coercion from the parent class before it
                // becomes a child, so every execution reads the coerced value rather than the raw
                // argument node.
                this.other_ = super.coerceOtherToString(other);
                // Execution starts in the uninitialized state; the first call decides which
                // specialization is installed in its place.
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
                // After copying, the specialization chain is pointed at the new root so the copied
                // nodes stop referring to the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected CaseCmpNodeGen root;

                BaseNode_(CaseCmpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // This is called when the tree is copied or adopted, and the cast requires the
                    // new root to be a CaseCmpNodeGen.
                    this.root = (CaseCmpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are exposed in declaration order, string then other, which
                    // matches the order of values passed to execute_.
                    return new Node[]{root.string_, root.other_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object otherValue) {
                    return execute_((VirtualFrame) frameValue, stringValue, otherValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue);

                public Object execute(VirtualFrame frameValue) {
                    // The string operand is evaluated before the other operand, which fixes the
                    // order in which their side effects happen.
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object otherValue_ = root.other_.execute(frameValue);
                    return execute_(frameValue, stringValue_, otherValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object otherValue) {
                    // Only two DynamicObjects can match a specialization. Any other pair returns
                    // null, which leaves the choice of error to the specialization machinery.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        // The single-byte check comes before the general case, so a pair that
                        // qualifies for both always gets the single-byte path. The two guards are
                        // exact complements once the other value is a string.
                        if (RubyGuards.isRubyString(otherValue_) && StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_)) {
                            return CaseCmpSingleByteNode_.create(root);
                        }
                        // This repeats the negated guard so the choice matches what CaseCmpNode_
                        // checks at run time. If the two conditions drifted apart, a node could be
                        // installed whose own guard then fails.
                        if (RubyGuards.isRubyString(otherValue_) && !(StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_))) {
                            return CaseCmpNode_.create(root);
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

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(CaseCmpNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after
                    // every real specialization, so it is reached only when nothing else matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    return uninitialized(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(CaseCmpNodeGen root) {
                    // Index 0 puts the polymorphic head before the specializations, which use
                    // indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object otherValue) {
                    // Merging passes through polymorphicMerge so that, once more than one
                    // specialization is active, the chain is kept under this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, otherValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // The head does no work of its own. It hands the values to the first
                    // specialization in the chain.
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "caseCmpSingleByte(DynamicObject, DynamicObject)", value = StringNodes.CaseCmpNode.class)
            private static final class CaseCmpSingleByteNode_ extends BaseNode_ {
                CaseCmpSingleByteNode_(CaseCmpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // The guard is checked again on every call because the installed node can see
                    // inputs unlike those that caused it to be chosen. A failing guard falls
                    // through to the next node rather than throwing.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        if (RubyGuards.isRubyString(otherValue_) && StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_)) {
                            return root.caseCmpSingleByte(stringValue_, otherValue_);
                        }
                    }
                    // On a miss, control reaches the uninitialized tail, which may add another
                    // specialization.
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new CaseCmpSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "caseCmp(DynamicObject, DynamicObject)", value = StringNodes.CaseCmpNode.class)
            private static final class CaseCmpNode_ extends BaseNode_ {
                CaseCmpNode_(CaseCmpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // This guard accepts only pairs that are not both single-byte optimizable, so
                    // it never overlaps with CaseCmpSingleByteNode_.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        if (RubyGuards.isRubyString(otherValue_) && !(StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_))) {
                            return root.caseCmp(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new CaseCmpNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ChopBangNode.class)
    public static final class ChopBangNodeFactory extends NodeFactoryBase<StringNodes.ChopBangNode> {
        private static ChopBangNodeFactory chopBangNodeFactoryInstance;

        private ChopBangNodeFactory() {
            // There is one child node type, and the constructor takes the children as a RubyNode
            // array.
            super(StringNodes.ChopBangNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.ChopBangNode createNode(Object... arguments) {
            // The array element is accepted when null, so create must tolerate a null array.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ChopBangNode> getInstance() {
            if (chopBangNodeFactoryInstance == null) {
                chopBangNodeFactoryInstance = new ChopBangNodeFactory();
            }
            return chopBangNodeFactoryInstance;
        }

        public static StringNodes.ChopBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ChopBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ChopBangNode.class)
        public static final class ChopBangNodeGen extends StringNodes.ChopBangNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private ChopBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the array is used. A null or empty array leaves the
                // child null, and execute would then fail when it dereferences it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single fixed path with no chain to rewrite, so the cost is always
                // reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must evaluate to a DynamicObject. Any other result is reported
                    // as an unsupported specialization that carries the value actually produced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return chopBang(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code and sets the flag, so
                // later failures build the exception without deoptimizing again. The flag is
                // compilation-final, so compiled code treats it as a constant.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception records the child node together with its evaluated value, so the
                // error can report which operand was rejected.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CountNode.class)
    public static final class CountNodeFactory extends NodeFactoryBase<StringNodes.CountNode> {
        private static CountNodeFactory countNodeFactoryInstance;

        private CountNodeFactory() {
            // The two child types match the two array slots that CountNodeGen reads.
            super(StringNodes.CountNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.CountNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CountNode> getInstance() {
            if (countNodeFactoryInstance == null) {
                countNodeFactoryInstance = new CountNodeFactory();
            }
            return countNodeFactoryInstance;
        }

        public static StringNodes.CountNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CountNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CountNode.class)
        public static final class CountNodeGen extends StringNodes.CountNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private CountNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing array slots become null children. CountNode reads two arguments, the
                // receiver and the argument array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry point boxes the int from executeInteger, so both paths share
                // one implementation.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so it keeps its
                    // side effects and the exception can report both values. The order stays first
                    // then second.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second argument must come back as an Object[]. Any other shape raises an
                    // unsupported specialization together with the already evaluated receiver.
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return count(frameValue, arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CryptNode.class)
    public static final class CryptNodeFactory extends NodeFactoryBase<StringNodes.CryptNode> {
        private static CryptNodeFactory cryptNodeFactoryInstance;

        private CryptNodeFactory() {
            super(StringNodes.CryptNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        public StringNodes.CryptNode createNode(Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CryptNode> getInstance() {
            if (cryptNodeFactoryInstance == null) {
                cryptNodeFactoryInstance = new CryptNodeFactory();
            }
            return cryptNodeFactoryInstance;
        }

        public static StringNodes.CryptNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode salt) {
            return new CryptNodeGen(context, sourceSection, string, salt);
        }

        @GeneratedBy(StringNodes.CryptNode.class)
        public static final class CryptNodeGen extends StringNodes.CryptNode {
            @Node.Child
            private RubyNode string_;
            @Node.Child
            private RubyNode salt_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private CryptNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode salt) {
                super(context, sourceSection);
                this.string_ = string;
                // The salt child is wrapped by coerceSaltToString before it is stored, so the
                // value seen at run time is the coerced one.
                this.salt_ = coerceSaltToString(salt);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject stringValue_;
                try {
                    stringValue_ = this.string_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in count, the salt is evaluated even when the string operand has the
                    // wrong type. This keeps the evaluation order fixed and gives the exception
                    // both values.
                    Object saltValue = this.salt_.execute(frameValue);
                    throw unsupported(ex.getResult(), saltValue);
                }
                DynamicObject saltValue_;
                try {
                    saltValue_ = this.salt_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(stringValue_, ex.getResult());
                }
                // Coercion alone does not guarantee a Ruby string. A DynamicObject that is not a
                // string falls through to the unsupported error below.
                if (RubyGuards.isRubyString(saltValue_)) {
                    return crypt(stringValue_, saltValue_);
                }
                // This is reached only when the salt is a DynamicObject but not a Ruby string.
                throw unsupported(stringValue_, saltValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object stringValue, Object saltValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.string_, this.salt_}, new Object[]{stringValue, saltValue});
            }
        }
    }

    @GeneratedBy(StringNodes.DataNode.class)
    public static final class DataNodeFactory extends NodeFactoryBase<StringNodes.DataNode> {
        private static DataNodeFactory dataNodeFactoryInstance;

        private DataNodeFactory() {
            super(StringNodes.DataNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.DataNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DataNode> getInstance() {
            if (dataNodeFactoryInstance == null) {
                dataNodeFactoryInstance = new DataNodeFactory();
            }
            return dataNodeFactoryInstance;
        }

        public static StringNodes.DataNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DataNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DataNode.class)
        public static final class DataNodeGen extends StringNodes.DataNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private DataNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. Without one the child is null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must be a DynamicObject for data to run. Any other value
                    // becomes an unsupported specialization error.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return data(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }
}
