/*
 * Provides Truffle::POSIX, the native C calls behind Ruby's process, file, environment and socket
 * support, each a module function that mostly forwards its arguments and returns the C result.
 * Calls go through jnr-posix via posix() or through the NativeLibC binding via libc(), and String
 * and pointer arguments are turned into Java Strings and jnr Pointers by the helpers string() and
 * pointer(). runtimeFile() links native fds to the runtime's own descriptor table, so that fchmod,
 * fchown, fsync, isatty and close can act on files the runtime opened itself. socket() enters new
 * sockets in that table. setenv and unsetenv of TZ invalidate the time zone assumption, and chdir
 * keeps the JVM's user.dir in step.
 */
package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import jnr.ffi.Pointer;
import jnr.posix.POSIX;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.rubinius.FileDescriptors;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.core.time.GetTimeZoneNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Truffle::POSIX: the C library's calls, through jnr-posix (and jnr-ffi for sockets, name lookup
 * and memory). Each returns what the C call returns (-1 on failure, the cause in
 * Truffle::POSIX.errno). Paths are Strings; buffers and C structures are Rubinius::FFI::Pointers.
 * fds are the process's own, except that the files this runtime opened (IO fds 3 and up) are
 * looked up in its fd table for close, fchmod, fchown and fsync; sockets are held in that table
 * too, so that IO objects read, write, accept and close them.
 */
@CoreClass("Truffle::POSIX")
public abstract class TrufflePosixNodes {

    @TruffleBoundary
    private static POSIX posix() {
        // Fetched anew on each call, behind a boundary so that the native library handle stays out
        // of compiled code.
        return NativePosix.posix();
    }

    /** A change of TZ makes the time zone nodes read it again. */
    private static void invalidateTimeZone(DynamicObject name) {
        // Only the exact name "TZ" triggers this. It runs whether or not the environment call that
        // follows succeeds, since a needless invalidation only costs one re-read.
        if (string(name).equals("TZ")) {
            // GetTimeZoneNode caches its zone under this assumption, so invalidating it sends each
            // of those nodes back to reading and parsing TZ on next use.
            GetTimeZoneNode.TZ_UNCHANGED.invalidate();
        }
    }

    @TruffleBoundary
    private static NativeLibC libc() {
        // The C library binding that the helpers below use for calls made through libc() instead
        // of posix().
        return NativeLibC.Holder.libc();
    }

    private static String string(DynamicObject string) {
        // Converts a Ruby String's bytes to Java text for the C calls that take paths and names.
        return StringOperations.getString(string);
    }

    private static Pointer pointer(DynamicObject pointer) {
        // Unwraps the jnr Pointer that a Rubinius::FFI::Pointer object carries, so that C code can
        // read and write the same memory.
        return Layouts.POINTER.getPointer(pointer);
    }

    /** A file this runtime opened on {@code fd}, or null if {@code fd} is the process's own. */
    private static FileDescriptors.Descriptor runtimeFile(CoreMethodArrayArgumentsNode node, int fd) {
        // Descriptors 0, 1 and 2 are never looked up in the table, so standard input, output and
        // error always reach the native calls.
        if (fd <= 2) {
            return null;
        }
        // A null result from the table means this fd is not one the runtime holds.
        final FileDescriptors.Descriptor descriptor = node.getContext().getFileDescriptors().getDescriptor(fd);
        // Entries whose path begins with '<' are also reported as null. For them, callers fall
        // back to the native call on the fd itself.
        return descriptor != null && !descriptor.getPath().startsWith("<") ? descriptor : null;
    }

    @CoreMethod(names = "access", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class AccessNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int access(DynamicObject path, int mode) {
            // Returns 0 if the path permits the mode and -1 otherwise, with errno set, as
            // access(2) does.
            return posix().access(string(path), mode);
        }

    }

    @CoreMethod(names = "chmod", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class ChmodNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int chmod(DynamicObject path, int mode) {
            // The mode arrives already lowered to an int. The result is chmod(2)'s 0 or -1.
            return posix().chmod(string(path), mode);
        }

    }

