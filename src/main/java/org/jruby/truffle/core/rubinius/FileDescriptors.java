package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import org.jruby.truffle.extra.NativeLibC;
import org.jruby.truffle.extra.NativePosix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The file descriptors of a context, on the JDK: 0, 1 and 2 are the engine's standard input,
 * output and error; files opened get 3 and up and are file channels. Sockets are the process's
 * native fds, held under their own number and read, written, accepted and closed natively.
 */
public class FileDescriptors {

    // Open flags as the POSIX headers of this platform define them.
    public static final int O_RDONLY = 0;
    public static final int O_WRONLY = 1;
    public static final int O_RDWR = 2;
    public static final int O_ACCMODE = 3;
    /**
     * These are octal literals as in the C headers, so O_CREAT is 64 and not 100.
     */
    public static final int O_CREAT = 0100;
    public static final int O_EXCL = 0200;
    public static final int O_TRUNC = 01000;
    public static final int O_APPEND = 02000;
    public static final int O_NONBLOCK = 04000;

    /** The path of both ends of a pipe. */
    private static final String PIPE = "<pipe>";

    private static final int ENOTSOCK = 88;
    private static final int EPIPE = 32;
    /** The message of the IOException that a write to a pipe without reader fails with (as the JDK's). */
    private static final String BROKEN_PIPE = "Broken pipe";
    private static final int F_DUPFD = 0;

    public static final int SEEK_SET = 0;
    public static final int SEEK_CUR = 1;
    public static final int SEEK_END = 2;

    /** An open descriptor: a stream (standard ones), a file channel or a native fd (sockets). */
    public static final class Descriptor {
        final InputStream in;
        final OutputStream out;
        final FileChannel channel;
        final String path;
        final int flags;
        final int nativeFd;

        Descriptor(InputStream in, OutputStream out, FileChannel channel, String path, int flags) {
            this.in = in;
            this.out = out;
            this.channel = channel;
            this.path = path;
            this.flags = flags;
            // -1 marks a descriptor as not native; every operation tests nativeFd >= 0 before it
            // looks at the streams or the channel.
            this.nativeFd = -1;
        }

        Descriptor(int nativeFd) {
            this.in = null;
            this.out = null;
            this.channel = null;
            this.path = "<socket>";
            // A socket has no stream or channel, so isWritable reports false for it even though
            // writes go through natively.
            this.flags = O_RDWR;
            this.nativeFd = nativeFd;
        }

        public String getPath() {
            return path;
        }

        public int getFlags() {
            return flags;
        }
    }

    /** A failed operation, with its errno. */
    public static final class ErrnoException extends Exception {
        private static final long serialVersionUID = 1L;
        private final int errno;

        public ErrnoException(int errno, String message) {
            super(message);
            this.errno = errno;
        }

        public int getErrno() {
            return errno;
        }
    }

    /**
     * Concurrent maps, because fds may be opened, used and closed from several threads at once.
     */
    private final Map<Integer, Descriptor> descriptors = new ConcurrentHashMap<>();
    /**
     * The read end of each open pipe by its write end, and the streams at end: a pipe's read end once
     * its write end is closed, any stream (standard input too) once a read met its end.
     */
    private final Map<OutputStream, InputStream> pipeReaders = new ConcurrentHashMap<>();
    private final Set<InputStream> pipesAtEnd = ConcurrentHashMap.newKeySet();
    /**
     * Numbers start past the three standard fds and only grow, so a closed number is never handed
     * out again by newFd.
     */
    private final AtomicInteger nextFd = new AtomicInteger(3);

    public FileDescriptors(InputStream in, PrintStream out, PrintStream err) {
        descriptors.put(0, new Descriptor(in, null, null, "<STDIN>", O_RDONLY));
        descriptors.put(1, new Descriptor(null, out, null, "<STDOUT>", O_WRONLY));
        descriptors.put(2, new Descriptor(null, err, null, "<STDERR>", O_WRONLY));
    }

    private Descriptor get(int fd) throws ErrnoException {
        final Descriptor descriptor = descriptors.get(fd);
        if (descriptor == null) {
            throw new ErrnoException(9, "fd " + fd);
        }
        return descriptor;
    }

