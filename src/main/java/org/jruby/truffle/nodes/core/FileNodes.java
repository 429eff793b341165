package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import jnr.posix.FileStat;
import jnr.posix.POSIX;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodBodyNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.cast.ToPathNodeGen;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.rubinius.FileDescriptors;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.extra.NativePosix;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyFile;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyString;

import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The File methods of the older generated {@code FileNodesFactory}. Paths are Strings; files are
 * the program's File objects (io_os.rb), opened through {@code File.new} and read and closed
 * through their IO methods, so that they share its buffer; file status is stat(2).
 */
@CoreClass("File")
public abstract class FileNodes {

    /** A new File (through File.new, the program's opening code) of the path and mode arguments. */
    static Object newFile(RubyContext context, Object... arguments) {
        // Calls the Ruby-level File.new, which parses the mode and opens the file. The arguments
        // are passed on exactly as given.
        return context.send(context.getCoreLibrary().getFileClass(), "new", null, arguments);
    }

    /** The file at the path opened, read from the offset with IO#read(readArguments), and closed. */
    @TruffleBoundary
    static Object readFile(RubyContext context, DynamicObject path, int offset, Object... readArguments) {
        // The file is opened with the path alone, so File.new picks the mode. If opening raises,
        // there is nothing to close.
        final Object file = newFile(context, path);
        try {
            // With a zero offset the seek call is skipped.
            if (offset != 0) {
                context.send(file, "seek", null, offset);
            }
            return context.send(file, "read", null, readArguments);
        } finally {
            // Runs after read has produced the result, and also when seek or read raises, so the
            // file never stays open.
            context.send(file, "close", null);
        }
    }

    /** The lines of a string, each with its newline (the last one may have none). */
    @TruffleBoundary
    static List<DynamicObject> lines(RubyContext context, Object string) {
        // The argument must be a Ruby String object, such as the result of IO#read.
        final Rope rope = StringOperations.rope((DynamicObject) string);
        final byte[] bytes = rope.getBytes();
        final int length = rope.byteLength();
        final List<DynamicObject> lines = new ArrayList<>();
        int start = 0;
        for (int n = 0; n < length; n++) {
            // Each '\n' byte ends a line, and so does the last byte, so trailing text without a
            // newline still forms a line. "a\nb" gives "a\n" and "b", "a\n" gives only "a\n", and
            // an empty string gives no lines.
            if (bytes[n] == '\n' || n == length - 1) {
                // The length n + 1 - start keeps the newline. For "ab\ncd" the first line is bytes
                // 0..2 ("ab\n"), and the second starts at 3 with length 4 + 1 - 3 = 2 ("cd").
                lines.add(StringOperations.createString(context, RopeOperations.substring(rope, start, n + 1 - start)));
                start = n + 1;
            }
        }
        return lines;
    }

    /** stat(2) of the path (lstat(2) if {@code followLinks} is false): its status, null if it fails. */
    @TruffleBoundary
    static FileStat stat(DynamicObject path, boolean followLinks) {
        final POSIX posix = NativePosix.posix();
        final FileStat stat = posix.allocateStat();
        final String file = StringOperations.getString(path);
        // Only a 0 return counts as success. Any failure, whether a missing file or no permission,
        // gives null, which the query methods read as false. SizeNode reads posix errno right
        // after a null.
        return (followLinks ? posix.stat(file, stat) : posix.lstat(file, stat)) == 0 ? stat : null;
    }

