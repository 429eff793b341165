/*
 * Evaluates a child that must produce a Ruby string and converts it with doString. There is no
 * specialization chain because there is a single case, so the node always reports itself
 * monomorphic. Any other value ends in an UnsupportedSpecializationException.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(StringToSymbolNode.class)
public final class StringToSymbolNodeGen extends StringToSymbolNode {

    @Child private RubyNode string;

    /**
     * CompilationFinal flag set on the first unsupported value, so compiled code is invalidated
     * only once.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private StringToSymbolNodeGen(RubyNode string) {
        this.string = string;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    public Object execute(VirtualFrame frameValue) {
        DynamicObject stringValue_;
        try {
            // The typed execute throws when the child's result is not a DynamicObject; the
            // exception carries the actual value for the error report.
            stringValue_ = this.string.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        if (RubyGuards.isRubyString(stringValue_)) {
            return doString(stringValue_);
        }
        throw unsupported(stringValue_);
    }

    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
    }

    private UnsupportedSpecializationException unsupported(Object stringValue) {
        if (!this.seenUnsupported) {
            // Leaves compiled code and discards it before writing the compilation-final field, so
            // later compilations see the new value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            this.seenUnsupported = true;
        }
        // Returned rather than thrown, so callers write throw unsupported(...); it lists the
        // string child and the rejected value.
        return new UnsupportedSpecializationException(this, new Node[] {this.string}, new Object[] {stringValue});
    }

    public static StringToSymbolNode create(RubyNode string) {
        return new StringToSymbolNodeGen(string);
    }
}
