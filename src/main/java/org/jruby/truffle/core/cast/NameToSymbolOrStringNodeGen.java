/*
 * Converts the value of one child node into a Ruby Symbol or String, held as a DynamicObject,
 * through a Truffle DSL specialization chain whose head is specialization_. Every entry point
 * hands its value to that head. Each specialized link tests its guard and either calls the
 * matching coerce method on the outer node or passes the value to the next link. The chain starts
 * as a single uninitialized link, which adds a link from createNext for each kind of value it
 * meets, so only the kinds actually seen get a link, and it can turn polymorphic when several
 * kinds are seen.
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
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(NameToSymbolOrStringNode.class)
public final class NameToSymbolOrStringNodeGen extends NameToSymbolOrStringNode implements SpecializedNode {

    /**
     * Node whose result is converted. getSuppliedChildren returns it to the specialization
     * machinery.
     */
    @Child private RubyNode child_;
    /**
     * Head of the chain. It is replaced as links are added, and all entry points delegate to it,
     * so replacing it changes how every one of them behaves.
     */
    @Child private BaseNode_ specialization_;

    private NameToSymbolOrStringNodeGen(RubyNode child) {
        this.child_ = child;
        // Starts unspecialized, so no guard runs until a first value arrives.
        this.specialization_ = UninitializedNode_.create(this);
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
    public NodeCost getCost() {
        // Reports the cost of the current chain shape rather than of this wrapper node.
        return specialization_.getNodeCost();
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public DynamicObject executeToSymbolOrString(VirtualFrame frameValue, Object value) {
        // The caller supplies the value, so child_ is not evaluated on this path.
        return specialization_.executeDynamicObject1(frameValue, value);
    }

    @Override
    public Node deepCopy() {
        // The copied links still refer to the old outer node; updateRoot resets each link's root
        // through setRoot, so coerce calls reach the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NameToSymbolOrStringNode create(RubyNode child) {
        return new NameToSymbolOrStringNodeGen(child);
    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat the outer node as a constant.
         */
        @CompilerDirectives.CompilationFinal protected NameToSymbolOrStringNodeGen root;

        BaseNode_(NameToSymbolOrStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (NameToSymbolOrStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Builds a new one-element array on each call, holding the current child.
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value) {
            // Accepts the generic Frame used by the rewriting machinery and narrows it to the
            // VirtualFrame that executeDynamicObject1 requires.
            return executeDynamicObject1((VirtualFrame) frameValue, value);
        }

        public abstract DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated once here and its value is then passed along the chain, so
            // links that forward never evaluate it again.
            Object value_ = root.child_.execute(frameValue);
            return executeDynamicObject1(frameValue, value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is dropped, but the conversion still runs in full.
            execute(frameValue);
        }

        /**
         * Picks a link for a new value, tested in order: symbol, then string, then any value that
         * is neither. For example, a Ruby String DynamicObject fails isRubySymbol, passes
         * isRubyString and gets CoerceRubyStringNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (RubyGuards.isRubySymbol(value_)) {
                    return CoerceRubySymbolNode_.create(root);
                }
                if (RubyGuards.isRubyString(value_)) {
                    return CoerceRubyStringNode_.create(root);
                }
            }
            // Covers every other value, including ones that are not DynamicObject at all. Each
            // CoerceObjectNode_ gets its own fresh BranchProfile.
            if (!RubyGuards.isRubySymbol(value) && !RubyGuards.isRubyString(value)) {
                BranchProfile errorProfile3 = BranchProfile.create();
                return CoerceObjectNode_.create(root, errorProfile3);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Polymorphic head placed in front once several links exist; it only forwards to the
            // next link.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // next is set by the chain machinery, and every link in this chain extends BaseNode_,
            // so the cast holds.
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(NameToSymbolOrStringNodeGen root) {
            // Index Integer.MAX_VALUE sorts this link last, so it is reached only after every
            // specialized link before it has declined the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value) {
            // uninitialized specializes on the value and runs the result; the cast is needed
            // because that result is typed Object.
            return (DynamicObject) uninitialized(frameValue, value);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(NameToSymbolOrStringNodeGen root) {
            // Index 0 sorts it ahead of every specialized link.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // The merged chain is wrapped by polymorphicMerge so that this head stays in front
            // when a link is added.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value) {
            return getNext().executeDynamicObject1(frameValue, value);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubySymbol(DynamicObject)", value = NameToSymbolOrStringNode.class)
    private static final class CoerceRubySymbolNode_ extends BaseNode_ {

        CoerceRubySymbolNode_(NameToSymbolOrStringNodeGen root) {
            // Indices 1, 2 and 3 put the symbol, string and object links in the same order that
            // createNext tests them.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (RubyGuards.isRubySymbol(value_)) {
                    return root.coerceRubySymbol(value_);
                }
            }
            // Anything that is not a symbol moves down the chain and can end at the uninitialized
            // link, which may add a new link.
            return getNext().executeDynamicObject1(frameValue, value);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new CoerceRubySymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = NameToSymbolOrStringNode.class)
    private static final class CoerceRubyStringNode_ extends BaseNode_ {

        CoerceRubyStringNode_(NameToSymbolOrStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (RubyGuards.isRubyString(value_)) {
                    return root.coerceRubyString(value_);
                }
            }
            // Non-strings are passed on exactly as the symbol link does.
            return getNext().executeDynamicObject1(frameValue, value);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new CoerceRubyStringNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object, BranchProfile)", value = NameToSymbolOrStringNode.class)
    private static final class CoerceObjectNode_ extends BaseNode_ {

        /**
         * Created once with the link and reused on every call, so its profiling persists across
         * executions.
         */
        private final BranchProfile errorProfile;

        CoerceObjectNode_(NameToSymbolOrStringNodeGen root, BranchProfile errorProfile) {
            super(root, 3);
            this.errorProfile = errorProfile;
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object value) {
            // Same guard that createNext uses, so this link never coerces a symbol or string;
            // those go on to a link that returns them through the dedicated coerce methods.
            if (!RubyGuards.isRubySymbol(value) && !RubyGuards.isRubyString(value)) {
                return root.coerceObject(frameValue, value, errorProfile);
            } else {
                return getNext().executeDynamicObject1(frameValue, value);
            }
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root, BranchProfile errorProfile) {
            return new CoerceObjectNode_(root, errorProfile);
        }

    }

}
