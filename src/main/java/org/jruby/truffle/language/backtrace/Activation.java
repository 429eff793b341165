package org.jruby.truffle.language.backtrace;

import com.oracle.truffle.api.source.SourceSection;

/**
 * One line of a backtrace: where the call was and in which method.
 */
public class Activation {

    /**
     * May be null. Such activations are printed as "(unknown)" by formatLine and left out by
     * formatBacktrace.
     */
    private final SourceSection callSite;
    private final String methodName;

    public Activation(SourceSection callSite, String methodName) {
        this.callSite = callSite;
        this.methodName = methodName;
    }

    public SourceSection getCallSite() {
        return callSite;
    }

    public String getMethodName() {
        return methodName;
    }

}
