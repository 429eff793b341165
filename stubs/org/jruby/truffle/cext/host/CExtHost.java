/*
 * STAND-IN. This is not the host that loads and runs compiled C extensions (an interpreter of
 * compiled C); that host is not part of this build. This plain stand-in carries only the member
 * the program calls when `require` finds a C extension (cext.CExtLoader): it checks that the file
 * can be read and then reports that it cannot run compiled C, which the program raises as a
 * LoadError.
 */
package org.jruby.truffle.cext.host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CExtHost {

    private CExtHost() {
    }

    /**
     * Loads the compiled C library in the file at {@code path} and runs its function
     * {@code initFunction} (which defines the extension's classes and methods through the
     * C-extension API). The stand-in runs nothing: UnsupportedOperationException once the file
     * is found readable, IOException if it is not.
     */
    public static void loadAndInitialize(String path, String initFunction) throws IOException {
        final Path file = Paths.get(path);
        if (!Files.isReadable(file)) {
            throw new IOException("cannot read " + path);
        }
        throw new UnsupportedOperationException("cannot run " + initFunction + " of the C extension " + path
                + ": this build has no interpreter of compiled C (stand-in host)");
    }

}
