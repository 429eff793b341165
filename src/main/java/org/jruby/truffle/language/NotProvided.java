package org.jruby.truffle.language;

/**
 * The value of an optional argument that the caller did not pass.
 */
public final class NotProvided extends org.jruby.truffle.runtime.UndefinedPlaceholder {

    /**
     * The only instance; wasNotProvided compares by identity.
     */
    public static final NotProvided INSTANCE = new NotProvided();

    private NotProvided() {
    }

    @Override
    public String toString() {
        return "NotProvided";
    }

}
