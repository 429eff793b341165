/*
 * Points a new global name at the storage object of an old one, so that writes through either name
 * are seen through both; the node evaluates to nil.
 */
package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code alias $new $old}: both names then share one storage. */
public class AliasGlobalVariableNode extends RubyNode {

    private final String newName;
    private final String oldName;

    public AliasGlobalVariableNode(RubyContext context, SourceSection sourceSection, String newName, String oldName) {
        super(context, sourceSection);
        this.newName = newName;
        this.oldName = oldName;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        alias();
        return nil();
    }

    @TruffleBoundary
    private void alias() {
        final GlobalVariables globals = getContext().getGlobalVariables();
        // If the old name is unset, it first gets fresh default storage. The new name's previous
        // storage is dropped, not merged.
        globals.alias(newName, globals.getStorage(oldName));
    }

}
