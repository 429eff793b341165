/*
 * Lists two kinds of error, type and argument, for reporting an unsupported operation.
 */
package org.jruby.truffle.language.methods;

public enum UnsupportedOperationBehavior {
    TYPE_ERROR,
    ARGUMENT_ERROR
}
