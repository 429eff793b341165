package org.jruby.truffle.builtins;

import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.ReturnException;
import org.jruby.truffle.language.control.ReturnID;

/**
 * The call form of a primitive, as the first statement of a method body: on success returns the
 * primitive's value from the method (throws a ReturnException for {@code returnID}); on failure
 * (no specialization accepts the arguments, or the primitive answers null) gives nil so that the
 * method's Ruby fallback code runs.
 */
public class CallPrimitiveNode extends RubyNode {

    @Child private RubyNode primitive;
    private final ReturnID returnID;
    /**
     * Keeps the failure path out of compiled code until it first happens.
     */
    private final BranchProfile failedProfile = BranchProfile.create();

    public CallPrimitiveNode(RubyContext context, SourceSection sourceSection, RubyNode primitive, ReturnID returnID) {
        super(context, sourceSection);
        this.primitive = primitive;
        this.returnID = returnID;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value;
        try {
            value = primitive.execute(frame);
        } catch (UnsupportedSpecializationException e) {
            failedProfile.enter();
            return nil();
        }
        if (value == null) {
            failedProfile.enter();
            return nil();
        }
        // The value leaves the whole method. returnID and the frame marker make only this method's
        // invocation catch it, not an enclosing one.
        throw new ReturnException(returnID, RubyArguments.getFrameOnStackMarker(frame), value);
    }

}
