/*
 * Converts a name value into a Java String by one of three routes: Ruby symbols via
 * coerceRubySymbol, Ruby strings via coerceRubyString, and anything else via coerceObject. The
 * root either evaluates child_ itself or, through executeToJavaString, takes a value the caller
 * already computed, and both paths feed a chain of specialization links headed by specialization_.
 * Each link tests its guard and calls the matching root method or passes the value on. The
 * trailing uninitialized link asks createNext for a fitting link, installs it, and adds a
 * polymorphic head once a second kind of value appears.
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

@GeneratedBy(NameToJavaStringNode.class)
public final class NameToJavaStringNodeGen extends NameToJavaStringNode implements SpecializedNode {

    /**
     * Operand node, evaluated only on the execute path; executeToJavaString bypasses it.
     */
    @Node.Child private RubyNode child_;
    /**
     * Chain head through which every conversion dispatches; it is swapped as links are added.
     */
    @Node.Child private BaseNode_ specialization_;

    private NameToJavaStringNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // Begins with just the uninitialized link, so the first value decides the first route.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the chain head's cost, which moves from uninitialized to specialized to
        // polymorphic as links appear.
        return specialization_.getNodeCost();
    }

    @Override
    public String executeToJavaString(VirtualFrame frameValue, Object child) {
        // Lets a caller that already holds the value convert it without evaluating child_, while
        // still using and extending the same cached chain.
        return specialization_.executeString(frameValue, child);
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
        // updateRoot re-points the copied links' root fields to the new copy through setRoot;
        // without it they would keep using the original node's child_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NameToJavaStringNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new NameToJavaStringNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(NameToJavaStringNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected NameToJavaStringNodeGen root;

        /**
         * Chain position: polymorphic head 0, symbol 1, string 2, generic object 3, uninitialized
         * Integer.MAX_VALUE, so the uninitialized link stays last.
         */
        BaseNode_(final NameToJavaStringNodeGen uninitializedRoot, final int index) {
            super(index);
            this.root = uninitializedRoot;
        }

        protected final void setRoot(final Node root) {
            this.root = (NameToJavaStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object child) {
            // Entry used by the chain machinery to rerun an already evaluated value, for example
            // right after installing a link, without touching child_.
            return executeString((VirtualFrame) frameValue, child);
        }

        public abstract String executeString(VirtualFrame frameValue, Object child);

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the operand once, then dispatches that single value through the chain.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeString(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        protected final SpecializationNode createNext(final Frame frameValue, final Object child) {
            // Symbol is tested before string. Example: a first call with a symbol installs
            // CoerceRubySymbolNode_; a later string falls through it to the uninitialized link,
            // which adds CoerceRubyStringNode_, and the chain gains a polymorphic head.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubySymbol(child_)) {
                    return CoerceRubySymbolNode_.create(root);
                }
                if (RubyGuards.isRubyString(child_)) {
                    return CoerceRubyStringNode_.create(root);
                }
            }
            // coerceObject's guard is the exact negation of the symbol and string tests; null
            // means one of those tests passed for a value that is not a DynamicObject, so no link
            // fits.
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

    @GeneratedBy(NameToJavaStringNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final NameToJavaStringNodeGen uninitializedRoot) {
            super(uninitializedRoot, Integer.MAX_VALUE);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object child) {
            // Installs a fitting link and runs the value through it; the result comes from
            // executeString, so the String cast holds.
            return (String) uninitialized(frameValue, child);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(NameToJavaStringNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final NameToJavaStringNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child) {
            // Keeps the polymorphic head in front whenever another link is merged in.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, child));
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object child) {
            // Does no coercion itself; forwards the value to the first real link.
            return getNext().executeString(frameValue, child);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceRubySymbol(DynamicObject)", value = NameToJavaStringNode.class)
    private final static class CoerceRubySymbolNode_ extends BaseNode_ {

        CoerceRubySymbolNode_(final NameToJavaStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object child) {
            // Anything that is not a symbol DynamicObject drops to later links and, if none match,
            // to the uninitialized link, which extends the chain.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubySymbol(child_)) {
                    return root.coerceRubySymbol(child_);
                }
            }
            return getNext().executeString(frameValue, child);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new CoerceRubySymbolNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = NameToJavaStringNode.class)
    private final static class CoerceRubyStringNode_ extends BaseNode_ {

        CoerceRubyStringNode_(final NameToJavaStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object child) {
            // Strings only get here after the symbol link, which sits ahead of this one by index,
            // has passed them on.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubyString(child_)) {
                    return root.coerceRubyString(child_);
                }
            }
            return getNext().executeString(frameValue, child);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new CoerceRubyStringNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = NameToJavaStringNode.class)
    private final static class CoerceObjectNode_ extends BaseNode_ {

        CoerceObjectNode_(final NameToJavaStringNodeGen root) {
            super(root, 3);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object child) {
            // Uses the same test createNext applied, so a symbol or string reaching this link is
            // passed on rather than coerced as a generic object.
            if (!RubyGuards.isRubySymbol(child) && !RubyGuards.isRubyString(child)) {
                return root.coerceObject(frameValue, child);
            } else {
                return getNext().executeString(frameValue, child);
            }
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new CoerceObjectNode_(root);
        }
    }
}
