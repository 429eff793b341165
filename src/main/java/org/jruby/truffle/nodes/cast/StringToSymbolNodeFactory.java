/*
 * Builds the node that evaluates its child as a RubyString and passes the result to doString.
 * There is a single path. execute asks the child for a RubyString directly, and if the child
 * yields something else, the node reports it through UnsupportedSpecializationException instead of
 * trying another case. The factory validates reflective argument lists and forwards them to
 * create.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyString;

@GeneratedBy(StringToSymbolNode.class)
public final class StringToSymbolNodeFactory extends NodeFactoryBase<StringToSymbolNode> {

    private static StringToSymbolNodeFactory instance;

    @GeneratedBy(StringToSymbolNode.class)
    public static final class StringToSymbolNodeGen extends StringToSymbolNode {

        /**
         * Expression that execute asks for a RubyString.
         */
        @Node.Child private RubyNode string_;

        private StringToSymbolNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string) {
            super(context, sourceSection);
            this.string_ = string;
        }

        @Override
        public java.lang.Object execute(VirtualFrame frameValue) {
            RubyString stringValue_;
            try {
                // Asks the child for a RubyString. A child that produces another type throws
                // UnexpectedResultException, which carries the value it did produce.
                stringValue_ = this.string_.executeRubyString(frameValue);
            } catch (UnexpectedResultException ex) {
                // That value is wrapped together with this node and its child, so the error names
                // the input that failed. No fallback conversion is attempted.
                throw unsupported(ex.getResult());
            }
            return doString(stringValue_);
        }

        @Override
        public NodeCost getCost() {
            // Always monomorphic, since the node has exactly one path.
            return NodeCost.MONOMORPHIC;
        }

        protected UnsupportedSpecializationException unsupported(java.lang.Object stringValue) {
            // Pairs each child with the value it produced; here there is one child and one value.
            return new UnsupportedSpecializationException(this, new com.oracle.truffle.api.nodes.Node[] {this.string_}, new java.lang.Object[] {stringValue});
        }

    }
    private StringToSymbolNodeFactory() {
        // Registers one child type and the constructor signature: context, section, string.
        super(StringToSymbolNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class } });
    }

    @Override
    public StringToSymbolNode createNode(java.lang.Object... arguments) {
        // Requires exactly three arguments, each null or of the listed type; anything else throws
        // below.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
            return StringToSymbolNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<StringToSymbolNode> getInstance() {
        // Created on the first call and reused afterward.
        if (instance == null) {
            instance = new StringToSymbolNodeFactory();
        }
        return instance;
    }

    public static StringToSymbolNode create(RubyContext context, SourceSection sourceSection, RubyNode string) {
        return new StringToSymbolNodeGen(context, sourceSection, string);
    }

}
