/*
 * Turns method definitions, blocks, lambdas and for-loop bodies into Truffle call targets. Each
 * path creates a child TranslatorEnvironment with its own frame descriptor and declares the
 * parse-time locals in it. It then builds a prologue (an arity check where one applies, then
 * argument loading), appends the translated body, wraps the sequence in catch nodes and roots it
 * in a RubyRootNode. Methods and lambdas get a fresh ReturnID. A plain block reuses the enclosing
 * environment's ReturnID and registers a break-marker slot in the enclosing frame. It also carries
 * a deferred retranslation with lambda semantics.
 */
package org.jruby.truffle.language.translator;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveConstructor;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.arguments.CheckArityNode;
import org.jruby.truffle.language.arguments.LoadUserArgumentsNode;
import org.jruby.truffle.language.arguments.ReadBlockNode;
import org.jruby.truffle.language.arguments.ReadOptionalArgumentNode;
import org.jruby.truffle.language.arguments.ReadPostArgumentNode;
import org.jruby.truffle.language.arguments.ReadLoadedArgumentNode;
import org.jruby.truffle.language.arguments.ReadRestArgumentNode;
import org.jruby.truffle.language.control.BreakID;
import org.jruby.truffle.language.control.CatchBreakNode;
import org.jruby.truffle.language.control.CatchNextNode;
import org.jruby.truffle.language.control.CatchRedoNode;
import org.jruby.truffle.language.control.CatchReturnNode;
import org.jruby.truffle.language.control.NotImplementedNode;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.BlockDefinitionNode;
import org.jruby.truffle.language.methods.MethodDefinitionNode;
import org.jruby.truffle.language.methods.SharedMethodInfo;
import org.jruby.truffle.parser.ArgsNode;
import org.jruby.truffle.parser.ArgumentNode;
import org.jruby.truffle.parser.BlockNode;
import org.jruby.truffle.parser.ForNode;
import org.jruby.truffle.parser.IterNode;
import org.jruby.truffle.parser.LambdaNode;
import org.jruby.truffle.parser.MultipleAsgnNode;
import org.jruby.truffle.parser.ParseNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Methods, blocks and lambdas: a new environment and frame, the parameters loaded from the frame
 * arguments into locals (required, optional with defaults, splat, post, destructuring, block),
 * then the body, under the catches its kind needs (return for methods and lambdas; next, redo and
 * break for blocks).
 */
public class MethodTranslator {

    private final RubyContext context;
    private final Source source;
    /**
     * Translator of the enclosing scope: its environment becomes the parent of every environment
     * built here, and its section() maps parse nodes to source sections.
     */
    private final BodyTranslator parent;
    /**
     * Passed unchanged to every nested BodyTranslator, so all scopes share one map of sections.
     */
    private final Map<Integer, SourceSection> sections;

    public MethodTranslator(RubyContext context, Source source, BodyTranslator parent, Map<Integer, SourceSection> sections) {
        this.context = context;
        this.source = source;
        this.parent = parent;
        this.sections = sections;
    }

    /**
     * The fresh ReturnID is caught by the CatchReturnNode around the whole sequence, and plain
     * blocks inside the method inherit it, so a return in them also ends this method. Parameters
     * are loaded with isProc false, so arguments are never spread.
     */
    public RubyNode translateMethodDefinition(String name, ArgsNode args, ParseNode body, List<String> locals,
                                              RubyNode singletonReceiver, ParseNode node) {
        final SourceSection sourceSection = parent.section(node);
        final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(sourceSection, parent.getEnvironment().getLexicalScope(),
                arity(args), name, false, null);
        final ReturnID returnID = new ReturnID();
        final TranslatorEnvironment environment = new TranslatorEnvironment(context, parent.getEnvironment(),
                new FrameDescriptor(null), sharedMethodInfo, name, false, returnID, parent.getEnvironment().getLexicalScope());
        declareLocals(environment, locals);
        final BodyTranslator translator = new BodyTranslator(context, source, environment, sections);

        final List<RubyNode> prologue = new ArrayList<>();
        // The arity check goes first, so a wrong argument count fails before any parameter is read
        // or any default is evaluated.
        prologue.add(new CheckArityNode(arity(args)));
        loadParameters(translator, environment, args, false, prologue);

        final List<RubyNode> bodyNodes = new ArrayList<>(prologue);
        ParseNode rest = body;
        // When the body opens with a primitive call, the primitive node (given this method's
        // returnID) runs after the prologue, and the remaining statements follow as the Ruby
        // fallback.
        final String primitiveName = BodyTranslator.primitiveCallName(firstStatement(body));
        if (primitiveName != null) {
            final RubiniusPrimitiveConstructor constructor = context.getPrimitiveManager().getPrimitive(primitiveName);
            // a primitive that no installed factory defines leaves only the Ruby fallback
            if (constructor != null) {
                bodyNodes.add(constructor.createCallPrimitiveNode(context, sourceSection, returnID));
            }
            // The primitive statement itself is dropped even when no constructor was found; a body
            // made only of that call leaves rest null.
            rest = withoutFirstStatement(body);
        }
        bodyNodes.add(translator.translateBody(rest, sourceSection));

        // The return catch wraps the prologue as well as the body.
        final RubyNode bodyNode = new CatchReturnNode(returnID, BodyTranslator.sequence(context, sourceSection, bodyNodes));
        final RubyRootNode rootNode = new RubyRootNode(context, sourceSection, environment.getFrameDescriptor(), sharedMethodInfo, bodyNode);
        final CallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
        return new MethodDefinitionNode(context, sourceSection, name, sharedMethodInfo, callTarget, singletonReceiver);
    }

