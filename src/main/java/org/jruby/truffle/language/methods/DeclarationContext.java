package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.Visibility;

/**
 * Where {@code def} inside a frame puts its method (the "default definee") and with which default
 * visibility. Passed in the frame arguments ({@link RubyArguments#getDeclarationContext}); blocks
 * use {@link #BLOCK}, which means: ask the declaration frame.
 */
public class DeclarationContext {

    public enum DefinitionKind {
        /** The module of the method's lexical scope (def inside a method body). */
        LEXICAL_SCOPE,
        /** Self, which is a module (def in a class or module body). */
        SELF,
        /** The singleton class of self (instance_eval). */
        SINGLETON_CLASS,
        /** Object (def at the top level of a file). */
        TOP_LEVEL,
        /** An explicit module, see {@link #getExplicitModule()} (class_eval, define in Java). */
        EXPLICIT,
        /** Look at the declaration frame (blocks). */
        FROM_DECLARATION_FRAME
    }

    /**
     * Defaults: only the top level makes new methods private; the rest make them public.
     */
    public static final DeclarationContext METHOD = new DeclarationContext(Visibility.PUBLIC, DefinitionKind.LEXICAL_SCOPE, null);
    public static final DeclarationContext MODULE = new DeclarationContext(Visibility.PUBLIC, DefinitionKind.SELF, null);
    public static final DeclarationContext TOP_LEVEL = new DeclarationContext(Visibility.PRIVATE, DefinitionKind.TOP_LEVEL, null);
    public static final DeclarationContext BLOCK = new DeclarationContext(Visibility.PUBLIC, DefinitionKind.FROM_DECLARATION_FRAME, null);
    public static final DeclarationContext INSTANCE_EVAL = new DeclarationContext(Visibility.PUBLIC, DefinitionKind.SINGLETON_CLASS, null);

    private final Visibility visibility;
    private final DefinitionKind kind;
    private final DynamicObject explicitModule;

    public DeclarationContext(Visibility visibility, DefinitionKind kind, DynamicObject explicitModule) {
        this.visibility = visibility;
        this.kind = kind;
        this.explicitModule = explicitModule;
    }

    public static DeclarationContext forModule(DynamicObject module) {
        return new DeclarationContext(Visibility.PUBLIC, DefinitionKind.EXPLICIT, module);
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public DefinitionKind getKind() {
        return kind;
    }

    public DynamicObject getExplicitModule() {
        return explicitModule;
    }

    /**
     * Instances are immutable, so returning this when nothing changes is safe and saves an
     * allocation.
     */
    public DeclarationContext withVisibility(Visibility newVisibility) {
        if (newVisibility == visibility) {
            return this;
        }
        return new DeclarationContext(newVisibility, kind, explicitModule);
    }

    /** The declaration context that applies to {@code frame}, following blocks out. */
    public static DeclarationContext find(Frame frame) {
        // Walks out through blocks' declaration frames until a context other than
        // FROM_DECLARATION_FRAME is found.
        Frame current = frame;
        while (true) {
            final DeclarationContext declarationContext = RubyArguments.getDeclarationContext(current);
            if (declarationContext != null && declarationContext.kind != DefinitionKind.FROM_DECLARATION_FRAME) {
                return declarationContext;
            }
            final Frame declarationFrame = RubyArguments.getDeclarationFrame(current);
            if (declarationFrame == null) {
                // At the end of the chain this returns the last context seen, which may be BLOCK,
                // or METHOD if the frame had none.
                return declarationContext == null ? METHOD : declarationContext;
            }
            current = declarationFrame;
        }
    }

    /** The frame whose declaration context applies to {@code frame} (for {@code private} with no arguments). */
    public static Frame findDeclaringFrame(Frame frame) {
        // Same walk as find, so both stop at the same frame. If the chain ends first, the
        // outermost frame is returned.
        Frame current = frame;
        while (true) {
            final DeclarationContext declarationContext = RubyArguments.getDeclarationContext(current);
            if (declarationContext != null && declarationContext.kind != DefinitionKind.FROM_DECLARATION_FRAME) {
                return current;
            }
            final Frame declarationFrame = RubyArguments.getDeclarationFrame(current);
            if (declarationFrame == null) {
                return current;
            }
            current = declarationFrame;
        }
    }

    /** The module a {@code def} in {@code frame} defines its method on. */
    public static DynamicObject findModuleToDefineMethods(RubyContext context, Frame frame) {
        // Self must come from the frame the context was found in, not from the block's own frame.
        final Frame declaringFrame = findDeclaringFrame(frame);
        final DeclarationContext declarationContext = find(frame);
        final Object self = RubyArguments.getSelf(declaringFrame);
        switch (declarationContext.kind) {
            case SELF:
                if (Layouts.MODULE.isModule(self)) {
                    return (DynamicObject) self;
                }
                // Under SELF with a non-module self, the method goes to getLogicalClass(self).
                return context.getCoreLibrary().getLogicalClass(self);
            case SINGLETON_CLASS:
                return context.getCoreLibrary().getSingletonClass(self);
            case TOP_LEVEL:
                return context.getCoreLibrary().getObjectClass();
            case EXPLICIT:
                return declarationContext.explicitModule;
            case LEXICAL_SCOPE:
            // Also reached for FROM_DECLARATION_FRAME when find returned BLOCK at the end of the
            // chain. The order is the live module of the lexical scope, then the declaring module,
            // then Object.
            default: {
                final InternalMethod method = RubyArguments.getMethod(declaringFrame);
                if (method != null) {
                    final LexicalScope lexicalScope = method.getLexicalScope();
                    if (lexicalScope != null && lexicalScope.getLiveModule() != null) {
                        return lexicalScope.getLiveModule();
                    }
                    if (method.getDeclaringModule() != null) {
                        return method.getDeclaringModule();
                    }
                }
                return context.getCoreLibrary().getObjectClass();
            }
        }
    }

}
