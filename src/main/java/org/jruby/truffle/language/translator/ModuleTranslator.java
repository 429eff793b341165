/*
 * Translates class, module and singleton-class definitions. Each public method first translates,
 * in the enclosing translator, the parts evaluated outside the body: the lexical parent and
 * superclass, or the receiver. translateBody then compiles the body as a separate root with its
 * own environment and a new lexical scope, and the resulting ModuleBodyDefinitionNode is handed to
 * the definition node. The body environment is not a block and has no method name, so outer locals
 * are not visible in it.
 */
package org.jruby.truffle.language.translator;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.ClassDefinitionNode;
import org.jruby.truffle.language.methods.ModuleBodyDefinitionNode;
import org.jruby.truffle.language.methods.SharedMethodInfo;
import org.jruby.truffle.language.methods.SingletonClassDefinitionNode;
import org.jruby.truffle.parser.ClassNode;
import org.jruby.truffle.parser.ModuleNode;
import org.jruby.truffle.parser.ParseNode;
import org.jruby.truffle.parser.SClassNode;

import java.util.List;
import java.util.Map;

/**
 * {@code class}, {@code module} and {@code class << obj}: the body becomes its own root, run with
 * the module as self, in a new lexical scope nested in the current one.
 */
public class ModuleTranslator {

    private final RubyContext context;
    private final Source source;
    /**
     * Translator of the enclosing scope, used for the outer expressions and as the parent
     * environment of each body.
     */
    private final BodyTranslator parent;
    private final Map<Integer, SourceSection> sections;

    public ModuleTranslator(RubyContext context, Source source, BodyTranslator parent, Map<Integer, SourceSection> sections) {
        this.context = context;
        this.source = source;
        this.parent = parent;
        this.sections = sections;
    }

    /**
     * The superclass is null when none is written. The false flag marks a class, where
     * translateModule passes true.
     */
    public RubyNode translateClass(ClassNode node) {
        final String name = BodyTranslator.definitionName(node.getPath());
        final RubyNode lexicalParent = parent.translateDefinitionParent(node.getPath());
        final RubyNode superclass = node.getSuperclass() == null ? null : parent.translate(node.getSuperclass());
        final ModuleBodyDefinitionNode body = translateBody(node, name, node.getBody(), node.getLocals());
        return new ClassDefinitionNode(context, parent.section(node), name, false, lexicalParent, superclass, body);
    }

    public RubyNode translateModule(ModuleNode node) {
        final String name = BodyTranslator.definitionName(node.getPath());
        final RubyNode lexicalParent = parent.translateDefinitionParent(node.getPath());
        final ModuleBodyDefinitionNode body = translateBody(node, name, node.getBody(), node.getLocals());
        // A module has no superclass, so null is passed.
        return new ClassDefinitionNode(context, parent.section(node), name, true, lexicalParent, null, body);
    }

    public RubyNode translateSingletonClass(SClassNode node) {
        final RubyNode receiver = parent.translate(node.getReceiver());
        // The fixed name gives the descriptive name "<class:singleton class>".
        final ModuleBodyDefinitionNode body = translateBody(node, "singleton class", node.getBody(), node.getLocals());
        return new SingletonClassDefinitionNode(context, parent.section(node), receiver, body);
    }

    private ModuleBodyDefinitionNode translateBody(ParseNode node, String name, ParseNode body, List<String> locals) {
        final SourceSection sourceSection = parent.section(node);
        // The new scope's parent is the enclosing lexical scope, so the body nests inside the
        // surrounding definitions.
        final LexicalScope lexicalScope = new LexicalScope(parent.getEnvironment().getLexicalScope());
        // class Foo gives "<class:Foo>" and module Bar gives "<module:Bar>"; only ModuleNode
        // selects the module prefix.
        final String descriptiveName = "<" + (node instanceof ModuleNode ? "module:" : "class:") + name + ">";
        final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(sourceSection, lexicalScope, Arity.NO_ARGUMENTS,
                descriptiveName, false, null);
        // isBlock false stops local lookup at this environment. ReturnID.MODULE_BODY is what
        // blocks defined directly in the body inherit for return.
        final TranslatorEnvironment environment = new TranslatorEnvironment(context, parent.getEnvironment(), new FrameDescriptor(null),
                sharedMethodInfo, null, false, ReturnID.MODULE_BODY, lexicalScope);
        // Parse-time locals get slots before translation, so the body's reads resolve to them.
        if (locals != null) {
            for (String local : locals) {
                environment.declareVar(local);
            }
        }
        final BodyTranslator translator = new BodyTranslator(context, source, environment, sections);
        final RubyNode bodyNode = translator.translateBody(body, sourceSection);
        final RubyRootNode rootNode = new RubyRootNode(context, sourceSection, environment.getFrameDescriptor(), sharedMethodInfo, bodyNode);
        final CallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
        // The node keeps the lexical scope and call target for running the body.
        return new ModuleBodyDefinitionNode(context, descriptiveName, sharedMethodInfo, lexicalScope, callTarget);
    }

}
