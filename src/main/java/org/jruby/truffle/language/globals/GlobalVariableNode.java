/*
 * Reads or writes one named global through the context's GlobalVariables map, taking the write
 * path when a value child is present; defined? answers without evaluating anything.
 */
package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code $name} and {@code $name = value} on the context's global variables; an unset global reads nil. */
public class GlobalVariableNode extends RubyNode {

    private final String name;

    /** The value to write, or null for a read. */
    @Child private RubyNode value;

    public GlobalVariableNode(RubyContext context, SourceSection sourceSection, String name, RubyNode value) {
        super(context, sourceSection);
        this.name = name;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // A write evaluates the child first and answers the written value, e.g. $x = 5 yields 5.
        if (value != null) {
            final Object newValue = value.execute(frame);
            put(newValue);
            return newValue;
        }
        final Object found = get();
        // A read goes through getStorage, which creates the entry, so after reading an unset $y,
        // defined?($y) reports global-variable.
        return found == null ? nil() : found;
    }

    @TruffleBoundary
    private Object get() {
        return getContext().getGlobalVariables().get(name);
    }

    @TruffleBoundary
    private void put(Object newValue) {
        getContext().getGlobalVariables().put(name, newValue);
    }

    @TruffleBoundary
    private boolean isSet() {
        return getContext().getGlobalVariables().contains(name);
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        if (value != null) {
            return coreStrings().createString("assignment");
        }
        // Only the map's keys count, so a global that has never been read or written gives nil.
        return isSet() ? coreStrings().createString("global-variable") : nil();
    }

}
