/*
 * Answers whether a Ruby value is frozen by evaluating one child node and routing its result
 * through a chain of type-specific links, each of which calls the matching isFrozen overload on
 * IsFrozenNode. The factory is a lazily built singleton that checks reflective creation arguments
 * and builds IsFrozenNodeGen, which holds the child and the head of the chain. The chain starts
 * uninitialized. For a value it has not seen, createNext picks a case by runtime type, and
 * createPolymorphic supplies a head that can hold several cases. Each case link either handles its
 * own type or hands the value to its next link.
 */
package org.jruby.truffle.nodes.objects;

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
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(IsFrozenNode.class)
public final class IsFrozenNodeFactory extends NodeFactoryBase<IsFrozenNode> {

    /**
     * Cached factory, set on the first getInstance call and returned unchanged on later calls.
     */
    private static IsFrozenNodeFactory instance;

    /**
     * Builds the factory only while the field is still null, then returns the stored instance.
     */
    public static NodeFactory<IsFrozenNode> getInstance() {
        return instance == null ? instance = new IsFrozenNodeFactory() : instance;
    }

    /**
     * Registers the node class, its single child type RubyNode, and the one accepted constructor
     * signature (RubyContext, SourceSection, RubyNode) with the base factory.
     */
    private IsFrozenNodeFactory() {
        super(IsFrozenNode.class,
              new Class<?>[] { RubyNode.class },
              new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
    }

    @Override
    public IsFrozenNode createNode(Object... arguments) {
        // Accepts exactly three arguments, each either null or of the declared type. For example,
        // (context, null, child) builds a node, while two arguments or a String in the first slot
        // throws IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    /**
     * Typed entry point that skips the argument checks done in createNode; value becomes the child
     * whose result is tested.
     */
    public static IsFrozenNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new IsFrozenNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(IsFrozenNode.class)
    public static final class IsFrozenNodeGen extends IsFrozenNode implements SpecializedNode {

        /**
         * Child node whose result execute tests.
         */
        @Child private RubyNode child_;
        /**
         * Head of the specialization chain; it may be replaced as new value types are met, so
         * dispatch always reads it from this field.
         */
        @Child private BaseNode_ specialization_;

        private IsFrozenNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.child_ = value;
            // A new node starts uninitialized, so no case is chosen until the first value arrives.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child and dispatches on its result through BaseNode_.executeGeneric.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public boolean executeIsFrozen(Object childValue) {
            // Tests a value the caller has already computed, without running the child. The frame
            // is null because none of the case links reads it, and the Object the chain returns is
            // unboxed to boolean.
            return (boolean) this.specialization_.acceptAndExecute(null, childValue);
        }

        @Override
        public NodeCost getCost() {
            // Reports the cost of the current chain head, so the reported cost changes as the node
            // specializes.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // updateRoot re-points the copied chain at the copy; without it, the copy's links
            // would read child_ from the original node and call that node's isFrozen.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared base for every link. It keeps the owning node in root and supplies the hooks used
         * to evaluate the child, choose a case and build a polymorphic head.
         */
        @GeneratedBy(IsFrozenNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final IsFrozenNodeGen root;

            BaseNode_(IsFrozenNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Exposes the one child, matching the single child type given to the factory.
                return new Node[] { this.root.child_ };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The cast assumes a VirtualFrame, which holds when the call starts from execute.
                Object childValue_ = this.root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, childValue_);
            }

            /**
             * Picks a case by runtime type, testing in a fixed order: Boolean, Integer, Long,
             * Double, RubySymbol, then other RubyBasicObject values. For example, a boxed Long 5
             * fails the Boolean and Integer tests and yields IsFrozen2Node_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
                if (childValue instanceof Boolean) {
                    return IsFrozen0Node_.create(this.root);
                } else if (childValue instanceof Integer) {
                    return IsFrozen1Node_.create(this.root);
                } else if (childValue instanceof Long) {
                    return IsFrozen2Node_.create(this.root);
                } else if (childValue instanceof Double) {
                    return IsFrozen3Node_.create(this.root);
                } else if (childValue instanceof RubySymbol) {
                    return IsFrozen4Node_.create(this.root);
                } else if (childValue instanceof RubyBasicObject && (!(root.isRubySymbol((RubyBasicObject) childValue)))) {
                    return IsFrozen5Node_.create(this.root);
                } else {
                    // Null means none of the six tests matched, for example for a java.lang.String
                    // value.
                    return null;
                }
            }

            /**
             * Supplies the head used when the chain must hold more than one case.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(this.root);
            }
        }

        @GeneratedBy(IsFrozenNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(IsFrozenNodeGen root) {
                // The uninitialized link is given depth Integer.MAX_VALUE; the polymorphic head
                // uses 0 and the six cases use 1 to 6.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Holds no case of its own and delegates to the inherited uninitialized handling.
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(IsFrozenNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(IsFrozenNodeGen root) {
                super(root, 0);
            }

            /**
             * Merges the new case through the base class first, then passes that result and the
             * new node to polymorphicMerge.
             */
            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Handles no type itself and forwards every value to the next link.
                return this.next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(boolean)", value = IsFrozenNode.class)
        private static final class IsFrozen0Node_ extends BaseNode_ {

            IsFrozen0Node_(IsFrozenNodeGen root) {
                // Depth 1; the other cases take 2 to 6 in the order createNext tests them.
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Unboxes a Boolean and calls isFrozen(boolean); any other value is passed down
                // the chain unchanged.
                if (childValue instanceof Boolean) {
                    boolean childValue_ = (boolean) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen0Node_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(int)", value = IsFrozenNode.class)
        private static final class IsFrozen1Node_ extends BaseNode_ {

            IsFrozen1Node_(IsFrozenNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Integer values go to the int overload; the same pass-along rule applies to
                // everything else.
                if (childValue instanceof Integer) {
                    int childValue_ = (int) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen1Node_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(long)", value = IsFrozenNode.class)
        private static final class IsFrozen2Node_ extends BaseNode_ {

            IsFrozen2Node_(IsFrozenNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // An Integer is not a Long here, so a 5 boxed as Integer stays with the int case
                // and only boxed Long values reach the long overload.
                if (childValue instanceof Long) {
                    long childValue_ = (long) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen2Node_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(double)", value = IsFrozenNode.class)
        private static final class IsFrozen3Node_ extends BaseNode_ {

            IsFrozen3Node_(IsFrozenNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Only boxed Double values reach the double overload.
                if (childValue instanceof Double) {
                    double childValue_ = (double) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen3Node_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(RubySymbol)", value = IsFrozenNode.class)
        private static final class IsFrozen4Node_ extends BaseNode_ {

            IsFrozen4Node_(IsFrozenNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Symbols are matched here, before the basic-object case can see them.
                if (childValue instanceof RubySymbol) {
                    RubySymbol childValue_ = (RubySymbol) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen4Node_(root);
            }
        }

        @GeneratedBy(methodName = "isFrozen(RubyBasicObject)", value = IsFrozenNode.class)
        private static final class IsFrozen5Node_ extends BaseNode_ {

            IsFrozen5Node_(IsFrozenNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Repeats the createNext guard, so a value that isRubySymbol reports as a symbol
                // never reaches isFrozen(RubyBasicObject) and moves on instead.
                if (childValue instanceof RubyBasicObject && (!(root.isRubySymbol((RubyBasicObject) childValue)))) {
                    RubyBasicObject childValue_ = (RubyBasicObject) childValue;
                    return this.root.isFrozen(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsFrozenNodeGen root) {
                return new IsFrozen5Node_(root);
            }
        }
    }
}
