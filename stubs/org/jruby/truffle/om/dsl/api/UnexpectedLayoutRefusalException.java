/*
 * Stand-in for the object-model layout DSL's exception: a layout setter's location refused a
 * value that the layout says it accepts.
 */
package org.jruby.truffle.om.dsl.api;

public class UnexpectedLayoutRefusalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnexpectedLayoutRefusalException(Exception cause) {
        super(cause);
    }

}
