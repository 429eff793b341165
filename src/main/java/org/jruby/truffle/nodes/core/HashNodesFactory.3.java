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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyString;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.SetIndexNode.class)
    public static final class SetIndexNodeFactory extends NodeFactoryBase<HashNodes.SetIndexNode> {

        private static SetIndexNodeFactory setIndexNodeFactoryInstance;

        private SetIndexNodeFactory() {
            super(HashNodes.SetIndexNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetIndexNode createNode(Object... arguments) {
            // Arguments must match the single constructor signature (context, source section,
            // child array); each may be null, but the count must be exactly three.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy initialization with no synchronization: two threads racing here may each create a
         * factory, and either may be returned.
         */
        public static NodeFactory<HashNodes.SetIndexNode> getInstance() {
            if (setIndexNodeFactoryInstance == null) {
                setIndexNodeFactoryInstance = new SetIndexNodeFactory();
            }
            return setIndexNodeFactoryInstance;
        }

        public static HashNodes.SetIndexNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new SetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SetIndexNode.class)
        public static final class SetIndexNodeGen extends HashNodes.SetIndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private SetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing children become null rather than failing here; a node built with fewer
                // than three arguments only fails when executed, with a NullPointerException on
                // the missing child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain's root references must point at the
                // copy, not the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SetIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SetIndexNodeGen root;

                BaseNode_(SetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the Ruby call: the hash, the key, then the value to store.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // All three children are evaluated in order (hash, key, value) before any
                    // guard is checked, so their side effects happen exactly once per call
                    // whichever specialization runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The order of these checks fixes each specialization's place in the
                        // chain: null-storage first, then packed-array, then buckets, each with a
                        // non-string key variant before the string key variant. A non-string key
                        // and a string key never both match, so the pair under each storage shape
                        // is exclusive, but the storage checks read the hash's current state,
                        // which can change after the node was chosen.
                        if (HashGuards.isNull(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            // Leaving compiled code and invalidating it is required before
                            // rewriting the chain; compiled code that assumed the old chain would
                            // otherwise keep running without the new specialization.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetNull0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetNull1Node_.create(root);
                        }
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetPackedArray0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && !HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetPackedArray1Node_.create(root);
                        }
                        if (HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetBuckets0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetBuckets1Node_.create(root);
                        }
                    }
                    // A receiver that is not a RubyHash matches no specialization; returning null
                    // leaves it to the specialization framework to decide how to fail.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.SetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetIndexNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization, so it is always the last link reached when no guard matches.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.SetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetIndexNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                    // specializations numbered 1 to 6.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging through polymorphicMerge lets a newly found specialization join the
                    // existing chain instead of replacing the one already in place.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setNull(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetNull0Node_ extends BaseNode_ {

                SetNull0Node_(SetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            return root.setNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    // If the hash no longer has null storage, for example after this store made it
                    // packed, control passes down the chain so another specialization or the
                    // uninitialized node handles the call instead of this one.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetNull0Node_(root);
                }
            }

            @GeneratedBy(methodName = "setNull(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetNull1Node_ extends BaseNode_ {

                SetNull1Node_(SetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only string keys are taken here; other keys go to the non-string variant
                    // chosen earlier in the chain.
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.setNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetNull1Node_(root);
                }
            }

            @GeneratedBy(methodName = "setPackedArray(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetPackedArray0Node_ extends BaseNode_ {

                SetPackedArray0Node_(SetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            return root.setPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetPackedArray0Node_(root);
                }
            }

            @GeneratedBy(methodName = "setPackedArray(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetPackedArray1Node_ extends BaseNode_ {

                SetPackedArray1Node_(SetIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            return root.setPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetPackedArray1Node_(root);
                }
            }

            @GeneratedBy(methodName = "setBuckets(RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetBuckets0Node_ extends BaseNode_ {

                SetBuckets0Node_(SetIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            // This variant calls setBuckets without the frame, unlike the string
                            // key variant below.
                            return root.setBuckets(arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetBuckets0Node_(root);
                }
            }

            @GeneratedBy(methodName = "setBuckets(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetBuckets1Node_ extends BaseNode_ {

                SetBuckets1Node_(SetIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return root.setBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetBuckets1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<HashNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            super(HashNodes.ClearNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ClearNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static HashNodes.ClearNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.ClearNode.class)
        public static final class ClearNodeGen extends HashNodes.ClearNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Unlike the set node, no transfer to the interpreter happens here before a
                 * specialization is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // A hash with null storage gets emptyNull; every other RubyHash gets
                        // empty, so any hash receiver matches one of the two.
                        if (HashGuards.isNull(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        }
                        return EmptyNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClearNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClearNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyNull(RubyHash)", value = HashNodes.ClearNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(ClearNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "empty(RubyHash)", value = HashNodes.ClearNode.class)
            private static final class EmptyNode_ extends BaseNode_ {

                EmptyNode_(ClearNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // This guard is the exact opposite of the one in EmptyNullNode_, so for a
                        // given hash state only one of the two ever runs.
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.empty(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNode_(root);
                }
            }
        }
    }
}