    /**
     * The absolute form of the path, relative to {@code directory} (itself expanded) or else to
     * the current directory, with "." and ".." taken out; with {@code home}, a "~" at the start is
     * the home directory.
     */
    @TruffleBoundary
    static String expandPath(String path, String directory, boolean home) {
        // Only "~" on its own or a leading "~/" is expanded, so "~/x" becomes the user.home
        // property plus "/x". Other names such as "~user" are left as they are and resolved
        // against the base.
        if (home && (path.equals("~") || path.startsWith("~/"))) {
            path = System.getProperty("user.home") + path.substring(1);
        }
        // The directory is expanded first, with the same home rule. Without a directory, the
        // user.dir property is the base.
        final String base = directory == null ? System.getProperty("user.dir") : expandPath(directory, null, home);
        // An absolute path replaces the base. normalize removes "." and ".." by text alone,
        // without the file system, so base "/a/b" and path "../c" give "/a/c".
        return Paths.get(base).resolve(path).normalize().toString();
    }

    @TruffleBoundary
    static String basename(String path, String suffix) {
        int end = path.length();
        // Trailing slashes are dropped, but at least one character stays. That way "/" and "///"
        // reach the check below, and "/a/b//" ends at "b".
        while (end > 1 && path.charAt(end - 1) == '/') {
            end--;
        }
        if (end == 1 && path.charAt(0) == '/') {
            return "/";
        }
        // When there is no slash, lastIndexOf gives -1, so the name starts at 0. An empty path
        // gives "".
        final String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
        // With ".*", everything from the last dot is removed, unless that dot comes first:
        // "a.tar.gz" gives "a.tar", while ".bashrc" stays as it is.
        if (".*".equals(suffix) && name.lastIndexOf('.') > 0) {
            return name.substring(0, name.lastIndexOf('.'));
        } else if (suffix != null && name.endsWith(suffix) && !name.equals(suffix)) {
            return name.substring(0, name.length() - suffix.length());
        }
        return name;
    }

    @TruffleBoundary
    static String dirname(String path) {
        // Trailing slashes are ignored as in basename, so "/a/b/" gives "/a".
        int end = path.length();
        while (end > 1 && path.charAt(end - 1) == '/') {
            end--;
        }
        int slash = path.lastIndexOf('/', end - 1);
        // A path with no slash, including the empty path, lies in ".".
        if (slash < 0) {
            return ".";
        }
        // The slashes before the last name are dropped, so "a//b" gives "a". If only slashes are
        // left, the result is "/": "/a" and "/" both give "/".
        while (slash > 0 && path.charAt(slash - 1) == '/') {
            slash--;
        }
        return slash == 0 ? "/" : path.substring(0, slash);
    }

    @TruffleBoundary
    static String realpath(RubyNode node, String path, String directory) {
        try {
            // toRealPath resolves links and needs the path to exist.
            return Paths.get(expandPath(path, directory, false)).toRealPath().toString();
        } catch (NoSuchFileException e) {
            // A missing path raises with errno 2, and any other I/O failure raises with errno 5.
            throw new RaiseException(node.getContext().getCoreExceptions().errnoError(2, path, node));
        } catch (IOException e) {
            throw new RaiseException(node.getContext().getCoreExceptions().errnoError(5, path, node));
        }
    }

    /** The file's fd after its buffer is written out and its read-ahead given back; IOError if it is closed. */
    @TruffleBoundary
    static int syncedDescriptor(RubyContext context, DynamicObject file) {
        // fileno comes first, so a closed file raises IOError before flush runs.
        final int fd = (int) context.send(file, "fileno", null);
        // Buffered output must reach the fd, and unread buffered input must be handed back, before
        // the fd is used directly.
        context.send(file, "flush", null);
        context.send(file, "discard_read_buffer", null);
        return fd;
    }

    /** Writes the bytes to the fd; the number written. */
    @TruffleBoundary
    static int write(RubyNode node, int fd, Rope rope) {
        try {
            // The count can be below the rope's length. It is returned as it is, with no retry
            // here.
            return node.getContext().getFileDescriptors().write(fd, rope.getBytes(), 0, rope.byteLength());
        } catch (FileDescriptors.ErrnoException e) {
            throw new RaiseException(node.getContext().getCoreExceptions().errnoError(e.getErrno(), e.getMessage(), node));
        }
    }

