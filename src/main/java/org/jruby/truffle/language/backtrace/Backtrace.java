/*
 * Wraps the Activation list built by BacktraceFormatter.getBacktrace and hands out that same list
 * without copying it.
 */
package org.jruby.truffle.language.backtrace;

import java.util.List;

/**
 * The activations of a backtrace, innermost first.
 */
public class Backtrace {

    private final List<Activation> activations;

    public Backtrace(List<Activation> activations) {
        this.activations = activations;
    }

    public List<Activation> getActivations() {
        return activations;
    }

}
