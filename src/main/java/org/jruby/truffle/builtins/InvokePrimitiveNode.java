/*
 * Wraps a primitive node as an ordinary expression whose value is the primitive's.
 * PrimitiveNodeConstructor.createInvokePrimitiveNode builds it from argument nodes it has already
 * lowered.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

/**
 * The invoke form of a primitive: an expression whose value is the primitive's. Arguments no
 * specialization accepts raise TypeError (or ArgumentError); a failed primitive gives nil.
 */
public class InvokePrimitiveNode extends RubyNode {

    @Child private RubyNode primitive;
    private final UnsupportedOperationBehavior unsupportedOperationBehavior;

    public InvokePrimitiveNode(RubyContext context, SourceSection sourceSection, RubyNode primitive,
                               UnsupportedOperationBehavior unsupportedOperationBehavior) {
        super(context, sourceSection);
        this.primitive = primitive;
        this.unsupportedOperationBehavior = unsupportedOperationBehavior;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value;
        try {
            value = primitive.execute(frame);
        } catch (UnsupportedSpecializationException e) {
            // Leaves compiled code before building the error, because unsupported formats a
            // message behind a TruffleBoundary.
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(PrimitiveNodeConstructor.unsupported(getContext(), this, unsupportedOperationBehavior, e));
        }
        // A null result means the primitive failed. Here that becomes nil, whereas the call form
        // lets the rest of the method body run.
        if (value == null) {
            return nil();
        }
        return value;
    }

}
