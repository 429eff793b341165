package org.jruby.truffle.extra;

import jnr.posix.POSIX;
import jnr.posix.POSIXFactory;
import jnr.posix.util.DefaultPOSIXHandler;

/**
 * The process's POSIX interface (jnr-posix, native): one for the whole process, made on first use.
 */
public abstract class NativePosix {

    private static volatile POSIX posix;

    public static POSIX posix() {
        POSIX result = posix;
        if (result == null) {
            synchronized (NativePosix.class) {
                result = posix;
                if (result == null) {
                    result = POSIXFactory.getNativePOSIX(new DefaultPOSIXHandler());
                    posix = result;
                }
            }
        }
        return result;
    }

}
