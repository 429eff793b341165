/*
 * Exposes Rubinius::Type.each_ancestor. It collects a module's ancestors into a list outside
 * compiled code, then yields each one in turn to the block and returns nil.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;

import java.util.ArrayList;
import java.util.List;

/** Methods of {@code Rubinius::Type}, the helpers the Ruby side of the core library uses on types. */
@CoreClass("Rubinius::Type")
public abstract class RubiniusTypeNodes {

    /** {@code Rubinius::Type.each_ancestor(mod) { |ancestor| ... }}: yields the ancestors of a module in order. */
    @CoreMethod(names = "each_ancestor", onSingleton = true, needsSelf = false, required = 1, needsBlock = true)
    public abstract static class EachAncestorNode extends YieldingCoreMethodNode {

        /**
         * The guard limits the method to module arguments; anything else matches no
         * specialization.
         */
        @Specialization(guards = "isRubyModule(module)")
        public Object eachAncestor(VirtualFrame frame, DynamicObject module, DynamicObject block) {
            // The iteration runs over a snapshot list, so a block that changes the module
            // hierarchy does not change which ancestors are yielded.
            for (DynamicObject ancestor : ancestors(module)) {
                yield(frame, block, ancestor);
            }
            return nil();
        }

        /**
         * The walk over the ancestors Iterable stays behind a TruffleBoundary, while the yields
         * remain in the caller.
         */
        @TruffleBoundary
        private List<DynamicObject> ancestors(DynamicObject module) {
            final List<DynamicObject> ancestors = new ArrayList<>();
            for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
                ancestors.add(ancestor);
            }
            return ancestors;
        }

    }

}
