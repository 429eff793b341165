package org.jruby.truffle.core.dir;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.control.RaiseException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The primitives of Dir: a Dir object holds the entries of its directory (a String[], read when
 * it is opened, "." and ".." first; null once closed) and the position of the next entry to read.
 */
public abstract class DirNodes {

    /**
     * These Errno numbers are passed to errnoError and have the values used on Linux.
     */
    private static final int ENOENT = 2;
    private static final int EACCES = 13;
    private static final int ENOTDIR = 20;

    /** dir_control kinds. */
    private static final int CONTROL_SEEK = 0;
    private static final int CONTROL_REWIND = 1;
    private static final int CONTROL_TELL = 2;

    /** A Dir object of the class, not open yet. */
    @Primitive(name = "dir_allocate")
    public static abstract class DirAllocatePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Null contents mark the Dir as not open, so any primitive other than open raises
            // "closed directory" until dir_open succeeds.
            return Layouts.DIR.createDir(Layouts.CLASS.getInstanceFactory(rubyClass), null, 0);
        }

    }

    /** Opens the directory at {@code path}: reads its entries; Errno error if it cannot. */
    @Primitive(name = "dir_open")
    public static abstract class DirOpenPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(path)", "isNil(encoding)" })
        public DynamicObject open(DynamicObject dir, DynamicObject path, DynamicObject encoding) {
            final String directory = StringOperations.getString(path);
            final File file = new File(directory);
            // The checks run in this order: a missing path gives ENOENT, then a non-directory
            // gives ENOTDIR, then an unreadable directory gives EACCES.
            if (!file.exists()) {
                throw new RaiseException(coreExceptions().errnoError(ENOENT, directory, this));
            }
            if (!file.isDirectory()) {
                throw new RaiseException(coreExceptions().errnoError(ENOTDIR, directory, this));
            }
            final String[] list = file.list();
            // File.list answers null on an I/O error, which is reported as EACCES along with an
            // unreadable directory.
            if (list == null || !Files.isReadable(Paths.get(directory))) {
                throw new RaiseException(coreExceptions().errnoError(EACCES, directory, this));
            }
            // A directory holding a and b gives [".", "..", "a", "b"]. The order after the first
            // two is whatever File.list gives.
            final String[] contents = new String[list.length + 2];
            contents[0] = ".";
            contents[1] = "..";
            System.arraycopy(list, 0, contents, 2, list.length);
            Layouts.DIR.setContents(dir, contents);
            // Opening again resets the position, so reading starts over from ".".
            Layouts.DIR.setPosition(dir, 0);
            return nil();
        }

        /** As {@link #open}; the names are read as this runtime's strings whatever the encoding. */
        @Specialization(guards = { "isRubyString(path)", "isRubyEncoding(encoding)" })
        public DynamicObject openEncoding(DynamicObject dir, DynamicObject path, DynamicObject encoding) {
            // The encoding argument is not used, so names come out as they do for a nil encoding.
            return open(dir, path, nil());
        }

    }

    /** The name of the next entry, nil after the last one. */
    @Primitive(name = "dir_read")
    public static abstract class DirReadPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object read(DynamicObject dir) {
            final String[] contents = getContents(this, dir);
            final int position = Layouts.DIR.getPosition(dir);
            // A position at or past the end, as after a seek beyond it, answers nil and is not
            // advanced.
            if (position >= contents.length) {
                return nil();
            }
            Layouts.DIR.setPosition(dir, position + 1);
            return createString(contents[position]);
        }

    }

    /** Seeks to {@code position} (kind 0), rewinds (1) or tells the position (2). */
    @Primitive(name = "dir_control", lowerFixnum = { 0, 1 })
    public static abstract class DirControlPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object control(DynamicObject dir, int kind, int position) {
            // This call is made only for its check, so seek, rewind and tell on a closed Dir raise
            // IOError.
            getContents(this, dir);
            switch (kind) {
                case CONTROL_SEEK:
                    // The position is not checked against the entry count, and read answers nil
                    // when it is past the end.
                    Layouts.DIR.setPosition(dir, position);
                    return true;
                case CONTROL_REWIND:
                    Layouts.DIR.setPosition(dir, 0);
                    return true;
                case CONTROL_TELL:
                    // Tell answers the index of the next entry to read, for example 2 after
                    // reading "." and "..".
                    return Layouts.DIR.getPosition(dir);
                default:
                    throw new RaiseException(coreExceptions().argumentError("unknown dir control " + kind, this));
            }
        }

    }

    /** Closes the Dir: its entries are dropped. */
    @Primitive(name = "dir_close")
    public static abstract class DirClosePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject close(DynamicObject dir) {
            // Closing a Dir that is already closed raises IOError.
            getContents(this, dir);
            Layouts.DIR.setContents(dir, null);
            return nil();
        }

    }

    /** The entries of an open Dir; IOError "closed directory" if it is not open. */
    private static String[] getContents(PrimitiveArrayArgumentsNode node, DynamicObject dir) {
        final Object contents = Layouts.DIR.getContents(dir);
        // The instanceof test also rejects null, the closed or never-opened state.
        if (!(contents instanceof String[])) {
            throw new RaiseException(node.getContext().getCoreExceptions().ioError("closed directory", node));
        }
        return (String[]) contents;
    }

}
