/*
 * Stand-in for the object-model layout DSL annotation that the older layout interfaces carry
 * (they were once processed into their *LayoutImpl classes; here they only document).
 */
package org.jruby.truffle.om.dsl.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Nullable {
}
