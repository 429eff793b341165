package org.jruby.truffle.language.control;

/**
 * Marks whether the frame of a method is still on the stack, so that a {@code return} from a
 * proc whose method has returned raises a LocalJumpError.
 */
public final class FrameOnStackMarker {

    private volatile boolean onStack = true;

    public boolean isOnStack() {
        return onStack;
    }

    public void setNoLongerOnStack() {
        onStack = false;
    }

}
