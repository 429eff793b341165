/*
 * Implements Ruby's IO primitives as Truffle nodes. Each IO object keeps its fd and open flags in
 * instance variables. Reads, writes, opens, pipes, seeks, dup2 and closes are passed to the
 * context's FileDescriptors table, whose ErrnoException is turned into a Ruby Errno error. The
 * shared base class looks up fds and wraps read and write, and most primitives start by checking
 * that the IO is open. io_allocate gives a new object fd -1 and read-only mode, while io_open only
 * returns a new fd number and stores it in no IO object. Path truncation goes through NIO, fnmatch
 * is matched in Java over chars, and select polls the fds every millisecond.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The IO primitives: file-descriptor I/O over the context's {@link FileDescriptors}. An IO object
 * is a Ruby object whose {@code @descriptor} ivar holds its fd (an Integer, -1 once closed) and
 * whose {@code @mode} ivar holds its open flags.
 */
public abstract class IOPrimitiveNodes {

    /**
     * Instance-variable names under which every IO object keeps its state; io_reopen reads MODE
     * straight from another IO with these names.
     */
    private static final String DESCRIPTOR = "@descriptor";
    private static final String MODE = "@mode";

    /**
     * Sentinel both stored in a closed IO and returned by getDescriptor for a missing or
     * non-integer ivar, so every "is it open" test is a comparison with -1.
     */
    private static final int CLOSED = -1;

    // fnmatch flags as the POSIX headers define them; FNM_EXTGLOB as Ruby's File does.
    private static final int FNM_NOESCAPE = 0x01;
    /**
     * Only these four bits of the flags argument are read by fnmatch; any other bit has no effect
     * on the match.
     */
    private static final int FNM_PATHNAME = 0x02;
    private static final int FNM_DOTMATCH = 0x04;
    private static final int FNM_CASEFOLD = 0x08;

    /** The base of the IO primitives, with the fd helpers they share. */
    public abstract static class IOPrimitiveArrayArgumentsNode extends PrimitiveArrayArgumentsNode {

        public IOPrimitiveArrayArgumentsNode() {
        }

        /**
         * Fetched from the context on each call rather than cached in the node.
         */
        protected FileDescriptors fileDescriptors() {
            return getContext().getFileDescriptors();
        }

        /** The fd of an IO object; -1 if it is closed or was never opened. */
        @TruffleBoundary
        protected int getDescriptor(DynamicObject io) {
            // The default CLOSED makes an object without the ivar read as closed. A Long is
            // narrowed by the cast, so a value above the int range wraps, and any other value
            // (nil, say) also reads as closed.
            final Object descriptor = io.get(DESCRIPTOR, CLOSED);
            if (descriptor instanceof Integer) {
                return (int) descriptor;
            } else if (descriptor instanceof Long) {
                return (int) (long) descriptor;
            }
            return CLOSED;
        }

        @TruffleBoundary
        protected void setDescriptor(DynamicObject io, int fd) {
            // define adds the ivar or overwrites it with a boxed Integer; flag 0 means no property
            // flags.
            io.define(DESCRIPTOR, fd, 0);
        }

        @TruffleBoundary
        protected void setMode(DynamicObject io, int mode) {
            io.define(MODE, mode, 0);
        }

        /** The fd of an IO object that must be open; IOError "closed stream" otherwise. */
        protected int getOpenDescriptor(DynamicObject io) {
            // Primitives call this before checking their other arguments, so a closed IO raises
            // IOError ahead of, for example, a negative-length error.
            final int fd = getDescriptor(io);
            if (fd == CLOSED) {
                throw new RaiseException(coreExceptions().ioError("closed stream", this));
            }
            return fd;
        }

        protected RaiseException errno(FileDescriptors.ErrnoException e) {
            // Carries the errno number and message from FileDescriptors into the matching Ruby
            // Errno exception, raised at this node.
            return new RaiseException(coreExceptions().errnoError(e.getErrno(), e.getMessage(), this));
        }

        /** A binary (ASCII-8BIT) Ruby string of the bytes. */
        protected DynamicObject createBinaryString(byte[] bytes) {
            // ASCII-8BIT because the bytes are arbitrary; CR_UNKNOWN leaves the code-range scan
            // until something needs it.
            return createString(RopeOperations.create(bytes, Encoding.ASCII_8BIT, CodeRange.CR_UNKNOWN));
        }