    /**
     * The caller supplies the BreakID, which its call site uses to catch a break from the block.
     */
    public RubyNode translateBlock(IterNode node, BreakID breakID) {
        return translateBlockOrLambda(node, node.getArgs(), node.getBody(), node.getLocals(), ProcNodes.Type.PROC, breakID, null);
    }

    public RubyNode translateLambda(LambdaNode node) {
        // A lambda gets its own BreakID, which is caught inside its own root rather than at a call
        // site.
        return translateBlockOrLambda(node, node.getArgs(), node.getBody(), node.getLocals(), ProcNodes.Type.LAMBDA, new BreakID(), null);
    }

    /** The body of {@code for x in list}: a block whose one parameter is assigned to the loop variable of the enclosing scope. */
    public RubyNode translateForBody(ForNode node, BreakID breakID) {
        // No ArgsNode and no locals, so nothing is declared in the block's own frame; a loop
        // variable already declared in an enclosing scope resolves to that scope's slot.
        return translateBlockOrLambda(node, null, node.getBody(), Collections.<String>emptyList(), ProcNodes.Type.PROC, breakID, node.getVariable());
    }

    private RubyNode translateBlockOrLambda(ParseNode node, ArgsNode args, ParseNode body, List<String> locals, ProcNodes.Type type,
                                            BreakID breakID, ParseNode forVariable) {
        final SourceSection sourceSection = parent.section(node);
        // A block is recorded under the enclosing method's name, with the block flag set.
        final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(sourceSection, parent.getEnvironment().getLexicalScope(),
                arity(args), parent.getEnvironment().getNamedMethodName(), true, null);
        final boolean isLambda = type == ProcNodes.Type.LAMBDA;
        final TranslatorEnvironment parentEnvironment = parent.getEnvironment();
        final CallTarget callTarget = translateCallTarget(parentEnvironment, node, args, body, locals, isLambda, breakID, forVariable, sharedMethodInfo);
        // Lambdas and for-bodies pass the same call target twice; only a plain block gets a
        // separately translated lambda version.
        if (isLambda || forVariable != null) {
            return new BlockDefinitionNode(context, sourceSection, type, sharedMethodInfo, callTarget, callTarget);
        }
        // a block made a lambda (Kernel#lambda, define_method) needs a second translation with lambda
        // semantics: made when the literal first runs
        return new BlockDefinitionNode(context, sourceSection, type, sharedMethodInfo, callTarget,
                () -> translateCallTarget(parentEnvironment, node, args, body, locals, true, breakID, null, sharedMethodInfo));
    }

