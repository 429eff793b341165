package org.jruby.truffle.extra;

import jnr.constants.platform.Errno;
import jnr.posix.POSIX;
import jnr.posix.POSIXFactory;
import jnr.posix.util.DefaultPOSIXHandler;

/**
 * The process's POSIX interface (jnr-posix, native): one for the whole process, made on first use.
 * A failed call returns its C result (-1) and leaves the cause in errno, as the C library does,
 * rather than throwing.
 */
public abstract class NativePosix {

    /**
     * The field is volatile for the double-checked locking in posix(). A thread that sees a
     * non-null value sees a fully built POSIX object.
     */
    private static volatile POSIX posix;

    /** The handler of jnr-posix: errors are the caller's to read from errno. */
    private static final class Handler extends DefaultPOSIXHandler {

        /**
         * Both error callbacks are left empty so that jnr-posix returns the C result instead of
         * throwing. Truffle::POSIX.errno then gives the cause.
         */
        @Override
        public void error(Errno error, String extraData) {
        }

        @Override
        public void error(Errno error, String methodName, String extraData) {
        }

    }

    public static POSIX posix() {
        // The volatile field is read once into a local, so the fast path costs a single volatile
        // read.
        POSIX result = posix;
        if (result == null) {
            synchronized (NativePosix.class) {
                // The field is checked again under the lock because another thread may have built
                // the object while this one waited.
                result = posix;
                if (result == null) {
                    result = POSIXFactory.getNativePOSIX(new Handler());
                    posix = result;
                }
            }
        }
        return result;
    }

}
