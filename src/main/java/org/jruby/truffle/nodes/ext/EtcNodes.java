/*
 * Answers Etc.nprocessors with the processor count that the Java runtime reports for this process;
 * the method needs neither a receiver nor arguments.
 */
package org.jruby.truffle.nodes.ext;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;

/** Etc: facts about the machine. */
@CoreClass("Etc")
public abstract class EtcNodes {

    /** Etc.nprocessors: the number of processors this process can use. */
    @CoreMethod(names = "nprocessors", isModuleFunction = true, needsSelf = false)
    public abstract static class NProcessors extends CoreMethodNode {

        public NProcessors(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public int nprocessors() {
            // The count can change while the process runs, so it is read on every call and not
            // cached; the call sits behind a TruffleBoundary because it leaves compiled code.
            return Runtime.getRuntime().availableProcessors();
        }

    }

}