    /** The next number that no open fd of the table holds. */
    private int newFd() {
        int fd = nextFd.getAndIncrement();
        // Skips numbers already taken, for example by dup2 onto a number ahead of the counter or
        // by a native fd held under its own number.
        while (descriptors.containsKey(fd)) {
            fd = nextFd.getAndIncrement();
        }
        return fd;
    }

    /**
     * Holds a native fd of the process (a socket) in the table; returns its number, moved to a
     * number that no file of the table holds if needed.
     */
    @TruffleBoundary
    public int addNative(int fd) {
        int number = fd;
        // F_DUPFD returns the lowest free native fd at or above number + 1; the loop repeats until
        // that number is also free in the table. On failure number goes negative, which ends the
        // loop.
        while (number >= 0 && descriptors.containsKey(number)) {
            number = NativeLibC.Holder.libc().fcntl(fd, F_DUPFD, number + 1);
        }
        if (number != fd) {
            // The socket now lives under the duplicate, so the original native fd is released.
            // When the duplication failed, the original is closed too and the negative result is
            // returned.
            NativePosix.posix().close(fd);
        }
        if (number >= 0) {
            descriptors.put(number, new Descriptor(number));
        }
        return number;
    }

    /** accept(2) on a socket of the table: the connection's new fd, held in the table. */
    @TruffleBoundary
    public int accept(int fd) throws ErrnoException {
        final Descriptor descriptor = get(fd);
        if (descriptor.nativeFd < 0) {
            throw new ErrnoException(ENOTSOCK, descriptor.path);
        }
        final int connection = NativeLibC.Holder.libc().accept(descriptor.nativeFd, null, null);
        // Only a valid connection is added; a negative result from either step falls through to
        // the errno check.
        final int fdOfConnection = connection < 0 ? connection : addNative(connection);
        if (fdOfConnection < 0) {
            throw new ErrnoException(NativePosix.posix().errno(), descriptor.path);
        }
        return fdOfConnection;
    }

    public boolean isOpen(int fd) {
        return descriptors.containsKey(fd);
    }

    public Descriptor getDescriptor(int fd) {
        return descriptors.get(fd);
    }

    @TruffleBoundary
    public int open(String path, int flags, int perm) throws ErrnoException {
        final Path file = Paths.get(path);
        final Set<StandardOpenOption> options = new HashSet<>();
        final int access = flags & O_ACCMODE;
        if (access == O_RDONLY || access == O_RDWR) {
            options.add(StandardOpenOption.READ);
        }
        if (access == O_WRONLY || access == O_RDWR) {
            options.add(StandardOpenOption.WRITE);
        }
        if ((flags & O_CREAT) != 0) {
            // O_EXCL only counts together with O_CREAT: CREATE_NEW fails when the file exists, and
            // that surfaces below as FileAlreadyExistsException.
            options.add((flags & O_EXCL) != 0 ? StandardOpenOption.CREATE_NEW : StandardOpenOption.CREATE);
        }
        if ((flags & O_TRUNC) != 0) {
            options.add(StandardOpenOption.TRUNCATE_EXISTING);
        }
        if ((flags & O_APPEND) != 0 && access == O_WRONLY) {
            // FileChannel refuses APPEND with READ: "a+" moves to the end before each write instead.
            options.add(StandardOpenOption.APPEND);
        }
        if (java.nio.file.Files.isDirectory(file) && access == O_RDONLY) {
            // A directory opens, but reading it fails with EISDIR.
            final int fd = newFd();
            // A directory gets neither stream nor channel, so read reaches its last branch and
            // isReadable returns false for it.
            descriptors.put(fd, new Descriptor(null, null, null, path, flags));
            return fd;
        }
        try {
            final FileChannel channel = FileChannel.open(file, options);
            final int fd = newFd();
            descriptors.put(fd, new Descriptor(null, null, channel, path, flags));
            return fd;
        } catch (java.nio.file.NoSuchFileException e) {
            throw new ErrnoException(2, path);
        } catch (java.nio.file.FileAlreadyExistsException e) {
            throw new ErrnoException(17, path);
        } catch (java.nio.file.AccessDeniedException e) {
            throw new ErrnoException(13, path);
        } catch (IOException | UnsupportedOperationException | IllegalArgumentException e) {
            // Opening a directory for writing ends up here, so it is told apart from other I/O
            // failures.
            if (java.nio.file.Files.isDirectory(file)) {
                throw new ErrnoException(21, path);
            }
            throw new ErrnoException(5, path);
        }
    }

