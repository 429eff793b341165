/*
 * Exposes the same ForeignAccess instance that RubyMessageResolutionForeign.ACCESS holds.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.interop.ForeignAccess;

public abstract class RubyMessageResolutionAccessor {

    public static final ForeignAccess ACCESS = RubyMessageResolutionForeign.ACCESS;

}
