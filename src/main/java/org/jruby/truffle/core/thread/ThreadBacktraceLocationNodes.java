/*
 * Implements the Ruby methods of a backtrace location by reading the Activation stored in the
 * location object. Path, absolute path and line number come from the activation's call-site
 * SourceSection, each with its own fallback when there is no section or source. Label and to_s use
 * the activation directly.
 */
package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.language.backtrace.Activation;
import org.jruby.truffle.language.backtrace.BacktraceFormatter;

import java.io.File;

/**
 * The Ruby methods of {@code Thread::Backtrace::Location} (the entries of
 * {@code caller_locations}): one line of a backtrace.
 */
@CoreClass("Thread::Backtrace::Location")
public abstract class ThreadBacktraceLocationNodes {

    /**
     * The call site may be null. absolute_path, path and lineno each check for that before using
     * it.
     */
    private static SourceSection section(DynamicObject location) {
        return Layouts.THREAD_BACKTRACE_LOCATION.getActivation(location).getCallSite();
    }

    @CoreMethod(names = "absolute_path")
    public abstract static class AbsolutePathNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject absolutePath(DynamicObject threadBacktraceLocation) {
            final SourceSection section = section(threadBacktraceLocation);
            // With no call site or no source, absolute_path gives nil, while path gives
            // "(unknown)".
            if (section == null || section.getSource() == null) {
                return nil();
            }
            // Falls back to the source's name when the source has no path. java.io.File resolves a
            // relative name against the JVM's working directory, so a name "foo.rb" becomes
            // "<working dir>/foo.rb".
            final String path = section.getSource().getPath() != null ? section.getSource().getPath() : section.getSource().getName();
            return createString(new File(path).getAbsolutePath());
        }

    }

    @CoreMethod(names = "path")
    public abstract static class PathNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject path(DynamicObject threadBacktraceLocation) {
            final SourceSection section = section(threadBacktraceLocation);
            if (section == null || section.getSource() == null) {
                return createString("(unknown)");
            }
            // Uses the source's name, not its path, so this can differ from the path absolute_path
            // starts from.
            return createString(section.getSource().getName());
        }

    }

    /** The method the line is in: {@code foo}, {@code block in foo}, {@code <main>}. */
    @CoreMethod(names = "label")
    public abstract static class LabelNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject label(DynamicObject threadBacktraceLocation) {
            return createString(Layouts.THREAD_BACKTRACE_LOCATION.getActivation(threadBacktraceLocation).getMethodName());
        }

    }

    @CoreMethod(names = "lineno")
    public abstract static class LinenoNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public int lineno(DynamicObject threadBacktraceLocation) {
            final SourceSection section = section(threadBacktraceLocation);
            // Gives 0 when there is no call site; a real start line is 1 or more.
            return section == null ? 0 : section.getStartLine();
        }

    }

    /** The line as a backtrace shows it. */
    @CoreMethod(names = "to_s")
    public abstract static class ToSNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject toS(DynamicObject threadBacktraceLocation) {
            final Activation activation = Layouts.THREAD_BACKTRACE_LOCATION.getActivation(threadBacktraceLocation);
            // Uses the same formatter that builds full backtrace lines, so to_s matches what a
            // backtrace prints.
            return createString(BacktraceFormatter.formatLine(activation));
        }

    }

}
