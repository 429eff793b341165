/*
 * Runs at the start of a method body and raises ArgumentError when the Arity rejects the count of
 * user arguments in the frame; otherwise it yields nil.
 */
package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.Arity;

/** Raises ArgumentError when the number of user arguments does not fit the arity. */
public class CheckArityNode extends RubyNode {

    private final Arity arity;

    public CheckArityNode(Arity arity) {
        this.arity = arity;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final int given = RubyArguments.getArgumentsCount(frame);
        if (!arity.check(given)) {
            // Only the check stays in compiled code; building the error message happens after
            // leaving compiled code.
            CompilerDirectives.transferToInterpreter();
            // The message depends on the arity. With a splat, only the minimum (required) is
            // reported. With optional parameters, the range from required to required plus
            // optional is reported. Otherwise the exact required count is reported.
            if (arity.hasRest()) {
                throw new RaiseException(coreExceptions().argumentErrorMinusOne(given, arity.getRequired(), this));
            } else if (arity.getOptional() > 0) {
                throw new RaiseException(coreExceptions().argumentError(given, arity.getRequired(), arity.getOptional(), this));
            } else {
                throw new RaiseException(coreExceptions().argumentError(given, arity.getRequired(), this));
            }
        }
        return nil();
    }

}
