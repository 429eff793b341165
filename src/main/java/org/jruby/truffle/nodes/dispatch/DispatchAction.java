/*
 * Two-valued enum, CALL_METHOD or RESPOND_TO_METHOD, with no fields or methods of its own.
 */
package org.jruby.truffle.nodes.dispatch;

public enum DispatchAction {
    CALL_METHOD,
    RESPOND_TO_METHOD;
}
