package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.cext.host.CExtHost;
import org.jruby.truffle.language.control.RaiseException;

import java.io.File;
import java.io.IOException;

/**
 * Loading a C extension: {@code require} of a feature whose file is a compiled C extension
 * ({@code name.so}) hands the file to the host that runs compiled C, which loads it and runs its
 * {@code Init_name} function. What the host cannot do is raised as a LoadError.
 */
public abstract class CExtLoader {

    public static final String EXTENSION = ".so";

    public static boolean isCExt(String path) {
        return path.endsWith(EXTENSION);
    }

    @TruffleBoundary
    public static void load(RubyContext context, String path, Node currentNode) {
        // The path must end with EXTENSION, as isCExt checks. For example, "lib/foo.so" gives the
        // name "foo" and the entry function Init_foo.
        final String fileName = new File(path).getName();
        final String name = fileName.substring(0, fileName.length() - EXTENSION.length());
        try {
            CExtHost.loadAndInitialize(path, "Init_" + name);
        } catch (IOException | UnsupportedOperationException e) {
            throw new RaiseException(context.getCoreExceptions().loadError(e.getMessage(), path, currentNode));
        }
    }

}
