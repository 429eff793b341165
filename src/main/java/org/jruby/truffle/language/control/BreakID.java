package org.jruby.truffle.language.control;

/**
 * Identifies the loop or block call a {@code break} leaves.
 */
public final class BreakID {

    /**
     * BreakIDs carry no state and catchers compare them by identity, so each instance is a
     * separate target.
     */
    public static final BreakID ERROR = new BreakID();

}
