/*
 * Runs `def`. For `def obj.name` it evaluates the receiver and adds a public method to its
 * singleton class. Otherwise the target module comes from
 * `DeclarationContext.findModuleToDefineMethods`, and the visibility comes from
 * `DeclarationContext.find`, with a fixed set of names forced private. Each execution creates a
 * new `InternalMethod` over the same call target and hands it to the module's fields to store.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

/**
 * {@code def name ... end} and {@code def object.name ... end}: adds the method to the module the
 * frame's declaration context names (to the object's singleton class for the second form), with
 * the context's default visibility ({@code initialize} and friends are always private). The
 * value is the method's name as a Symbol.
 */
public class MethodDefinitionNode extends RubyNode {

    private final String name;
    private final SharedMethodInfo sharedMethodInfo;
    private final CallTarget callTarget;

    @Child private RubyNode singletonReceiver;

    public MethodDefinitionNode(RubyContext context, SourceSection sourceSection, String name, SharedMethodInfo sharedMethodInfo,
                                CallTarget callTarget, RubyNode singletonReceiver) {
        super(context, sourceSection);
        this.name = name;
        this.sharedMethodInfo = sharedMethodInfo;
        this.callTarget = callTarget;
        this.singletonReceiver = singletonReceiver;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        if (singletonReceiver != null) {
            final Object receiver = singletonReceiver.execute(frame);
            // Singleton definitions ignore the frame's default visibility and are always public.
            addMethod(coreLibrary().getSingletonClass(receiver), Visibility.PUBLIC);
        } else {
            final DynamicObject module = DeclarationContext.findModuleToDefineMethods(getContext(), frame);
            Visibility visibility = DeclarationContext.find(frame).getVisibility();
            // The forced-private override is applied before the module_function check, so
            // `initialize` under `module_function` becomes a private instance method only, with no
            // singleton copy.
            if (isAlwaysPrivate(name)) {
                visibility = Visibility.PRIVATE;
            }
            // Under `module_function`, `module M; module_function; def f; end; end` gives a
            // private `M#f` and a public `M.f` on M's singleton class.
            if (visibility == Visibility.MODULE_FUNCTION) {
                addMethod(module, Visibility.PRIVATE);
                addMethod(coreLibrary().getSingletonClass(module), Visibility.PUBLIC);
            } else {
                addMethod(module, visibility);
            }
        }
        return getSymbol(name);
    }

    @TruffleBoundary
    private void addMethod(DynamicObject module, Visibility visibility) {
        // The declaring module is the module the method is added to, so the singleton copy of a
        // module function declares the singleton class.
        final InternalMethod method = new InternalMethod(sharedMethodInfo, name, module, visibility, callTarget);
        Layouts.MODULE.getFields(module).addMethod(getContext(), this, method);
    }

    private static boolean isAlwaysPrivate(String name) {
        return name.equals("initialize") || name.equals("initialize_copy") || name.equals("initialize_clone")
                || name.equals("initialize_dup") || name.equals("respond_to_missing?");
    }

}
