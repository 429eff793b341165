/*
 * Turns a name value into a Ruby object by choosing among symbol, string and generic coercions on
 * the root: coerceRubySymbol, coerceRubyString and coerceObject. Values enter either from child_,
 * via execute, or directly from a caller via executeToSymbolOrString, and in both cases flow into
 * a chain of specialization links headed by specialization_. Each link checks its guard and runs
 * its coercion or hands the value down. The last link, uninitialized, asks createNext which link
 * fits, installs it and reruns the value, placing a polymorphic head in front once the chain holds
 * two kinds.
 */
package org.jruby.truffle.nodes.coerce;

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

@GeneratedBy(NameToSymbolOrStringNode.class)
public final class NameToSymbolOrStringNodeGen extends NameToSymbolOrStringNode implements SpecializedNode {

    /**
     * Operand node; read only when the root's own execute runs, not when a caller supplies the
     * value.
     */
    @Node.Child private RubyNode child_;
    /**
     * Current head of the specialization chain; all three entry points dispatch through it.
     */
    @Node.Child private BaseNode_ specialization_;

    private NameToSymbolOrStringNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // Starts uninitialized so that the first observed value selects which coercion is
        // installed.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is taken from the chain head and so tracks how specialized the node has become.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeToSymbolOrString(VirtualFrame frameValue, Object child) {
        // Coerces a value the caller already evaluated, skipping child_ but sharing the chain that
        // execute builds.
        return specialization_.executeDynamicObject1(frameValue, child);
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
        // The copy's links still point at the original root until updateRoot re-points them via
        // setRoot; without it the copy would evaluate the original's child_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NameToSymbolOrStringNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new NameToSymbolOrStringNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected NameToSymbolOrStringNodeGen root;

        /**
         * index fixes the link's place in the chain: 0 for the polymorphic head, 1 to 3 for
         * symbol, string and object coercion, and Integer.MAX_VALUE for the uninitialized tail.
         */
        BaseNode_(final NameToSymbolOrStringNodeGen uninitializedRoot, final int index) {
            super(index);
            this.root = uninitializedRoot;
        }

        protected final void setRoot(final Node root) {
            this.root = (NameToSymbolOrStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object child) {
            // The chain machinery calls this with a value already in hand, such as when a new link
            // is installed, so child_ is not evaluated again.
            return executeDynamicObject1((VirtualFrame) frameValue, child);
        }

        public abstract DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child);

        public Object execute(VirtualFrame frameValue) {
            // Single evaluation of the operand per execute; the value is then passed along the
            // chain.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject1(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Runs the coercion for its effects and discards the resulting object.
            execute(frameValue);
        }

        protected final SpecializationNode createNext(final Frame frameValue, final Object child) {
            // First matching test wins: symbol, then string, then generic object. Example: a
            // symbol followed later by an integer gives CoerceRubySymbolNode_ first, then
            // CoerceObjectNode_ plus a polymorphic head.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubySymbol(child_)) {
                    return CoerceRubySymbolNode_.create(root);
                }
                if (RubyGuards.isRubyString(child_)) {
                    return CoerceRubyStringNode_.create(root);
                }
            }
            // Generic coercion only accepts values that neither isRubySymbol nor isRubyString
            // accepts; null covers a value that passes one of those tests while not being a
            // DynamicObject, so no link can take it.
            if (!RubyGuards.isRubySymbol(child) && !RubyGuards.isRubyString(child)) {
                return CoerceObjectNode_.create(root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final NameToSymbolOrStringNodeGen uninitializedRoot) {
            super(uninitializedRoot, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child) {
            // Picks and installs a link, then returns that link's result; it comes from
            // executeDynamicObject1, so the cast holds.
            return (DynamicObject) uninitialized(frameValue, child);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(NameToSymbolOrStringNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final NameToSymbolOrStringNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child) {
            // Merging a new link keeps this head in front of the chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, child));
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child) {
            // Pure dispatcher; the first real link does the coercion.
            return getNext().executeDynamicObject1(frameValue, child);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceRubySymbol(DynamicObject)", value = NameToSymbolOrStringNode.class)
    private final static class CoerceRubySymbolNode_ extends BaseNode_ {

        CoerceRubySymbolNode_(final NameToSymbolOrStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child) {
            // A value that is not a symbol DynamicObject continues down the chain, ending at the
            // uninitialized link if nothing else matches.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubySymbol(child_)) {
                    return root.coerceRubySymbol(child_);
                }
            }
            return getNext().executeDynamicObject1(frameValue, child);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new CoerceRubySymbolNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = NameToSymbolOrStringNode.class)
    private final static class CoerceRubyStringNode_ extends BaseNode_ {

        CoerceRubyStringNode_(final NameToSymbolOrStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child) {
            // Placed after the symbol link by its index, so strings arrive here only once that
            // link has declined them.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubyString(child_)) {
                    return root.coerceRubyString(child_);
                }
            }
            return getNext().executeDynamicObject1(frameValue, child);
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new CoerceRubyStringNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = NameToSymbolOrStringNode.class)
    private final static class CoerceObjectNode_ extends BaseNode_ {

        CoerceObjectNode_(final NameToSymbolOrStringNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object child) {
            // Repeats createNext's test so that a symbol or string arriving here is handed on
            // instead of going through coerceObject.
            if (!RubyGuards.isRubySymbol(child) && !RubyGuards.isRubyString(child)) {
                return root.coerceObject(frameValue, child);
            } else {
                return getNext().executeDynamicObject1(frameValue, child);
            }
        }

        static BaseNode_ create(NameToSymbolOrStringNodeGen root) {
            return new CoerceObjectNode_(root);
        }
    }
}
