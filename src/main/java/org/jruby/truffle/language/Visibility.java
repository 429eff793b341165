package org.jruby.truffle.language;

/**
 * The visibility of a Ruby method.
 */
public enum Visibility {

    PUBLIC, PROTECTED, PRIVATE, MODULE_FUNCTION;

    /**
     * MODULE_FUNCTION answers false to both isPrivate and isProtected.
     */
    public boolean isPrivate() {
        return this == PRIVATE;
    }

    public boolean isProtected() {
        return this == PROTECTED;
    }

}
