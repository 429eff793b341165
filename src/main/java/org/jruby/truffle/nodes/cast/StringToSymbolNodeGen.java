/*
 * Evaluates a child expression that must yield a Ruby string and hands that string to doString;
 * there is a single case and no specialization chain. Any other value, including a result the
 * child could not deliver as a DynamicObject, ends in an UnsupportedSpecializationException
 * carrying this node, the child and the offending value.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringToSymbolNode.class)
public final class StringToSymbolNodeGen extends StringToSymbolNode {

    @Child private RubyNode string_;
    /**
     * Set on the first unsupported value; CompilationFinal lets compiled code treat it as a
     * constant.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private StringToSymbolNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string) {
        super(context, sourceSection);
        this.string_ = string;
    }

    @Override
    public NodeCost getCost() {
        // Only one specialization exists, so the cost never changes.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject stringValue_;
        try {
            stringValue_ = string_.executeDynamicObject(frame);
        } catch (UnexpectedResultException ex) {
            // The child produced something other than a DynamicObject; getResult supplies that
            // actual value for the exception.
            throw unsupported(ex.getResult());
        }
        if (RubyGuards.isRubyString(stringValue_)) {
            return doString(stringValue_);
        }
        // A DynamicObject that is not a Ruby string, such as a symbol, is rejected here.
        throw unsupported(stringValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        execute(frame);
    }

    private UnsupportedSpecializationException unsupported(Object string) {
        if (!seenUnsupported0) {
            // Compiled code assumed the flag was false, so the first failure leaves compiled code
            // and invalidates it before setting the flag; later failures skip this step.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] { this.string_ }, new Object[] { string });
    }

    public static StringToSymbolNode create(RubyContext context, SourceSection sourceSection, RubyNode string) {
        return new StringToSymbolNodeGen(context, sourceSection, string);
    }
}
