package org.jruby.truffle.language.control;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code begin body rescue ... else ... end}. A Ruby exception raised by the body goes to the first
 * rescue clause that matches it (the exception is stored in a hidden local first, where the
 * clause's {@code => target} and {@code $!} read it; {@code $!} is put back when the clause
 * ends); none matching, it goes on up. {@code retry} in a clause runs the body again. The else
 * part runs when the body raised nothing, outside the rescue, and gives the value.
 */
public class TryNode extends RubyNode {

    @Child private RubyNode tryPart;
    @Children private final RescueNode[] rescueParts;
    @Child private RubyNode elsePart;

    /**
     * A hidden local that holds the matched exception; the target assignment in the rescue body
     * reads it.
     */
    private final FrameSlot exceptionSlot;

    private final BranchProfile raiseProfile = BranchProfile.create();
    private final BranchProfile retryProfile = BranchProfile.create();

    public TryNode(RubyContext context, SourceSection sourceSection, RubyNode tryPart, RescueNode[] rescueParts,
                   RubyNode elsePart, FrameSlot exceptionSlot) {
        super(context, sourceSection);
        this.tryPart = tryPart;
        this.rescueParts = rescueParts;
        this.elsePart = elsePart;
        this.exceptionSlot = exceptionSlot;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Loops only for retry, each pass running the body afresh; every other path returns or
        // throws.
        while (true) {
            final Object result;
            try {
                // Only RaiseException is caught here; next, break, return, throw and redo pass
                // straight through.
                result = tryPart.execute(frame);
            } catch (RaiseException exception) {
                raiseProfile.enter();
                try {
                    return handleException(frame, exception);
                } catch (RetryException e) {
                    retryProfile.enter();
                    continue;
                }
            }
            // The else part runs outside the try, so exceptions it raises are not rescued by these
            // clauses.
            if (elsePart != null) {
                return elsePart.execute(frame);
            }
            return result;
        }
    }

    @ExplodeLoop
    private Object handleException(VirtualFrame frame, RaiseException exception) {
        final DynamicObject rubyException = exception.getException();
        for (RescueNode rescue : rescueParts) {
            if (rescue.canHandle(frame, rubyException)) {
                frame.setObject(exceptionSlot, rubyException);
                // $! is saved here and restored in the finally, so whether the clause ends
                // normally or by an exception, $! is what it was before.
                final Object lastException = getLastException();
                setLastException(rubyException);
                try {
                    return rescue.execute(frame);
                } finally {
                    setLastException(lastException);
                }
            }
        }
        // No clause matched, so the same Java exception is rethrown with its Ruby exception
        // unchanged.
        throw exception;
    }

    @TruffleBoundary
    private Object getLastException() {
        return getContext().getGlobalVariables().get("$!");
    }

    @TruffleBoundary
    private void setLastException(Object rubyException) {
        getContext().getGlobalVariables().put("$!", rubyException);
    }

}