    /** Reads up to {@code length} bytes; an empty array at end of file. */
    @TruffleBoundary
    public byte[] read(int fd, int length) throws ErrnoException {
        final Descriptor descriptor = get(fd);
        try {
            if (descriptor.nativeFd >= 0) {
                final byte[] buffer = new byte[length];
                final int read = NativePosix.posix().read(descriptor.nativeFd, buffer, length);
                if (read < 0) {
                    throw new ErrnoException(NativePosix.posix().errno(), descriptor.path);
                }
                // A native read of 0 bytes means end of file and gives the empty array.
                return java.util.Arrays.copyOf(buffer, read);
            } else if (descriptor.in != null) {
                final byte[] buffer = new byte[length];
                final int read = descriptor.in.read(buffer, 0, length);
                // A read of -1 (or 0 for a zero length) marks the stream as at end, so isReadable
                // stops reporting it as blocking.
                if (read <= 0) {
                    pipesAtEnd.add(descriptor.in);
                    return new byte[0];
                }
                return java.util.Arrays.copyOf(buffer, read);
            } else if (descriptor.channel != null) {
                final ByteBuffer buffer = ByteBuffer.allocate(length);
                final int read = descriptor.channel.read(buffer);
                // The channel returns -1 at end of file; both that and 0 give an empty array.
                if (read <= 0) {
                    return new byte[0];
                }
                return java.util.Arrays.copyOf(buffer.array(), read);
            } else if (descriptor.out != null) {
                throw new ErrnoException(9, descriptor.path);
            } else {
                throw new ErrnoException(21, descriptor.path);
            }
        } catch (IOException e) {
            throw new ErrnoException(5, e.getMessage());
        }
    }

    /** Whether a read would not block (always for files; for streams, if bytes are available or the stream is at its end). */
    @TruffleBoundary
    public boolean isReadable(int fd) {
        final Descriptor descriptor = descriptors.get(fd);
        if (descriptor == null) {
            return false;
        }
        if (descriptor.in != null) {
            try {
                // A stream at its end never blocks, since the read returns at once with an empty
                // array.
                return descriptor.in.available() > 0 || pipesAtEnd.contains(descriptor.in);
            } catch (IOException e) {
                // Reported as readable so that the caller's read runs and surfaces the error
                // instead of waiting.
                return true;
            }
        }
        return descriptor.channel != null;
    }

    public boolean isWritable(int fd) {
        final Descriptor descriptor = descriptors.get(fd);
        return descriptor != null && (descriptor.out != null || (descriptor.channel != null && (descriptor.flags & O_ACCMODE) != O_RDONLY));
    }

