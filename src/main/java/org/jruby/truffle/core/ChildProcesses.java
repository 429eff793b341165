package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The child processes the program started (Truffle::Process.spawn) and has not waited for yet,
 * by pid, with the threads that copy their output: what {@code vm_wait_pid} waits for.
 */
public final class ChildProcesses {

    /**
     * Insertion order is kept, so when any child is awaited the earliest started is found first.
     */
    private static final Map<Integer, Process> CHILDREN = new LinkedHashMap<>();
    private static final Map<Integer, Thread[]> COPIERS = new HashMap<>();

    private ChildProcesses() {
    }

    @TruffleBoundary
    public static synchronized void add(int pid, Process process, Thread... copiers) {
        CHILDREN.put(pid, process);
        COPIERS.put(pid, copiers);
    }

    /**
     * Waits for the child of that pid to end (any child for -1, 0 or a pid below -1: the program
     * makes no process groups), forgets it, and gives {pid, exit status}. With noHang, null if no
     * such child has ended yet. Null in {@code found[0] == false}: there is no such child.
     */
    @TruffleBoundary
    public static int[] waitFor(int pid, boolean noHang, boolean[] found) throws InterruptedException {
        // The lock is held only inside candidates and reap, never while sleeping or waiting, so
        // add can run meanwhile.
        while (true) {
            final List<Map.Entry<Integer, Process>> candidates = candidates(pid);
            // Set on every pass. When this returns null, false means no child matched and true
            // means matches exist but none has ended.
            found[0] = !candidates.isEmpty();
            if (candidates.isEmpty()) {
                return null;
            }
            for (Map.Entry<Integer, Process> candidate : candidates) {
                if (!candidate.getValue().isAlive()) {
                    return reap(candidate.getKey());
                }
            }
            if (noHang) {
                return null;
            }
            // A single candidate can be awaited directly. Several must be polled every 10 ms, as
            // one wait cannot cover them all.
            if (candidates.size() == 1) {
                candidates.get(0).getValue().waitFor();
                return reap(candidates.get(0).getKey());
            }
            Thread.sleep(10);
        }
    }

    private static synchronized List<Map.Entry<Integer, Process>> candidates(int pid) {
        final List<Map.Entry<Integer, Process>> candidates = new ArrayList<>();
        for (Map.Entry<Integer, Process> child : CHILDREN.entrySet()) {
            // Any pid of 0 or below matches every child.
            if (pid <= 0 || child.getKey() == pid) {
                candidates.add(child);
            }
        }
        return candidates;
    }

    /** Forgets the ended child, once all its output is copied. */
    private static synchronized int[] reap(int pid) throws InterruptedException {
        final Iterator<Map.Entry<Integer, Process>> iterator = CHILDREN.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<Integer, Process> child = iterator.next();
            if (child.getKey() == pid) {
                iterator.remove();
                // Joining the copiers before answering means all of the child's output is copied
                // before the caller learns it ended.
                for (Thread copier : COPIERS.remove(pid)) {
                    copier.join();
                }
                return new int[]{ pid, child.getValue().exitValue() };
            }
        }
        // Null if another thread reaped this pid between candidates and reap.
        return null;
    }

}
