package org.jruby.truffle.builtins;

import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a core method node class: the Ruby method(s) it implements and how the method installer
 * passes it its arguments. The node's children are, in order: self (if {@link #needsSelf()}), the
 * {@link #required()} and {@link #optional()} arguments (a missing optional one is
 * {@code NotProvided}), the rest arguments as {@code Object[]} (if {@link #rest()}), the block (a
 * Proc, or {@code NotProvided}; if {@link #needsBlock()}).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CoreMethod {

    String[] names();

    Visibility visibility() default Visibility.PUBLIC;

    /** Defined on the singleton class of the module (a class method). */
    boolean onSingleton() default false;

    /** Defined on the singleton class and as a private instance method. */
    boolean isModuleFunction() default false;

    /** Defined on the singleton class and the module, as {@code new} is for the class. */
    boolean constructor() default false;

    /**
     * When false there is no self child, and the first child is the first argument.
     */
    boolean needsSelf() default true;

    int required() default 0;

    /**
     * A method takes required to required + optional arguments, or more with rest.
     */
    int optional() default 0;

    boolean rest() default false;

    /**
     * When false the node gets no block child, even if the caller passed a block.
     */
    boolean needsBlock() default false;

    /** Argument positions (0 for the first after self) whose long values are lowered to int when they fit. */
    int[] lowerFixnumParameters() default {};

    /** The same as {@link #lowerFixnumParameters()}, under its later name. */
    int[] lowerFixnum() default {};

    /** Raise (RuntimeError) if self is frozen. */
    boolean raiseIfFrozenSelf() default false;

    /** Taint the result if the argument at this position (-1 for none, 0 for self) is tainted. */
    int taintFrom() default -1;

    /** Return an Enumerator for the method if no block was given. */
    boolean returnsEnumeratorIfNoBlock() default false;

    /** What to raise when no specialization accepts the arguments. */
    UnsupportedOperationBehavior unsupportedOperationBehavior() default UnsupportedOperationBehavior.TYPE_ERROR;

    /** Pass the arguments unchecked as an array (the node handles arity itself). */
    boolean argumentsAsArray() default false;

}