        protected int write(DynamicObject io, DynamicObject string) {
            // Writes the whole rope from offset 0 to its byteLength and passes back whatever count
            // FileDescriptors.write reports.
            final int fd = getOpenDescriptor(io);
            final Rope rope = StringOperations.rope(string);
            try {
                return fileDescriptors().write(fd, rope.getBytes(), 0, rope.byteLength());
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
        }

        /** Reads up to {@code length} bytes: a binary string, or nil at end of file. */
        protected DynamicObject read(DynamicObject io, int length) {
            final int fd = getOpenDescriptor(io);
            // A length of -5 gives ArgumentError "negative length -5 given"; it is checked only
            // after the fd is known to be open.
            if (length < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative length " + length + " given", this));
            }
            // A zero-length request returns "" without touching the fd, so even at end of file it
            // yields an empty string, never nil.
            if (length == 0) {
                return createBinaryString(new byte[0]);
            }
            final byte[] bytes;
            try {
                bytes = fileDescriptors().read(fd, length);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            // An empty array from FileDescriptors.read with a positive length is taken as end of
            // file.
            if (bytes.length == 0) {
                return nil();
            }
            return createBinaryString(bytes);
        }

    }

    @Primitive(name = "io_allocate")
    public abstract static class IOAllocatePrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** A new, unopened instance of the IO class (or a subclass). */
        @Specialization
        public DynamicObject allocate(VirtualFrame frame, DynamicObject classToAllocate) {
            // Built from the class's own instance factory, so a subclass of IO gets instances of
            // that subclass.
            final DynamicObject io = Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(classToAllocate));
            // Starting at -1 makes every fd-using primitive raise "closed stream" until an fd is
            // stored.
            setDescriptor(io, CLOSED);
            setMode(io, FileDescriptors.O_RDONLY);
            return io;
        }

    }

    @Primitive(name = "io_connect_pipe", needsSelf = false)
    public abstract static class IOConnectPipeNode extends IOPrimitiveArrayArgumentsNode {

        /** Opens a pipe: {@code lhs} becomes its read end, {@code rhs} its write end. */
        @Specialization
        public boolean connectPipe(DynamicObject lhs, DynamicObject rhs) {
            final int[] fds;
            try {
                // The pair is used as [read end, write end], as the modes set below show.
                fds = fileDescriptors().pipe();
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            setDescriptor(lhs, fds[0]);
            setMode(lhs, FileDescriptors.O_RDONLY);
            setDescriptor(rhs, fds[1]);
            setMode(rhs, FileDescriptors.O_WRONLY);
            return true;
        }

    }

    /**
     * lowerFixnum lowers mode and permission (arguments 1 and 2) to int; argument 0 is the path.
     */
    @Primitive(name = "io_open", needsSelf = false, lowerFixnum = { 1, 2 })
    public abstract static class IOOpenPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** open(2): the new fd of the file at {@code path}. */
        @Specialization(guards = "isRubyString(path)")
        public int open(DynamicObject path, int mode, int permission) {
            try {
                // Returns only the new fd number; storing it in an IO object is left to the
                // caller.
                return fileDescriptors().open(StringOperations.getString(path), mode, permission);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
        }

    }

    @Primitive(name = "io_truncate", needsSelf = false)
    public abstract static class IOTruncatePrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** truncate(2): cuts or zero-extends the file at {@code path} to {@code length} bytes. */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int truncate(DynamicObject path, long length) {
            // Checked before the file is opened, so a negative length raises Errno code 22 even
            // for a path that does not exist.
            final String file = StringOperations.getString(path);
            if (length < 0) {
                throw new RaiseException(coreExceptions().errnoError(22, file, this));
            }
            // WRITE without CREATE, so a missing file raises NoSuchFileException instead of being
            // created; try-with-resources closes the channel on every path.
            try (FileChannel channel = FileChannel.open(Paths.get(file), StandardOpenOption.WRITE)) {
                final long size = channel.size();
                // Shrinks with truncate, grows by writing zeros at the old end: size 10 and length
                // 16 writes 6 zero bytes at position 10. An equal length leaves the file
                // untouched.
                if (length < size) {
                    channel.truncate(length);
                } else if (length > size) {
                    channel.write(java.nio.ByteBuffer.wrap(new byte[(int) (length - size)]), size);
                }
                return 0;
            } catch (NoSuchFileException e) {
                throw new RaiseException(coreExceptions().errnoError(2, file, this));
            } catch (java.nio.file.AccessDeniedException e) {
                throw new RaiseException(coreExceptions().errnoError(13, file, this));
            } catch (IOException e) {
                // Any other I/O failure picks the errno code according to whether the path is a
                // directory.
                throw new RaiseException(coreExceptions().errnoError(Files.isDirectory(Paths.get(file)) ? 21 : 5, file, this));
            }
        }

    }

