package org.jruby.truffle.builtins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a class of core method nodes: the module or class (a constant path such as {@code "Kernel"}
 * or {@code "Truffle::Boot"}) that its {@link CoreMethod}s are defined on.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CoreClass {

    /**
     * Either attribute may name the module; the other is left empty, so readers must check both.
     */
    String value() default "";

    /** The older spelling of {@link #value()}. */
    String name() default "";

}
