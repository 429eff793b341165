package org.jruby.truffle.runtime;

/**
 * The older name of the value of an optional argument the caller did not pass; the program's
 * {@link org.jruby.truffle.language.NotProvided} is one, so the older generated code accepts it.
 */
public abstract class UndefinedPlaceholder {
}