    @CoreMethod(names = "chown", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 1, 2 })
    public abstract static class ChownNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int chown(DynamicObject path, int owner, int group) {
            // Owner and group are passed unchanged, so -1 leaves either as it is, as in chown(2).
            return posix().chown(string(path), owner, group);
        }

    }

    @CoreMethod(names = "dup", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class DupNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int dup(int descriptor) {
            // The fd is passed as given without a lookup in the runtime's table. The result is the
            // new fd or -1.
            return posix().dup(descriptor);
        }

    }

    @CoreMethod(names = "dup2", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class Dup2Node extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int dup2(int oldFd, int newFd) {
            // As dup2(2), newFd is closed first if it is open, and the result is newFd or -1.
            return posix().dup2(oldFd, newFd);
        }

    }

    @CoreMethod(names = "fchmod", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class FchmodNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int fchmod(int fd, int mode) {
            // For a file the runtime opened, the mode is changed through the path recorded when it
            // was opened, not through the fd.
            final FileDescriptors.Descriptor file = runtimeFile(this, fd);
            if (file != null) {
                return posix().chmod(file.getPath(), mode);
            }
            // For any other fd, the C fchmod acts on the open file itself.
            return libc().fchmod(fd, mode);
        }

    }

    @CoreMethod(names = "fsync", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class FsyncNode extends CoreMethodArrayArgumentsNode {

        /** The runtime's files write through to the file at once, so they need no sync. */
        @TruffleBoundary
        @Specialization
        public int fsync(int descriptor) {
            // Files the runtime opened return 0 here without any native call.
            if (runtimeFile(this, descriptor) != null) {
                return 0;
            }
            // For any other fd, including 0 to 2, the real fsync(2) is used, with its 0 or -1
            // result.
            return libc().fsync(descriptor);
        }

    }

    @CoreMethod(names = "fchown", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1, 2 })
    public abstract static class FchownNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int fchown(int descriptor, int owner, int group) {
            // As in fchmod, the runtime's files are changed by recorded path. The ids are passed
            // unchanged.
            final FileDescriptors.Descriptor file = runtimeFile(this, descriptor);
            if (file != null) {
                return posix().chown(file.getPath(), owner, group);
            }
            // For any other fd, fchown(2) acts on the open file.
            return libc().fchown(descriptor, owner, group);
        }

    }

    @CoreMethod(names = "getegid", isModuleFunction = true, needsSelf = false)
    public abstract static class GetEGIDNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getEGID() {
            // Cannot fail per getegid(2), so there is no -1 case to check.
            return posix().getegid();
        }

    }

    /** The value of the environment variable, or nil. */
    @CoreMethod(names = "getenv", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class GetenvNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(name)")
        public Object getenv(DynamicObject name) {
            // A null from getenv means the variable is unset and becomes nil. Otherwise a new Ruby
            // String is built from the current process value each time.
            final String value = posix().getenv(string(name));
            return value == null ? nil() : createString(value);
        }

    }

    @CoreMethod(names = "geteuid", isModuleFunction = true, needsSelf = false)
    public abstract static class GetEUIDNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getEUID() {
            // Cannot fail per geteuid(2).
            return posix().geteuid();
        }

    }

    @CoreMethod(names = "getgid", isModuleFunction = true, needsSelf = false)
    public abstract static class GetGIDNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getGID() {
            // Cannot fail per getgid(2).
            return posix().getgid();
        }

    }

    /** The supplementary group ids, as an Array. */
    @CoreMethod(names = "getgroups", isModuleFunction = true, needsSelf = false)
    public abstract static class GetGroupsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject getgroups() {
            // A null result is treated like an empty list.
            final long[] groups = posix().getgroups();
            // Each id is narrowed from long to int and boxed. For example, groups {4, 24} give the
            // Ruby Array [4, 24].
            final Object[] values = new Object[groups == null ? 0 : groups.length];
            for (int n = 0; n < values.length; n++) {
                values[n] = (int) groups[n];
            }
            return createArray(values);
        }

    }

    @CoreMethod(names = "getrlimit", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 0)
    public abstract static class GetRLimitNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(pointer)")
        public int getrlimit(int resource, DynamicObject pointer) {
            // getrlimit(2) writes the limits into the memory behind the pointer, and the result is
            // 0 or -1.
            return posix().getrlimit(resource, pointer(pointer));
        }

    }

    @CoreMethod(names = "getuid", isModuleFunction = true, needsSelf = false)
    public abstract static class GetUIDNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getUID() {
            return posix().getuid();
        }

    }

    @CoreMethod(names = "memset", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = 1)
    public abstract static class MemsetNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(pointer)")
        public DynamicObject memset(DynamicObject pointer, int c, long length) {
            // The byte value c is lowered to an int, while the length stays a long. The pointer
            // itself is returned instead of a status.
            libc().memset(pointer(pointer), c, length);
            return pointer;
        }

    }

    @CoreMethod(names = "mkfifo", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class MkfifoNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int mkfifo(DynamicObject path, int mode) {
            // Returns 0 or -1. The mode is masked by the process umask, as in mkfifo(3).
            return posix().mkfifo(string(path), mode);
        }

    }

    /** readlink(2) into the pointer's buffer of {@code bufsize} bytes; the length read. */
    @CoreMethod(names = "readlink", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = 2)
    public abstract static class ReadlinkNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(path)", "isRubyPointer(pointer)" })
        public int readlink(DynamicObject path, DynamicObject pointer, int bufsize) {
            // The returned count covers only the bytes written, since readlink(2) adds no
            // terminating NUL. Callers must read exactly that many bytes. The result is -1 on
            // failure.
            return posix().readlink(string(path), pointer(pointer), bufsize);
        }

    }

    @CoreMethod(names = "setenv", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = 2)
    public abstract static class SetenvNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(name)", "isRubyString(value)" })
        public int setenv(DynamicObject name, DynamicObject value, int overwrite) {
            // The assumption is invalidated even when overwrite is 0 and the existing value is
            // kept.
            invalidateTimeZone(name);
            // A zero overwrite keeps a value that is already set, per setenv(3). The result is 0
            // or -1.
            return posix().setenv(string(name), string(value), overwrite);
        }

    }

    @CoreMethod(names = "lchmod", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class LchmodNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int lchmod(DynamicObject path, int mode) {
            // Changes the mode of a symbolic link itself instead of its target. Returns 0 or -1.
            return posix().lchmod(string(path), mode);
        }

    }

    @CoreMethod(names = "link", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class LinkNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(path)", "isRubyString(other)" })
        public int link(DynamicObject path, DynamicObject other) {
            // The first path is the existing file and the second is the new name, as in link(2).
            return posix().link(string(path), string(other));
        }

    }

    @CoreMethod(names = "unlink", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class UnlinkNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int unlink(DynamicObject path) {
            // Removing the name does not close any fd the runtime still holds open on that file.
            return posix().unlink(string(path));
        }

    }

    @CoreMethod(names = "umask", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class UmaskNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int umask(int mask) {
            // Returns the previous mask. umask(2) cannot fail, so there is no -1 case.
            return posix().umask(mask);
        }

    }

    @CoreMethod(names = "unsetenv", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class UnsetenvNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(name)")
        public int unsetenv(DynamicObject name) {
            // Invalidates before removing, as in setenv.
            invalidateTimeZone(name);
            // Returns 0 or -1, as unsetenv(3) does.
            return posix().unsetenv(string(name));
        }

    }

    /** utimes(2) with the pointer to two struct timevals (access, modification). */
    @CoreMethod(names = "utimes", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class UtimesNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(path)", "isRubyPointer(times)" })
        public int utimes(DynamicObject path, DynamicObject times) {
            // The pointer must address two struct timevals, access time first and modification
            // time second.
            return posix().utimes(string(path), pointer(times));
        }

    }

    @CoreMethod(names = "mkdir", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class MkdirNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int mkdir(DynamicObject path, int mode) {
            // The mode is masked by the process umask. Returns 0 or -1.
            return posix().mkdir(string(path), mode);
        }

    }

    @CoreMethod(names = "chdir", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ChdirNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int chdir(DynamicObject path) {
            final String directory = string(path);
            // The change applies to the whole process, not just the calling Ruby thread.
            final int result = posix().chdir(directory);
            // Only a successful change updates user.dir. It is set to the absolute path getcwd
            // reports, so a relative argument such as ".." is stored already resolved.
            if (result == 0) {
                // The JDK's relative paths (the runtime's own opens) follow the process.
                System.setProperty("user.dir", posix().getcwd());
            }
            return result;
        }

    }

    @CoreMethod(names = "getpriority", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class GetPriorityNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getpriority(int kind, int id) {
            // A successful getpriority(2) may itself return -1, so callers must clear and check
            // errno to tell it from failure.
            return posix().getpriority(kind, id);
        }

    }

    @CoreMethod(names = "setgid", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class SetgidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setgid(int gid) {
            // Goes through libc() instead of jnr-posix. Returns 0 or -1.
            return libc().setgid(gid);
        }

    }

    @CoreMethod(names = "setpgid", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class SetpgidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setpgid(int pid, int pgid) {
            // As in setpgid(2), a pid or pgid of 0 means the calling process.
            return posix().setpgid(pid, pgid);
        }

    }

    @CoreMethod(names = "setpriority", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1, 2 })
    public abstract static class SetPriorityNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setpriority(int kind, int id, int priority) {
            // Returns 0 or -1. Unlike getpriority, the result here is unambiguous.
            return posix().setpriority(kind, id, priority);
        }

    }

    @CoreMethod(names = "setresuid", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1, 2 })
    public abstract static class SetResuidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setresuid(int uid, int id, int priority) {
            // The three ints go to setresuid(2) in order as the real, effective and saved user
            // ids, whatever the parameter names say. -1 leaves an id unchanged.
            return libc().setresuid(uid, id, priority);
        }

    }

    @CoreMethod(names = "seteuid", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class SetEuidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int seteuid(int uid) {
            // Changes only the effective user id. Returns 0 or -1.
            return libc().seteuid(uid);
        }

    }

    @CoreMethod(names = "setreuid", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class SetReuidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setreuid(int uid, int id) {
            // The real and effective user ids, in that order. -1 leaves either unchanged.
            return libc().setreuid(uid, id);
        }

    }

    @CoreMethod(names = "setrlimit", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 0)
    public abstract static class SetRLimitNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(pointer)")
        public int setrlimit(int resource, DynamicObject pointer, @Cached("create()") BranchProfile errorProfile) {
            // This node raises instead of returning -1: the Errno error is built from the errno
            // jnr-posix recorded, named "setrlimit". The branch profile leaves the raising path
            // out of compiled code until it has run once.
            final int result = posix().setrlimit(resource, pointer(pointer));
            if (result == -1) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().errnoError(posix().errno(), "setrlimit", this));
            }
            // A normal return is therefore setrlimit(2)'s 0.
            return result;
        }

    }

    /** setruid: the real uid only (setreuid with the effective uid unchanged). */
    @CoreMethod(names = "setruid", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class SetRuidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setruid(int uid) {
            return libc().setreuid(uid, -1);
        }

    }

    @CoreMethod(names = "setuid", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class SetUidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setuid(int uid) {
            // Returns 0 or -1, through the libc binding.
            return libc().setuid(uid);
        }

    }

    @CoreMethod(names = "setsid", isModuleFunction = true, needsSelf = false)
    public abstract static class SetSidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setsid() {
            // Returns the new session id, or -1.
            return posix().setsid();
        }

    }

    @CoreMethod(names = "flock", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class FlockNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int flock(int fd, int constant) {
            // The fd and operation constant are passed through, and the result is flock(2)'s 0 or
            // -1.
            return posix().flock(fd, constant);
        }

    }

    /** The major number of a device number (glibc's encoding). */
    @CoreMethod(names = "major", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class MajorNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int major(long dev) {
            // The major number is rebuilt from dev bits 8 to 19 (low part) and 44 to 63 (moved to
            // bit 12 and up). For example, dev 0x801 gives major 8.
            return (int) (((dev >>> 8) & 0xfff) | ((dev >>> 32) & ~0xfffL));
        }

    }

    /** The minor number of a device number (glibc's encoding). */
    @CoreMethod(names = "minor", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class MinorNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int minor(long dev) {
            // The minor number is rebuilt from dev bits 0 to 7 and bits 20 to 43. The int cast
            // drops bits beyond them that belong to the major. For example, dev 0x801 gives minor
            // 1, and dev 0x100000 gives minor 256.
            return (int) ((dev & 0xff) | ((dev >>> 12) & ~0xffL));
        }

    }

    @CoreMethod(names = "rename", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class RenameNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(path)", "isRubyString(other)" })
        public int rename(DynamicObject path, DynamicObject other) {
            // The file moves from the first path to the second, replacing any existing file there,
            // per rename(2).
            return posix().rename(string(path), string(other));
        }

    }

    @CoreMethod(names = "rmdir", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class RmdirNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(path)")
        public int rmdir(DynamicObject path) {
            // Fails with -1 if the directory is not empty.
            return posix().rmdir(string(path));
        }

    }

    /** The current directory, as a String. */
    @CoreMethod(names = "getcwd", isModuleFunction = true, needsSelf = false)
    public abstract static class GetcwdNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject getcwd() {
            // The value comes from the C call each time, so it reflects chdir calls made through
            // ChdirNode or elsewhere in the process.
            return createString(posix().getcwd());
        }

    }

    /** The errno of the last call that failed. */
    @CoreMethod(names = "errno", isModuleFunction = true, needsSelf = false)
    public abstract static class ErrnoNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int errno() {
            // Reads the errno that jnr-posix holds, which failed calls set and which
            // ErrnoAssignNode and CloseNode write.
            return posix().errno();
        }

    }

    @CoreMethod(names = "errno=", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class ErrnoAssignNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int setErrno(int errno) {
            // The result is 0, not the value just assigned.
            posix().errno(errno);
            return 0;
        }

    }

    /** fcntl(2) with an int argument (nil: none, as 0). */
    @CoreMethod(names = "fcntl", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1 })
    public abstract static class FcntlNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isNil(nil)")
        public int fcntl(int fd, int fcntl, Object nil) {
            // A nil third argument is passed as 0 to commands that take no argument.
            return libc().fcntl(fd, fcntl, 0);
        }

        @TruffleBoundary
        @Specialization
        public int fcntl(int fd, int fcntl, int arg) {
            // Returns the command's result, for example the flags for F_GETFL, or -1.
            return libc().fcntl(fd, fcntl, arg);
        }

    }

    @CoreMethod(names = "getpgid", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class GetpgidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getpgid(int pid) {
            // A pid of 0 means the calling process, per getpgid(2).
            return posix().getpgid(pid);
        }

    }

    @CoreMethod(names = "getpgrp", isModuleFunction = true, needsSelf = false)
    public abstract static class GetpgrpNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getpgrp() {
            // Cannot fail per getpgrp(2).
            return posix().getpgrp();
        }

    }

    /** isatty(3): 1 if the fd is a terminal, else 0 (the runtime's own files never are). */
    @CoreMethod(names = "isatty", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class IsATTYNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int isATTY(int fd) {
            if (runtimeFile(this, fd) != null) {
                return 0;
            }
            // Process fds, including 0 to 2, are asked of the C isatty(3).
            return posix().isatty(fd);
        }

    }

    @CoreMethod(names = "getppid", isModuleFunction = true, needsSelf = false)
    public abstract static class GetppidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int getppid() {
            // Cannot fail per getppid(2).
            return posix().getppid();
        }

    }

    /** send(2) of {@code numBytes} bytes from the pointer's buffer; the count sent. */
    @CoreMethod(names = "send", isModuleFunction = true, needsSelf = false, required = 4, lowerFixnumParameters = { 0, 2, 3 })
    public abstract static class SendNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(buffer)")
        public int send(int descriptor, DynamicObject buffer, int numBytes, int flags) {
            // send returns a long, which is narrowed to int. This is sound because the count sent
            // never exceeds numBytes, itself an int. -1 still signals failure.
            return (int) libc().send(descriptor, pointer(buffer), numBytes, flags);
        }

    }

    @CoreMethod(names = "symlink", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class SymlinkNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(first)", "isRubyString(second)" })
        public int symlink(DynamicObject first, DynamicObject second) {
            // As in symlink(2), the first String is the link's target and the second is the new
            // link's path. The target need not exist.
            return posix().symlink(string(first), string(second));
        }

    }

    /** getaddrinfo(3): host and/or service (nil: none), hints and the pointer to the result pointer. */
    @CoreMethod(names = "getaddrinfo", isModuleFunction = true, needsSelf = false, required = 4)
    public abstract static class GetAddrInfoNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = { "isNil(hostName)", "isRubyString(serviceName)" })
        public int getaddrinfoNil(DynamicObject hostName, DynamicObject serviceName, DynamicObject hintsPointer, DynamicObject resultsPointer) {
            // A nil host is passed as a null pointer, so only the service is resolved.
            return getaddrinfo(null, string(serviceName), hintsPointer, resultsPointer);
        }

        @Specialization(guards = { "isRubyString(hostName)", "isNil(serviceName)", "isRubyPointer(hintsPointer)", "isRubyPointer(resultsPointer)" })
        public int getaddrinfoString(DynamicObject hostName, DynamicObject serviceName, DynamicObject hintsPointer, DynamicObject resultsPointer) {
            // A nil service is passed as null, so the port in each result is left as 0.
            return getaddrinfo(string(hostName), null, hintsPointer, resultsPointer);
        }

        @Specialization(guards = { "isRubyString(hostName)", "isRubyString(serviceName)", "isRubyPointer(hintsPointer)", "isRubyPointer(resultsPointer)" })
        public int getaddrinfo(DynamicObject hostName, DynamicObject serviceName, DynamicObject hintsPointer, DynamicObject resultsPointer) {
            // Both names given: the full host and service lookup.
            return getaddrinfo(string(hostName), string(serviceName), hintsPointer, resultsPointer);
        }

        /**
         * The specializations above carry no boundary of their own, so this shared helper holds it
         * and keeps the native lookup out of compiled code for all three. It returns getaddrinfo's
         * status, 0 on success, and the result list pointer is written through resultsPointer.
         */
        @TruffleBoundary
        private int getaddrinfo(String host, String service, DynamicObject hintsPointer, DynamicObject resultsPointer) {
            return libc().getaddrinfo(host, service, pointer(hintsPointer), pointer(resultsPointer));
        }

    }

    @CoreMethod(names = "connect", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 2 })
    public abstract static class ConnectNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(address)")
        public int connect(int socket, DynamicObject address, int address_len) {
            // Returns 0 or -1. For a non-blocking socket, -1 with errno EINPROGRESS means the
            // connection is still under way.
            return libc().connect(socket, pointer(address), address_len);
        }

    }

    @CoreMethod(names = "freeaddrinfo", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class FreeAddrInfoNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(addrInfo)")
        public DynamicObject freeaddrinfo(DynamicObject addrInfo) {
            // Releases the list that getaddrinfo returned. The pointer must not be read
            // afterwards. Returns nil, since freeaddrinfo has no result.
            libc().freeaddrinfo(pointer(addrInfo));
            return nil();
        }

    }

    /** getnameinfo(3) into the host and service buffers (either may be nil). */
    @CoreMethod(names = "getnameinfo", isModuleFunction = true, needsSelf = false, required = 7, lowerFixnumParameters = { 1, 3, 5, 6 })
    public abstract static class GetNameInfoNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(sa)", "isRubyPointer(host)", "isRubyPointer(serv)" })
        public int getnameinfo(DynamicObject sa, int salen, DynamicObject host, int hostlen, DynamicObject serv, int servlen, int flags) {
            // Three specializations cover a nil host, a nil service or neither. Nil becomes a null
            // pointer, which tells getnameinfo to skip that part. When both are nil, no
            // specialization applies.
            return libc().getnameinfo(pointer(sa), salen, pointer(host), hostlen, pointer(serv), servlen, flags);
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(sa)", "isNil(host)", "isRubyPointer(serv)" })
        public int getnameinfoNullHost(DynamicObject sa, int salen, DynamicObject host, int hostlen, DynamicObject serv, int servlen, int flags) {
            // hostlen is still passed alongside the null host.
            return libc().getnameinfo(pointer(sa), salen, null, hostlen, pointer(serv), servlen, flags);
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(sa)", "isRubyPointer(host)", "isNil(serv)" })
        public int getnameinfoNullService(DynamicObject sa, int salen, DynamicObject host, int hostlen, DynamicObject serv, int servlen, int flags) {
            return libc().getnameinfo(pointer(sa), salen, pointer(host), hostlen, null, servlen, flags);
        }

    }

    @CoreMethod(names = "shutdown", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class ShutdownNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int shutdown(int socket, int how) {
            // Returns 0 or -1. The socket stays open until closed.
            return libc().shutdown(socket, how);
        }

    }

    /** socket(2): a new socket fd of the process, held in the runtime's fd table. */
    @CoreMethod(names = "socket", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1, 2 })
    public abstract static class SocketNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int socket(int domain, int type, int protocol) {
            // A failed socket() returns its negative result without touching the table.
            final int fd = libc().socket(domain, type, protocol);
            // The value that addNative returns is what Ruby code receives as the socket's fd.
            return fd < 0 ? fd : getContext().getFileDescriptors().addNative(fd);
        }

    }

    @CoreMethod(names = "setsockopt", isModuleFunction = true, needsSelf = false, required = 5, lowerFixnumParameters = { 0, 1, 2, 4 })
    public abstract static class SetSockOptNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(optionValue)")
        public int setsockopt(int socket, int level, int optionName, DynamicObject optionValue, int optionLength) {
            // The pointer must address optionLength bytes holding the option's value. Returns 0 or
            // -1.
            return libc().setsockopt(socket, level, optionName, pointer(optionValue), optionLength);
        }

    }

    @CoreMethod(names = "bind", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 2 })
    public abstract static class BindNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(address)")
        public int bind(int socket, DynamicObject address, int addressLength) {
            // Returns 0 or -1. The address is read from the struct behind the pointer.
            return libc().bind(socket, pointer(address), addressLength);
        }

    }

    @CoreMethod(names = "listen", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class ListenNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int listen(int socket, int backlog) {
            // Returns 0 or -1. The backlog is a hint to the kernel.
            return libc().listen(socket, backlog);
        }

    }

    @CoreMethod(names = "gethostname", isModuleFunction = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class GetHostNameNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyPointer(name)")
        public int getHostName(DynamicObject name, int nameLength) {
            // Writes the name into at most nameLength bytes. POSIX leaves it unspecified whether a
            // truncated name is NUL-terminated.
            return libc().gethostname(pointer(name), nameLength);
        }

    }

    @CoreMethod(names = "getpeername", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = 0)
    public abstract static class GetPeerNameNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(address)", "isRubyPointer(addressLength)" })
        public int getPeerName(int socket, DynamicObject address, DynamicObject addressLength) {
            // addressLength points to a socklen_t that holds the buffer size on entry and the real
            // address length on return.
            return libc().getpeername(socket, pointer(address), pointer(addressLength));
        }

    }

    @CoreMethod(names = "getsockname", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = 0)
    public abstract static class GetSockNameNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(address)", "isRubyPointer(addressLength)" })
        public int getSockName(int socket, DynamicObject address, DynamicObject addressLength) {
            // As in getpeername, the length pointer is read and then written back.
            return libc().getsockname(socket, pointer(address), pointer(addressLength));
        }

    }

    /**
     * getsockopt(2); the level and option may be given as Symbols, looked up as constants of
     * Socket (e.g. :SOCKET and :REUSEADDR as Socket::SOL_SOCKET and Socket::SO_REUSEADDR).
     */
    @CoreMethod(names = "getsockopt", isModuleFunction = true, needsSelf = false, required = 5, lowerFixnumParameters = { 0, 1, 2 })
    public abstract static class GetSockOptNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyPointer(optionValue)", "isRubyPointer(optionLength)" })
        public int getSockOptions(int sockfd, int level, int optionName, DynamicObject optionValue, DynamicObject optionLength) {
            // optionLength points to a socklen_t holding the buffer size, and getsockopt(2)
            // overwrites it with the option's real size.
            return libc().getsockopt(sockfd, level, optionName, pointer(optionValue), pointer(optionLength));
        }

        // This case has no boundary, because it runs Ruby code through SnippetNode in the caller's
        // frame. The numeric call it ends with has its own boundary. Both constants must evaluate
        // to Java ints, or the casts below fail.
        @Specialization(guards = { "isRubySymbol(level)", "isRubySymbol(optionName)", "isRubyPointer(optionValue)", "isRubyPointer(optionLength)" })
        public int getSockOptionsSymbols(VirtualFrame frame, int sockfd, DynamicObject level, DynamicObject optionName,
                                         DynamicObject optionValue, DynamicObject optionLength,
                                         @Cached("new()") SnippetNode snippetNode) {
            // For example, :SOCKET becomes the constant name "SOL_SOCKET", and its value is
            // fetched from Socket.
            final int levelInt = (int) snippetNode.execute(frame, "Socket.const_get('SOL_' + level.to_s)", "level", level);
            final int optionInt = (int) snippetNode.execute(frame, "Socket.const_get('SO_' + option.to_s)", "option", optionName);
            // A Symbol level together with an int option, or the reverse, matches neither
            // specialization.
            return getSockOptions(sockfd, levelInt, optionInt, optionValue, optionLength);
        }

    }

    /** close(2); the fds of the runtime's table (its files, pipes and sockets) are closed there. */
    @CoreMethod(names = "close", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class CloseNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int close(int file) {
            // Only fds above 2 that the table reports as open are closed through it, so the
            // table's entry and its native resource are released together.
            if (file > 2 && getContext().getFileDescriptors().isOpen(file)) {
                try {
                    getContext().getFileDescriptors().close(file);
                    return 0;
                } catch (FileDescriptors.ErrnoException e) {
                    // A table failure is made to look like close(2) failing: errno is set and -1
                    // is returned.
                    posix().errno(e.getErrno());
                    return -1;
                }
            }
            // Every other fd, including 0 to 2 and fds the table does not know, goes to the C
            // close.
            return posix().close(file);
        }

    }

    /** kill(2) of the process {@code pid} with the signal number ({@code signalName} names it). */
    @CoreMethod(names = "kill", isModuleFunction = true, needsSelf = false, required = 3, lowerFixnumParameters = { 0, 1 })
    public abstract static class KillNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(signalName)")
        public int kill(int pid, int signal, DynamicObject signalName) {
            // Returns 0 or -1. As in kill(2), a pid of 0 or below selects a process group instead
            // of a single process.
            return posix().kill(pid, signal);
        }

    }

}
