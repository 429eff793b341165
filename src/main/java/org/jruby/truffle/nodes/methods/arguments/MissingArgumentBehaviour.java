/*
 * Declares three named constants and nothing else, with no fields, methods or behaviour of its
 * own.
 */
package org.jruby.truffle.nodes.methods.arguments;

public enum MissingArgumentBehaviour {

    RUNTIME_ERROR,
    UNDEFINED,
    NIL,

}