    private CallTarget translateCallTarget(TranslatorEnvironment parentEnvironment, ParseNode node, ArgsNode args, ParseNode body,
                                           List<String> locals, boolean isLambda, BreakID breakID, ParseNode forVariable,
                                           SharedMethodInfo sharedMethodInfo) {
        final SourceSection sourceSection = parent.section(node);
        final String methodName = parentEnvironment.getNamedMethodName();
        // A block shares its parent's ReturnID, so its return unwinds to the enclosing method's
        // CatchReturnNode; inside a module body that is ReturnID.MODULE_BODY.
        final ReturnID returnID = isLambda ? new ReturnID() : parentEnvironment.getReturnID();
        final TranslatorEnvironment environment = new TranslatorEnvironment(context, parentEnvironment,
                new FrameDescriptor(null), sharedMethodInfo, methodName, true, returnID, parentEnvironment.getLexicalScope());
        environment.setBreakID(breakID);
        // The marker slot is declared in the parent's frame descriptor and keyed by the BreakID
        // object, so blocks with the same BreakID share one slot; the lambda version skips it.
        if (!isLambda) {
            environment.setBreakMarkerSlot(parentEnvironment.declareBreakMarker(breakID));
        }
        declareLocals(environment, locals);
        final BodyTranslator translator = new BodyTranslator(context, source, environment, sections);

        final List<RubyNode> prologue = new ArrayList<>();
        // Only lambdas check arity; a proc accepts any argument count.
        if (isLambda) {
            prologue.add(new CheckArityNode(arity(args)));
        }
        // For a destructuring loop variable the loaded arguments are spread; otherwise argument 0
        // is assigned to the variable as it is.
        if (forVariable != null) {
            final FrameSlot argumentsSlot = environment.declareTemp("arguments");
            prologue.add(new LoadUserArgumentsNode(context, argumentsSlot, forVariable instanceof MultipleAsgnNode));
            final RubyNode value = new ReadLoadedArgumentNode(context, argumentsSlot, 0);
            if (forVariable instanceof MultipleAsgnNode) {
                // The whole loaded argument list, read as a rest from index 0 with no post
                // arguments, is wrapped in an array literal and then destructured into the
                // targets.
                prologue.add(translator.translateMultipleAssignment((MultipleAsgnNode) forVariable,
                        new org.jruby.truffle.language.literal.ArrayLiteralNode(context, sourceSection,
                                new RubyNode[]{ new ReadRestArgumentNode(context, argumentsSlot, 0, 0) }, new boolean[]{ true })));
            } else {
                prologue.add(translator.translateTarget(forVariable, value));
            }
        } else {
            // Blocks are loaded with proc rules (possible spreading) and lambdas with method
            // rules.
            loadParameters(translator, environment, args, !isLambda, prologue);
        }

        // Redo is caught around the body only, so it restarts the body without reloading
        // parameters.
        RubyNode bodyNode = new CatchRedoNode(translator.translateBody(body, sourceSection));
        final List<RubyNode> bodyNodes = new ArrayList<>(prologue);
        bodyNodes.add(bodyNode);
        // Next is caught around prologue and body together, so next ends the call from anywhere in
        // the block.
        bodyNode = new CatchNextNode(BodyTranslator.sequence(context, sourceSection, bodyNodes));
        if (isLambda) {
            // Return is caught inside break, and both use IDs that belong to this lambda, so
            // neither escapes its call.
            bodyNode = new CatchBreakNode(breakID, null, new CatchReturnNode(returnID, bodyNode));
        }
        final RubyRootNode rootNode = new RubyRootNode(context, sourceSection, environment.getFrameDescriptor(), sharedMethodInfo, bodyNode);
        return Truffle.getRuntime().createCallTarget(rootNode);
    }

    /**
     * A null list declares nothing; declareVar finds or adds a slot, so a repeated name maps to
     * one slot.
     */
    private static void declareLocals(TranslatorEnvironment environment, List<String> locals) {
        if (locals != null) {
            for (String local : locals) {
                environment.declareVar(local);
            }
        }
    }