    @Primitive(name = "io_ftruncate")
    public abstract static class IOFTruncatePrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** ftruncate(2) on the IO's fd. */
        @Specialization
        public int ftruncate(DynamicObject io, long length) {
            // Unlike io_truncate, this works on an open fd; a closed IO raises IOError before the
            // length is checked.
            final int fd = getOpenDescriptor(io);
            if (length < 0) {
                throw new RaiseException(coreExceptions().errnoError(22, null, this));
            }
            try {
                fileDescriptors().truncate(fd, length);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            return 0;
        }

    }

    /**
     * lowerFixnum = 2 lowers the flags argument to int.
     */
    @Primitive(name = "io_fnmatch", needsSelf = false, lowerFixnum = 2)
    public abstract static class IOFNMatchPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** fnmatch(3): whether {@code path} matches the shell pattern {@code pattern}. */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(pattern)", "isRubyString(path)" })
        public boolean fnmatch(DynamicObject pattern, DynamicObject path, int flags) {
            // Matching starts at index 0 of both strings and compares Java chars (UTF-16 units),
            // not bytes.
            return fnmatch(StringOperations.getString(pattern), 0, StringOperations.getString(path), 0, flags);
        }

        /**
         * Recursive backtracking matcher. p indexes the pattern and s the string, and the result
         * is true only when both are used up. For example, "*.rb" against "a.rb" lets the star
         * take "a", then '.', 'r' and 'b' match in turn.
         */
        private static boolean fnmatch(String pattern, int p, String string, int s, int flags) {
            final boolean noEscape = (flags & FNM_NOESCAPE) != 0;
            final boolean pathname = (flags & FNM_PATHNAME) != 0;
            final boolean dotMatch = (flags & FNM_DOTMATCH) != 0;
            final boolean caseFold = (flags & FNM_CASEFOLD) != 0;

            // Each pass consumes one pattern element; stars recurse for every split they try and
            // return from inside the case.
            while (p < pattern.length()) {
                final char c = pattern.charAt(p);
                switch (c) {
                    case '*': {
                        // A run of stars counts as one star; p - stars is the run length, used to
                        // spot "**".
                        final int stars = p;
                        while (p < pattern.length() && pattern.charAt(p) == '*') {
                            p++;
                        }
                        if (pathname && p - stars == 2 && (stars == 0 || pattern.charAt(stars - 1) == '/')
                                && p < pattern.length() && pattern.charAt(p) == '/') {
                            // "**/" with FNM_PATHNAME: zero or more directories.
                            int n = s;
                            while (true) {
                                // p + 1 skips the '/' after "**", so the rest of the pattern is
                                // tried at the start of each path component.
                                if (fnmatch(pattern, p + 1, string, n, flags)) {
                                    return true;
                                }
                                if (isLeadingDot(string, n, dotMatch, true)) {
                                    return false;
                                }
                                final int slash = string.indexOf('/', n);
                                if (slash < 0) {
                                    return false;
                                }
                                n = slash + 1;
                            }
                        }
                        // "*" against ".profile" fails unless FNM_DOTMATCH is set; with
                        // FNM_PATHNAME the same holds for a dot just after '/'.
                        if (isLeadingDot(string, s, dotMatch, pathname)) {
                            return false;
                        }
                        if (p == pattern.length()) {
                            // A trailing star matches the rest, but not across '/' with FNM_PATHNAME.
                            return !pathname || string.indexOf('/', s) < 0;
                        }
                        // Tries every split from taking nothing (n = s) to taking the rest (n =
                        // length). Under FNM_PATHNAME it stops after the split just before a '/',
                        // so the star never takes a slash.
                        for (int n = s; n <= string.length(); n++) {
                            if (fnmatch(pattern, p, string, n, flags)) {
                                return true;
                            }
                            if (n < string.length() && pathname && string.charAt(n) == '/') {
                                return false;
                            }
                        }
                        return false;
                    }
                    case '?':
                        // '?' takes exactly one char, but not a '/' under FNM_PATHNAME and not a
                        // leading dot.
                        if (s >= string.length() || (pathname && string.charAt(s) == '/')
                                || isLeadingDot(string, s, dotMatch, pathname)) {
                            return false;
                        }
                        p++;
                        s++;
                        break;
                    case '[': {
                        if (s >= string.length() || (pathname && string.charAt(s) == '/')
                                || isLeadingDot(string, s, dotMatch, pathname)) {
                            return false;
                        }
                        // A -1 from matchBracket covers both a char outside the set and an
                        // unclosed '['; either way the whole match fails.
                        final int end = matchBracket(pattern, p, string.charAt(s), noEscape, caseFold);
                        if (end < 0) {
                            return false;
                        }
                        p = end;
                        s++;
                        break;
                    }
                    default: {
                        char expected = c;
                        // Backslash escapes the next char unless FNM_NOESCAPE is set: "\\*"
                        // matches only "*". A backslash at the pattern's end is matched literally.
                        if (c == '\\' && !noEscape && p + 1 < pattern.length()) {
                            p++;
                            expected = pattern.charAt(p);
                        }
                        if (s >= string.length() || !sameChar(expected, string.charAt(s), caseFold)) {
                            return false;
                        }
                        p++;
                        s++;
                        break;
                    }
                }
            }
            // The pattern is used up, so the match holds only if the string is too: "a" against
            // "ab" is false.
            return s == string.length();
        }

