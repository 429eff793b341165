/*
 * States a Ruby thread object's status holder can take.
 */
package org.jruby.truffle.core.thread;

public enum ThreadStatus {
    RUN,
    SLEEP,
    ABORTING,
    DEAD
}
