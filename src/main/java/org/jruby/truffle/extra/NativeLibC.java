/*
 * Declares C library functions that jnr-ffi binds to native code, and Holder loads them lazily the
 * first time libc() is called. Methods marked @SaveError have errno saved right after the call, so
 * callers can read the cause of a -1 result.
 */
package org.jruby.truffle.extra;

import jnr.ffi.LibraryLoader;
import jnr.ffi.Pointer;
import jnr.ffi.annotations.SaveError;

/**
 * The C library calls of Truffle::POSIX that jnr-posix does not offer (sockets, name lookup,
 * memory), bound through jnr-ffi. Loaded once for the process, on first use.
 */
public interface NativeLibC {

    @SaveError int socket(int domain, int type, int protocol);
    @SaveError int bind(int socket, Pointer address, int addressLength);
    @SaveError int listen(int socket, int backlog);
    @SaveError int connect(int socket, Pointer address, int addressLength);
    @SaveError int accept(int socket, Pointer address, Pointer addressLength);
    @SaveError int shutdown(int socket, int how);
    /**
     * The returned long carries the C ssize_t byte count, or -1 on failure.
     */
    @SaveError long send(int socket, Pointer buffer, long length, int flags);
    @SaveError long recv(int socket, Pointer buffer, long length, int flags);
    @SaveError int getsockname(int socket, Pointer address, Pointer addressLength);
    @SaveError int getpeername(int socket, Pointer address, Pointer addressLength);
    @SaveError int setsockopt(int socket, int level, int optionName, Pointer optionValue, int optionLength);
    @SaveError int getsockopt(int socket, int level, int optionName, Pointer optionValue, Pointer optionLength);
    /**
     * getaddrinfo and getnameinfo report failure through their own return code, not through errno,
     * so they do not save errno.
     */
    int getaddrinfo(String host, String service, Pointer hints, Pointer result);
    void freeaddrinfo(Pointer addrinfo);
    int getnameinfo(Pointer address, int addressLength, Pointer host, int hostLength, Pointer service, int serviceLength, int flags);
    Pointer memset(Pointer destination, int value, long length);
    @SaveError int gethostname(Pointer name, long length);
    @SaveError int setuid(int uid);
    @SaveError int seteuid(int uid);
    @SaveError int setgid(int gid);
    @SaveError int setreuid(int ruid, int euid);
    @SaveError int setresuid(int ruid, int euid, int suid);
    @SaveError int fsync(int fd);
    @SaveError int fchmod(int fd, int mode);
    @SaveError int fchown(int fd, int uid, int gid);
    @SaveError int fcntl(int fd, int command, int argument);

    final class Holder {
        private static NativeLibC libc;

        private Holder() {
        }

        /**
         * Synchronized, so threads making their first calls at the same moment still load the
         * library only once; later calls return the cached binding.
         */
        public static synchronized NativeLibC libc() {
            if (libc == null) {
                // If loading throws, libc stays null, and the next call tries again.
                libc = LibraryLoader.create(NativeLibC.class).load("c");
            }
            return libc;
        }
    }

}