        /** A '.' at the start of the string (or of a path component) that wildcards must not match. */
        private static boolean isLeadingDot(String string, int s, boolean dotMatch, boolean pathname) {
            // A dot counts as leading at index 0, and under FNM_PATHNAME also right after a '/'.
            return !dotMatch && s < string.length() && string.charAt(s) == '.'
                    && (s == 0 || (pathname && string.charAt(s - 1) == '/'));
        }

        private static boolean sameChar(char a, char b, boolean caseFold) {
            // Under FNM_CASEFOLD, chars match when Character.toLowerCase gives the same char for
            // both.
            return a == b || (caseFold && Character.toLowerCase(a) == Character.toLowerCase(b));
        }

        /**
         * Matches {@code c} against the bracket expression starting at {@code start} ('['): the
         * index after its ']' if it matches, -1 if not (or if the bracket is not closed).
         */
        private static int matchBracket(String pattern, int start, char c, boolean noEscape, boolean caseFold) {
            int p = start + 1;
            boolean negate = false;
            // '!' or '^' directly after '[' inverts the set.
            if (p < pattern.length() && (pattern.charAt(p) == '!' || pattern.charAt(p) == '^')) {
                negate = true;
                p++;
            }
            boolean matched = false;
            // first lets a ']' right after '[' (or after the negation) be a member: "[]a]" matches
            // ']'.
            boolean first = true;
            while (p < pattern.length() && (first || pattern.charAt(p) != ']')) {
                first = false;
                char low = pattern.charAt(p);
                // An escaped member is taken literally, so "[\\]]" holds ']' and the ']' after it
                // closes the set.
                if (low == '\\' && !noEscape && p + 1 < pattern.length()) {
                    p++;
                    low = pattern.charAt(p);
                }
                p++;
                char high = low;
                // "a-c" is a range, but a '-' followed by ']' is not: in "[a-]" the '-' is read as
                // a member on the next pass. For 'b' in "[a-c]", low is 'a', high is 'c', and 'b'
                // falls inside.
                if (p + 1 < pattern.length() && pattern.charAt(p) == '-' && pattern.charAt(p + 1) != ']') {
                    high = pattern.charAt(p + 1);
                    if (high == '\\' && !noEscape && p + 2 < pattern.length()) {
                        p++;
                        high = pattern.charAt(p + 1);
                    }
                    p += 2;
                }
                // Under FNM_CASEFOLD both case forms of c are tried, so 'q' matches "[A-Z]"
                // through its upper-case form.
                if ((low <= c && c <= high)
                        || (caseFold && low <= Character.toLowerCase(c) && Character.toLowerCase(c) <= high)
                        || (caseFold && low <= Character.toUpperCase(c) && Character.toUpperCase(c) <= high)) {
                    matched = true;
                }
            }
            // Running off the pattern means no closing ']' was found.
            if (p >= pattern.length()) {
                return -1;
            }
            // matched != negate: a hit in a plain set or a miss in a negated one. p is at ']', so
            // p + 1 resumes after the set.
            return matched != negate ? p + 1 : -1;
        }

    }

    @Primitive(name = "io_ensure_open")
    public abstract static class IOEnsureOpenPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** IOError "closed stream" unless the IO's fd is open; nil otherwise. */
        @Specialization
        public DynamicObject ensureOpen(VirtualFrame frame, DynamicObject file, @Cached("create()") BranchProfile errorProfile) {
            // Two failures: fd -1 raises IOError, and an fd number the table no longer holds open
            // raises Errno code 9. The BranchProfile keeps both error paths out of compiled code
            // until one is taken.
            final int fd = getDescriptor(file);
            if (fd == CLOSED) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().ioError("closed stream", this));
            } else if (!fileDescriptors().isOpen(fd)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().errnoError(9, null, this));
            }
            return nil();
        }

    }

    @Primitive(name = "io_socket_read", lowerFixnum = { 0, 1, 2 })
    public abstract static class IOSocketReadNode extends IOPrimitiveArrayArgumentsNode {

        /** recv(2) on the IO's fd: up to {@code length} bytes, nil at end of file (read as with read(2)). */
        @Specialization
        public Object socketRead(DynamicObject io, int length, int flags, int type) {
            // flags and type are ignored; this reads exactly as io_sysread does.
            return read(io, length);
        }

    }

    @Primitive(name = "io_read_if_available", lowerFixnum = 0)
    public abstract static class IOReadIfAvailableNode extends IOPrimitiveArrayArgumentsNode {

        /**
         * Reads up to {@code numberOfBytes} bytes if the fd can be read without blocking: a binary
         * string, nil if nothing is available now; EOFError at end of file.
         */
        @Specialization
        public Object readIfAvailable(DynamicObject file, int numberOfBytes) {
            // Order: closed check, then zero length returns "" without polling, then a poll
            // returns nil if nothing can be read now. Only a read that then reports end of file
            // becomes EOFError.
            final int fd = getOpenDescriptor(file);
            if (numberOfBytes == 0) {
                return createBinaryString(new byte[0]);
            }
            if (!fileDescriptors().isReadable(fd)) {
                return nil();
            }
            final DynamicObject result = read(file, numberOfBytes);
            if (result == nil()) {
                throw new RaiseException(coreExceptions().eofError("end of file reached", this));
            }
            return result;
        }

    }

    @Primitive(name = "io_reopen")
    public abstract static class IOReopenPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** Makes {@code file}'s fd refer to what {@code io}'s fd refers to (dup2); returns {@code file}. */
        @Specialization
        public Object reopen(VirtualFrame frame, DynamicObject file, DynamicObject io) {
            // Both IOs must be open. dup2(fdOther, fdSelf) makes file's existing fd number refer
            // to io's file, so neither descriptor ivar changes.
            final int fdSelf = getOpenDescriptor(file);
            final int fdOther = getOpenDescriptor(io);
            try {
                fileDescriptors().dup2(fdOther, fdSelf);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            // The mode is copied only when io holds an Integer there; otherwise file keeps its own
            // mode.
            final Object mode = io.get(MODE, FileDescriptors.O_RDONLY);
            if (mode instanceof Integer) {
                setMode(file, (int) mode);
            }
            return file;
        }

    }

    @Primitive(name = "io_reopen_path", lowerFixnum = 1)
    public abstract static class IOReopenPathPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** Opens {@code path} with {@code mode} onto {@code file}'s fd; returns {@code file}. */
        @Specialization(guards = "isRubyString(path)")
        public Object reopenPath(VirtualFrame frame, DynamicObject file, DynamicObject path, int mode) {
            final int fdSelf = getOpenDescriptor(file);
            final FileDescriptors fds = fileDescriptors();
            try {
                // 0666 is the permission passed for a file this open may create.
                final int newFd = fds.open(StringOperations.getString(path), mode, 0666);
                try {
                    fds.dup2(newFd, fdSelf);
                } finally {
                    // The file stays open through fdSelf; only the temporary number goes.
                    fds.close(newFd);
                }
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            // Set only after the open and dup2 succeed; on an errno error file keeps its old mode.
            setMode(file, mode);
            return file;
        }

    }

    @Primitive(name = "io_write")
    public abstract static class IOWritePrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** write(2) of the string's bytes to the IO's fd; the number of bytes written. */
        @Specialization(guards = "isRubyString(string)")
        public int write(DynamicObject file, DynamicObject string) {
            // super is needed because this method's own name and signature hide the base helper.
            return super.write(file, string);
        }

    }

    @Primitive(name = "io_write_nonblock")
    public abstract static class IOWriteNonBlockPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** As io_write: the fds here never make a write wait. */
        @Specialization(guards = "isRubyString(string)")
        public int writeNonBlock(DynamicObject io, DynamicObject string) {
            // Calls the base helper directly, the same path io_write takes.
            return write(io, string);
        }

    }

    @Primitive(name = "io_close")
    public abstract static class IOClosePrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** close(2) of the IO's fd; the IO is closed after (fd -1). Returns 0. */
        @Specialization
        public int close(VirtualFrame frame, DynamicObject io) {
            // Closing an already-closed IO is a no-op that returns 0.
            final int fd = getDescriptor(io);
            if (fd == CLOSED) {
                return 0;
            }
            // The ivar is cleared before close(2), so the IO reads as closed even when close fails
            // and the Errno error is raised.
            setDescriptor(io, CLOSED);
            try {
                fileDescriptors().close(fd);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
            return 0;
        }

    }

    @Primitive(name = "io_seek", lowerFixnum = { 0, 1 })
    public abstract static class IOSeekPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** lseek(2) on the IO's fd; the new offset. */
        @Specialization
        public int seek(DynamicObject io, int amount, int whence) {
            // lowerFixnum lowers amount and whence to int; the long offset from seek is narrowed
            // by the cast, so an offset beyond the int range wraps.
            final int fd = getOpenDescriptor(io);
            try {
                return (int) fileDescriptors().seek(fd, amount, whence);
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
        }

    }

    @Primitive(name = "io_accept")
    public abstract static class AcceptNode extends IOPrimitiveArrayArgumentsNode {

        /** accept(2) on the IO's socket: the connection's new fd (Errno::ENOTSOCK for other fds). */
        @Specialization
        public int accept(DynamicObject io) {
            try {
                // getOpenDescriptor raises a RaiseException, not an ErrnoException, so a closed IO
                // passes through this catch as IOError.
                return fileDescriptors().accept(getOpenDescriptor(io));
            } catch (FileDescriptors.ErrnoException e) {
                throw errno(e);
            }
        }

    }

    @Primitive(name = "io_sysread", lowerFixnum = 0)
    public abstract static class IOSysReadPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /** read(2) of up to {@code length} bytes: a binary string, or nil at end of file. */
        @Specialization
        public DynamicObject sysread(DynamicObject file, int length) {
            // A negative length raises ArgumentError, and zero gives "".
            return read(file, length);
        }

    }

    /**
     * lowerFixnum = 3 lowers the timeout to int, so an integer timeout reaches the int
     * specializations below.
     */
    @Primitive(name = "io_select", needsSelf = false, lowerFixnum = 3)
    public abstract static class IOSelectPrimitiveNode extends IOPrimitiveArrayArgumentsNode {

        /**
         * Entry point for calling select from other nodes; the generated subclass picks the
         * specialization.
         */
        public abstract Object executeSelect(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout);

        /** select(2) without timeout: waits until an IO is ready; [readable, writable, errored] arrays. */
        @TruffleBoundary
        @Specialization(guards = "isNil(noTimeout)")
        public Object select(DynamicObject readables, DynamicObject writables, DynamicObject errorables, DynamicObject noTimeout) {
            // A nil timeout becomes -1, which doSelect reads as "no deadline".
            return doSelect(readables, writables, errorables, -1);
        }

        /** select(2) on readables only, {@code timeoutMicros} microseconds at most; nil on timeout. */
        @TruffleBoundary
        @Specialization(guards = { "isRubyArray(readables)", "isNilOrEmpty(writables)", "isNilOrEmpty(errorables)" })
        public Object selectReadables(DynamicObject readables, DynamicObject writables, DynamicObject errorables, int timeoutMicros) {
            // These specializations all end in doSelect; the guards only sort calls by which
            // argument is the single non-empty array.
            return doSelect(readables, writables, errorables, timeoutMicros);
        }

        @TruffleBoundary
        @Specialization(guards = { "isNilOrEmpty(readables)", "isRubyArray(writables)", "isNilOrEmpty(errorables)" })
        public Object selectWritables(DynamicObject readables, DynamicObject writables, DynamicObject errorables, int timeoutMicros) {
            return doSelect(readables, writables, errorables, timeoutMicros);
        }

        @TruffleBoundary
        @Specialization(guards = { "isNilOrEmpty(readables)", "isNilOrEmpty(writables)", "isRubyArray(errorables)" })
        public Object selectErrorables(DynamicObject readables, DynamicObject writables, DynamicObject errorables, int timeoutMicros) {
            return doSelect(readables, writables, errorables, timeoutMicros);
        }

        /**
         * Catches every remaining combination that comes with an int timeout.
         */
        @TruffleBoundary
        @Specialization
        public Object selectAny(DynamicObject readables, DynamicObject writables, DynamicObject errorables, int timeoutMicros) {
            return doSelect(readables, writables, errorables, timeoutMicros);
        }

        public boolean isNilOrEmpty(DynamicObject fds) {
            // Used in the guards: nil, or an Array of size 0.
            return isNil(fds) || (RubyGuards.isRubyArray(fds) && Layouts.ARRAY.getSize(fds) == 0);
        }

        /**
         * Polls the fds until one is ready or the timeout (microseconds; negative: none) passes.
         * No fd here reports an exceptional condition, so the errorables part is always empty.
         */
        private Object doSelect(DynamicObject readables, DynamicObject writables, DynamicObject errorables, long timeoutMicros) {
            // All three arguments are checked up front, so a non-array or a non-IO element raises
            // TypeError before any polling. The errorables list is checked and then dropped.
            final List<Object> readIOs = ios(readables);
            final List<Object> writeIOs = ios(writables);
            ios(errorables);
            // Microseconds become a nanoTime deadline: 500 gives now + 500,000 ns. A negative
            // value sets the deadline to Long.MAX_VALUE, which nanoTime is not expected to reach.
            final long deadline = timeoutMicros < 0 ? Long.MAX_VALUE : System.nanoTime() + timeoutMicros * 1000L;
            while (true) {
                final List<Object> readyToRead = new ArrayList<>();
                for (Object io : readIOs) {
                    // Open fds are checked again on every pass, so an IO in the list that has been
                    // closed raises IOError while waiting.
                    if (fileDescriptors().isReadable(getOpenDescriptor((DynamicObject) io))) {
                        readyToRead.add(io);
                    }
                }
                final List<Object> readyToWrite = new ArrayList<>();
                for (Object io : writeIOs) {
                    if (fileDescriptors().isWritable(getOpenDescriptor((DynamicObject) io))) {
                        readyToWrite.add(io);
                    }
                }
                if (!readyToRead.isEmpty() || !readyToWrite.isEmpty()) {
                    // Result shape: [ready readables, ready writables, []].
                    return createArray(new Object[]{ createArray(readyToRead.toArray()), createArray(readyToWrite.toArray()), createArray(new Object[0]) });
                }
                // The deadline is checked only after a full pass, so a timeout of 0 polls once and
                // then returns nil.
                if (System.nanoTime() >= deadline) {
                    return nil();
                }
                // With a timeout, empty sets simply sleep until the deadline and return nil.
                if (readIOs.isEmpty() && writeIOs.isEmpty() && timeoutMicros < 0) {
                    // Nothing can ever become ready: select(2) would wait forever.
                    throw new RaiseException(coreExceptions().argumentError("select on no IO without a timeout", this));
                }
                try {
                    // Polls about once a millisecond. On interrupt it restores the thread's
                    // interrupt flag and raises a Ruby interrupt.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RaiseException(coreExceptions().interrupt(this));
                }
            }
        }

        /** The IO objects of an array argument (nil: none). */
        private List<Object> ios(DynamicObject array) {
            final List<Object> ios = new ArrayList<>();
            if (isNil(array)) {
                return ios;
            }
            if (!RubyGuards.isRubyArray(array)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(array, "Array", this));
            }
            // Elements are read only from an Object[] store; with any other store every element
            // reads as null, so a non-empty array raises the TypeError.
            final Object store = Layouts.ARRAY.getStore(array);
            final int size = Layouts.ARRAY.getSize(array);
            for (int n = 0; n < size; n++) {
                final Object io = store instanceof Object[] ? ((Object[]) store)[n] : null;
                if (!(io instanceof DynamicObject) || isNil(io)) {
                    throw new RaiseException(coreExceptions().typeError("IO objects expected in select", this));
                }
                ios.add(io);
            }
            return ios;
        }

    }

}
