package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code alias new old} and {@code undef name} (old name null) on the module {@code def} would
 * define on ({@link DefineeNode}).
 * Create with {@code AliasNodeGen.create(context, sourceSection, newName, oldName, moduleNode)}.
 */
@NodeChild(value = "module", type = RubyNode.class)
public abstract class AliasNode extends RubyNode {

    private final String newName;
    /** The existing name; null for undef. */
    private final String oldName;

    public AliasNode(RubyContext context, SourceSection sourceSection, String newName, String oldName) {
        super(context, sourceSection);
        this.newName = newName;
        this.oldName = oldName;
    }

    @Specialization(guards = "isRubyModule(module)")
    public Object alias(DynamicObject module) {
        // A null oldName marks undef. newName is then the name removed.
        if (oldName == null) {
            Layouts.MODULE.getFields(module).undefMethod(getContext(), this, newName);
        } else {
            // Both branches go through the module's fields and return nil.
            Layouts.MODULE.getFields(module).alias(getContext(), this, newName, oldName);
        }
        return nil();
    }

    @Specialization(guards = "!isRubyModule(object)")
    public Object alias(VirtualFrame frame, Object object) {
        return alias(DeclarationContext.findModuleToDefineMethods(getContext(), frame));
    }

    /** The module {@code def} would define on. */
    public static class DefineeNode extends RubyNode {

        public DefineeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return DeclarationContext.findModuleToDefineMethods(getContext(), frame);
        }

    }

}