    @TruffleBoundary
    public int write(int fd, byte[] bytes, int offset, int length) throws ErrnoException {
        final Descriptor descriptor = get(fd);
        try {
            if (descriptor.nativeFd >= 0) {
                // Native write takes bytes from the start of the array, so the slice is copied out
                // first. The result may be shorter than length.
                final byte[] data = java.util.Arrays.copyOfRange(bytes, offset, offset + length);
                final int written = NativePosix.posix().write(descriptor.nativeFd, data, length);
                if (written < 0) {
                    throw new ErrnoException(NativePosix.posix().errno(), descriptor.path);
                }
                return written;
            } else if (descriptor.out != null) {
                descriptor.out.write(bytes, offset, length);
                // Flushed on every write so that output reaches the stream in order with writes
                // made through other fds.
                descriptor.out.flush();
                return length;
            } else if (descriptor.channel != null) {
                if ((descriptor.flags & O_ACCMODE) == O_RDONLY) {
                    throw new ErrnoException(9, descriptor.path);
                }
                if ((descriptor.flags & O_APPEND) != 0) {
                    // Emulates append for read-write files, which cannot be opened with APPEND:
                    // the position moves to the end before each write.
                    descriptor.channel.position(descriptor.channel.size());
                }
                final ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, length);
                int written = 0;
                // A channel write may take only part of the buffer, so the loop runs until all of
                // it is written.
                while (buffer.hasRemaining()) {
                    written += descriptor.channel.write(buffer);
                }
                return written;
            } else {
                throw new ErrnoException(9, descriptor.path);
            }
        } catch (IOException e) {
            // Both the pipe below and the JDK use this message when the reader is gone; it is
            // mapped to EPIPE, and every other failure is mapped to a generic I/O errno.
            throw BROKEN_PIPE.equals(e.getMessage()) ? new ErrnoException(EPIPE, null) : new ErrnoException(5, e.getMessage());
        }
    }

    /** Moves the file position; returns the new position. */
    @TruffleBoundary
    public long seek(int fd, long offset, int whence) throws ErrnoException {
        final Descriptor descriptor = get(fd);
        if (descriptor.channel == null) {
            throw new ErrnoException(29, descriptor.path);
        }
        try {
            final long position;
            switch (whence) {
                case SEEK_SET:
                    position = offset;
                    break;
                case SEEK_CUR:
                    position = descriptor.channel.position() + offset;
                    break;
                case SEEK_END:
                    position = descriptor.channel.size() + offset;
                    break;
                default:
                    throw new ErrnoException(22, "whence");
            }
            // Rejected before the channel moves, so a failed seek leaves the position unchanged.
            // For example, position 10 with SEEK_CUR -20 gives -10.
            if (position < 0) {
                throw new ErrnoException(22, descriptor.path);
            }
            descriptor.channel.position(position);
            return position;
        } catch (IOException e) {
            throw new ErrnoException(5, e.getMessage());
        }
    }

    @TruffleBoundary
    public void truncate(int fd, long length) throws ErrnoException {
        final Descriptor descriptor = get(fd);
        if (descriptor.channel == null) {
            throw new ErrnoException(22, descriptor.path);
        }
        try {
            final long size = descriptor.channel.size();
            if (length < size) {
                descriptor.channel.truncate(length);
            } else if (length > size) {
                // Growing the file writes zeros at the old end. A positional write does not move
                // the channel's position, so for example a size of 4 truncated to 10 writes 6 zero
                // bytes at offset 4.
                descriptor.channel.write(ByteBuffer.wrap(new byte[(int) (length - size)]), size);
            }
        } catch (IOException e) {
            throw new ErrnoException(5, e.getMessage());
        }
    }

    @TruffleBoundary
    public void close(int fd) throws ErrnoException {
        // Removed before the containsValue check, or the check would always find this same entry.
        final Descriptor descriptor = descriptors.remove(fd);
        if (descriptor == null) {
            throw new ErrnoException(9, "fd " + fd);
        }
        try {
            // Descriptor does not override equals, so this matches only the same object that dup2
            // shares.
            if (descriptors.containsValue(descriptor)) {
                // Another fd (made by dup2) still refers to the same file: it stays open.
                return;
            }
            if (descriptor.nativeFd >= 0 && NativePosix.posix().close(descriptor.nativeFd) < 0) {
                throw new ErrnoException(NativePosix.posix().errno(), descriptor.path);
            } else if (descriptor.channel != null) {
                descriptor.channel.close();
            } else if (descriptor.out != null && PIPE.equals(descriptor.path)) {
                // The reader of a pipe sees end of file once its write end is closed.
                descriptor.out.close();
                final InputStream reader = pipeReaders.remove(descriptor.out);
                if (reader != null) {
                    pipesAtEnd.add(reader);
                }
            } else if (descriptor.in != null && PIPE.equals(descriptor.path)) {
                // A write to a pipe whose read end is closed fails with EPIPE.
                descriptor.in.close();
                pipesAtEnd.remove(descriptor.in);
                // Drops the map entry whose value is this reader, so closing the write end later
                // marks nothing.
                pipeReaders.values().remove(descriptor.in);
            } else if (descriptor.out != null) {
                // Standard output and error are only flushed and stay open; closing fd 0 closes
                // nothing.
                descriptor.out.flush();
            }
        } catch (IOException e) {
            throw new ErrnoException(5, e.getMessage());
        }
    }

    /** Makes {@code fd} refer to what {@code otherFd} refers to (dup2). */
    @TruffleBoundary
    public void dup2(int otherFd, int fd) throws ErrnoException {
        final Descriptor descriptor = get(otherFd);
        final Descriptor previous = descriptors.get(fd);
        // When fd already refers to the same descriptor, including fd == otherFd, nothing is
        // closed.
        if (previous != null && previous != descriptor) {
            try {
                // close(fd) removes the old entry, and the put below then installs the shared
                // descriptor.
                close(fd);
            } catch (ErrnoException e) {
                // As dup2(2), errors of closing the previous file are not reported.
            }
        }
        descriptors.put(fd, descriptor);
    }

    /** A pipe: returns {read fd, write fd}. */
    @TruffleBoundary
    public int[] pipe() throws ErrnoException {
        final Pipe pipe = new Pipe();
        final int readFd = newFd();
        final int writeFd = newFd();
        descriptors.put(readFd, new Descriptor(pipe.in, null, null, PIPE, O_RDONLY));
        descriptors.put(writeFd, new Descriptor(null, pipe.out, null, PIPE, O_WRONLY));
        // Ties the write end to its reader so that closing the write end marks the reader at end.
        pipeReaders.put(pipe.out, pipe.in);
        return new int[]{readFd, writeFd};
    }

    /**
     * The 64 KiB buffer of a pipe, which any thread may read or write (java.io's piped streams tie
     * each end to a thread). A write waits while it is full, and fails with "Broken pipe" once the
     * read end is closed; a read waits while it is empty, and is at end once the write end is closed.
     */
    private static final class Pipe {
        private final byte[] bytes = new byte[65536];
        /**
         * The data is the count bytes from start onward, wrapping past the array's end; 0 <= count
         * <= 65536.
         */
        private int start;
        private int count;
        private boolean readEndClosed;
        private boolean writeEndClosed;

        final InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                final byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                synchronized (Pipe.this) {
                    while (count == 0 && !writeEndClosed) {
                        await();
                    }
                    if (count == 0) {
                        return -1;
                    }
                    // Copies only up to the array's end, so data that wraps takes two reads. For
                    // example, start 65530 and count 10 returns 6 bytes and sets start to 0.
                    final int n = Math.min(length, Math.min(count, bytes.length - start));
                    System.arraycopy(bytes, start, buffer, offset, n);
                    start = (start + n) % bytes.length;
                    count -= n;
                    // Wakes writers waiting for free space.
                    Pipe.this.notifyAll();
                    return n;
                }
            }

            @Override
            public int available() {
                synchronized (Pipe.this) {
                    return count;
                }
            }

            @Override
            public void close() {
                synchronized (Pipe.this) {
                    readEndClosed = true;
                    // Wakes a writer blocked on a full buffer so that it sees readEndClosed and
                    // fails.
                    Pipe.this.notifyAll();
                }
            }
        };

        final OutputStream out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{ (byte) b }, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                synchronized (Pipe.this) {
                    while (length > 0) {
                        // Checked on each pass, so a writer woken after the reader closes fails
                        // instead of filling the buffer.
                        if (readEndClosed) {
                            throw new IOException(BROKEN_PIPE);
                        } else if (count == bytes.length) {
                            await();
                        } else {
                            final int end = (start + count) % bytes.length;
                            // Limited to the free space that is contiguous from end. For example,
                            // start 10 and count 65530 give end 4 and a free space of 6, so n is
                            // at most 6.
                            final int n = Math.min(length, Math.min(bytes.length - count, bytes.length - end));
                            System.arraycopy(buffer, offset, bytes, end, n);
                            count += n;
                            offset += n;
                            length -= n;
                            Pipe.this.notifyAll();
                        }
                    }
                }
            }

            @Override
            public void close() {
                synchronized (Pipe.this) {
                    writeEndClosed = true;
                    // Wakes a reader waiting on an empty buffer so that it returns -1.
                    Pipe.this.notifyAll();
                }
            }
        };

        /** Waits (holding the pipe's lock) for the other end. */
        private void await() throws IOException {
            try {
                // wait releases the pipe's lock until notifyAll from the other end.
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt status that wait cleared before reporting the
                // interruption as an I/O error.
                Thread.currentThread().interrupt();
                throw new java.io.InterruptedIOException();
            }
        }
    }

}
