/*
 * Converts a value to a Ruby symbol through a self-rewriting chain of specialization nodes. Three
 * input kinds are accepted, each by its own specialization: a Ruby symbol object goes to
 * toSymbolSymbol, a Ruby string object to toSymbolString, and a Java String to toSymbol. execute
 * evaluates child_ first, while executeRubySymbol converts a value the caller supplies. Both paths
 * start at specialization_ and fall down the chain to the uninitialized tail when no node accepts
 * the value. For any other kind of value createNext returns null, so no specialization is added
 * for it.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToSymbolNode.class)
public final class ToSymbolNodeGen extends ToSymbolNode implements SpecializedNode {

    /**
     * Evaluated only by execute; executeRubySymbol takes its value from the caller instead.
     */
    @Child private RubyNode child_;

    /**
     * Head of the chain, replaced as specializations are added, so it is read on every call.
     */
    @Child private BaseNode_ specialization_;

    private ToSymbolNodeGen(RubyNode child) {
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeRubySymbol(VirtualFrame frameValue, Object childValue) {
        return specialization_.executeDynamicObject(frameValue, childValue);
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
        // Rebinds the root of each copied chain node to the copy through setRoot; without this the
        // copy would keep calling through this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToSymbolNode create(RubyNode child) { return new ToSymbolNodeGen(child); }

    @GeneratedBy(ToSymbolNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-pointer to the owning node, through which chain nodes reach child_ and the three
         * conversion methods.
         */
        @CompilerDirectives.CompilationFinal protected ToSymbolNodeGen root;

        /**
         * index orders the node within the chain: 0 for the polymorphic head, 1 to 3 for the
         * specializations, and Integer.MAX_VALUE for the tail.
         */
        BaseNode_(final ToSymbolNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToSymbolNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object childValue) {
            return executeDynamicObject((VirtualFrame) frameValue, childValue);
        }


        public abstract DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue);

        public Object execute(final VirtualFrame frameValue) {
            // The child is evaluated before any node inspects its value.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject(frameValue, childValue_);
        }

        public void executeVoid(final VirtualFrame frameValue) {
            execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(final Frame frameValue, final Object childValue) {
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return ToSymbolSymbolNode_.create(root);
                }
                if (RubyGuards.isRubyString(childValue_)) {
                    return ToSymbolStringNode_.create(root);
                }
            }
            if (childValue instanceof String) {
                return ToSymbolNode_.create(root);
            }
            // No specialization covers this value, and the null return reports that to the base
            // class.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToSymbolNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final ToSymbolNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the end of the chain, where values rejected by
            // every specialization arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // uninitialized installs the node chosen by createNext and returns its result; the
            // cast holds because every specialization returns a DynamicObject.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(final ToSymbolNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToSymbolNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final ToSymbolNodeGen root) {
            // Index 0 places this node ahead of every specialization, at the head of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object childValue) {
            // super.merge adds newNode to the chain, and polymorphicMerge keeps this node at the
            // front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSymbolNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toSymbolSymbol(DynamicObject)", value = ToSymbolNode.class)
    private static final class ToSymbolSymbolNode_ extends BaseNode_ {

        ToSymbolSymbolNode_(final ToSymbolNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                // Repeats the symbol guard from createNext, so strings and other values fall
                // through to the next node.
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return root.toSymbolSymbol(childValue_);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSymbolNodeGen root) {
            return new ToSymbolSymbolNode_(root);
        }
    }

    @GeneratedBy(methodName = "toSymbolString(DynamicObject)", value = ToSymbolNode.class)
    private static final class ToSymbolStringNode_ extends BaseNode_ {

        ToSymbolStringNode_(final ToSymbolNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                // Accepts only Ruby string objects; Java Strings are not DynamicObjects and pass
                // on to ToSymbolNode_.
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.toSymbolString(childValue_);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSymbolNodeGen root) {
            return new ToSymbolStringNode_(root);
        }
    }

    @GeneratedBy(methodName = "toSymbol(String)", value = ToSymbolNode.class)
    private static final class ToSymbolNode_ extends BaseNode_ {

        ToSymbolNode_(final ToSymbolNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // No Ruby guard is needed here, because a Java String can never also be a
            // DynamicObject and so never overlaps the other two specializations.
            if (childValue instanceof String) {
                final String childValue_ = (String) childValue;
                return root.toSymbol(childValue_);
            }
            // Any value that is not a Java String moves on, ending at the uninitialized tail if
            // nothing else accepts it.
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSymbolNodeGen root) {
            return new ToSymbolNode_(root);
        }
    }
}
