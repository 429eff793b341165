/*
 * Turns the value of a child node into a Ruby symbol, returned as a DynamicObject. A value that is
 * already a symbol, a Ruby string object and a plain Java String each get their own case. The
 * outer node evaluates its child and forwards every call to a chain of case nodes. The chain
 * begins with an uninitialized tail, which adds a case through createNext the first time a value
 * arrives. Each case either converts the value or hands it to the next node. Once several input
 * types have been seen, a forwarding polymorphic node takes the head.
 */
package org.jruby.truffle.nodes.conversion;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToSymbolNode.class)
public final class ToSymbolNodeGen extends ToSymbolNode implements SpecializedNode {

    /**
     * Produces the value to convert; only BaseNode_.execute and getSuppliedChildren read it.
     */
    @Child private RubyNode child_;
    /**
     * Current head of the case chain, swapped as cases are added; entry points read the field on
     * every call.
     */
    @Child private BaseNode_ specialization_;

    private ToSymbolNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeRubySymbol(VirtualFrame frameValue, Object childValue) {
        // Runs the chain on a value the caller already has, without evaluating child_.
        return specialization_.executeDynamicObject1(frameValue, childValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates child_, then converts the result.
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
        // Re-links the copied case nodes to the new root through setRoot, so they read the copy's
        // child_ and not the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }


    public static ToSymbolNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToSymbolNodeGen(context, sourceSection, child);
    }


    @GeneratedBy(ToSymbolNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Treated as constant by compiled code; it is reassigned only by setRoot when the tree is
         * copied.
         */
        @CompilerDirectives.CompilationFinal protected ToSymbolNodeGen root;

        BaseNode_(ToSymbolNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToSymbolNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Names child_ as the source of a value, so a value that matched no case can be
            // reported against it.
            return new Node[] { root.child_ };
        }

        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // Runs an installed case for the library; it assumes the frame passed in is a
            // VirtualFrame.
            return executeDynamicObject1((VirtualFrame) frameValue, childValue);
        }

        public abstract DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue);

        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject1(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Test order matters: a DynamicObject is checked as a Ruby symbol first, then as a Ruby
         * string, and only then is a Java String considered. For anything else, such as a Long, it
         * returns null, meaning there is no conversion.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return ToSymbolSymbolNode_.create(root);
                } else if (RubyGuards.isRubyString(childValue_)) {
                    return ToSymbolStringNode_.create(root);
                }
            }
            if (childValue instanceof String) {
                return ToSymbolNode_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next always holds a BaseNode_ here, because only BaseNode_ subclasses are placed in this
         * chain.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ToSymbolNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToSymbolNodeGen root) {
            // The largest index keeps this node at the tail, behind every case that gets
            // installed.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue) {
            // Lets the library install the case from createNext and run it, then casts the Object
            // result.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ToSymbolNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ToSymbolNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToSymbolNodeGen root) {
            // Index 0 keeps this node at the head of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Merges a newly chosen case into the chain behind this head, keeping the cases
            // already installed.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue) {
            // Only forwards; the cases behind it decide.
            return getNext().executeDynamicObject1(frameValue, childValue);
        }

        static BaseNode_ create(ToSymbolNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "toSymbolSymbol(DynamicObject)", value = ToSymbolNode.class)
    private static final class ToSymbolSymbolNode_ extends BaseNode_ {

        ToSymbolSymbolNode_(ToSymbolNodeGen root) {
            // Index 1 places the symbol case first, matching the order in createNext.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return root.toSymbolSymbol(childValue_);
                }
            }
            // Any value that is not a Ruby symbol continues down the chain, for example a Java
            // String.
            return getNext().executeDynamicObject1(frameValue, childValue);
        }

        static BaseNode_ create(ToSymbolNodeGen root) {
            return new ToSymbolSymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "toSymbolString(DynamicObject)", value = ToSymbolNode.class)
    private static final class ToSymbolStringNode_ extends BaseNode_ {

        ToSymbolStringNode_(ToSymbolNodeGen root) {
            // Index 2 places this case between the symbol case and the Java String case.
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.toSymbolString(childValue_);
                }
            }
            // A value that is not a Ruby string moves on to the next node.
            return getNext().executeDynamicObject1(frameValue, childValue);
        }

        static BaseNode_ create(ToSymbolNodeGen root) {
            return new ToSymbolStringNode_(root);
        }

    }

    @GeneratedBy(methodName = "toSymbol(String)", value = ToSymbolNode.class)
    private static final class ToSymbolNode_ extends BaseNode_ {

        ToSymbolNode_(ToSymbolNodeGen root) {
            // Index 3 makes this the last real case before the uninitialized tail.
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof String) {
                String childValue_ = (String) childValue;
                return root.toSymbol(childValue_);
            }
            // Values that are not a String go down the chain, where the tail may add a case for
            // them.
            return getNext().executeDynamicObject1(frameValue, childValue);
        }

        static BaseNode_ create(ToSymbolNodeGen root) {
            return new ToSymbolNode_(root);
        }

    }

}
