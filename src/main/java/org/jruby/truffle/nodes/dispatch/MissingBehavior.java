/*
 * Two-valued enum, RETURN_MISSING or CALL_METHOD_MISSING, with no fields or methods of its own.
 */
package org.jruby.truffle.nodes.dispatch;

public enum MissingBehavior {
    RETURN_MISSING,
    CALL_METHOD_MISSING;
}
