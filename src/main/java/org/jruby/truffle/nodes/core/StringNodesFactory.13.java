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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.RstripBangNode.class)
    public static final class RstripBangNodeFactory extends NodeFactoryBase<StringNodes.RstripBangNode> {

        private RstripBangNodeFactory() {
            super(StringNodes.RstripBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.RstripBangNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Null is allowed for each argument, and each
            // non-null argument must match the constructor parameter types. Anything else throws
            // an IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization. Under concurrent first calls,
         * more than one factory may be built, and any of them may be returned.
         */
        public static NodeFactory<StringNodes.RstripBangNode> getInstance() {
            if (rstripBangNodeFactoryInstance == null) {
                rstripBangNodeFactoryInstance = new RstripBangNodeFactory();
            }
            return rstripBangNodeFactoryInstance;
        }

        public static StringNodes.RstripBangNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new RstripBangNodeGen(context, sourceSection, arguments);
        }

        private static RstripBangNodeFactory rstripBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.RstripBangNode.class)
        public static final class RstripBangNodeGen extends StringNodes.RstripBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private RstripBangNodeGen(org.jruby.truffle.runtime.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is used. A null or empty array leaves the
                // child null, and execute would then fail with a NullPointerException when it
                // reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized. The first execute installs a real
                // specialization based on the first value it sees.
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
                // After a deep copy, the specialization nodes still point at the old root.
                // updateRoot resets root through setRoot so that the copy reads its own child.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code can treat the root as a constant. It
                 * changes only through setRoot, which runs during copying.
                 */
                @CompilerDirectives.CompilationFinal protected RstripBangNodeGen root;

                BaseNode_(RstripBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RstripBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children that the specialization machinery evaluates. This must
                    // stay in step with the arguments0_ field.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the single child, then dispatches on its value. The child is evaluated
                 * exactly once per call, even when the value passes through several chain nodes.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Still runs the full operation, because these string methods modify the receiver.
                 * Only the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for a value not yet handled. The order of the checks
                 * matches the DSL order, not the index order: the non-single-byte case is tested
                 * first, so a string that fails isSingleByteOptimizable goes to rstripBang, and
                 * one that passes goes to rstripBangSingleByte. Returning null means no
                 * specialization accepts the value, such as a non-DynamicObject argument.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements for any DynamicObject, so exactly
                        // one of the two branches matches a string value. This holds only while
                        // isSingleByteOptimizable is a pure function of the string at the time it
                        // is checked.
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return RstripBangNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return RstripBangSingleByteNode_.create(root);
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

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RstripBangNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so it is
                    // reached only after every installed specialization has rejected the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RstripBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.RstripBangNode.class, methodName = "rstripBangSingleByte(DynamicObject)")
            private static final class RstripBangSingleByteNode_ extends BaseNode_ {

                RstripBangSingleByteNode_(RstripBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call, because a string seen once as
                    // single-byte optimizable may fail the check later. A value that fails is
                    // passed to the next node in the chain, which may end in the uninitialized
                    // node and respecialize.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.rstripBangSingleByte(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new RstripBangSingleByteNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.RstripBangNode.class, methodName = "rstripBang(DynamicObject)")
            private static final class RstripBangNode_ extends BaseNode_ {

                RstripBangNode_(RstripBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.rstripBang(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new RstripBangNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.SwapcaseBangNode.class)
    public static final class SwapcaseBangNodeFactory extends NodeFactoryBase<StringNodes.SwapcaseBangNode> {

        private SwapcaseBangNodeFactory() {
            super(StringNodes.SwapcaseBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.SwapcaseBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SwapcaseBangNode> getInstance() {
            if (swapcaseBangNodeFactoryInstance == null) {
                swapcaseBangNodeFactoryInstance = new SwapcaseBangNodeFactory();
            }
            return swapcaseBangNodeFactoryInstance;
        }

        public static StringNodes.SwapcaseBangNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new SwapcaseBangNodeGen(context, sourceSection, arguments);
        }

        private static SwapcaseBangNodeFactory swapcaseBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.SwapcaseBangNode.class)
        public static final class SwapcaseBangNodeGen extends StringNodes.SwapcaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private SwapcaseBangNodeGen(org.jruby.truffle.runtime.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. With a null or empty array the child is null,
                // and execute would fail at the first read.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SwapcaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SwapcaseBangNodeGen root;

                BaseNode_(SwapcaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SwapcaseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Its return type is narrowed to DynamicObject, so the generic execute boxes
                 * nothing, and callers that need the typed result get it directly.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * There is only one specialization, and it has no string guard. Any DynamicObject
                 * is accepted, and the single-byte choice is made inside swapcaseSingleByte
                 * through the profile. Because of this, no polymorphic node is generated for this
                 * factory.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // A fresh binary profile is created for each specialization instance, so
                        // the branch statistics belong to this call site and are not shared with
                        // other nodes.
                        ConditionProfile singleByteOptimizableProfile1 = ConditionProfile.createBinaryProfile();
                        return SwapcaseSingleByteNode_.create(root, singleByteOptimizableProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.SwapcaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SwapcaseBangNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes that the specialization chosen after respecializing returns
                    // a DynamicObject. Any other result type makes this line throw
                    // ClassCastException.
                    return ((DynamicObject) (uninitialized(frameValue, arguments0Value)));
                }

                static BaseNode_ create(SwapcaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.SwapcaseBangNode.class, methodName = "swapcaseSingleByte(DynamicObject, ConditionProfile)")
            private static final class SwapcaseSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile singleByteOptimizableProfile;

                SwapcaseSingleByteNode_(SwapcaseBangNodeGen root, ConditionProfile singleByteOptimizableProfile1) {
                    super(root, 1);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile1;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A non-DynamicObject value falls through to getNext(). Since createNext
                        // returns null for such values, the uninitialized path handles them in
                        // whatever way the base class treats an unmatched value.
                        return root.swapcaseSingleByte(arguments0Value_, singleByteOptimizableProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SwapcaseBangNodeGen root, ConditionProfile singleByteOptimizableProfile1) {
                    return new SwapcaseSingleByteNode_(root, singleByteOptimizableProfile1);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.DumpNode.class)
    public static final class DumpNodeFactory extends NodeFactoryBase<StringNodes.DumpNode> {

        private DumpNodeFactory() {
            super(StringNodes.DumpNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DumpNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DumpNode> getInstance() {
            if (dumpNodeFactoryInstance == null) {
                dumpNodeFactoryInstance = new DumpNodeFactory();
            }
            return dumpNodeFactoryInstance;
        }

        public static StringNodes.DumpNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new DumpNodeGen(context, sourceSection, arguments);
        }

        private static DumpNodeFactory dumpNodeFactoryInstance;

        @GeneratedBy(StringNodes.DumpNode.class)
        public static final class DumpNodeGen extends StringNodes.DumpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private DumpNodeGen(org.jruby.truffle.runtime.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. With a null or empty array the child is null,
                // and execute would fail at the first read.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.DumpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DumpNodeGen root;

                BaseNode_(DumpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DumpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same pattern as rstrip, this time keyed on isAsciiCompatible.
                 * Non-ASCII-compatible strings are checked first and go to dump. ASCII-compatible
                 * strings go to dumpAsciiCompatible.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(StringGuards.isAsciiCompatible(arguments0Value_))) {
                            return DumpNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isAsciiCompatible(arguments0Value_)) {
                            return DumpAsciiCompatibleNode_.create(root);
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

            @GeneratedBy(StringNodes.DumpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DumpNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return ((DynamicObject) (uninitialized(frameValue, arguments0Value)));
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.DumpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DumpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Forwards to the head of the real chain. Ordering by index puts the
                 * ascii-compatible node ahead of the generic dump node.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.DumpNode.class, methodName = "dumpAsciiCompatible(DynamicObject)")
            private static final class DumpAsciiCompatibleNode_ extends BaseNode_ {

                DumpAsciiCompatibleNode_(DumpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isAsciiCompatible(arguments0Value_)) {
                            return root.dumpAsciiCompatible(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new DumpAsciiCompatibleNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.DumpNode.class, methodName = "dump(DynamicObject)")
            private static final class DumpNode_ extends BaseNode_ {

                DumpNode_(DumpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A string whose encoding is ASCII-compatible is sent to the next node. It
                        // reaches DumpAsciiCompatibleNode_ only if that node is earlier in the
                        // chain, which the polymorphic node sets up by index.
                        if (!(StringGuards.isAsciiCompatible(arguments0Value_))) {
                            return root.dump(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new DumpNode_(root);
                }

            }

        }
    }

}
