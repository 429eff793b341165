/*
 * Builds RubyToIndexLabelNode instances that pick their behaviour at run time from the type of the
 * value one child node produces. The factory turns a context, a source section and a child
 * RubyNode into a RubyToIndexLabelNodeGen holding a chain of specialization nodes that starts as
 * UninitializedNode_. Each execution evaluates the child and runs the result through the chain,
 * which rewrites itself when no entry accepts the value. RubyString values go to doRubyString,
 * RubySymbol values to doRubySymbol, and anything else to doObject. PolymorphicNode_ can head the
 * chain, forwarding to the installed entries.
 */
package org.jruby.truffle.nodes.interop;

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
import org.jruby.truffle.runtime.core.RubyString;
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(RubyToIndexLabelNode.class)
public final class RubyToIndexLabelNodeFactory extends NodeFactoryBase<RubyToIndexLabelNode> {

    /**
     * Shared factory, created by the first getInstance call and returned by every later one.
     */
    private static RubyToIndexLabelNodeFactory instance;

    private RubyToIndexLabelNodeFactory() {
        // One child type, RubyNode, and one constructor signature of context, source section and
        // child; createNode validates its arguments against that signature.
        super(RubyToIndexLabelNode.class,
            new Class<?>[] {
                RubyNode.class
            },
            new Class<?>[][] {
                {
                    RubyContext.class, SourceSection.class, RubyNode.class
                }
            });
    }

    @SuppressWarnings("cast")
    public RubyToIndexLabelNode createNode(Object... arguments) {
        // Exactly three arguments, in signature order, each null or of its declared type; (ctx,
        // section, null) passes, while four arguments or a RubyNode in the first slot throws.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<RubyToIndexLabelNode> getInstance() {
        if (instance == null) {
            instance = new RubyToIndexLabelNodeFactory();
        }
        return instance;
    }

    public static RubyToIndexLabelNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new RubyToIndexLabelNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(RubyToIndexLabelNode.class)
    public static final class RubyToIndexLabelNodeGen extends RubyToIndexLabelNode implements SpecializedNode {

        /**
         * Child evaluated on every execute; the runtime type of its value selects the
         * specialization.
         */
        @Child private RubyNode value_;
        /**
         * Head of the specialization chain; starts uninitialized so the first value seen decides
         * the first entry, and later values can add more.
         */
        @Child private BaseNode_ specialization_;

        private RubyToIndexLabelNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value_ = value;
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child, then dispatches its result through the chain.
            return specialization_.executeGeneric(frameValue);
        }

        public Object executeWithTarget(VirtualFrame frameValue, Object valueValue) {
            // Bypasses the child and dispatches a value the caller supplies.
            return specialization_.acceptAndExecute(frameValue, valueValue);
        }

        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // Re-points the copied chain at the copy; each entry's root field is final and would
            // otherwise still reach the original node's child and do-methods.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(RubyToIndexLabelNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final RubyToIndexLabelNodeGen root;

            BaseNode_(RubyToIndexLabelNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Exposes the single child node to the specialization chain.
                return new Node[] { root.value_ };
            }

            public Object executeGeneric(Frame frameValue) {
                // The chain works on a plain Frame, so the frame is cast back to the VirtualFrame
                // the child needs.
                Object valueValue_ = root.value_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, valueValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
                // Tests run in a fixed order, strings, then symbols, then the catch-all. For
                // example, a RubySymbol fails the RubyString test, passes the RubySymbol test and
                // installs RubySymbolNode_, while an Integer or a null fails both and installs
                // ObjectNode_.
                if (valueValue instanceof RubyString) {
                    // Invalidates compiled code before the rewrite so that no compiled version
                    // keeps using the old chain.
                    CompilerDirectives.transferToInterpreterAndInvalidate();

                    return RubyStringNode_.create(root);
                }
                if (valueValue instanceof RubySymbol) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();

                    return RubySymbolNode_.create(root);
                }
                // Reached only when neither type test matched, so ObjectNode_ takes every
                // remaining value.
                CompilerDirectives.transferToInterpreterAndInvalidate();

                return ObjectNode_.create(root);
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }

        @GeneratedBy(RubyToIndexLabelNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(RubyToIndexLabelNodeGen root) {
                // Integer.MAX_VALUE ranks this entry after every real specialization.
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Hands the value to the uninitialized path, which calls createNext and installs
                // the chosen node before executing it.
                return uninitialized(frameValue, valueValue);
            }

            static BaseNode_ create(RubyToIndexLabelNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(RubyToIndexLabelNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(RubyToIndexLabelNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
                // Merges the new node into the existing chain instead of discarding the entries
                // already installed.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Does no work itself; forwards to the entries behind it.
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static BaseNode_ create(RubyToIndexLabelNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName="doRubyString(VirtualFrame, RubyString)", value=RubyToIndexLabelNode.class)
        private static final class RubyStringNode_ extends BaseNode_ {

            RubyStringNode_(RubyToIndexLabelNodeGen root) {
                // Index 1 ranks strings ahead of symbols (2) and the catch-all (3).
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // A symbol seen after a string fails this guard and goes on to next, where a later
                // entry or a new specialization handles it.
                if (valueValue instanceof RubyString) {
                    RubyString valueValue_ = (RubyString) valueValue;
                    return root.doRubyString((VirtualFrame) frameValue, valueValue_);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static BaseNode_ create(RubyToIndexLabelNodeGen root) {
                return new RubyStringNode_(root);
            }
        }

        @GeneratedBy(methodName="doRubySymbol(VirtualFrame, RubySymbol)", value=RubyToIndexLabelNode.class)
        private static final class RubySymbolNode_ extends BaseNode_ {

            RubySymbolNode_(RubyToIndexLabelNodeGen root) {
                // Index 2 sits between the string entry and the catch-all.
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Anything other than a RubySymbol goes on to next unchanged.
                if (valueValue instanceof RubySymbol) {
                    RubySymbol valueValue_ = (RubySymbol) valueValue;
                    return root.doRubySymbol((VirtualFrame) frameValue, valueValue_);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static BaseNode_ create(RubyToIndexLabelNodeGen root) {
                return new RubySymbolNode_(root);
            }
        }

        @GeneratedBy(methodName="doObject(VirtualFrame, Object)", value=RubyToIndexLabelNode.class)
        private static final class ObjectNode_ extends BaseNode_ {

            ObjectNode_(RubyToIndexLabelNodeGen root) {
                // Index 3 is the highest real specialization, so this entry ranks last before the
                // uninitialized one.
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // No type guard: every value, null included, goes to doObject, so once this entry
                // is installed a search that reaches it never specializes again.
                return root.doObject((VirtualFrame) frameValue, valueValue);
            }

            static BaseNode_ create(RubyToIndexLabelNodeGen root) {
                return new ObjectNode_(root);
            }
        }
    }
}
