/*
 * Builds nodes that run the single child's result through one of eight cast overloads, chosen by
 * its runtime class: boolean, int, long, double, RubyBignum, RubyHash, RubyNilClass, or another
 * RubyBasicObject. HashCastNodeGen owns the child and a specialization chain that begins as an
 * UninitializedNode_. Each execution evaluates the child once and walks the chain, where each link
 * either calls its cast overload on the owning node or forwards to next. Values no link accepts
 * reach the uninitialized tail, which extends the chain through createNext. The factory is a
 * lazily created singleton offering a checked createNode and a typed create.
 */
package org.jruby.truffle.nodes.cast;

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
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyNilClass;

/**
 * Both createNode and the static create end in the HashCastNodeGen constructor.
 */
@GeneratedBy(HashCastNode.class)
public final class HashCastNodeFactory extends NodeFactoryBase<HashCastNode> {

    @GeneratedBy(value = HashCastNode.class)
    public static final class HashCastNodeGen extends HashCastNode implements SpecializedNode {

        /**
         * The only operand; its runtime class decides which cast overload runs.
         */
        @Child private RubyNode child_;
        /**
         * Chain head, an UninitializedNode_ when the node is built.
         */
        @Child private BaseNode_ specialization_;

        private HashCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        protected RubyNode getChild_2() {
            return child_;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The chain's executeGeneric evaluates child_ itself, so only the frame is needed
            // here.
            return this.specialization_.executeGeneric(frameValue);
        }

        @GeneratedBy(HashCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(HashCastNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(methodName = "cast(boolean)", value = HashCastNode.class)
        private static final class Cast0Node_ extends BaseNode_ {

            Cast0Node_(HashCastNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Boolean) {
                    boolean childValue_ = (boolean) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast0Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(int)", value = HashCastNode.class)
        private static final class Cast1Node_ extends BaseNode_ {

            Cast1Node_(HashCastNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Integer) {
                    int childValue_ = (int) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast1Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(long)", value = HashCastNode.class)
        private static final class Cast2Node_ extends BaseNode_ {

            Cast2Node_(HashCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Long) {
                    long childValue_ = (long) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast2Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(double)", value = HashCastNode.class)
        private static final class Cast3Node_ extends BaseNode_ {

            Cast3Node_(HashCastNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Double) {
                    double childValue_ = (double) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast3Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyBignum)", value = HashCastNode.class)
        private static final class Cast4Node_ extends BaseNode_ {

            Cast4Node_(HashCastNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyBignum) {
                    RubyBignum childValue_ = (RubyBignum) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast4Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyHash)", value = HashCastNode.class)
        private static final class Cast5Node_ extends BaseNode_ {

            Cast5Node_(HashCastNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyHash) {
                    RubyHash childValue_ = (RubyHash) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast5Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyNilClass)", value = HashCastNode.class)
        private static final class Cast6Node_ extends BaseNode_ {

            Cast6Node_(HashCastNodeGen root) {
                super(root, 7);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyNilClass) {
                    RubyNilClass childValue_ = (RubyNilClass) childValue;
                    return root.cast(childValue_);
                } else {
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast6Node_(root);
            }

        }

        @GeneratedBy(methodName = "cast(VirtualFrame, RubyBasicObject)", value = HashCastNode.class)
        private static final class Cast7Node_ extends BaseNode_ {

            Cast7Node_(HashCastNodeGen root) {
                super(root, 8);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject childValue_ = (RubyBasicObject) childValue;
                    if (root.isRubyNilClass(childValue_) || root.isRubyHash(childValue_)) {
                        return next.acceptAndExecute(frameValue, childValue);
                    } else {
                        return root.cast((VirtualFrame) frameValue, childValue_);
                    }
                } else {
                    // Values that are not RubyBasicObject at all, such as a Java String, also go
                    // to next.
                    return next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new Cast7Node_(root);
            }

        }

        @GeneratedBy(HashCastNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final HashCastNodeGen root;

            BaseNode_(HashCastNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // The single child is the only supplied child.
                return new Node[]{root.child_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The child runs exactly once per execution, before any type test.
                Object childValue_ = root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, childValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
                // Order matters: RubyHash and RubyNilClass are tested before RubyBasicObject, so a
                // value matching one of them gets its own overload. Trace: a Double 1.5 fails the
                // Boolean, Integer and Long tests and yields Cast3Node_.
                if (childValue instanceof Boolean) {
                    // Each branch leaves compiled code and invalidates it before building a link,
                    // since the node tree is about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast0Node_.create(root);
                }
                if (childValue instanceof Integer) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast1Node_.create(root);
                }
                if (childValue instanceof Long) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast2Node_.create(root);
                }
                if (childValue instanceof Double) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast3Node_.create(root);
                }
                if (childValue instanceof RubyBignum) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast4Node_.create(root);
                }
                if (childValue instanceof RubyHash) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast5Node_.create(root);
                }
                if (childValue instanceof RubyNilClass) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast6Node_.create(root);
                }
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject childValue_ = (RubyBasicObject) childValue;
                    // Mirrors the Cast7Node_ guard; a RubyBasicObject classified as nil or hash
                    // gets no link here.
                    if (!root.isRubyNilClass(childValue_) && !root.isRubyHash(childValue_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Cast7Node_.create(root);
                    }
                }
                // Null tells the caller that no specialization accepts this value.
                return null;
            }

            /**
             * Returns the index-0 PolymorphicNode_ requested by the inherited chain-building
             * logic.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(HashCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(HashCastNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(HashCastNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        /**
         * Follows whatever link specialization_ currently holds.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // Each link keeps a root reference to its owner, so the copy is passed through
            // SpecializationNode.updateRoot to tie its chain to the new node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

    }

    /**
     * Filled on the first getInstance call and reused afterwards.
     */
    private static HashCastNodeFactory instance;

    private HashCastNodeFactory() {
        // Declares one RubyNode child and the single constructor signature (RubyContext,
        // SourceSection, RubyNode) that createNode checks against.
        super(HashCastNode.class, new Class[]{RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public HashCastNode createNode(Object... arguments) {
        // Needs exactly three arguments, each null or of its declared type: createNode(ctx, src,
        // child) builds a node, while two arguments or an Integer in the last slot throws.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<HashCastNode> getInstance() {
        if (instance == null) {
            instance = new HashCastNodeFactory();
        }
        return instance;
    }

    public static HashCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new HashCastNodeGen(context, sourceSection, child);
    }

}
