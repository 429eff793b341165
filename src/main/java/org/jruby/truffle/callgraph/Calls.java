/*
 * Marker interface with no members; CallsForeign and CallsMegamorphic implement it.
 */
package org.jruby.truffle.callgraph;

public interface Calls {

}
