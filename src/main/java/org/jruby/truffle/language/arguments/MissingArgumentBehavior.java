package org.jruby.truffle.language.arguments;

/** What reading an argument the caller did not pass gives. */
public enum MissingArgumentBehavior {
    /** {@code NotProvided.INSTANCE} */
    UNDEFINED,
    /** nil */
    NIL,
    /** An internal error: the arity check should have caught it. */
    RUNTIME_ERROR
}
