/*
 * Backs File::Stat. stat_allocate creates an object with no status. stat_stat, stat_lstat or
 * stat_fstat fills it with a jnr-posix FileStat, and each reader primitive then pulls out one
 * field. The stored FileStat is the only state these nodes share, and any read made before a fill
 * raises TypeError. stat_fstat resolves fd numbers through the context's descriptor table. It
 * stats the standard streams and descriptors with a path beginning with "<" natively, and stats
 * every other descriptor by the path it was opened with.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import jnr.posix.FileStat;
import jnr.posix.POSIX;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.extra.NativePosix;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * The primitives of File::Stat: a stat object holds a jnr-posix {@link FileStat}, filled by
 * stat(2), lstat(2) or fstat(2), and its fields are read one primitive each.
 */
public abstract class StatPrimitiveNodes {

    /** The fd of the standard streams, which are the process's own. */
    private static final int LAST_STANDARD_FD = 2;

    /**
     * Errno number passed to errnoError when an fd has no entry in the runtime's descriptor table.
     */
    private static final int EBADF = 9;

    /** A stat object with an empty status, filled by stat_stat, stat_lstat or stat_fstat. */
    @Primitive(name = "stat_allocate")
    public static abstract class StatAllocatePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject classToAllocate) {
            // A null status is the "not yet filled" marker that getStat checks for.
            return Layouts.STAT.createStat(Layouts.CLASS.getInstanceFactory(classToAllocate), null);
        }

    }

    /** The base of the primitives that read a field: the stat object's status, which must be set. */
    public static abstract class StatReadPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Every reader goes through this method, so an allocated but unfilled stat raises
         * TypeError instead of dereferencing null.
         */
        protected FileStat getStat(DynamicObject rubyStat) {
            final FileStat stat = Layouts.STAT.getStat(rubyStat);
            if (stat == null) {
                throw new RaiseException(coreExceptions().typeError("uninitialized File::Stat", this));
            }
            return stat;
        }

    }

    /** The base of stat, lstat and fstat: fills the stat object, Errno error on failure; 0. */
    public static abstract class StatFillPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        protected int fill(DynamicObject rubyStat, String path, boolean followLinks) {
            // A fresh FileStat is allocated per call, and it is stored only after the call
            // succeeds. A failed stat therefore leaves the object's earlier status in place.
            final POSIX posix = NativePosix.posix();
            final FileStat stat = posix.allocateStat();
            final int result = followLinks ? posix.stat(path, stat) : posix.lstat(path, stat);
            if (result != 0) {
                // errno is read right after the failed stat or lstat, before any other posix call
                // can replace it; the path becomes the error's message detail.
                throw new RaiseException(coreExceptions().errnoError(posix.errno(), path, this));
            }
            Layouts.STAT.setStat(rubyStat, stat);
            // 0 signals success to the Ruby side; failures never return and always raise.
            return 0;
        }

        /** A path that is not a String: TypeError (the Ruby side converts with #to_path first). */
        protected int notAPath(Object path) {
            // Always throws; the int return type exists only so the specializations can return its
            // result.
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(path, "String", this));
        }

    }

    /** stat(2) of a path, following symbolic links. */
    @Primitive(name = "stat_stat")
    public static abstract class StatStatPrimitiveNode extends StatFillPrimitiveNode {

        @Specialization(guards = "isRubyString(path)")
        public int stat(DynamicObject rubyStat, DynamicObject path) {
            // The Ruby string is decoded to a Java String, and true selects stat(2), so a symbolic
            // link reports its target's status.
            return fill(rubyStat, StringOperations.getString(path), true);
        }

        @Specialization(guards = "!isRubyString(path)")
        public int stat(DynamicObject rubyStat, Object path) {
            // Fallback for non-String paths, reached because the guard of the other specialization
            // excludes them.
            return notAPath(path);
        }

    }

    /** lstat(2) of a path: a symbolic link's own status. */
    @Primitive(name = "stat_lstat")
    public static abstract class StatLStatPrimitiveNode extends StatFillPrimitiveNode {

        @Specialization(guards = "isRubyString(path)")
        public int lstat(DynamicObject rubyStat, DynamicObject path) {
            // false selects lstat(2), so a symbolic link reports its own status rather than its
            // target's.
            return fill(rubyStat, StringOperations.getString(path), false);
        }

        @Specialization(guards = "!isRubyString(path)")
        public int stat(DynamicObject rubyStat, Object path) {
            return notAPath(path);
        }

    }

    /**
     * fstat(2) of an open fd: the standard streams are the process's own fds; the files this
     * runtime opened are stat'ed through the path they were opened with.
     */
    @Primitive(name = "stat_fstat", lowerFixnum = 0)
    public static abstract class StatFStatPrimitiveNode extends StatFillPrimitiveNode {

        @TruffleBoundary
        @Specialization
        public int fstat(DynamicObject rubyStat, int fd) {
            // The number is looked up in the runtime's table, not the process's. A null entry
            // means the runtime has no such fd, reported as EBADF with "fd N" as detail.
            final FileDescriptors.Descriptor descriptor = getContext().getFileDescriptors().getDescriptor(fd);
            if (descriptor == null) {
                throw new RaiseException(coreExceptions().errnoError(EBADF, "fd " + fd, this));
            }
            // Fds 0 to 2 and descriptors whose path starts with "<" have no file path to stat, so
            // they are fstat'ed natively instead.
            if (fd <= LAST_STANDARD_FD || descriptor.getPath().startsWith("<")) {
                final POSIX posix = NativePosix.posix();
                final FileStat stat = posix.allocateStat();
                // For a runtime pipe, the status is that of a freshly made native pipe's read end.
                // Both ends are closed right after the fstat, so the call leaves no open fds
                // behind.
                if (fd > LAST_STANDARD_FD && descriptor.getPath().equals("<pipe>")) {
                    // A pipe of this runtime is no fd of the process: it has the status of a new pipe.
                    final int[] pipe = new int[2];
                    if (posix.pipe(pipe) == 0) {
                        posix.fstat(pipe[0], stat);
                        posix.close(pipe[0]);
                        posix.close(pipe[1]);
                    }
                } else if (posix.fstat(fd, stat) != 0) {
                    throw new RaiseException(coreExceptions().errnoError(posix.errno(), "fd " + fd, this));
                }
                Layouts.STAT.setStat(rubyStat, stat);
                return 0;
            }
            // Files the runtime opened are stat'ed by path, following links, so the result
            // describes whatever that path names at the time of the call.
            return fill(rubyStat, descriptor.getPath(), true);
        }

    }

    @Primitive(name = "stat_atime")
    public static abstract class StatAtimePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public Object atime(VirtualFrame frame, DynamicObject rubyStat, @Cached("new()") SnippetNode snippetNode) {
            // The raw atime value is bound to the snippet's local "time" and converted by Ruby's
            // Time.at. The SnippetNode is cached per node, so the snippet is built once per call
            // site.
            return snippetNode.execute(frame, "Time.at(time)", "time", getStat(rubyStat).atime());
        }

    }

    @Primitive(name = "stat_ctime")
    public static abstract class StatCtimePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public Object ctime(VirtualFrame frame, DynamicObject rubyStat, @Cached("new()") SnippetNode snippetNode) {
            // Same Time.at conversion as stat_atime, applied to the status-change time.
            return snippetNode.execute(frame, "Time.at(time)", "time", getStat(rubyStat).ctime());
        }

    }

    @Primitive(name = "stat_mtime")
    public static abstract class StatMtimePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public Object mtime(VirtualFrame frame, DynamicObject rubyStat, @Cached("new()") SnippetNode snippetNode) {
            // Same Time.at conversion, applied to the last modification time.
            return snippetNode.execute(frame, "Time.at(time)", "time", getStat(rubyStat).mtime());
        }

    }

    @Primitive(name = "stat_nlink")
    public static abstract class NlinkPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public int nlink(DynamicObject rubyStat) {
            // Number of hard links, as an int.
            return getStat(rubyStat).nlink();
        }

    }

    @Primitive(name = "stat_rdev")
    public static abstract class RdevPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long rdev(DynamicObject rubyStat) {
            // Device number for special files, as a long.
            return getStat(rubyStat).rdev();
        }

    }

    @Primitive(name = "stat_blksize")
    public static abstract class StatBlksizePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long blksize(DynamicObject rubyStat) {
            // Preferred I/O block size from the status.
            return getStat(rubyStat).blockSize();
        }

    }

    @Primitive(name = "stat_blocks")
    public static abstract class StatBlocksPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long blocks(DynamicObject rubyStat) {
            // Allocated block count from the status.
            return getStat(rubyStat).blocks();
        }

    }

    @Primitive(name = "stat_dev")
    public static abstract class StatDevPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long dev(DynamicObject rubyStat) {
            // Device holding the file; together with ino it identifies the file.
            return getStat(rubyStat).dev();
        }

    }

    @Primitive(name = "stat_ino")
    public static abstract class StatInoPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long ino(DynamicObject rubyStat) {
            // Inode number; same dev and ino means the same file.
            return getStat(rubyStat).ino();
        }

    }

    @Primitive(name = "stat_size")
    public static abstract class StatSizePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public long size(DynamicObject rubyStat) {
            // Size in bytes, as a long so that sizes beyond the int range are kept.
            return getStat(rubyStat).st_size();
        }

    }

    @Primitive(name = "stat_mode")
    public static abstract class StatModePrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public int mode(DynamicObject rubyStat) {
            // The full st_mode, holding both the file-type bits and the permission bits; the Ruby
            // side separates them.
            return getStat(rubyStat).mode();
        }

    }

    @Primitive(name = "stat_gid")
    public static abstract class StatGIDPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public int gid(DynamicObject rubyStat) {
            // Owner group id.
            return getStat(rubyStat).gid();
        }

    }

    @Primitive(name = "stat_uid")
    public static abstract class StatUIDPrimitiveNode extends StatReadPrimitiveNode {

        @Specialization
        public int uid(DynamicObject rubyStat) {
            // Owner user id.
            return getStat(rubyStat).uid();
        }

    }

}
