/*
 * Lists three interrupt modes: immediate, on blocking, and never.
 */
package org.jruby.truffle.nodes.core;

public enum InterruptMode {
    IMMEDIATE, ON_BLOCKING, NEVER
}
