/*
 * Calls marker whose private constructor leaves INSTANCE as its only instance.
 */
package org.jruby.truffle.callgraph;

public class CallsForeign implements Calls {

    public static final CallsForeign INSTANCE = new CallsForeign();

    private CallsForeign() {
    }

}
