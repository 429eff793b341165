/*
 * Builds a node that makes sure a Ruby array's storage can hold a required capacity, picking a
 * handler by storage kind: int, long, double or Object. The outer node holds a chain of
 * specialization nodes in specialization_, which starts as a single uninitialized link. Each
 * execution passes the array and capacity values down the chain. A specialized link calls the
 * matching ensureCapacity method on the root when its guard holds, and otherwise forwards to next.
 * When no link accepts, the uninitialized link calls the base class's uninitialized handling,
 * which uses createNext to choose a new link and createPolymorphic once several kinds have been
 * seen.
 */
package org.jruby.truffle.nodes.array;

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
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(EnsureCapacityArrayNode.class)
public final class EnsureCapacityArrayNodeFactory extends NodeFactoryBase<EnsureCapacityArrayNode> {

    /**
     * Shared factory, created on the first getInstance call and returned by every later call.
     */
    private static EnsureCapacityArrayNodeFactory instance;

    private EnsureCapacityArrayNodeFactory() {
        // Two children, array and required capacity, and one constructor signature that createNode
        // accepts.
        super(EnsureCapacityArrayNode.class, new Class[] { RubyNode.class, RubyNode.class},
                        new Class[][] {{ RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
    }

    public static NodeFactory<EnsureCapacityArrayNode> getInstance() {
        if (instance == null) {
            instance = new EnsureCapacityArrayNodeFactory();
        }
        return instance;
    }

    @Override
    public EnsureCapacityArrayNode createNode(Object... arguments) {
        // Exactly four arguments in create's parameter order are accepted. A null passes any type
        // check, while a wrong count or type raises IllegalArgumentException.
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode)
                        && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static EnsureCapacityArrayNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new EnsureCapacityArrayNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @GeneratedBy(EnsureCapacityArrayNode.class)
    public static final class EnsureCapacityArrayNodeGen extends EnsureCapacityArrayNode implements SpecializedNode {

        @Child private RubyNode array_;

        @Child private RubyNode requiredCapacity_;

        /**
         * Head of the specialization chain. The whole chain is rewritten in place as new storage
         * kinds are met, so it must not be cached elsewhere.
         */
        @Child private BaseNode_ specialization_;

        private EnsureCapacityArrayNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
            super(context, sourceSection);
            this.array_ = array;
            this.requiredCapacity_ = requiredCapacity;
            // Starts with only the uninitialized link, so the first execution always goes through
            // specialization selection.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public Object executeEnsureCapacity(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            // Typed operands are boxed and passed straight into the chain, skipping the child
            // nodes. They are still checked by each link's guard.
            return this.specialization_.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public NodeCost getCost() {
            // The cost tracks the chain's current shape (uninitialized, monomorphic or
            // polymorphic) rather than being fixed.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // Re-points the root references inside the copied chain at the copy. Without this,
            // links in the copy would still call the node they were copied from.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(EnsureCapacityArrayNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Back-reference to the outer node, used to reach the child nodes and the
             * ensureCapacity methods.
             */
            protected final EnsureCapacityArrayNodeGen root;

            /**
             * The index passed to the base class positions the link in the chain.
             */
            BaseNode_(EnsureCapacityArrayNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Gives the base class the child nodes in array, capacity order, matching the
                // order of the values passed through the chain.
                return new Node[] { root.array_, root.requiredCapacity_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Both children are evaluated generically, without type expectations, because the
                // links themselves decide which types they accept.
                Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                Object requiredCapacityValue_ = root.requiredCapacity_.execute((VirtualFrame) frameValue);
                return this.acceptAndExecute(frameValue, arrayValue_, requiredCapacityValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Guards are tried in a fixed order: int, long, double, then Object storage, and
                // the first match wins. For example, an array whose storage passes isLongArray but
                // not isIntArray gets the long link.
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return EnsureCapacityIntNode_.create(root);
                    }
                }
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        return EnsureCapacityLongNode_.create(root);
                    }
                }
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return EnsureCapacityDoubleNode_.create(root);
                    }
                }
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return EnsureCapacityObjectNode_.create(root);
                    }
                }
                // Null means no specialization fits these values: either the operands are not a
                // RubyArray and an Integer, or no storage guard matched.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Used once more than one storage kind has been seen, so the chain can hold
                // several specialized links behind one dispatching head.
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(EnsureCapacityArrayNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(EnsureCapacityArrayNodeGen root) {
                // Integer.MAX_VALUE keeps this link at the end of the chain, so it is reached only
                // after every specialized link has declined.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Reaching this link means no existing link accepted the values, so a new
                // specialization is selected and installed before executing.
                return uninitialized(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(EnsureCapacityArrayNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(EnsureCapacityArrayNodeGen root) {
                // Index 0 places this link ahead of the specialized links, whose indexes run from
                // 1 to 4.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Combines the base merge result with polymorphic bookkeeping, so a newly created
                // link joins the existing chain instead of replacing it.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Does no work itself: it only forwards to the first specialized link.
                return next.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "ensureCapacityInt(RubyArray, int)", value = EnsureCapacityArrayNode.class)
        private static final class EnsureCapacityIntNode_ extends BaseNode_ {

            EnsureCapacityIntNode_(EnsureCapacityArrayNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // The guard repeats createNext's check because an array's storage kind can change
                // between executions. For example, an array first seen with int storage that later
                // fails isIntArray falls through here to the following links.
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int requiredCapacityValue_ = (Integer) requiredCapacityValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return root.ensureCapacityInt(arrayValue_, requiredCapacityValue_);
                    }
                }
                // On a guard failure the values move on down the chain, ending at the
                // uninitialized link if nothing else accepts them.
                return next.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new EnsureCapacityIntNode_(root);
            }

        }

        @GeneratedBy(methodName = "ensureCapacityLong(RubyArray, int)", value = EnsureCapacityArrayNode.class)
        private static final class EnsureCapacityLongNode_ extends BaseNode_ {

            EnsureCapacityLongNode_(EnsureCapacityArrayNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Same guard shape as the int link, but for long storage. A failure forwards to
                // next.
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int requiredCapacityValue_ = (Integer) requiredCapacityValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        return root.ensureCapacityLong(arrayValue_, requiredCapacityValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new EnsureCapacityLongNode_(root);
            }

        }

        @GeneratedBy(methodName = "ensureCapacityDouble(RubyArray, int)", value = EnsureCapacityArrayNode.class)
        private static final class EnsureCapacityDoubleNode_ extends BaseNode_ {

            EnsureCapacityDoubleNode_(EnsureCapacityArrayNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Accepts only double storage with an Integer capacity, and any other combination
                // is forwarded to next.
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int requiredCapacityValue_ = (Integer) requiredCapacityValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.ensureCapacityDouble(arrayValue_, requiredCapacityValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new EnsureCapacityDoubleNode_(root);
            }

        }

        @GeneratedBy(methodName = "ensureCapacityObject(RubyArray, int)", value = EnsureCapacityArrayNode.class)
        private static final class EnsureCapacityObjectNode_ extends BaseNode_ {

            EnsureCapacityObjectNode_(EnsureCapacityArrayNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
                // Last specialized guard in createNext's order, so it is chosen only when the int,
                // long and double checks have all failed for the array.
                if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int requiredCapacityValue_ = (Integer) requiredCapacityValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.ensureCapacityObject(arrayValue_, requiredCapacityValue_);
                    }
                }
                // Forwarding from here usually reaches the uninitialized link, which may add
                // another specialization or leave the values unhandled.
                return next.acceptAndExecute(frameValue, arrayValue, requiredCapacityValue);
            }

            static BaseNode_ create(EnsureCapacityArrayNodeGen root) {
                return new EnsureCapacityObjectNode_(root);
            }

        }
    }
}