    private void loadParameters(BodyTranslator translator, TranslatorEnvironment environment, ArgsNode args, boolean isProc,
                                List<RubyNode> prologue) {
        // A hidden temp slot holds the loaded arguments, and each parameter read below indexes
        // into it.
        final FrameSlot argumentsSlot = environment.declareTemp("arguments");
        if (args == null) {
            // With no ArgsNode the arguments are still loaded, unspread, but no parameter reads
            // them.
            prologue.add(new LoadUserArgumentsNode(context, argumentsSlot, false));
            return;
        }
        final List<ParseNode> pre = args.getPre();
        final List<ArgumentNode> optional = args.getOptional();
        final List<ParseNode> post = args.getPost();
        final int preCount = pre.size();
        final int postCount = post.size();
        final int positional = preCount + optional.size() + postCount;
        // A proc spreads a single array argument when it has several positionals, a trailing
        // comma, or a rest plus a positional: |a, b| has 2 and spreads, |a| does not, |*r| does
        // not, |a, *r| does.
        final boolean spread = isProc && (positional > 1 || args.isExcessComma() || (args.getRest() != null && positional > 0));
        prologue.add(new LoadUserArgumentsNode(context, argumentsSlot, spread));

        for (int n = 0; n < preCount; n++) {
            // Required leading parameters read positions 0 to preCount - 1.
            prologue.add(loadParameter(translator, environment, pre.get(n), new ReadLoadedArgumentNode(context, argumentsSlot, n)));
        }
        for (int n = 0; n < optional.size(); n++) {
            final ArgumentNode argument = optional.get(n);
            // The default is translated once here, and a missing default becomes nil.
            final RubyNode defaultValue = translator.translateOrNil(argument.getDefaultValue(), translator.section(argument));
            // Position preCount + n comes with preCount + postCount + n + 1, the argument count
            // that covers every required parameter plus this optional; for (a, b = 1, c) those are
            // 1 and 3.
            final RubyNode read = new ReadOptionalArgumentNode(context, argumentsSlot, preCount + n, preCount + postCount + n + 1, defaultValue);
            prologue.add(environment.writeLocalVarNode(argument.getName(), translator.section(argument), read));
            environment.addParameter(argument.getName(), false);
        }
        // An anonymous splat has an empty name, so nothing is written and no parameter is
        // recorded.
        if (args.getRest() != null && !args.getRest().isEmpty()) {
            prologue.add(environment.writeLocalVarNode(args.getRest(), null,
                    new ReadRestArgumentNode(context, argumentsSlot, preCount + optional.size(), postCount)));
            environment.addParameter(args.getRest(), true);
        }
        for (int n = 0; n < postCount; n++) {
            prologue.add(loadParameter(translator, environment, post.get(n),
                    new ReadPostArgumentNode(context, argumentsSlot, preCount, postCount, n)));
        }
        // && binds tighter than ||: any non-empty keyword list, or any keyword rest, adds a
        // not-implemented node after the positional loads.
        if (args.getKeywords() != null && !args.getKeywords().isEmpty() || args.getKeywordRest() != null) {
            prologue.add(new NotImplementedNode(context, translator.section(args), "a keyword parameter"));
        }
        if (args.getBlock() != null) {
            // A block parameter is written from the passed block, with nil as the value to use
            // when none is given.
            prologue.add(environment.writeLocalVarNode(args.getBlock(), null, new ReadBlockNode(context.getCoreLibrary().getNilObject())));
        }
    }

    /**
     * Only a plain named parameter is recorded for bare super; destructuring patterns and other
     * targets are only assigned.
     */
    private RubyNode loadParameter(BodyTranslator translator, TranslatorEnvironment environment, ParseNode parameter, RubyNode value) {
        if (parameter instanceof ArgumentNode) {
            final String name = ((ArgumentNode) parameter).getName();
            environment.addParameter(name, false);
            return environment.writeLocalVarNode(name, translator.section(parameter), value);
        }
        if (parameter instanceof MultipleAsgnNode) {
            return translator.translateMultipleAssignment((MultipleAsgnNode) parameter, value);
        }
        return translator.translateTarget(parameter, value);
    }

    /**
     * With no ArgsNode, as in a for-body, the arity is none.
     */
    private static Arity arity(ArgsNode args) {
        if (args == null) {
            return Arity.NO_ARGUMENTS;
        }
        final String[] keywords = new String[args.getKeywords() == null ? 0 : args.getKeywords().size()];
        for (int n = 0; n < keywords.length; n++) {
            keywords[n] = args.getKeywords().get(n).getName();
        }
        // The rest flag is set for an anonymous splat too, although loadParameters writes no local
        // for it; keyword names keep their declared order.
        return new Arity(args.getPre().size(), args.getOptional().size(), args.getRest() != null, args.getPost().size(),
                keywords, args.getKeywordRest() != null);
    }

    /**
     * A BlockNode yields its first statement; any other body, null included, is returned as is.
     */
    private static ParseNode firstStatement(ParseNode body) {
        if (body instanceof BlockNode) {
            return ((BlockNode) body).getStatements().get(0);
        }
        return body;
    }

    /**
     * Two statements leave the second alone; more leave a new BlockNode over a subList view of the
     * same list; a single non-block statement leaves null.
     */
    private static ParseNode withoutFirstStatement(ParseNode body) {
        if (body instanceof BlockNode) {
            final List<ParseNode> statements = ((BlockNode) body).getStatements();
            if (statements.size() == 2) {
                return statements.get(1);
            }
            return new BlockNode(body.getPosition(), statements.subList(1, statements.size()));
        }
        return null;
    }

}
