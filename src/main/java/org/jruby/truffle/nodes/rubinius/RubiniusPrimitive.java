/*
 * Marks a type as a Rubinius primitive and keeps that mark at runtime; name is required, needsSelf
 * defaults to true and lowerFixnumParameters to an empty array.
 */
package org.jruby.truffle.nodes.rubinius;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a Rubinius primitive.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RubiniusPrimitive {

    public String name();
    public boolean needsSelf() default true;

    public int[] lowerFixnumParameters() default {};

}
