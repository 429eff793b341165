/*
 * Walks the Truffle call stack from the innermost frame, materializes the frame two steps out,
 * which is the caller of the method that called of_caller, and wraps it in a new Binding. If the
 * stack is too short, or that frame lacks the Ruby argument layout, it raises RuntimeError
 * instead.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameInstanceVisitor;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code Truffle::Binding.of_caller}: the binding of the method that called the method calling it
 * (what {@code Kernel#binding}, written in Ruby, gives its caller).
 */
@CoreClass("Truffle::Binding")
public abstract class TruffleBindingNodes {

    @CoreMethod(names = "of_caller", isModuleFunction = true, needsSelf = false)
    public abstract static class OfCallerNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject ofCaller() {
            // iterateFrames stops at the first non-null visitor result, so frames beyond index 2
            // are never visited.
            final MaterializedFrame frame = Truffle.getRuntime().iterateFrames(new FrameInstanceVisitor<MaterializedFrame>() {
                // 0: of_caller itself; 1: the method calling it; 2: that method's caller
                private int depth = 0;

                @Override
                public MaterializedFrame visitFrame(FrameInstance frameInstance) {
                    if (depth++ == 2) {
                        // Materializing lets the frame outlive the call that owns it, as a binding
                        // needs.
                        return frameInstance.getFrame(FrameInstance.FrameAccess.MATERIALIZE, true).materialize();
                    }
                    return null;
                }
            });
            // null means the stack held fewer than three frames. Fewer arguments than
            // RUNTIME_ARGUMENT_COUNT means the frame lacks the layout createBinding reads self and
            // block from.
            if (frame == null || frame.getArguments().length < RubyArguments.RUNTIME_ARGUMENT_COUNT) {
                throw new RaiseException(coreExceptions().runtimeError("no caller to take a binding of", this));
            }
            return BindingNodes.createBinding(getContext(), frame);
        }

    }

}
