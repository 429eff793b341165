package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.loader.RequireNode;

/**
 * For {@code module Name} / {@code class Name}: the constant {@code Name} of the lexical parent
 * itself (not of its ancestors; for Object, of Object), or null if it has none. An autoload
 * constant is loaded first. Create with {@code LookupForExistingModuleNodeGen.create(null, null)}
 * and call {@link #executeLookupForExistingModule}.
 */
@NodeChildren({ @NodeChild("name"), @NodeChild("lexicalParent") })
public abstract class LookupForExistingModuleNode extends RubyNode {

    public abstract RubyConstant executeLookupForExistingModule(VirtualFrame frame, String name, DynamicObject lexicalParent);

    @Specialization(guards = "isRubyModule(lexicalParent)")
    public RubyConstant lookupForExistingModule(VirtualFrame frame, String name, DynamicObject lexicalParent,
                                                @Cached("createBinaryProfile()") ConditionProfile autoloadProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile warnProfile) {
        // Only the lexical parent's own constant table is read, not its ancestors.
        RubyConstant constant = lookup(lexicalParent, name);
        // Profiled because an autoload constant is the rare case.
        if (autoloadProfile.profile(constant != null && constant.isAutoload())) {
            autoload(lexicalParent, name, constant);
            // Looked up again after the require. The result is null if the loaded file did not
            // define the constant.
            constant = lookup(lexicalParent, name);
        }
        return constant;
    }

    @TruffleBoundary
    private static RubyConstant lookup(DynamicObject lexicalParent, String name) {
        return Layouts.MODULE.getFields(lexicalParent).getConstant(name);
    }

    /** Requires the autoload path, removing the autoload entry first so that a load that does not define it ends. */
    @TruffleBoundary
    private void autoload(DynamicObject lexicalParent, String name, RubyConstant constant) {
        Layouts.MODULE.getFields(lexicalParent).removeConstant(getContext(), this, name);
        // An autoload constant's value is its path, held either as a Java String or as a Ruby
        // string.
        final Object path = constant.getValue();
        RequireNode.requireFeature(getContext(), path instanceof String ? (String) path : StringOperations.getString((DynamicObject) path), this);
    }

}
