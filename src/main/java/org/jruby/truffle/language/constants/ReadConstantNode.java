package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * A constant read: {@code Name} through the lexical scopes then the ancestors of the innermost
 * module (module node null), or {@code Module::Name} / {@code ::Name} in the given module and its
 * ancestors. The lookup finds the constant ({@link LookupConstantWithLexicalScopeNode},
 * {@link LookupConstantNode}: a private constant read with a scope raises NameError, a scope that
 * is no module TypeError); {@link GetConstantNode} gives its value, requiring the file of an
 * {@code autoload} first and calling {@code const_missing} for a missing one.
 */
public class ReadConstantNode extends RubyNode implements RestartableReadConstantNode {

    private final String name;

    @Child private RubyNode module;
    @Child private LookupConstantWithLexicalScopeNode lookupConstantWithLexicalScopeNode;
    @Child private LookupConstantNode lookupConstantNode;
    @Child private GetConstantNode getConstantNode;

    public ReadConstantNode(RubyContext context, SourceSection sourceSection, String name, LexicalScope lexicalScope, RubyNode module) {
        super(context, sourceSection);
        this.name = name;
        this.module = module;
        // Exactly one of the two lookup nodes is set, depending on whether the read names an
        // explicit scope.
        if (module == null) {
            lookupConstantWithLexicalScopeNode = LookupConstantWithLexicalScopeNodeGen.create(context, sourceSection, lexicalScope, name);
        } else {
            lookupConstantNode = LookupConstantNodeGen.create(false, true, null, null);
        }
        // This node is handed over as the reader to call back through readConstant with a module
        // and name.
        getConstantNode = GetConstantNodeGen.create(context, sourceSection, this, null, null, null);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The scope is evaluated before the lookup. A bare name uses the lexical scope's module,
        // which is Object outside any module.
        return readConstant(frame, executeModule(frame), name);
    }

    @Override
    public Object readConstant(VirtualFrame frame, Object module, String name) {
        // The lookup may give null; GetConstantNode handles that case with the module and name
        // passed here.
        return getConstantNode.executeGetConstant(frame, module, name, lookupConstant(frame, module, name));
    }

    private Object executeModule(VirtualFrame frame) {
        if (module == null) {
            return lookupConstantWithLexicalScopeNode.getModule();
        }
        return module.execute(frame);
    }

    private RubyConstant lookupConstant(VirtualFrame frame, Object module, String name) {
        // For a bare read the module and name arguments are ignored, since the lexical lookup
        // fixed both at creation.
        if (lookupConstantWithLexicalScopeNode != null) {
            return lookupConstantWithLexicalScopeNode.executeLookupConstant(frame);
        }
        return lookupConstantNode.executeLookupConstant(frame, module, name);
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        try {
            // Only the lookup runs here, not GetConstantNode, so defined? neither requires an
            // autoload file nor calls const_missing.
            if (lookupConstant(frame, executeModule(frame), name) != null) {
                return coreStrings().createString("constant");
            }
        } catch (RaiseException e) {
            // an undefined or non-module scope is "not defined"
        }
        return nil();
    }

}
