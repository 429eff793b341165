/*
 * Runs the body of a class or module definition as a call of its own. It first records the module
 * as the live module of the body's lexical scope. It then wraps the body's call target in an
 * `InternalMethod` declared on the module. Finally it calls the body with the module as self and
 * the MODULE declaration context, so a `def` in the body lands on the module.
 * `ClassDefinitionNode` reaches it only through `executeBody`.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

/**
 * Runs the body of a {@code class}, {@code module} or {@code class << obj} with the module as self
 * and as the live module of the body's lexical scope; {@code def} in it defines on the module.
 */
public class ModuleBodyDefinitionNode extends RubyNode {

    private final String name;
    private final SharedMethodInfo sharedMethodInfo;
    private final LexicalScope lexicalScope;
    private final CallTarget callTarget;

    @Child private DirectCallNode callNode;

    public ModuleBodyDefinitionNode(RubyContext context, String name, SharedMethodInfo sharedMethodInfo, LexicalScope lexicalScope, CallTarget callTarget) {
        super(context, sharedMethodInfo.getSourceSection());
        this.name = name;
        this.sharedMethodInfo = sharedMethodInfo;
        this.lexicalScope = lexicalScope;
        this.callTarget = callTarget;
        // The call target never changes, so one direct call node is enough.
        this.callNode = Truffle.getRuntime().createDirectCallNode(callTarget);
    }

    public Object executeBody(VirtualFrame frame, DynamicObject module) {
        // Must happen before the call so that methods defined in the body and looked up through
        // this scope see the module. The scope object is held by this node, so each run overwrites
        // the live module with the latest one.
        lexicalScope.setLiveModule(module);
        final InternalMethod method = new InternalMethod(sharedMethodInfo, name, module, Visibility.PUBLIC, callTarget);
        // No declaration frame, no block and no arguments; self is the module.
        return callNode.call(frame, RubyArguments.pack(null, null, method, DeclarationContext.MODULE, null, module, null, new Object[]{}));
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // There is no module to pass through a plain `execute`, so this entry point is refused.
        throw new UnsupportedOperationException("ModuleBodyDefinitionNode runs through executeBody");
    }

}
