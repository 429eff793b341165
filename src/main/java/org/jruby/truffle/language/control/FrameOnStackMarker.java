package org.jruby.truffle.language.control;

/**
 * Marks whether an activation of a method (or of a call with a literal block) is still on the
 * stack, so that a {@code return} (or {@code break}) from a proc whose activation has left raises
 * a LocalJumpError.
 */
public final class FrameOnStackMarker {

    /**
     * Volatile so that a read of the marker from another thread sees the clear made when the
     * activation left.
     */
    private volatile boolean onStack = true;

    public boolean isOnStack() {
        return onStack;
    }

    public void setNoLongerOnStack() {
        onStack = false;
    }

}
