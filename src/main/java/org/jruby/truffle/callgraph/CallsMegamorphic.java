/*
 * Calls marker whose private constructor leaves INSTANCE as its only instance.
 */
package org.jruby.truffle.callgraph;

public class CallsMegamorphic implements Calls {

    public static final CallsMegamorphic INSTANCE = new CallsMegamorphic();

    private CallsMegamorphic() {
    }

}
