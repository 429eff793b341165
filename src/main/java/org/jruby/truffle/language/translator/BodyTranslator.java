/*
 * Turns the parse nodes of one scope into executable RubyNode trees, one visitor method per parse
 * node kind, recursing through translate. Many constructs become combinations of simpler nodes:
 * compound assignments use temporaries, calls and And/Or nodes, and case becomes nested IfElse
 * nodes built from the last when back to the first. Source sections are looked up per line and
 * memoised in a map that nested MethodTranslator and ModuleTranslator instances receive through
 * getSections. The environment supplies variable slots, temporaries, break and return IDs and the
 * lexical scope. Loop translation swaps the environment's loop break ID in and out around its
 * body.
 */
package org.jruby.truffle.language.translator;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.cast.SplatCastNode;
import org.jruby.truffle.core.cast.SplatCastNodeGen;
import org.jruby.truffle.core.hash.HashLiteralNode;
import org.jruby.truffle.core.regexp.InterpolatedRegexpNode;
import org.jruby.truffle.core.regexp.MatchReferenceNode;
import org.jruby.truffle.core.regexp.RegexpLiteralNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveConstructor;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.arguments.ReadPostArgumentNode;
import org.jruby.truffle.language.arguments.ReadLoadedArgumentNode;
import org.jruby.truffle.language.arguments.ReadRestArgumentNode;
import org.jruby.truffle.language.arguments.ReadSelfNode;
import org.jruby.truffle.language.constants.LexicalScopeModuleNode;
import org.jruby.truffle.language.constants.ReadConstantNode;
import org.jruby.truffle.language.constants.WriteConstantNode;
import org.jruby.truffle.language.control.AndNode;
import org.jruby.truffle.language.control.BreakID;
import org.jruby.truffle.language.control.CatchBreakNode;
import org.jruby.truffle.language.control.EnsureNode;
import org.jruby.truffle.language.control.IfElseNode;
import org.jruby.truffle.language.control.NotImplementedNode;
import org.jruby.truffle.language.control.NotNode;
import org.jruby.truffle.language.control.OrNode;
import org.jruby.truffle.language.control.RescueNode;
import org.jruby.truffle.language.control.SequenceNode;
import org.jruby.truffle.language.control.TryNode;
import org.jruby.truffle.language.defined.DefinedNode;
import org.jruby.truffle.language.dispatch.RubyCallNode;
import org.jruby.truffle.language.globals.AliasGlobalVariableNode;
import org.jruby.truffle.language.globals.GlobalVariableNode;
import org.jruby.truffle.language.literal.ArrayLiteralNode;
import org.jruby.truffle.language.literal.BooleanLiteralNode;
import org.jruby.truffle.language.literal.FloatLiteralNode;
import org.jruby.truffle.language.literal.IntegerFixnumLiteralNode;
import org.jruby.truffle.language.literal.InterpolatedStringNode;
import org.jruby.truffle.language.literal.LongFixnumLiteralNode;
import org.jruby.truffle.language.literal.NilLiteralNode;
import org.jruby.truffle.language.literal.ObjectLiteralNode;
import org.jruby.truffle.language.literal.RangeLiteralNodeGen;
import org.jruby.truffle.language.literal.StringLiteralNode;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.language.locals.MultipleAssignmentNode;
import org.jruby.truffle.language.locals.ReadFrameValueNode;
import org.jruby.truffle.language.locals.WriteLocalVariableNodeGen;
import org.jruby.truffle.language.methods.AliasNode.DefineeNode;
import org.jruby.truffle.language.methods.AliasNodeGen;
import org.jruby.truffle.language.objects.ClassVariableNode;
import org.jruby.truffle.language.objects.ReadInstanceVariableNode;
import org.jruby.truffle.language.objects.WriteInstanceVariableNode;
import org.jruby.truffle.language.supercall.SuperCallNode;
import org.jruby.truffle.language.yield.YieldExpressionNode;
import org.jruby.truffle.parser.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translates the parser's tree of one scope (file, method, block or module body) into RubyNode
 * trees. Nested methods, blocks and module bodies get their own environment through
 * {@link MethodTranslator} and {@link ModuleTranslator}.
 */
public class BodyTranslator implements NodeVisitor<RubyNode> {

    protected final RubyContext context;
    protected final Source source;
    /**
     * Environment of the scope being translated. Translation adds temporaries and break markers to
     * it and temporarily changes its loop break ID.
     */
    protected final TranslatorEnvironment environment;

    /**
     * Maps a line number to its source section. The map may be shared with the translators this
     * one creates.
     */
    private final Map<Integer, SourceSection> sections;

    public BodyTranslator(RubyContext context, Source source, TranslatorEnvironment environment, Map<Integer, SourceSection> sections) {
        this.context = context;
        this.source = source;
        this.environment = environment;
        // A null map gives a fresh one. A given map is used directly, so nested translators fill
        // the same cache.
        this.sections = sections == null ? new HashMap<>() : sections;
    }

    public TranslatorEnvironment getEnvironment() {
        return environment;
    }

    // Helpers

    public SourceSection section(ParseNode node) {
        // A node without a position gets a null section, for which markNewLine does nothing.
        if (node == null || node.getPosition() == null) {
            return null;
        }
        return section(node.getPosition().getLine());
    }

    public SourceSection section(int line) {
        SourceSection section = sections.get(line);
        if (section == null) {
            try {
                if (line >= 1 && line <= source.getLineCount()) {
                    section = source.createSection(line);
                } else {
                    section = source.createSection(source.getName(), 0, 0);
                }
            } catch (IllegalArgumentException e) {
                section = source.createSection(source.getName(), 0, 0);
            }
            sections.put(line, section);
        }
        return section;
    }

    protected Map<Integer, SourceSection> getSections() {
        return sections;
    }

    /**
     * A missing node becomes a nil literal without a section.
     */
    public RubyNode translate(ParseNode node) {
        if (node == null) {
            return new NilLiteralNode(context, null);
        }
        return node.accept(this);
    }

    protected RubyNode translateOrNil(ParseNode node, SourceSection sourceSection) {
        if (node == null) {
            return new NilLiteralNode(context, sourceSection);
        }
        return translate(node);
    }

    /**
     * Flattens one level: the children of a SequenceNode are spliced in and nulls are dropped, so
     * [a, Seq(b, c), null] gives Seq(a, b, c). An empty result gives a nil literal, and a single
     * node is returned without a wrapper.
     */
    public static RubyNode sequence(RubyContext context, SourceSection sourceSection, List<RubyNode> nodes) {
        final List<RubyNode> flattened = new ArrayList<>();
        for (RubyNode node : nodes) {
            if (node instanceof SequenceNode) {
                Collections.addAll(flattened, ((SequenceNode) node).getSequence());
            } else if (node != null) {
                flattened.add(node);
            }
        }
        if (flattened.isEmpty()) {
            return new NilLiteralNode(context, sourceSection);
        }
        if (flattened.size() == 1) {
            return flattened.get(0);
        }
        return new SequenceNode(context, sourceSection, flattened.toArray(new RubyNode[flattened.size()]));
    }

