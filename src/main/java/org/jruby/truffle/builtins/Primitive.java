package org.jruby.truffle.builtins;

import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a primitive node class: the name Ruby code calls it by (through the primitive manager).
 * The node's children are self (if {@link #needsSelf()}) then the arguments.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Primitive {

    String name();

    /**
     * When this is true, child 0 is self and the arguments follow; lowerFixnum positions still
     * count from the first argument.
     */
    boolean needsSelf() default true;

    /** Argument positions (0 for the first after self) whose long values are lowered to int when they fit. */
    int[] lowerFixnum() default {};

    /**
     * Only the invoke form uses this. ARGUMENT_ERROR raises ArgumentError in place of TypeError.
     */
    UnsupportedOperationBehavior unsupportedOperationBehavior() default UnsupportedOperationBehavior.TYPE_ERROR;

}
