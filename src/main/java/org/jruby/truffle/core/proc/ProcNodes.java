package org.jruby.truffle.core.proc;

/**
 * The Ruby methods of Proc. (The node classes for {@code ProcNodesFactory} join here with their
 * part; the runtime needs the kind of a proc.)
 */
public abstract class ProcNodes {

    /** A proc made from a block, or a lambda (which checks its arguments and returns from itself). */
    public enum Type {
        PROC, LAMBDA
    }

}