    private RubyNode notImplemented(ParseNode node, String what) {
        return new NotImplementedNode(context, section(node), what);
    }

    private RubyNode self(SourceSection sourceSection) {
        return new ReadSelfNode(context, sourceSection);
    }

    /**
     * Bytes are always labelled UTF-8, with the code range computed from the bytes themselves.
     */
    private Rope rope(byte[] bytes) {
        return RopeOperations.create(bytes, Encoding.UTF8, RopeOperations.computeCodeRange(bytes, Encoding.UTF8));
    }

    // Literals

    @Override
    public RubyNode visitNilNode(NilNode node) {
        return new NilLiteralNode(context, section(node));
    }

    @Override
    public RubyNode visitTrueNode(TrueNode node) {
        return new BooleanLiteralNode(context, section(node), true);
    }

    @Override
    public RubyNode visitFalseNode(FalseNode node) {
        return new BooleanLiteralNode(context, section(node), false);
    }

    @Override
    public RubyNode visitSelfNode(SelfNode node) {
        return self(section(node));
    }

    @Override
    public RubyNode visitIntegerNode(IntegerNode node) {
        final long value = node.getValue();
        // A value that fits in an int, such as 42, gets the int literal node. 2147483648 and
        // -2147483649 fall outside that range and use the long node.
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return new IntegerFixnumLiteralNode(context, section(node), (int) value);
        }
        return new LongFixnumLiteralNode(context, section(node), value);
    }

    @Override
    public RubyNode visitBigIntegerNode(BigIntegerNode node) {
        // The Bignum object is created at translation time and held by the literal node.
        final DynamicObject bignum = Layouts.BIGNUM.createBignum(context.getCoreLibrary().getBignumFactory(), node.getValue());
        return new ObjectLiteralNode(context, section(node), bignum);
    }

    @Override
    public RubyNode visitFloatNode(FloatNode node) {
        return new FloatLiteralNode(context, section(node), node.getValue());
    }

    @Override
    public RubyNode visitStrNode(StrNode node) {
        return new StringLiteralNode(context, section(node), rope(node.getBytes()));
    }

    @Override
    public RubyNode visitDStrNode(DStrNode node) {
        return new InterpolatedStringNode(context, section(node), translateList(node.getParts()), false);
    }

    @Override
    public RubyNode visitSymbolNode(SymbolNode node) {
        // The Symbol is obtained from the context at translation time.
        return new ObjectLiteralNode(context, section(node), context.getSymbol(node.getName()));
    }

    @Override
    public RubyNode visitDSymbolNode(DSymbolNode node) {
        // Uses the same node as an interpolated string, with the final flag true where
        // visitDStrNode passes false.
        return new InterpolatedStringNode(context, section(node), translateList(node.getParts()), true);
    }

    @Override
    public RubyNode visitRegexpNode(RegexpNode node) {
        return new RegexpLiteralNode(context, section(node), node.getSource(), node.getOptions());
    }

    @Override
    public RubyNode visitDRegexpNode(DRegexpNode node) {
        // The pattern is built as an interpolated string, and the regexp node receives the options
        // and the once flag.
        final RubyNode pattern = new InterpolatedStringNode(context, section(node), translateList(node.getParts()), false);
        return new InterpolatedRegexpNode(context, section(node), pattern, node.getOptions(), node.isOnce());
    }

    @Override
    public RubyNode visitArrayNode(ArrayNode node) {
        final List<ParseNode> elements = node.getElements();
        final RubyNode[] values = new RubyNode[elements.size()];
        final boolean[] splatted = new boolean[elements.size()];
        for (int n = 0; n < values.length; n++) {
            final ParseNode element = elements.get(n);
            // A *x element is flagged in splatted so the array literal spreads it. The splat node
            // converts the value to an Array, with nil becoming empty.
            if (element instanceof SplatNode) {
                splatted[n] = true;
                values[n] = splat((SplatNode) element);
            } else {
                values[n] = translate(element);
            }
        }
        return new ArrayLiteralNode(context, section(node), values, splatted);
    }

    @Override
    public RubyNode visitHashNode(HashNode node) {
        // Keys and values alternate; a null key (a **value entry) stays null (hashes part)
        final RubyNode[] keyValues = new RubyNode[node.getKeys().size() * 2];
        // The n-th pair goes to slots 2n and 2n + 1, so {a: 1, b: 2} gives [a, 1, b, 2].
        for (int n = 0; n < node.getKeys().size(); n++) {
            keyValues[n * 2] = node.getKeys().get(n) == null ? null : translate(node.getKeys().get(n));
            keyValues[n * 2 + 1] = translate(node.getValues().get(n));
        }
        return HashLiteralNode.create(context, section(node), keyValues);
    }

    @Override
    public RubyNode visitRangeNode(RangeNode node) {
        // A missing begin or end becomes a nil literal with the range's section.
        return RangeLiteralNodeGen.create(context, section(node), node.isExclusive(),
                translateOrNil(node.getBegin(), section(node)), translateOrNil(node.getEnd(), section(node)));
    }

    private RubyNode[] translateList(List<? extends ParseNode> nodes) {
        final RubyNode[] translated = new RubyNode[nodes.size()];
        for (int n = 0; n < translated.length; n++) {
            translated[n] = translate(nodes.get(n));
        }
        return translated;
    }

    // Variables

    @Override
    public RubyNode visitLocalVarNode(LocalVarNode node) {
        return environment.findOrAddLocalVarNode(node.getName(), section(node));
    }

    @Override
    public RubyNode visitLocalAsgnNode(LocalAsgnNode node) {
        return environment.writeLocalVarNode(node.getName(), section(node), translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitInstVarNode(InstVarNode node) {
        // Instance variables are read from the frame's self.
        return new ReadInstanceVariableNode(context, section(node), node.getName(), self(section(node)));
    }

    @Override
    public RubyNode visitInstAsgnNode(InstAsgnNode node) {
        return new WriteInstanceVariableNode(context, section(node), node.getName(), self(section(node)),
                translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitClassVarNode(ClassVarNode node) {
        // The same node reads and writes class variables: a null value node means a read, resolved
        // through the lexical scope.
        return new ClassVariableNode(context, section(node), node.getName(), environment.getLexicalScope(), null);
    }

    @Override
    public RubyNode visitClassVarAsgnNode(ClassVarAsgnNode node) {
        return new ClassVariableNode(context, section(node), node.getName(), environment.getLexicalScope(),
                translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitGlobalVarNode(GlobalVarNode node) {
        // $~ is not an ordinary global. Reads go through the match-data reference, and writes call
        // the regexp_set_last_match primitive with the value.
        if (node.getName().equals("$~")) {
            return new MatchReferenceNode(context, section(node), MatchReferenceNode.MATCH_DATA);
        }
        return new GlobalVariableNode(context, section(node), node.getName(), null);
    }

    @Override
    public RubyNode visitGlobalAsgnNode(GlobalAsgnNode node) {
        if (node.getName().equals("$~")) {
            return context.getPrimitiveManager().getPrimitive("regexp_set_last_match").createInvokePrimitiveNode(context, section(node),
                    new RubyNode[]{ translateOrNil(node.getValue(), section(node)) });
        }
        return new GlobalVariableNode(context, section(node), node.getName(), translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitNthRefNode(NthRefNode node) {
        return new MatchReferenceNode(context, section(node), node.getNumber());
    }

    @Override
    public RubyNode visitBackRefNode(BackRefNode node) {
        return MatchReferenceNode.backReference(context, section(node), node.getKind());
    }

    // Constants

    @Override
    public RubyNode visitConstNode(ConstNode node) {
        // A bare constant is resolved from the lexical scope, A::B from the value of A, and ::B
        // from Object.
        return new ReadConstantNode(context, section(node), node.getName(), environment.getLexicalScope(), null);
    }

    @Override
    public RubyNode visitColon2Node(Colon2Node node) {
        return new ReadConstantNode(context, section(node), node.getName(), null, translate(node.getLeft()));
    }

    @Override
    public RubyNode visitColon3Node(Colon3Node node) {
        return new ReadConstantNode(context, section(node), node.getName(), null,
                new ObjectLiteralNode(context, section(node), context.getCoreLibrary().getObjectClass()));
    }

    @Override
    public RubyNode visitConstDeclNode(ConstDeclNode node) {
        return translateConstDecl(node, translateOrNil(node.getValue(), section(node)));
    }

    /**
     * A::B = v writes into the value of A, ::B = v writes into Object, and a bare B = v writes
     * into the lexical scope's module. Any other path is cast to ConstNode.
     */
    private RubyNode translateConstDecl(ConstDeclNode node, RubyNode value) {
        final ParseNode path = node.getPath();
        final String name;
        final RubyNode module;
        if (path instanceof Colon2Node) {
            name = ((Colon2Node) path).getName();
            module = translate(((Colon2Node) path).getLeft());
        } else if (path instanceof Colon3Node) {
            name = ((Colon3Node) path).getName();
            module = new ObjectLiteralNode(context, section(node), context.getCoreLibrary().getObjectClass());
        } else {
            name = ((ConstNode) path).getName();
            module = new LexicalScopeModuleNode(context, section(node), environment.getLexicalScope());
        }
        return new WriteConstantNode(context, section(node), name, module, value);
    }

    /** The module expression a class/module definition path puts its constant in, and the name. */
    protected RubyNode translateDefinitionParent(ParseNode path) {
        // Uses the same three cases as translateConstDecl: the left expression, Object, or the
        // lexical scope's module.
        if (path instanceof Colon2Node) {
            return translate(((Colon2Node) path).getLeft());
        } else if (path instanceof Colon3Node) {
            return new ObjectLiteralNode(context, section(path), context.getCoreLibrary().getObjectClass());
        }
        return new LexicalScopeModuleNode(context, section(path), environment.getLexicalScope());
    }

    protected static String definitionName(ParseNode path) {
        if (path instanceof Colon2Node) {
            return ((Colon2Node) path).getName();
        } else if (path instanceof Colon3Node) {
            return ((Colon3Node) path).getName();
        }
        return ((ConstNode) path).getName();
    }

    // Assignment

    /**
     * The assignment of {@code value} to a target: a variable assignment node with no value, an
     * attribute/index assignment without its value argument, a nested multiple assignment, or a
     * splat around one of these.
     */
    public RubyNode translateTarget(ParseNode target, RubyNode value) {
        // Used for multiple assignment, rescue => target and nested targets, where the value node
        // comes from outside. For an attribute or index target, the value is appended as the last
        // argument, so a.b[1] with value v becomes a.b.[]=(1, v). Visibility is ignored when the
        // receiver is written as self.
        final SourceSection sourceSection = section(target);
        if (target instanceof LocalAsgnNode) {
            return environment.writeLocalVarNode(((LocalAsgnNode) target).getName(), sourceSection, value);
        } else if (target instanceof InstAsgnNode) {
            return new WriteInstanceVariableNode(context, sourceSection, ((InstAsgnNode) target).getName(), self(sourceSection), value);
        } else if (target instanceof GlobalAsgnNode) {
            return new GlobalVariableNode(context, sourceSection, ((GlobalAsgnNode) target).getName(), value);
        } else if (target instanceof ClassVarAsgnNode) {
            return new ClassVariableNode(context, sourceSection, ((ClassVarAsgnNode) target).getName(), environment.getLexicalScope(), value);
        } else if (target instanceof ConstDeclNode) {
            return translateConstDecl((ConstDeclNode) target, value);
        } else if (target instanceof AttrAssignNode) {
            final AttrAssignNode attrAssign = (AttrAssignNode) target;
            final List<ParseNode> args = attrAssign.getArgs();
            final RubyNode[] arguments = new RubyNode[args.size() + 1];
            final boolean[] splatted = new boolean[arguments.length];
            for (int n = 0; n < args.size(); n++) {
                arguments[n] = translateArgument(args.get(n), splatted, n);
            }
            arguments[args.size()] = value;
            return new RubyCallNode(context, sourceSection, translate(attrAssign.getReceiver()), attrAssign.getName(), arguments, splatted,
                    null, false, attrAssign.getReceiver() instanceof SelfNode, false, attrAssign.isSafeNavigation(), true);
        } else if (target instanceof MultipleAsgnNode) {
            return translateMultipleAssignment((MultipleAsgnNode) target, value);
        } else if (target instanceof SplatNode) {
            // A splat target passes the value it is given to its inner target.
            return translateTarget(((SplatNode) target).getValue(), value);
        } else if (target instanceof LocalVarNode) {
            // A plain local variable read used as a target is written like a local assignment.
            return environment.writeLocalVarNode(((LocalVarNode) target).getName(), sourceSection, value);
        }
        // Any other target kind fails at translation time.
        throw new UnsupportedOperationException("cannot assign to " + target);
    }

    @Override
    public RubyNode visitMultipleAsgnNode(MultipleAsgnNode node) {
        final ParseNode valueNode = node.getValue();
        final RubyNode value;
        // Only the splat case differs: *x is wrapped in a one-element splatted array literal, so
        // the assignment receives an Array. Array literals and every other value are translated
        // directly.
        if (valueNode instanceof ArrayNode) {
            value = translate(valueNode);
        } else if (valueNode instanceof SplatNode) {
            value = new ArrayLiteralNode(context, section(node), new RubyNode[]{ splat((SplatNode) valueNode) }, new boolean[]{ true });
        } else {
            value = translate(valueNode);
        }
        return translateMultipleAssignment(node, value);
    }

    public RubyNode translateMultipleAssignment(MultipleAsgnNode node, RubyNode value) {
        // The value is stored in this temporary, and every element read below uses it.
        final FrameSlot elementsSlot = environment.declareTemp("masgn");
        final List<RubyNode> assignments = new ArrayList<>();
        // Missing pre or post lists count as zero targets.
        final int preCount = node.getPre() == null ? 0 : node.getPre().size();
        final int postCount = node.getPost() == null ? 0 : node.getPost().size();
        for (int n = 0; n < preCount; n++) {
            // The n-th pre target reads element n, so in a, b = 1, 2, a reads index 0 and b reads
            // index 1.
            assignments.add(translateTarget(node.getPre().get(n), new ReadLoadedArgumentNode(context, elementsSlot, n)));
        }
        // A bare * with no target assigns nothing, but node.getRest() being non-null still makes
        // the post targets use ReadPostArgumentNode.
        if (node.getRest() != null && node.getRest().getValue() != null) {
            // The rest read gets both counts. For a, *b, c, preCount and postCount are both 1.
            assignments.add(translateTarget(node.getRest().getValue(), new ReadRestArgumentNode(context, elementsSlot, preCount, postCount)));
        }
        for (int n = 0; n < postCount; n++) {
            final RubyNode element;
            if (node.getRest() != null) {
                element = new ReadPostArgumentNode(context, elementsSlot, preCount, postCount, n);
            } else {
                // Without a rest, post targets continue right after the pre ones, at index
                // preCount + n.
                element = new ReadLoadedArgumentNode(context, elementsSlot, preCount + n);
            }
            assignments.add(translateTarget(node.getPost().get(n), element));
        }
        return new MultipleAssignmentNode(context, section(node), value, elementsSlot, assignments.toArray(new RubyNode[assignments.size()]));
    }

    @Override
    public RubyNode visitOpAsgnOrNode(OpAsgnOrNode node) {
        final ParseNode read = node.getRead();
        RubyNode readNode = translate(read);
        // Only constant and class-variable reads get the defined? guard below; locals, instance
        // variables and calls are read directly.
        if (read instanceof ConstNode || read instanceof Colon2Node || read instanceof Colon3Node || read instanceof ClassVarNode) {
            // an undefined constant or class variable counts as nil here
            readNode = new IfElseNode(context, section(node), new DefinedNode(context, section(node), translate(read)), readNode,
                    new NilLiteralNode(context, section(node)));
        }
        // The write runs only when the read gives nil or false, so x ||= 1 keeps an existing
        // truthy x.
        return new OrNode(context, section(node), readNode, translate(node.getWrite()));
    }

    @Override
    public RubyNode visitOpAsgnAndNode(OpAsgnAndNode node) {
        // The write runs only when the read is truthy.
        return new AndNode(context, section(node), translate(node.getRead()), translate(node.getWrite()));
    }

    /**
     * For a[i] op= v, the receiver and each index are evaluated once into temporaries, so their
     * side effects happen once. They are then read back for [] and []=. For example, h[k] += 1
     * becomes h.[]=(k, h.[](k) + 1) over the temporaries. For || and &&, the write is guarded by
     * its own fresh read instead.
     */
    @Override
    public RubyNode visitOpElementAsgnNode(OpElementAsgnNode node) {
        final SourceSection sourceSection = section(node);
        final List<RubyNode> sequence = new ArrayList<>();
        final FrameSlot receiverSlot = environment.declareTemp("opelement_receiver");
        sequence.add(WriteLocalVariableNodeGen.create(context, sourceSection, receiverSlot, translate(node.getReceiver())));
        final List<ParseNode> args = node.getArgs();
        final FrameSlot[] argSlots = new FrameSlot[args.size()];
        for (int n = 0; n < args.size(); n++) {
            argSlots[n] = environment.declareTemp("opelement_arg");
            sequence.add(WriteLocalVariableNodeGen.create(context, sourceSection, argSlots[n], translate(args.get(n))));
        }
        final RubyNode[] readArgs = new RubyNode[argSlots.length];
        for (int n = 0; n < argSlots.length; n++) {
            readArgs[n] = new ReadFrameValueNode(context, argSlots[n]);
        }
        // Used only as the left operand of an arithmetic operator. The || and && forms build their
        // own read below.
        final RubyNode read = call(sourceSection, new ReadFrameValueNode(context, receiverSlot), "[]", readArgs, false);
        final String operator = node.getOperator();
        final RubyNode newValue;
        if (operator.equals("||") || operator.equals("&&")) {
            newValue = translate(node.getValue());
        } else {
            // For += this is read.+(value), with visibility checked.
            newValue = call(sourceSection, read, operator, new RubyNode[]{ translate(node.getValue()) }, false);
        }
        final RubyNode[] writeArgs = new RubyNode[argSlots.length + 1];
        for (int n = 0; n < argSlots.length; n++) {
            writeArgs[n] = new ReadFrameValueNode(context, argSlots[n]);
        }
        writeArgs[argSlots.length] = newValue;
        // Visibility is ignored when the receiver is written as self, so self[k] += 1 can reach a
        // private []=.
        final RubyNode write = new RubyCallNode(context, sourceSection, new ReadFrameValueNode(context, receiverSlot), "[]=", writeArgs,
                new boolean[writeArgs.length], null, false, node.getReceiver() instanceof SelfNode, false, false, true);
        if (operator.equals("||")) {
            final RubyNode readAgain = call(sourceSection, new ReadFrameValueNode(context, receiverSlot), "[]", copyReads(argSlots), false);
            sequence.add(new OrNode(context, sourceSection, readAgain, write));
        } else if (operator.equals("&&")) {
            final RubyNode readAgain = call(sourceSection, new ReadFrameValueNode(context, receiverSlot), "[]", copyReads(argSlots), false);
            sequence.add(new AndNode(context, sourceSection, readAgain, write));
        } else {
            sequence.add(write);
        }
        return sequence(context, sourceSection, sequence);
    }

    /**
     * Builds a new set of slot reads for each call that needs the index values.
     */
    private RubyNode[] copyReads(FrameSlot[] slots) {
        final RubyNode[] reads = new RubyNode[slots.length];
        for (int n = 0; n < slots.length; n++) {
            reads[n] = new ReadFrameValueNode(context, slots[n]);
        }
        return reads;
    }

    /**
     * For a.b op= v, the receiver is evaluated once into a temporary, and the reader b and writer
     * b= are called on it. With safe navigation (a&.b += 1), the result is nil when the receiver
     * is nil, but the receiver is still evaluated first.
     */
    @Override
    public RubyNode visitOpAttrAsgnNode(OpAttrAsgnNode node) {
        final SourceSection sourceSection = section(node);
        final FrameSlot receiverSlot = environment.declareTemp("opattr_receiver");
        final RubyNode writeReceiver = WriteLocalVariableNodeGen.create(context, sourceSection, receiverSlot, translate(node.getReceiver()));
        final boolean onSelf = node.getReceiver() instanceof SelfNode;
        final RubyNode read = call(sourceSection, new ReadFrameValueNode(context, receiverSlot), node.getName(), new RubyNode[]{}, onSelf);
        final String operator = node.getOperator();
        final RubyNode newValue;
        if (operator.equals("||") || operator.equals("&&")) {
            newValue = translate(node.getValue());
        } else {
            newValue = call(sourceSection, read, operator, new RubyNode[]{ translate(node.getValue()) }, false);
        }
        final RubyNode write = new RubyCallNode(context, sourceSection, new ReadFrameValueNode(context, receiverSlot), node.getName() + "=",
                new RubyNode[]{ newValue }, new boolean[1], null, false, onSelf, false, false, true);
        RubyNode body;
        if (operator.equals("||")) {
            body = new OrNode(context, sourceSection, call(sourceSection, new ReadFrameValueNode(context, receiverSlot), node.getName(), new RubyNode[]{}, onSelf), write);
        } else if (operator.equals("&&")) {
            body = new AndNode(context, sourceSection, call(sourceSection, new ReadFrameValueNode(context, receiverSlot), node.getName(), new RubyNode[]{}, onSelf), write);
        } else {
            body = write;
        }
        if (node.isSafeNavigation()) {
            body = new IfElseNode(context, sourceSection,
                    call(sourceSection, new ReadFrameValueNode(context, receiverSlot), "nil?", new RubyNode[]{}, false),
                    new NilLiteralNode(context, sourceSection), body);
        }
        // The receiver write must come first, because the nil? check, the reads and the write all
        // use its slot.
        return sequence(context, sourceSection, Arrays.asList(writeReceiver, body));
    }

    @Override
    public RubyNode visitAttrAssignNode(AttrAssignNode node) {
        final List<ParseNode> args = node.getArgs();
        final RubyNode[] arguments = new RubyNode[args.size()];
        final boolean[] splatted = new boolean[args.size()];
        // Splatted arguments, as in a[*i] = v, are flagged so the call spreads them.
        for (int n = 0; n < args.size(); n++) {
            arguments[n] = translateArgument(args.get(n), splatted, n);
        }
        return new RubyCallNode(context, section(node), translate(node.getReceiver()), node.getName(), arguments, splatted,
                null, false, node.getReceiver() instanceof SelfNode, false, node.isSafeNavigation(), true);
    }

    // Calls

    private RubyNode call(SourceSection sourceSection, RubyNode receiver, String name, RubyNode[] arguments, boolean ignoreVisibility) {
        // A plain call: no splats, no block, not a variable call and no safe navigation.
        return new RubyCallNode(context, sourceSection, receiver, name, arguments, new boolean[arguments.length], null, false,
                ignoreVisibility, false, false, false);
    }

    private RubyNode translateArgument(ParseNode argument, boolean[] splatted, int index) {
        if (argument instanceof SplatNode) {
            splatted[index] = true;
            return splat((SplatNode) argument);
        }
        return translate(argument);
    }

    /** {@code *value}: an Array of the elements to spread, converted with {@code to_a}; nil gives an empty one. */
    private RubyNode splat(SplatNode node) {
        return SplatCastNodeGen.create(SplatCastNode.NilBehavior.EMPTY_ARRAY, false, translate(node.getValue()));
    }

    @Override
    public RubyNode visitCallNode(CallNode node) {
        final SourceSection sourceSection = section(node);
        final ParseNode receiver = node.getReceiver();
        final String name = node.getName();
        final List<ParseNode> args = node.getArgs() == null ? Collections.<ParseNode>emptyList() : node.getArgs();

        // Truffle.invoke_primitive becomes the primitive's node directly. Any Truffle.primitive
        // that reaches this point fails translation.
        if (receiver instanceof ConstNode && ((ConstNode) receiver).getName().equals("Truffle")) {
            if (name.equals("invoke_primitive")) {
                return translateInvokePrimitive(node, args);
            } else if (name.equals("primitive")) {
                throw new UnsupportedOperationException(sourceSection + ": Truffle.primitive must be the first statement of a method body");
            }
        }

        // __method__ with no receiver, arguments or block is folded at translation time to the
        // enclosing named method's Symbol, or to nil when there is none.
        if (receiver == null && args.isEmpty() && node.getBlock() == null && name.equals("__method__")) {
            final String methodName = environment.getNamedMethodName();
            if (methodName == null) {
                return new NilLiteralNode(context, sourceSection);
            }
            return new ObjectLiteralNode(context, sourceSection, context.getSymbol(methodName));
        }

        // Only the receiverless form with exactly one non-splat argument and no block becomes a
        // load node here. Every other form stays an ordinary call.
        if (receiver == null && args.size() == 1 && !(args.get(0) instanceof SplatNode) && node.getBlock() == null
                && (name.equals("require") || name.equals("require_relative"))) {
            // no Kernel#require factory: the load node itself
            if (name.equals("require_relative") && args.get(0) instanceof StrNode && source.getPath() != null) {
                // A literal relative path is resolved against the directory of this source's file,
                // so "lib/x" in /a/main.rb gives /a/lib/x, and an absolute path is kept. A
                // non-literal argument, or a source without a path, is passed to the load node as
                // written.
                File feature = new File(new String(((StrNode) args.get(0)).getBytes(), StandardCharsets.UTF_8));
                if (!feature.isAbsolute()) {
                    feature = new File(new File(source.getPath()).getAbsoluteFile().getParentFile(), feature.getPath());
                }
                return RequireNode.createForRubyString(new StringLiteralNode(context, sourceSection,
                        rope(feature.getPath().getBytes(StandardCharsets.UTF_8))));
            }
            return RequireNode.createForRubyString(translate(args.get(0)));
        }

        // !x with no arguments becomes a NotNode rather than a call to the ! method.
        if (receiver != null && args.isEmpty() && node.getBlock() == null && name.equals("!")) {
            return new NotNode(context, sourceSection, translate(receiver));
        }

        // a != b is rewritten to !(a == b), so == is called and a != method is not.
        if (receiver != null && args.size() == 1 && node.getBlock() == null && name.equals("!=") && !(args.get(0) instanceof SplatNode)) {
            return new NotNode(context, sourceSection, call(sourceSection, translate(receiver), "==", new RubyNode[]{ translate(args.get(0)) }, false));
        }

        // A receiverless call goes to self.
        final RubyNode receiverNode = receiver == null ? self(sourceSection) : translate(receiver);
        final RubyNode[] arguments = new RubyNode[args.size()];
        final boolean[] splatted = new boolean[args.size()];
        for (int n = 0; n < args.size(); n++) {
            arguments[n] = translateArgument(args.get(n), splatted, n);
        }

        final ParseNode block = node.getBlock();
        RubyNode blockNode = null;
        boolean blockIsPass = false;
        BreakID breakID = null;
        // A literal block gets a fresh BreakID, and the CatchBreakNode wrapped around the call
        // below catches a break from that block.
        if (block instanceof IterNode) {
            breakID = new BreakID();
            blockNode = new MethodTranslator(context, source, this, getSections()).translateBlock((IterNode) block, breakID);
        } else if (block instanceof BlockPassNode) {
            blockNode = translate(((BlockPassNode) block).getValue());
            blockIsPass = true;
        }

        // Receiverless calls and self. calls ignore visibility and may reach private methods.
        final boolean ignoreVisibility = receiver == null || receiver instanceof SelfNode;
        final RubyNode callNode = new RubyCallNode(context, sourceSection, receiverNode, name, arguments, splatted, blockNode, blockIsPass,
                ignoreVisibility, node.isVariableCall(), node.isSafeNavigation(), false);
        if (breakID != null) {
            return new CatchBreakNode(breakID, environment.declareBreakMarker(breakID), callNode);
        }
        return callNode;
    }

    private RubyNode translateInvokePrimitive(CallNode node, List<ParseNode> args) {
        // The first argument must be a literal Symbol naming the primitive; anything else fails
        // translation.
        if (args.isEmpty() || !(args.get(0) instanceof SymbolNode)) {
            throw new UnsupportedOperationException(section(node) + ": Truffle.invoke_primitive needs a primitive name Symbol");
        }
        final String primitiveName = ((SymbolNode) args.get(0)).getName();
        final RubiniusPrimitiveConstructor constructor = context.getPrimitiveManager().getPrimitive(primitiveName);
        // An unknown name gives a NotImplementedNode rather than failing translation.
        if (constructor == null) {
            // no installed factory defines it
            return notImplemented(node, "primitive " + primitiveName);
        }
        // The remaining arguments are translated in order, so Truffle.invoke_primitive :p, a, b
        // passes [a, b].
        final RubyNode[] arguments = new RubyNode[args.size() - 1];
        for (int n = 1; n < args.size(); n++) {
            arguments[n - 1] = translate(args.get(n));
        }
        return constructor.createInvokePrimitiveNode(context, section(node), arguments);
    }

    /** {@code Truffle.primitive :name} as a statement, or null. */
    public static String primitiveCallName(ParseNode node) {
        // Matches only when there is exactly one argument and it is a Symbol literal; any other
        // shape returns null.
        if (node instanceof CallNode) {
            final CallNode call = (CallNode) node;
            if (call.getReceiver() instanceof ConstNode && ((ConstNode) call.getReceiver()).getName().equals("Truffle")
                    && call.getName().equals("primitive") && call.getArgs() != null && call.getArgs().size() == 1
                    && call.getArgs().get(0) instanceof SymbolNode) {
                return ((SymbolNode) call.getArgs().get(0)).getName();
            }
        }
        return null;
    }

    @Override
    public RubyNode visitSplatNode(SplatNode node) {
        // A splat in value position, as in x = *y, becomes a one-element array literal whose
        // element is splatted.
        return new ArrayLiteralNode(context, section(node), new RubyNode[]{ splat(node) }, new boolean[]{ true });
    }

    @Override
    public RubyNode visitBlockPassNode(BlockPassNode node) {
        return translate(node.getValue());
    }

    @Override
    public RubyNode visitIterNode(IterNode node) {
        // A block met outside a call gets its own BreakID, and no CatchBreakNode is added here.
        return new MethodTranslator(context, source, this, getSections()).translateBlock(node, new BreakID());
    }

    @Override
    public RubyNode visitLambdaNode(LambdaNode node) {
        return new MethodTranslator(context, source, this, getSections()).translateLambda(node);
    }

    @Override
    public RubyNode visitArgumentNode(ArgumentNode node) {
        // Parameters never reach this visitor; meeting one here throws.
        throw new UnsupportedOperationException("parameters are translated by MethodTranslator");
    }

    @Override
    public RubyNode visitArgsNode(ArgsNode node) {
        throw new UnsupportedOperationException("parameters are translated by MethodTranslator");
    }

    @Override
    public RubyNode visitYieldNode(YieldNode node) {
        final List<ParseNode> args = node.getArgs() == null ? Collections.<ParseNode>emptyList() : node.getArgs();
        final RubyNode[] arguments = new RubyNode[args.size()];
        final boolean[] splatted = new boolean[args.size()];
        for (int n = 0; n < args.size(); n++) {
            arguments[n] = translateArgument(args.get(n), splatted, n);
        }
        // Splatted yield arguments are flagged per index, as for calls.
        return new YieldExpressionNode(context, section(node), arguments, splatted);
    }

    @Override
    public RubyNode visitSuperNode(SuperNode node) {
        final List<ParseNode> args = node.getArgs() == null ? Collections.<ParseNode>emptyList() : node.getArgs();
        final RubyNode[] arguments = new RubyNode[args.size()];
        final boolean[] splatted = new boolean[args.size()];
        for (int n = 0; n < args.size(); n++) {
            arguments[n] = translateArgument(args.get(n), splatted, n);
        }
        return superCall(node, arguments, splatted, node.getBlock());
    }

    @Override
    public RubyNode visitZSuperNode(ZSuperNode node) {
        // Bare super reads the method's parameters by name from the environment, using the
        // method's own splat flags, so a reassigned parameter is passed with its current value.
        // For example, def m(a, *r); super; end passes a and r, with r spread.
        final SourceSection sourceSection = section(node);
        final List<String> parameters = environment.getMethodEnvironment().getParameterNames();
        final List<Boolean> parameterSplats = environment.getMethodEnvironment().getParameterSplats();
        final RubyNode[] arguments = new RubyNode[parameters.size()];
        final boolean[] splatted = new boolean[parameters.size()];
        for (int n = 0; n < arguments.length; n++) {
            arguments[n] = environment.findOrAddLocalVarNode(parameters.get(n), sourceSection);
            splatted[n] = parameterSplats.get(n);
        }
        return superCall(node, arguments, splatted, node.getBlock());
    }

    /**
     * Block handling matches visitCallNode: a literal block gets a BreakID and a surrounding
     * CatchBreakNode, and &value is marked as a pass.
     */
    private RubyNode superCall(ParseNode node, RubyNode[] arguments, boolean[] splatted, ParseNode block) {
        RubyNode blockNode = null;
        boolean blockIsPass = false;
        BreakID breakID = null;
        if (block instanceof IterNode) {
            breakID = new BreakID();
            blockNode = new MethodTranslator(context, source, this, getSections()).translateBlock((IterNode) block, breakID);
        } else if (block instanceof BlockPassNode) {
            blockNode = translate(((BlockPassNode) block).getValue());
            blockIsPass = true;
        }
        final RubyNode superNode = new SuperCallNode(context, section(node), arguments, splatted, blockNode, blockIsPass);
        if (breakID != null) {
            return new CatchBreakNode(breakID, environment.declareBreakMarker(breakID), superNode);
        }
        return superNode;
    }

    @Override
    public RubyNode visitDefinedNode(org.jruby.truffle.parser.DefinedNode node) {
        return new DefinedNode(context, section(node), translate(node.getExpression()));
    }

    // Definitions

    @Override
    public RubyNode visitDefnNode(DefnNode node) {
        // The receiver is null for def. A def with a receiver (visitDefsNode) passes the
        // translated receiver expression instead.
        return new MethodTranslator(context, source, this, getSections()).translateMethodDefinition(node.getName(), node.getArgs(),
                node.getBody(), node.getLocals(), null, node);
    }

    @Override
    public RubyNode visitDefsNode(DefsNode node) {
        return new MethodTranslator(context, source, this, getSections()).translateMethodDefinition(node.getName(), node.getArgs(),
                node.getBody(), node.getLocals(), translate(node.getReceiver()), node);
    }

    @Override
    public RubyNode visitClassNode(ClassNode node) {
        // Class, module and singleton-class bodies get their own ModuleTranslator, sharing the
        // section map.
        return new ModuleTranslator(context, source, this, getSections()).translateClass(node);
    }

    @Override
    public RubyNode visitModuleNode(ModuleNode node) {
        return new ModuleTranslator(context, source, this, getSections()).translateModule(node);
    }

    @Override
    public RubyNode visitSClassNode(SClassNode node) {
        return new ModuleTranslator(context, source, this, getSections()).translateSingletonClass(node);
    }

    @Override
    public RubyNode visitAliasNode(AliasNode node) {
        // DefineeNode supplies the module the alias is defined in.
        return AliasNodeGen.create(context, section(node), node.getNewName(), node.getOldName(), new DefineeNode(context, section(node)));
    }

    @Override
    public RubyNode visitVAliasNode(VAliasNode node) {
        return new AliasGlobalVariableNode(context, section(node), node.getNewName(), node.getOldName());
    }

    @Override
    public RubyNode visitUndefNode(UndefNode node) {
        final List<RubyNode> undefs = new ArrayList<>();
        for (String name : node.getNames()) {
            // Each undefined name becomes an alias node with a null old name, one per name in
            // order, joined by sequence.
            undefs.add(AliasNodeGen.create(context, section(node), name, null, new DefineeNode(context, section(node))));
        }
        return sequence(context, section(node), undefs);
    }

    // Control flow

    @Override
    public RubyNode visitIfNode(IfNode node) {
        return new IfElseNode(context, section(node), translate(node.getCondition()),
                translateBranch(node, node.getThenBody()), translateBranch(node, node.getElseBody()));
    }

    @Override
    public RubyNode visitWhileNode(WhileNode node) {
        // The loop's BreakID is installed while the condition and body are translated, so a break
        // inside them targets this loop. The finally block restores the outer ID even when
        // translation throws.
        final BreakID breakID = new BreakID();
        final BreakID outerLoop = environment.getLoopBreakID();
        environment.setLoopBreakID(breakID);
        final RubyNode condition;
        final RubyNode body;
        try {
            final RubyNode translatedCondition = translate(node.getCondition());
            // until is translated as while with the condition negated.
            condition = node.isUntil() ? new NotNode(context, section(node), translatedCondition) : translatedCondition;
            body = translateBranch(node, node.getBody());
        } finally {
            environment.setLoopBreakID(outerLoop);
        }
        return new org.jruby.truffle.language.control.WhileNode(context, section(node), condition, body, breakID, node.isDoWhile());
    }

    @Override
    public RubyNode visitForNode(ForNode node) {
        final BreakID breakID = new BreakID();
        // for x in e becomes e.each with a block from translateForBody. A break in the body is
        // caught around the each call.
        final RubyNode block = new MethodTranslator(context, source, this, getSections()).translateForBody(node, breakID);
        final RubyNode each = new RubyCallNode(context, section(node), translate(node.getIterable()), "each", new RubyNode[]{}, new boolean[0],
                block, false, false, false, false, false);
        return new CatchBreakNode(breakID, environment.declareBreakMarker(breakID), each);
    }

    @Override
    public RubyNode visitCaseNode(CaseNode node) {
        // With a subject, the subject is evaluated once into a temporary and each when value v is
        // tested as v === subject. Without a subject, each value is used as a condition. The whens
        // are folded from the last back, so "case x when 1 then a when 2 then b else c" becomes if
        // 1 === x then a else (if 2 === x then b else c).
        final SourceSection sourceSection = section(node);
        final List<RubyNode> sequence = new ArrayList<>();
        FrameSlot subjectSlot = null;
        if (node.getSubject() != null) {
            subjectSlot = environment.declareTemp("case");
            sequence.add(WriteLocalVariableNodeGen.create(context, sourceSection, subjectSlot, translate(node.getSubject())));
        }
        RubyNode elseNode = translateOrNil(node.getElseBody(), sourceSection);
        final List<WhenNode> whens = node.getWhens();
        for (int n = whens.size() - 1; n >= 0; n--) {
            final WhenNode when = whens.get(n);
            RubyNode condition = null;
            for (ParseNode value : when.getValues()) {
                final RubyNode test;
                if (value instanceof SplatNode) {
                    // A splat in a when list becomes a not-implemented node, and translation
                    // carries on.
                    test = notImplemented(value, "a splat in when");
                } else if (subjectSlot != null) {
                    test = call(section(value), translate(value), "===", new RubyNode[]{ new ReadFrameValueNode(context, subjectSlot) }, false);
                } else {
                    test = translate(value);
                }
                // The values of one when are or-ed left to right, so testing stops at the first
                // match.
                condition = condition == null ? test : new OrNode(context, section(when), condition, test);
            }
            if (condition == null) {
                // A when with no values never matches.
                condition = new BooleanLiteralNode(context, section(when), false);
            }
            elseNode = new IfElseNode(context, section(when), condition, translateOrNil(when.getBody(), section(when)), elseNode);
        }
        sequence.add(elseNode);
        return sequence(context, sourceSection, sequence);
    }

    @Override
    public RubyNode visitWhenNode(WhenNode node) {
        throw new UnsupportedOperationException("when clauses are translated with their case");
    }

    @Override
    public RubyNode visitAndNode(org.jruby.truffle.parser.AndNode node) {
        return new AndNode(context, section(node), translate(node.getLeft()), translate(node.getRight()));
    }

    @Override
    public RubyNode visitOrNode(org.jruby.truffle.parser.OrNode node) {
        return new OrNode(context, section(node), translate(node.getLeft()), translate(node.getRight()));
    }

    @Override
    public RubyNode visitBlockNode(BlockNode node) {
        final List<RubyNode> statements = new ArrayList<>();
        // A statement is marked as a new line only when its line differs from the previous
        // statement's line. For a; b on one line, only a is marked.
        int line = -1;
        for (ParseNode statement : node.getStatements()) {
            final RubyNode translated = translate(statement);
            if (statement.getPosition() != null && statement.getPosition().getLine() != line) {
                line = statement.getPosition().getLine();
                markNewLine(translated, section(statement));
            }
            statements.add(translated);
        }
        return sequence(context, section(node), statements);
    }

    /** Statements of a file, method, block or module body; the first one starts a line (as each new line of a BlockNode does). */
    public RubyNode translateBody(ParseNode body, SourceSection sourceSection) {
        // A BlockNode marks its own statements in visitBlockNode, so only a single-statement body
        // is marked here.
        final RubyNode translated = translateOrNil(body, sourceSection);
        if (body != null && !(body instanceof BlockNode)) {
            markNewLine(translated, section(body));
        }
        return translated;
    }

    /** The body of a branch or loop: a single statement on a line of its own starts a line too. */
    private RubyNode translateBranch(ParseNode owner, ParseNode body) {
        final RubyNode translated = translateOrNil(body, section(owner));
        // A single statement on its owner's line, as in x if c, is not marked. A body on a later
        // line is marked.
        if (body != null && !(body instanceof BlockNode) && body.getPosition().getLine() != owner.getPosition().getLine()) {
            markNewLine(translated, section(body));
        }
        return translated;
    }

    /** Tags a statement for TracePoint line events (a sequence made for one statement: its first node). */
    private static void markNewLine(RubyNode node, SourceSection sourceSection) {
        // The sequence itself is never marked; its first node is, recursively. A node that already
        // has a section keeps it. With a null section, nothing is marked.
        if (node instanceof SequenceNode) {
            markNewLine(((SequenceNode) node).getSequence()[0], sourceSection);
        } else if (sourceSection != null) {
            if (node.getSourceSection() == null) {
                node.unsafeSetSourceSection(sourceSection);
            }
            node.unsafeSetIsNewLine();
        }
    }

    @Override
    public RubyNode visitBeginNode(BeginNode node) {
        // A begin without rescue or ensure is just its body.
        return translateOrNil(node.getBody(), section(node));
    }

    @Override
    public RubyNode visitRescueNode(org.jruby.truffle.parser.RescueNode node) {
        final SourceSection sourceSection = section(node);
        // One temporary receives the caught exception. Each clause with rescue => target assigns
        // from it through translateTarget before running the clause body.
        final FrameSlot exceptionSlot = environment.declareTemp("exception");
        final RubyNode tryPart = translateOrNil(node.getBody(), sourceSection);
        final List<RescueBodyNode> rescues = node.getRescues();
        final RescueNode[] rescueParts = new RescueNode[rescues.size()];
        for (int n = 0; n < rescueParts.length; n++) {
            final RescueBodyNode rescue = rescues.get(n);
            final List<RubyNode> classes = new ArrayList<>();
            final List<RubyNode> splats = new ArrayList<>();
            for (ParseNode exception : rescue.getExceptions()) {
                // Exception lists given with * are kept apart from plain class expressions, and
                // RescueNode receives the two separately.
                if (exception instanceof SplatNode) {
                    splats.add(translate(((SplatNode) exception).getValue()));
                } else {
                    classes.add(translate(exception));
                }
            }
            final List<RubyNode> body = new ArrayList<>();
            if (rescue.getVariable() != null) {
                body.add(translateTarget(rescue.getVariable(), new ReadFrameValueNode(context, exceptionSlot)));
            }
            body.add(translateOrNil(rescue.getBody(), section(rescue)));
            rescueParts[n] = new RescueNode(context, section(rescue), classes.toArray(new RubyNode[classes.size()]),
                    splats.toArray(new RubyNode[splats.size()]), sequence(context, section(rescue), body));
        }
        // An absent else body stays null rather than becoming a nil literal.
        final RubyNode elsePart = node.getElseBody() == null ? null : translate(node.getElseBody());
        return new TryNode(context, sourceSection, tryPart, rescueParts, elsePart, exceptionSlot);
    }

    @Override
    public RubyNode visitRescueBodyNode(RescueBodyNode node) {
        throw new UnsupportedOperationException("rescue clauses are translated with their begin");
    }

    @Override
    public RubyNode visitEnsureNode(org.jruby.truffle.parser.EnsureNode node) {
        return new EnsureNode(context, section(node), translateOrNil(node.getBody(), section(node)), translate(node.getEnsureBody()));
    }

    @Override
    public RubyNode visitReturnNode(ReturnNode node) {
        // The return ID comes from the environment, which identifies the method this return
        // leaves.
        return new org.jruby.truffle.language.control.ReturnNode(context, section(node), environment.getReturnID(),
                translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitNextNode(NextNode node) {
        return new org.jruby.truffle.language.control.NextNode(context, section(node), translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitBreakNode(BreakNode node) {
        // Inside a while or until, the loop's break ID is used and no marker slot is needed.
        // Otherwise the block's break ID and its marker slot are used, and with neither,
        // BreakID.ERROR.
        BreakID breakID = environment.getLoopBreakID();
        FrameSlot markerSlot = null;
        if (breakID == null) {
            breakID = environment.getBreakID();
            markerSlot = environment.getBreakMarkerSlot();
        }
        if (breakID == null) {
            breakID = BreakID.ERROR;
        }
        return new org.jruby.truffle.language.control.BreakNode(context, section(node), breakID, markerSlot,
                translateOrNil(node.getValue(), section(node)));
    }

    @Override
    public RubyNode visitRedoNode(RedoNode node) {
        return new org.jruby.truffle.language.control.RedoNode(context, section(node));
    }

    @Override
    public RubyNode visitRetryNode(RetryNode node) {
        return new org.jruby.truffle.language.control.RetryNode(context, section(node));
    }

    @Override
    public RubyNode visitRootParseNode(RootParseNode node) {
        // A file's body is translated like any other body, so a single-statement file has that
        // statement marked as a new line.
        return translateBody(node.getBody(), section(node));
    }

}
