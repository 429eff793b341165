package org.jruby.truffle.language.control;

/**
 * Identifies the method (or lambda) a {@code return} returns from.
 */
public final class ReturnID {

    /**
     * An ID has no fields and is only its identity, so distinct instances never compare equal.
     */
    public static final ReturnID MODULE_BODY = new ReturnID();
    public static final ReturnID INVALID = new ReturnID();

}
