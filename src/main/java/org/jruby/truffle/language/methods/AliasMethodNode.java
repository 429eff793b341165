package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code alias new old} and {@code undef name} on the module {@code def} would define on. */
public class AliasMethodNode extends RubyNode {

    private final String newName;
    /** The existing name; null for undef. */
    private final String oldName;

    public AliasMethodNode(RubyContext context, SourceSection sourceSection, String newName, String oldName) {
        super(context, sourceSection);
        this.newName = newName;
        this.oldName = oldName;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject module = DeclarationContext.findModuleToDefineMethods(getContext(), frame);
        if (oldName == null) {
            Layouts.MODULE.getFields(module).undefMethod(getContext(), this, newName);
        } else {
            Layouts.MODULE.getFields(module).alias(getContext(), this, newName, oldName);
        }
        return nil();
    }

}