    @CoreMethod(names = "absolute_path", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class AbsolutePathNode extends CoreMethodArrayArgumentsNode {

        public AbsolutePathNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject absolutePath(RubyString path) {
            return createString(expandPath(StringOperations.getString(path), null, false));
        }

    }

    /** {@code File.basename(path, suffix = nil)}: the last name of the path, less the suffix (".*": any extension). */
    @CoreMethod(names = "basename", onSingleton = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class BasenameNode extends CoreMethodArrayArgumentsNode {

        public BasenameNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject basename(RubyString path, UndefinedPlaceholder suffix) {
            return createString(FileNodes.basename(StringOperations.getString(path), null));
        }

        @Specialization
        public DynamicObject basename(RubyString path, RubyString suffix) {
            return createString(FileNodes.basename(StringOperations.getString(path), StringOperations.getString(suffix)));
        }

    }

    /**
     * Writes out the file's buffer and closes its fd; nil (also if it was closed). An IO that
     * IO#reopen made a File is closed the same way.
     */
    @CoreMethod(names = "close")
    public abstract static class CloseNode extends CoreMethodArrayArgumentsNode implements CoreMethodBodyNode.Fallback {

        public CloseNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject close(RubyFile file) {
            return close((DynamicObject) file);
        }

        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // Takes any receiver as a DynamicObject, so IO objects that are not RubyFile instances
            // close the same way.
            return close((DynamicObject) arguments[0]);
        }

        @TruffleBoundary
        private DynamicObject close(DynamicObject file) {
            // An already closed file gives nil without a second close.
            if (!coreLibrary().isTruthy(getContext().send(file, "closed?", null))) {
                final int fd = syncedDescriptor(getContext(), file);
                // The object drops its descriptor before close(2), so even a failing close leaves
                // it without the fd.
                getContext().send(file, "descriptor=", null, -1);
                try {
                    getContext().getFileDescriptors().close(fd);
                } catch (FileDescriptors.ErrnoException e) {
                    throw new RaiseException(coreExceptions().errnoError(e.getErrno(), e.getMessage(), this));
                }
            }
            return nil();
        }

    }

    /** unlink(2) of the path; 1 (the number of files deleted). */
    @CoreMethod(names = "delete", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DeleteNode extends CoreMethodArrayArgumentsNode {

        public DeleteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public int delete(RubyString path) {
            final POSIX posix = NativePosix.posix();
            if (posix.unlink(StringOperations.getString(path)) != 0) {
                throw new RaiseException(coreExceptions().errnoError(posix.errno(), StringOperations.getString(path), this));
            }
            // There is a single path, so success always gives 1. A failure raises with unlink's
            // errno.
            return 1;
        }

    }

    @CoreMethod(names = "directory?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DirectoryNode extends CoreMethodArrayArgumentsNode {

        public DirectoryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean directory(RubyString path) {
            // stat follows links, so a link to a directory counts and a broken link gives false.
            final FileStat stat = stat(path, true);
            return stat != null && stat.isDirectory();
        }

    }

    @CoreMethod(names = "dirname", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DirnameNode extends CoreMethodArrayArgumentsNode {

        public DirnameNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject dirname(RubyString path) {
            return createString(FileNodes.dirname(StringOperations.getString(path)));
        }

    }

    /** Yields each line that is left to read in the file, with its newline; the file. */
    @CoreMethod(names = "each_line", needsBlock = true)
    public abstract static class EachLineNode extends YieldingCoreMethodNode {

        public EachLineNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public RubyFile eachLine(VirtualFrame frame, RubyFile file, RubyProc block) {
            // Everything that is left is read at once and split up before the first yield.
            for (DynamicObject line : lines(getContext(), getContext().send(file, "read", null))) {
                yield(frame, block, line);
            }
            return file;
        }

    }

    @CoreMethod(names = "executable?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ExecutableNode extends CoreMethodArrayArgumentsNode {

        public ExecutableNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean executable(RubyString path) {
            final FileStat stat = stat(path, true);
            return stat != null && stat.isExecutable();
        }

    }

    /** {@code File.exist?(path)}: the path is a String, or converts to one with to_path or to_str. */
    @CoreMethod(names = "exist?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ExistsNode extends CoreMethodArrayArgumentsNode {

        public ExistsNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public RubyNode coercePathToString(RubyNode path) {
            return ToPathNodeGen.create(path);
        }

        @Specialization
        public boolean exists(RubyString path) {
            return stat(path, true) != null;
        }

    }

    /** {@code File.expand_path(path, directory = nil)}: the absolute path, "~" as the home directory. */
    @CoreMethod(names = "expand_path", onSingleton = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class ExpandPathNode extends CoreMethodArrayArgumentsNode {

        public ExpandPathNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject expandPath(RubyString path, UndefinedPlaceholder directory) {
            return createString(FileNodes.expandPath(StringOperations.getString(path), null, true));
        }

        @Specialization
        public DynamicObject expandPath(RubyString path, RubyString directory) {
            return createString(FileNodes.expandPath(StringOperations.getString(path), StringOperations.getString(directory), true));
        }

    }

    @CoreMethod(names = "file?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class FileNode extends CoreMethodArrayArgumentsNode {

        public FileNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean file(RubyString path) {
            final FileStat stat = stat(path, true);
            return stat != null && stat.isFile();
        }

    }

    /** {@code File.join(*names)}: the names with one "/" between each two. */
    @CoreMethod(names = "join", onSingleton = true, needsSelf = false, rest = true)
    public abstract static class JoinNode extends CoreMethodArrayArgumentsNode {

        public JoinNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject join(Object[] names) {
            final StringBuilder builder = new StringBuilder();
            for (int n = 0; n < names.length; n++) {
                if (!RubyGuards.isRubyString(names[n])) {
                    throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(names[n], "String", this));
                }
                String name = StringOperations.getString((DynamicObject) names[n]);
                // Where the text so far ends in '/' and the name starts with '/', one slash is
                // dropped: ("a/", "/b") gives "a/b", and ("a/", "//b") gives "a//b".
                if (n > 0 && builder.length() > 0 && builder.charAt(builder.length() - 1) == '/' && name.startsWith("/")) {
                    name = name.substring(1);
                } else if (n > 0 && (builder.length() == 0 || builder.charAt(builder.length() - 1) != '/') && !name.startsWith("/")) {
                    builder.append('/');
                }
                builder.append(name);
            }
            return createString(builder.toString());
        }

    }

    /**
     * {@code File.open(path, mode = "r") { |file| }}: a File opened by File.new; with a block, the
     * block's value, the file closed after it. Forms that no specialization takes (no mode, an
     * Integer mode, a path to convert) go to File.new as they are.
     */
    @CoreMethod(names = "open", onSingleton = true, needsSelf = false, required = 1, optional = 1, needsBlock = true)
    public abstract static class OpenNode extends YieldingCoreMethodNode implements CoreMethodBodyNode.Fallback {

        public OpenNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object open(RubyString path, RubyString mode, UndefinedPlaceholder block) {
            return newFile(getContext(), path, mode);
        }

        @Specialization
        public Object open(VirtualFrame frame, RubyString path, RubyString mode, RubyProc block) {
            return yieldAndClose(frame, newFile(getContext(), path, mode), block);
        }

        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // The arguments are [path, mode or NotProvided, block]. A missing mode is dropped so
            // that File.new applies its own default.
            final Object file = newFile(getContext(), Arrays.copyOf(arguments, arguments[1] == NotProvided.INSTANCE ? 1 : 2));
            // Without a block, the file is returned still open.
            return arguments[2] instanceof RubyProc ? yieldAndClose(frame, file, (RubyProc) arguments[2]) : file;
        }

        private Object yieldAndClose(VirtualFrame frame, Object file, RubyProc block) {
            try {
                return yield(frame, block, file);
            } finally {
                // Closes the file even when the block raises. A file the block already closed is
                // not closed twice. The block's value is what gets returned.
                if (!coreLibrary().isTruthy(getContext().send(file, "closed?", null))) {
                    getContext().send(file, "close", null);
                }
            }
        }

    }

    /** {@code File.path(path)}: the path as a new String. */
    @CoreMethod(names = "path", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class PathNode extends CoreMethodArrayArgumentsNode {

        public PathNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject path(RubyString path) {
            return createString(StringOperations.rope(path));
        }

    }

    /**
     * Writes the string and a newline. Not installed: it takes one String only, where File objects
     * write any values, any number of them, with IO#puts (io_os.rb), which this writes through.
     */
    public abstract static class PutsNode extends CoreMethodArrayArgumentsNode {

        public PutsNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object puts(RubyFile file, RubyString string) {
            return getContext().send(file, "puts", null, string);
        }

    }

    /** {@code File.read(path)}: the content of the file. */
    @CoreMethod(names = "read", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ReadFunctionNode extends CoreMethodArrayArgumentsNode {

        public ReadFunctionNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object read(RubyString path) {
            // With offset 0 there is no seek, and read without arguments gives the whole file.
            return readFile(getContext(), path, 0);
        }

    }

    /**
     * What is left to read in the file. Not installed: it takes no length, and File objects read
     * with IO#read(length = nil) (io_os.rb), which this reads through.
     */
    public abstract static class ReadNode extends CoreMethodArrayArgumentsNode {

        public ReadNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object read(RubyFile file) {
            return getContext().send(file, "read", null);
        }

    }

    @CoreMethod(names = "readable?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ReadableQueryNode extends CoreMethodArrayArgumentsNode {

        public ReadableQueryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean isReadable(RubyString path) {
            final FileStat stat = stat(path, true);
            return stat != null && stat.isReadable();
        }

    }

    /** {@code File.realpath(path, directory = nil)}: the absolute path with its links resolved; Errno::ENOENT if it is missing. */
    @CoreMethod(names = "realpath", onSingleton = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class RealpathNode extends CoreMethodArrayArgumentsNode {

        public RealpathNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject realpath(RubyString path, UndefinedPlaceholder directory) {
            return createString(FileNodes.realpath(this, StringOperations.getString(path), null));
        }

        @Specialization
        public DynamicObject realpath(RubyString path, RubyString directory) {
            return createString(FileNodes.realpath(this, StringOperations.getString(path), StringOperations.getString(directory)));
        }

    }

    /** {@code File.size(path)}: its size in bytes; an Errno error if it cannot be read. */
    @CoreMethod(names = "size", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        public SizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public long size(RubyString path) {
            final FileStat stat = stat(path, true);
            if (stat == null) {
                // The errno is read right after stat returned null, with no other native call in
                // between.
                throw new RaiseException(coreExceptions().errnoError(NativePosix.posix().errno(), StringOperations.getString(path), this));
            }
            // The size in bytes, as given by st_size.
            return stat.st_size();
        }

    }

    @CoreMethod(names = "symlink?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SymlinkQueryNode extends CoreMethodArrayArgumentsNode {

        public SymlinkQueryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean symlinkQuery(RubyString path) {
            // lstat examines the link itself rather than its target.
            final FileStat stat = stat(path, false);
            return stat != null && stat.isSymlink();
        }

    }

    /**
     * Writes the string to the file. Not installed: it takes a String only, where File objects
     * write any value with IO#write (io_os.rb), which this writes through.
     */
    public abstract static class WriteNode extends CoreMethodArrayArgumentsNode {

        public WriteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object write(RubyFile file, RubyString string) {
            return getContext().send(file, "write", null, string);
        }

    }

}
