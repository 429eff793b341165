/*
 * Turns Ruby source into a tree of ParseNode objects by recursive descent over Lexer tokens with
 * one token of lookahead. Each grammar level calls the next tighter one: statements with
 * modifiers, and/or/not, multiple assignment, the ternary, ranges, binary operators by precedence,
 * unary minus, **, ! and ~, then a primary with postfix calls and assignment. A chain of scopes
 * records declared locals, deciding whether a bare identifier is a variable read or a method call;
 * the lexer gets the same lookup. The flags noDo, noPipe and labelString and the last-assignment
 * fields pass information between methods, so nested constructs save and restore them.
 */
package org.jruby.truffle.parser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jruby.truffle.parser.Lexer.Token;
import org.jruby.truffle.parser.Lexer.Type;

/**
 * Recursive-descent Ruby parser producing a tree of {@link ParseNode}s. Entry points: {@link #parse(String, String)} and
 * {@link #parse(String, String, int, List)} (with local variables already defined around the code, for eval).
 */
public final class RubyParser {

    /**
     * Compound assignment operators; parseAssignment drops the final "=" to get the operator, so
     * "**=" becomes "**" and "||=" becomes "||".
     */
    private static final Set<String> OP_ASSIGN = new HashSet<>(Arrays.asList(
            "+=", "-=", "*=", "/=", "%=", "**=", "<<=", ">>=", "&=", "|=", "^=", "&&=", "||="));

    /**
     * Keywords that may begin a command-call argument written without parentheses;
     * canStartArgument consults this set.
     */
    private static final Set<String> ARG_KEYWORDS = new HashSet<>(Arrays.asList(
            "nil", "true", "false", "self", "defined?", "def", "case", "yield", "super", "__FILE__", "__LINE__"));

    /**
     * Operator texts that may begin such an argument. Plain "{" is absent because parseBlock takes
     * it as a block, while "{h" is the brace parsePrimary reads as a hash literal; the "@" forms
     * are the prefix variants used for unary minus and plus, splat, double splat, block pass and a
     * top-level ::.
     */
    private static final Set<String> ARG_OPS = new HashSet<>(Arrays.asList(
            "-@", "+@", "*@", "**@", "&@", "::@", "!", "~", "->", "[", "(", "{h"));

    /**
     * Keywords that close a statement list, so parseStatements returns to the construct that owns
     * them, e.g. parseIf then sees "else".
     */
    private static final Set<String> STATEMENTS_END = new HashSet<>(Arrays.asList(
            "end", "else", "elsif", "when", "rescue", "ensure"));

    /** A local variable scope; block scopes see their parent's variables. */
    private static final class Scope {
        /**
         * The enclosing scope, or null for the outermost one built in the constructor.
         */
        final Scope parent;
        /**
         * When true, isLocal keeps searching the parent; def, class and module scopes are built
         * with false so outer locals are hidden inside them.
         */
        final boolean block;
        /**
         * Names in declaration order without duplicates; popScope hands this list to the node
         * built for the scope.
         */
        final List<String> locals = new ArrayList<>();

        Scope(Scope parent, boolean block) {
            this.parent = parent;
            this.block = block;
        }
    }

    /** Arguments of a call with the block pass, if any. */
    private static final class Args {
        /**
         * Positional arguments in order; all keyword pairs are gathered into one HashNode placed
         * where the first pair appeared.
         */
        final List<ParseNode> list = new ArrayList<>();
        /**
         * Set by an &expr argument; null when no block argument was written.
         */
        ParseNode blockPass;
    }

    private final String file;
    private final Lexer lexer;
    /**
     * Lookahead token, or null once next has consumed it and the lexer has not been asked for
     * another.
     */
    private Token token;
    /**
     * Innermost scope; pushScope and popScope must stay balanced so parse finds the top-level
     * block scope again at the end.
     */
    private Scope scope;
    /**
     * While true, parseBlock leaves the keyword do alone, so in while x do, for a in b do, or foo
     * a do ... end the do belongs to the loop or the outer call, not to the last argument.
     */
    private boolean noDo;
    /**
     * While true, parseBinary does not treat "|" as bitwise or, so a default value in |a = b|
     * stops before the closing pipe.
     */
    private boolean noPipe;
    /**
     * Set by parseStringLiteral when a string ended with ":" ("key": value); parseArg,
     * parseHashEntry and parseArgList clear it before parsing and test it afterwards to learn that
     * the colon was already consumed.
     */
    private boolean labelString;
    /**
     * Result of the most recent plain = assignment; parseExpression compares by identity, so only
     * the node just returned from parseAssignment can be extended into a = 1, 2.
     */
    private ParseNode lastAssignment;
    /**
     * That assignment's target with a null value, reused to rebuild it with an array value.
     */
    private ParseNode lastAssignTarget;
    /**
     * That assignment's right side, which becomes the first element of the array.
     */
    private ParseNode lastAssignValue;

    /**
     * The outer scope holds the caller's locals and is not a block scope, while the top scope is a
     * block scope above it: code can read outer locals through isLocal, but names it declares land
     * in the top scope, which is why RootParseNode locals leave the outer ones out. The lexer
     * receives isLocal as a method reference, so each lookup sees whatever scope is current at
     * that moment.
     */
    private RubyParser(String source, String file, int firstLine, List<String> outerLocals) {
        this.file = file;
        final Scope outer = new Scope(null, false);
        outer.locals.addAll(outerLocals);
        this.scope = new Scope(outer, true);
        this.lexer = new Lexer(source, file, firstLine, this::isLocal);
    }

    /** Parses a whole file. */
    public static RootParseNode parse(String source, String fileName) throws RubySyntaxException {
        return parse(source, fileName, 1, Collections.<String>emptyList());
    }

    /** Parses code starting at the given line, where the given local variables are already defined (eval, binding). */
    public static RootParseNode parse(String source, String fileName, int firstLine, List<String> outerLocals) throws RubySyntaxException {
        // CRLF pairs become LF before lexing, so the lexer never receives a CRLF line break.
        final RubyParser parser = new RubyParser(source.replace("\r\n", "\n"), fileName, firstLine, outerLocals);
        final SourcePosition position = new SourcePosition(fileName, firstLine);
        final ParseNode body = parser.parseStatements();
        // parseStatements also stops at a stray end, ")" or "}", so anything but end of input here
        // is reported as unexpected.
        if (parser.peek().type != Type.EOF) {
            throw parser.unexpected();
        }
        // After balanced pushes and pops this is again the top block scope from the constructor,
        // holding only names declared by this code.
        return new RootParseNode(position, body, parser.scope.locals);
    }

    // Tokens

    private Token peek() {
        // Fetches a token only when none is buffered, so repeated peeks return the same token
        // without advancing.
        if (token == null) {
            token = lexer.next();
        }
        return token;
    }

    private Token next() {
        // Returns the buffered token and clears the buffer so the following peek reads a new one.
        final Token t = peek();
        token = null;
        return t;
    }

    private boolean isOp(String text) {
        return peek().is(Type.OP, text);
    }

    private boolean isKw(String text) {
        return peek().is(Type.KEYWORD, text);
    }

    private boolean acceptOp(String text) {
        if (isOp(text)) {
            next();
            return true;
        }
        return false;
    }

    private boolean acceptKw(String text) {
        if (isKw(text)) {
            next();
            return true;
        }
        return false;
    }

    private Token expectOp(String text) {
        // The message names the expected operator, e.g. expecting ')'.
        if (!isOp(text)) {
            throw unexpected("expecting '" + text + "'");
        }
        return next();
    }

    private Token expectKw(String text) {
        if (!isKw(text)) {
            throw unexpected("expecting '" + text + "'");
        }
        return next();
    }

    private Token expect(Type type) {
        // The message uses the lowercase enum name, e.g. expecting const.
        if (peek().type != type) {
            throw unexpected("expecting " + type.name().toLowerCase());
        }
        return next();
    }

    private boolean isNl() {
        return peek().type == Type.NL;
    }

    private void skipNewlines() {
        // Newline tokens separate statements; skipping them lets a construct continue on the next
        // line.
        while (isNl()) {
            next();
        }
    }

    private RubySyntaxException unexpected() {
        // Errors are reported at the line of the current lookahead token, described by its
        // toString.
        return error(peek(), "unexpected " + peek());
    }

    private RubySyntaxException unexpected(String expecting) {
        return error(peek(), "unexpected " + peek() + ", " + expecting);
    }

    private RubySyntaxException error(Token at, String message) {
        return new RubySyntaxException(file, at.line, message);
    }

    private SourcePosition pos(Token t) {
        // Positions carry only file and line; no column is recorded.
        return new SourcePosition(file, t.line);
    }

    // Scopes

    private boolean isLocal(String name) {
        // Searches the current scope, then moves to the parent only while the scope just searched
        // is a block scope. Example: inside a block inside a def it checks the block, then the
        // def, and stops because the def scope is not a block scope.
        for (Scope s = scope; s != null; s = s.block ? s.parent : null) {
            if (s.locals.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private void declare(String name) {
        // Declares only names not yet visible, so x = 1 inside a block reuses an outer x instead
        // of shadowing it.
        if (!isLocal(name)) {
            scope.locals.add(name);
        }
    }

    private void declareInScope(String name) {
        // Ignores outer scopes: parameters always become locals of the new scope, shadowing any
        // outer variable of the same name.
        if (!scope.locals.contains(name)) {
            scope.locals.add(name);
        }
    }

    private void pushScope(boolean block) {
        scope = new Scope(scope, block);
    }

    private List<String> popScope() {
        // Returns the popped scope's names so the caller can store them in the node it builds; the
        // parent becomes current again.
        final List<String> locals = scope.locals;
        scope = scope.parent;
        return locals;
    }

    // Statements

    private boolean atStatementsEnd() {
        // STR_DEND closes a #{...} interpolation, ")" and "}" close parentheses, brace blocks and
        // hashes, and the keyword set closes if, case, begin and similar bodies.
        final Token t = peek();
        switch (t.type) {
            case EOF:
            case STR_DEND:
                return true;
            case OP:
                return t.text.equals("}") || t.text.equals(")");
            case KEYWORD:
                return STATEMENTS_END.contains(t.text);
            default:
                return false;
        }
    }

    /** Statements up to a closing keyword or bracket; a NilNode when empty, a BlockNode for several. */
    private ParseNode parseStatements() {
        // Statements inside parentheses, blocks or interpolation are a fresh context, so the
        // enclosing expression's noDo and noPipe restrictions are switched off here and put back
        // before returning.
        final boolean savedNoDo = noDo;
        final boolean savedNoPipe = noPipe;
        noDo = false;
        noPipe = false;
        final SourcePosition position = pos(peek());
        final List<ParseNode> statements = new ArrayList<>();
        while (true) {
            // Blank lines and separators are skipped first, so an empty body such as begin end
            // yields NilNode.
            skipNewlines();
            if (atStatementsEnd()) {
                break;
            }
            statements.add(parseStatement());
            // Two statements on one line without a separator are rejected, e.g. 1 2 fails at the
            // 2.
            if (!isNl() && !atStatementsEnd()) {
                throw unexpected();
            }
        }
        noDo = savedNoDo;
        noPipe = savedNoPipe;
        return sequence(position, statements);
    }

    private static ParseNode sequence(SourcePosition position, List<ParseNode> statements) {
        // An empty list gives NilNode at the given position, a single statement is returned as is,
        // and several become one BlockNode positioned at the first statement.
        if (statements.isEmpty()) {
            return new NilNode(position);
        }
        return statements.size() == 1 ? statements.get(0) : new BlockNode(statements.get(0).getPosition(), statements);
    }

    private ParseNode parseStatement() {
        ParseNode node = parseExpressionStatement();
        // Modifiers repeat and each applies to everything on its left, so a if b while c gives a
        // while loop around if b then a.
        while (peek().type == Type.KEYWORD) {
            final Token t = peek();
            final SourcePosition position = pos(t);
            switch (t.text) {
                case "if":
                    next();
                    // For an if modifier the else branch is nil; unless swaps the branches so the
                    // statement becomes the else branch.
                    node = new IfNode(position, parseExpressionStatement(), node, new NilNode(position));
                    break;
                case "unless":
                    next();
                    node = new IfNode(position, parseExpressionStatement(), new NilNode(position), node);
                    break;
                case "while":
                case "until":
                    next();
                    // The final flag is true only when the body is a begin ... end node, which
                    // keeps begin ... end while c apart from a plain modifier loop.
                    node = new WhileNode(position, parseExpressionStatement(), node, t.text.equals("until"), node instanceof BeginNode);
                    break;
                case "rescue":
                    next();
                    node = rescueModifier(position, node, parseExpressionStatement());
                    break;
                default:
                    // Any other keyword, such as end, is left for the caller.
                    return node;
            }
        }
        return node;
    }

    private static ParseNode rescueModifier(SourcePosition position, ParseNode body, ParseNode rescue) {
        // A modifier rescue has no exception list and no variable; RescueBodyNode documents an
        // empty list as StandardError.
        final RescueBodyNode clause = new RescueBodyNode(position, Collections.<ParseNode>emptyList(), null, rescue);
        return new RescueNode(position, body, Collections.singletonList(clause), null);
    }

    /** An expression with {@code and}, {@code or}, {@code not}. */
    private ParseNode parseExpressionStatement() {
        // and and or share one level and group from the left, so a or b and c gives (a or b) and
        // c; a line break may follow either keyword.
        ParseNode left = parseNotExpression();
        while (isKw("and") || isKw("or")) {
            final Token t = next();
            skipNewlines();
            final ParseNode right = parseNotExpression();
            left = t.text.equals("and") ? new AndNode(pos(t), left, right) : new OrNode(pos(t), left, right);
        }
        return left;
    }

    private ParseNode parseNotExpression() {
        // not nests to the right and becomes a call of "!" on its operand with no arguments.
        if (isKw("not")) {
            final Token t = next();
            return call(pos(t), parseNotExpression(), "!");
        }
        return parseExpression();
    }

    /** An expression that may be a multiple assignment or {@code a = 1, 2}. */
    private ParseNode parseExpression() {
        final Token start = peek();
        // A leading splat can only begin a multiple assignment, as in *a, b = list.
        if (start.is(Type.OP, "*@")) {
            return parseMultipleAssignment(pos(start), new ArrayList<ParseNode>());
        }
        final ParseNode node = parseArg();
        if (isOp(",")) {
            // For a = 1, 2, parseArg returned the assignment a = 1, which is exactly
            // lastAssignment, so the values become [1, 2] and the target is rebuilt as a = [1, 2].
            if (node == lastAssignment) {
                final List<ParseNode> values = new ArrayList<>();
                values.add(lastAssignValue);
                final ParseNode target = lastAssignTarget;
                while (acceptOp(",")) {
                    values.add(parseArgOrSplat());
                }
                return withValue(target, new ArrayNode(lastAssignValue.getPosition(), values));
            }
            // For a, b = ..., the first target is converted, declaring a if new, and the comma is
            // consumed with next, as parseMultipleAssignment expects.
            if (isAssignable(node)) {
                final List<ParseNode> first = new ArrayList<>();
                first.add(toTarget(node));
                next();
                return parseMultipleAssignment(pos(start), first);
            }
        }
        // A MultipleAsgnNode without value is a parenthesized target list such as (a, b) handed
        // back by parseMultipleAssignment; it must be followed by = and becomes the first target
        // of the outer assignment.
        if (node instanceof MultipleAsgnNode && ((MultipleAsgnNode) node).getValue() == null) {
            if (isOp("=")) {
                final List<ParseNode> first = new ArrayList<>();
                first.add(node);
                return parseMultipleAssignment(pos(start), first);
            }
            throw unexpected("expecting '='");
        }
        return node;
    }

    /** Targets after the first ones (already parsed, followed by a consumed comma), then {@code = values}. */
    private ParseNode parseMultipleAssignment(SourcePosition position, List<ParseNode> first) {
        // After parseMlhs consumes the remaining targets, "=" normally follows; a ")" instead
        // means the list was a nested pattern inside parentheses, so the bare targets go back to
        // the caller.
        final MultipleAsgnNode targets = parseMlhs(position, first, "=");
        if (!acceptOp("=")) {
            if (isOp(")")) {
                return targets;
            }
            throw unexpected("expecting '='");
        }
        skipNewlines();
        final List<ParseNode> values = new ArrayList<>();
        do {
            values.add(parseArgOrSplat());
        } while (acceptOp(","));
        // One plain value stays scalar, so a, b = x passes x itself; several values or any splat
        // become an array, e.g. a, b = 1, 2 gives [1, 2].
        ParseNode value = values.size() == 1 && !(values.get(0) instanceof SplatNode) ? values.get(0) : new ArrayNode(values.get(0).getPosition(), values);
        // The rescue modifier wraps only the right-hand side.
        if (isKw("rescue")) {
            final Token t = next();
            value = rescueModifier(pos(t), value, parseArg());
        }
        return new MultipleAsgnNode(position, targets.getPre(), targets.getRest(), targets.getPost(), value);
    }

    /** Multiple-assignment targets up to {@code stop} ("=", ")" or "in"); pre holds already parsed targets. */
    private MultipleAsgnNode parseMlhs(SourcePosition position, List<ParseNode> pre, String stop) {
        // Targets before a splat go to pre and after it to post: a, *b, c gives pre [a], rest b,
        // post [c]. A splat directly followed by a comma or the stop token has no target, as in a,
        // * = x.
        final List<ParseNode> post = new ArrayList<>();
        SplatNode rest = null;
        while (!isOp(stop) && !isKw(stop)) {
            final Token t = peek();
            if (t.is(Type.OP, "*@") || t.is(Type.OP, "*")) {
                next();
                final boolean named = !isOp(",") && !isOp(stop) && !isKw(stop);
                rest = new SplatNode(pos(t), named ? parseMlhsItem() : null);
            } else {
                (rest == null ? pre : post).add(parseMlhsItem());
            }
            // The loop also ends right after a trailing comma when the stop token follows, so a, =
            // x has one target.
            if (!acceptOp(",")) {
                break;
            }
        }
        return new MultipleAsgnNode(position, pre, rest, post, null);
    }

    private ParseNode parseMlhsItem() {
        // A parenthesized item is a nested target list ended by ")"; anything else is a primary
        // with postfix calls and no operators, which covers targets such as a.b and a[0].
        final Token t = peek();
        if (t.is(Type.OP, "(")) {
            next();
            final MultipleAsgnNode nested = parseMlhs(pos(t), new ArrayList<ParseNode>(), ")");
            expectOp(")");
            return nested;
        }
        return toTarget(parsePostfix(parsePrimary()));
    }

    // Assignment helpers

    private static boolean isAttribute(CallNode call) {
        // Only a call with a receiver, no arguments and no block, whose name starts with a letter
        // or underscore and lacks a ?, ! or = suffix, counts as an attribute: obj.size qualifies,
        // obj.empty? and obj.size 1 do not.
        final String name = call.getName();
        return call.getReceiver() != null && call.getArgs().isEmpty() && call.getBlock() == null
                && (Character.isLetter(name.charAt(0)) || name.charAt(0) == '_')
                && !name.endsWith("?") && !name.endsWith("!") && !name.endsWith("=");
    }

    private static boolean isIndex(CallNode call) {
        // Any receiver[args] call without a block is an index target, whatever its arguments.
        return call.getReceiver() != null && call.getName().equals("[]") && call.getBlock() == null;
    }

    private boolean isAssignable(ParseNode node) {
        // A bare name not yet declared arrives as a variable call, which is assignable and becomes
        // a local.
        if (node instanceof CallNode) {
            final CallNode call = (CallNode) node;
            return call.isVariableCall() || isAttribute(call) || isIndex(call);
        }
        return node instanceof LocalVarNode || node instanceof InstVarNode || node instanceof GlobalVarNode
                || node instanceof ClassVarNode || node instanceof ConstNode || node instanceof Colon2Node
                || node instanceof Colon3Node || (node instanceof MultipleAsgnNode && ((MultipleAsgnNode) node).getValue() == null);
    }

    /** The assignment node (with a null value) for an expression used as a target; declares new locals. */
    private ParseNode toTarget(ParseNode node) {
        final SourcePosition p = node.getPosition();
        if (node instanceof CallNode) {
            final CallNode call = (CallNode) node;
            // Assigning to a bare name declares it here, which is what makes later uses of x after
            // x = 1 parse as LocalVarNode.
            if (call.isVariableCall()) {
                declare(call.getName());
                return new LocalAsgnNode(p, call.getName(), null);
            } else if (isAttribute(call)) {
                // obj.size becomes a call of size= with no arguments yet; withValue appends the
                // value later, and safe navigation is kept.
                return new AttrAssignNode(p, call.getReceiver(), call.getName() + "=", Collections.<ParseNode>emptyList(), call.isSafeNavigation());
            } else if (isIndex(call)) {
                // a[1, 2] becomes []= with the index arguments; withValue appends the value last,
                // so a[1] = 3 calls []=(1, 3).
                return new AttrAssignNode(p, call.getReceiver(), "[]=", call.getArgs(), false);
            }
        } else if (node instanceof LocalVarNode) {
            return new LocalAsgnNode(p, ((LocalVarNode) node).getName(), null);
        } else if (node instanceof InstVarNode) {
            return new InstAsgnNode(p, ((InstVarNode) node).getName(), null);
        } else if (node instanceof GlobalVarNode) {
            return new GlobalAsgnNode(p, ((GlobalVarNode) node).getName(), null);
        } else if (node instanceof ClassVarNode) {
            return new ClassVarAsgnNode(p, ((ClassVarNode) node).getName(), null);
        } else if (node instanceof ConstNode || node instanceof Colon2Node || node instanceof Colon3Node) {
            // Constant paths A, A::B and ::A all become ConstDeclNode holding the path node
            // itself.
            return new ConstDeclNode(p, node, null);
        } else if (node instanceof MultipleAsgnNode && ((MultipleAsgnNode) node).getValue() == null) {
            // A nested target list already is a target and is returned unchanged.
            return node;
        }
        // Reached for anything else, including calls that are neither a variable call, an
        // attribute nor an index.
        throw new RubySyntaxException(file, p.getLine(), "can't assign to " + node.getClass().getSimpleName());
    }

    private static ParseNode withValue(ParseNode target, ParseNode value) {
        // Builds a new node of the same kind as the target, now holding the value. Anything not
        // matched below is treated as an attribute or index assignment, whose argument list is
        // copied before the value is appended, so the target's own list is left as it was.
        final SourcePosition p = target.getPosition();
        if (target instanceof LocalAsgnNode) {
            return new LocalAsgnNode(p, ((LocalAsgnNode) target).getName(), value);
        } else if (target instanceof InstAsgnNode) {
            return new InstAsgnNode(p, ((InstAsgnNode) target).getName(), value);
        } else if (target instanceof GlobalAsgnNode) {
            return new GlobalAsgnNode(p, ((GlobalAsgnNode) target).getName(), value);
        } else if (target instanceof ClassVarAsgnNode) {
            return new ClassVarAsgnNode(p, ((ClassVarAsgnNode) target).getName(), value);
        } else if (target instanceof ConstDeclNode) {
            return new ConstDeclNode(p, ((ConstDeclNode) target).getPath(), value);
        }
        final AttrAssignNode attr = (AttrAssignNode) target;
        final List<ParseNode> args = new ArrayList<>(attr.getArgs());
        args.add(value);
        return new AttrAssignNode(p, attr.getReceiver(), attr.getName(), args, attr.isSafeNavigation());
    }

    private static ParseNode readOf(ParseNode target) {
        // Gives the read matching a non-call target, used by op-assignment: x += 1 reads x through
        // LocalVarNode, and A ||= v reads the constant path itself.
        final SourcePosition p = target.getPosition();
        if (target instanceof LocalAsgnNode) {
            return new LocalVarNode(p, ((LocalAsgnNode) target).getName());
        } else if (target instanceof InstAsgnNode) {
            return new InstVarNode(p, ((InstAsgnNode) target).getName());
        } else if (target instanceof GlobalAsgnNode) {
            return new GlobalVarNode(p, ((GlobalAsgnNode) target).getName());
        } else if (target instanceof ClassVarAsgnNode) {
            return new ClassVarNode(p, ((ClassVarAsgnNode) target).getName());
        }
        return ((ConstDeclNode) target).getPath();
    }

    /** Handles {@code target = value} and {@code target op= value} after an operand. */
    private ParseNode parseAssignment(ParseNode node) {
        final Token t = peek();
        // Returns the operand unchanged when no assignment operator follows or it cannot be
        // assigned; target lists are excluded because parseExpression handles (a, b) = ... itself.
        if (t.type != Type.OP || !(t.text.equals("=") || OP_ASSIGN.contains(t.text)) || !isAssignable(node) || node instanceof MultipleAsgnNode) {
            return node;
        }
        next();
        // A line break may follow the operator before the value.
        skipNewlines();
        if (t.text.equals("=")) {
            final ParseNode target = toTarget(node);
            final ParseNode value = parseAssignmentValue();
            final ParseNode result = withValue(target, value);
            // Recorded so parseExpression can detect a following comma, as in a = 1, 2.
            lastAssignment = result;
            lastAssignTarget = target;
            lastAssignValue = value;
            return result;
        }
        // Strips the trailing "=", e.g. "<<=" gives "<<" and "&&=" gives "&&".
        final String operator = t.text.substring(0, t.text.length() - 1);
        final SourcePosition position = node.getPosition();
        // Attribute and index targets keep receiver and arguments as separate children instead of
        // being rebuilt as reads, e.g. a[i] += 1 gives OpElementAsgnNode with receiver a, args [i]
        // and operator "+".
        if (node instanceof CallNode && !((CallNode) node).isVariableCall()) {
            final CallNode call = (CallNode) node;
            final ParseNode value = parseAssignmentValue();
            if (isIndex(call)) {
                return new OpElementAsgnNode(position, call.getReceiver(), call.getArgs(), operator, value);
            }
            return new OpAttrAsgnNode(position, call.getReceiver(), call.getName(), operator, value, call.isSafeNavigation());
        }
        // toTarget runs before the value is parsed, so in x ||= x the target declares x and the
        // right-hand x also reads as a local.
        final ParseNode target = toTarget(node);
        final ParseNode read = readOf(target);
        final ParseNode value = parseAssignmentValue();
        switch (operator) {
            // a ||= v becomes OpAsgnOrNode(read a, a = v) and &&= the And form; other operators
            // become an assignment of a call, so a += 1 gives a = a.+(1).
            case "||":
                return new OpAsgnOrNode(position, read, withValue(target, value));
            case "&&":
                return new OpAsgnAndNode(position, read, withValue(target, value));
            default:
                return withValue(target, call(position, read, operator, value));
        }
    }

    private ParseNode parseAssignmentValue() {
        final Token t = peek();
        ParseNode value;
        // A value starting with a splat takes a whole comma list, a = *b, c giving an array [splat
        // b, c]; otherwise one arg is read and any comma is left for parseExpression.
        if (t.is(Type.OP, "*@")) {
            final List<ParseNode> values = new ArrayList<>();
            do {
                values.add(parseArgOrSplat());
            } while (acceptOp(","));
            value = new ArrayNode(pos(t), values);
        } else {
            value = parseArg();
        }
        // value rescue fallback wraps only the value, so the assignment receives the rescue node.
        if (isKw("rescue")) {
            final Token r = next();
            value = rescueModifier(pos(r), value, parseArg());
        }
        return value;
    }

    // Operators

    private static ParseNode call(SourcePosition position, ParseNode receiver, String name, ParseNode... args) {
        // Builds a plain method call: arguments in order, no block, no safe navigation, not a
        // variable call.
        return new CallNode(position, receiver, name, Arrays.asList(args), null, false, false);
    }

    /** An argument-level expression: no {@code and/or/not}, no multiple assignment. */
    private ParseNode parseArg() {
        // The ternary groups to the right because the else branch is parsed by parseArg again: a ?
        // b : c ? d : e nests in the else branch.
        final ParseNode condition = parseRange();
        if (isOp("?")) {
            next();
            skipNewlines();
            final ParseNode thenBody;
            // A LABEL token here is a name with its colon attached, as in c ? x: y; it supplies
            // both the then branch and the separator.
            if (peek().type == Type.LABEL) {
                final Token label = next();
                thenBody = identifier(label);
            } else {
                // Cleared before parsing so a then branch that is a string ended by ":" ("x": y)
                // is recognised; that colon is already consumed, so none is expected.
                labelString = false;
                thenBody = parseArg();
                skipNewlines();
                if (labelString) {
                    labelString = false;
                } else {
                    expectOp(":");
                }
            }
            skipNewlines();
            return new IfNode(condition.getPosition(), condition, thenBody, parseArg());
        }
        return condition;
    }

    private ParseNode identifier(Token t) {
        // A known local is a variable read; anything else becomes a call without receiver or
        // arguments whose final flag marks it as a variable call.
        if (isLocal(t.text)) {
            return new LocalVarNode(pos(t), t.text);
        }
        return new CallNode(pos(t), null, t.text, Collections.<ParseNode>emptyList(), null, false, true);
    }

    private ParseNode parseRange() {
        // Both bounds are parsed at the lowest binary level, so a range binds more loosely than ||
        // and does not chain: in 1..2..3 the second ".." is left unconsumed.
        final ParseNode left = parseBinary(1);
        if (isOp("..") || isOp("...")) {
            final Token t = next();
            return new RangeNode(left.getPosition(), left, parseBinary(1), t.text.equals("..."));
        }
        return left;
    }

    private static int precedence(String op) {
        // Higher numbers bind tighter; 0 marks any token that is not a binary operator here, which
        // ends parseBinary. ** is handled by parsePow instead.
        switch (op) {
            case "||":
                return 1;
            case "&&":
                return 2;
            case "<=>":
            case "==":
            case "===":
            case "!=":
            case "=~":
            case "!~":
                return 4;
            case "<":
            case "<=":
            case ">":
            case ">=":
                return 5;
            case "|":
            case "^":
                return 6;
            case "&":
                return 7;
            case "<<":
            case ">>":
                return 8;
            case "+":
            case "-":
                return 9;
            case "*":
            case "/":
            case "%":
                return 10;
            default:
                return 0;
        }
    }

    private ParseNode parseBinary(int minPrecedence) {
        // Precedence climbing: the right operand is parsed with precedence + 1, so equal operators
        // group left and tighter ones nest right. For 1 + 2 * 3, + (9) parses its right side at
        // 10, which takes 2 * 3, giving 1 + (2 * 3); in 1 - 2 - 3 the second - (9) is below 10 and
        // returns, giving (1 - 2) - 3.
        ParseNode left = parseUnaryMinus();
        while (peek().type == Type.OP) {
            final Token t = peek();
            final int precedence = precedence(t.text);
            // noPipe stops at "|" so a block parameter default does not swallow the closing pipe.
            if (precedence == 0 || precedence < minPrecedence || (noPipe && t.text.equals("|"))) {
                break;
            }
            next();
            skipNewlines();
            final ParseNode right = parseBinary(precedence + 1);
            // && and || become AndNode and OrNode; every other operator becomes a method call,
            // named by the operator, on the left operand.
            if (t.text.equals("&&")) {
                left = new AndNode(left.getPosition(), left, right);
            } else if (t.text.equals("||")) {
                left = new OrNode(left.getPosition(), left, right);
            } else {
                left = call(left.getPosition(), left, t.text, right);
            }
        }
        return left;
    }

    private ParseNode parseUnaryMinus() {
        // A minus directly before a numeric literal is folded into a negative literal that then
        // takes postfix calls and assignment, so -1.abs calls abs on -1. With ** after it, -2 ** 2
        // is instead built as the negation of 2 ** 2.
        if (isOp("-@")) {
            final Token t = next();
            final Type type = peek().type;
            if (type == Type.INT || type == Type.FLOAT) {
                final ParseNode number = parseNumber();
                if (isOp("**")) {
                    next();
                    return call(pos(t), call(pos(t), number, "**", parseUnaryMinus()), "-@");
                }
                return parseAssignment(parsePostfix(negate(number)));
            }
            // For anything else the minus is a call of -@ on the operand, which may itself start
            // with a minus.
            return call(pos(t), parseUnaryMinus(), "-@");
        }
        return parsePow();
    }

    private static ParseNode negate(ParseNode number) {
        final SourcePosition p = number.getPosition();
        if (number instanceof IntegerNode) {
            final long value = ((IntegerNode) number).getValue();
            // Negating Long.MIN_VALUE overflows a long, so that one case becomes a BigIntegerNode
            // holding the positive value.
            return value == Long.MIN_VALUE ? new BigIntegerNode(p, BigInteger.valueOf(value).negate()) : new IntegerNode(p, -value);
        } else if (number instanceof BigIntegerNode) {
            final BigInteger value = ((BigIntegerNode) number).getValue().negate();
            // A big literal whose negation fits returns to a long: 9223372036854775808 (2^63)
            // arrives as a BigIntegerNode, and its negation has bit length 63, so it becomes
            // IntegerNode Long.MIN_VALUE.
            return value.bitLength() < 64 ? new IntegerNode(p, value.longValue()) : new BigIntegerNode(p, value);
        }
        return new FloatNode(p, -((FloatNode) number).getValue());
    }

    private ParseNode parsePow() {
        // The exponent is parsed through parseUnaryMinus, which comes back here, so ** groups to
        // the right (a ** b ** c is a ** (b ** c)) and accepts 2 ** -1.
        final ParseNode base = parseBang();
        if (isOp("**")) {
            next();
            skipNewlines();
            return call(base.getPosition(), base, "**", parseUnaryMinus());
        }
        return base;
    }

    private ParseNode parseBang() {
        final Token t = peek();
        if (t.is(Type.OP, "!") || t.is(Type.OP, "~")) {
            next();
            // ! and ~ nest to the right; an operand starting with a minus goes through
            // parseUnaryMinus so !-x works.
            return call(pos(t), isOp("-@") ? parseUnaryMinus() : parseBang(), t.text);
        } else if (t.is(Type.OP, "+@")) {
            next();
            // A plus before a numeric literal is dropped, so +1 is just 1; before anything else it
            // becomes a call of +@.
            if (peek().type == Type.INT || peek().type == Type.FLOAT) {
                return parseOperand();
            }
            return call(pos(t), parseBang(), "+@");
        }
        return parseOperand();
    }

    private ParseNode parseOperand() {
        // A primary is extended by postfix calls and indexing, then parseAssignment turns it into
        // an assignment when = or an op= follows, so assignment attaches to the nearest operand.
        return parseAssignment(parsePostfix(parsePrimary()));
    }

    // Primaries

    private ParseNode parseNumber() {
        final Token t = next();
        // The token value is a Double for floats and a Long or a BigInteger for integers.
        if (t.type == Type.FLOAT) {
            return new FloatNode(pos(t), (Double) t.value);
        } else if (t.value instanceof Long) {
            return new IntegerNode(pos(t), (Long) t.value);
        }
        return new BigIntegerNode(pos(t), (BigInteger) t.value);
    }

    private ParseNode parsePrimary() {
        final Token t = peek();
        final SourcePosition p = pos(t);
        switch (t.type) {
            case INT:
            case FLOAT:
                return parseNumber();
            case STR_BEG:
                return parseStringLiteral();
            case CHAR:
                next();
                return new StrNode(p, (byte[]) t.value);
            case SYMBOL:
                next();
                return new SymbolNode(p, t.text);
            case IVAR:
                next();
                return new InstVarNode(p, t.text);
            case CVAR:
                next();
                return new ClassVarNode(p, t.text);
            case GVAR:
                next();
                return new GlobalVarNode(p, t.text);
            case NTH_REF:
                next();
                return new NthRefNode(p, (Integer) t.value);
            case BACK_REF:
                next();
                // The node keeps only the second character of the token text.
                return new BackRefNode(p, t.text.charAt(1));
            case IDENT:
                next();
                // A known local is read as a variable unless "(" touches the name, so x(1) calls
                // method x even when x is a local.
                if (isLocal(t.text) && !(isOp("(") && !peek().spaceBefore)) {
                    return new LocalVarNode(p, t.text);
                }
                return parseCallRest(p, null, t.text, false);
            case CONST:
                return parseConstant();
            case KEYWORD:
                return parseKeyword();
            case OP:
                switch (t.text) {
                    case "(":
                        return parseParenthesized();
                    case "[": {
                        next();
                        // An array literal uses the argument-list rules, so splats and trailing
                        // key: value pairs are allowed, but a block argument is an error.
                        final Args args = parseArgList("]");
                        if (args.blockPass != null) {
                            throw error(t, "block argument should not be given");
                        }
                        return new ArrayNode(p, args.list);
                    }
                    case "{h":
                        return parseHash();
                    case "->":
                        return parseLambda();
                    case "::@": {
                        next();
                        // A leading :: must be followed by a constant, giving a top-level constant
                        // reference.
                        return new Colon3Node(p, expect(Type.CONST).text);
                    }
                    default:
                        throw unexpected();
                }
            default:
                throw unexpected();
        }
    }

    private ParseNode parseParenthesized() {
        final Token t = next();
        final ParseNode body = parseStatements();
        if (!acceptOp(")")) {
            throw unexpected("expecting ')'");
        }
        // Empty parentheses give NilNode at the "(" rather than where parseStatements stopped.
        return body instanceof NilNode ? new NilNode(pos(t)) : body;
    }

    private ParseNode parseConstant() {
        final Token t = next();
        final Token n = peek();
        // A constant is a method call when "(" touches it or when a spaced string, number,
        // identifier or instance variable follows, as in Integer("1") or Foo "x"; otherwise it is
        // a constant reference.
        if ((n.is(Type.OP, "(") && !n.spaceBefore)
                || (n.spaceBefore && (n.type == Type.STR_BEG || n.type == Type.INT || n.type == Type.FLOAT || n.type == Type.IDENT || n.type == Type.IVAR))) {
            return parseCallRest(pos(t), null, t.text, false);
        }
        return new ConstNode(pos(t), t.text);
    }

    private ParseNode parseHash() {
        final Token t = next();
        final List<ParseNode> keys = new ArrayList<>();
        final List<ParseNode> values = new ArrayList<>();
        // do blocks are allowed again inside braces even when the surrounding expression forbids
        // them.
        final boolean savedNoDo = noDo;
        noDo = false;
        skipNewlines();
        while (!isOp("}")) {
            parseHashEntry(keys, values, null);
            skipNewlines();
            // Entries are comma separated with line breaks allowed around them; a trailing comma
            // before } is accepted.
            if (!acceptOp(",")) {
                break;
            }
            skipNewlines();
        }
        skipNewlines();
        expectOp("}");
        noDo = savedNoDo;
        return new HashNode(pos(t), keys, values);
    }

    /** Parses {@code key => value}, {@code label: value}, {@code "str": value} or {@code **hash}; or, if given a key, its value. */
    private void parseHashEntry(List<ParseNode> keys, List<ParseNode> values, ParseNode parsedKey) {
        final Token t = peek();
        ParseNode key = parsedKey;
        if (key == null) {
            if (t.is(Type.OP, "**@") || t.is(Type.OP, "**")) {
                next();
                // A double splat adds a null key, which marks a merged hash among the pairs.
                keys.add(null);
                values.add(parseArg());
                return;
            } else if (t.type == Type.LABEL) {
                next();
                // A label such as name: becomes a symbol key.
                keys.add(new SymbolNode(pos(t), t.text));
                skipNewlines();
                values.add(parseArg());
                return;
            }
            labelString = false;
            // Any other key is a full arg expression; a string ending in ":" turns into a symbol
            // key with no => expected, otherwise => must follow, possibly after a line break.
            key = parseArg();
        }
        if (labelString) {
            labelString = false;
            keys.add(toSymbol(key));
        } else {
            skipNewlines();
            expectOp("=>");
            keys.add(key);
        }
        skipNewlines();
        values.add(parseArg());
    }

    private static ParseNode toSymbol(ParseNode node) {
        // Only StrNode and DStrNode reach here; a dynamic string becomes a DSymbolNode with the
        // same parts.
        if (node instanceof StrNode) {
            return new SymbolNode(node.getPosition(), ((StrNode) node).getValue());
        }
        return new DSymbolNode(node.getPosition(), ((DStrNode) node).getParts());
    }

    private ParseNode parseArgOrSplat() {
        final Token t = peek();
        if (t.is(Type.OP, "*@") || t.is(Type.OP, "*")) {
            next();
            return new SplatNode(pos(t), parseArg());
        }
        return parseArg();
    }

    /** Call arguments up to {@code close} (")" or "]"), or without brackets for a command call when close is null. */
    private Args parseArgList(String close) {
        final boolean savedNoDo = noDo;
        // Command-call arguments set noDo so a do ... end after them goes to the called method,
        // not to its last argument; inside brackets do blocks are allowed. The old value is
        // restored before parseCallRest looks for a block.
        noDo = close == null;
        final Args args = new Args();
        List<ParseNode> keys = null;
        List<ParseNode> values = null;
        if (close != null) {
            skipNewlines();
        }
        // Without a closing bracket, arguments end at the first element not followed by a comma;
        // newlines are not skipped there, so the line end ends the call.
        while (close == null || !isOp(close)) {
            final Token t = peek();
            if (t.is(Type.OP, "&@") || t.is(Type.OP, "&")) {
                next();
                // &expr sets the block pass but does not end the list.
                args.blockPass = new BlockPassNode(pos(t), parseArg());
            } else if (t.type == Type.LABEL || t.is(Type.OP, "**@") || t.is(Type.OP, "**")) {
                // All keyword pairs share one HashNode added at the first pair's place, so f(1, a:
                // 2, 3, b: 4) gives [1, {a: 2, b: 4}, 3].
                if (keys == null) {
                    keys = new ArrayList<>();
                    values = new ArrayList<>();
                    args.list.add(new HashNode(pos(t), keys, values));
                }
                parseHashEntry(keys, values, null);
            } else {
                labelString = false;
                final ParseNode value = parseArgOrSplat();
                // After an ordinary value, a "str": label or a following => shows it was a hash
                // key, so parseHashEntry gets the key and reads just its value.
                if (labelString || isOp("=>")) {
                    if (keys == null) {
                        keys = new ArrayList<>();
                        values = new ArrayList<>();
                        args.list.add(new HashNode(value.getPosition(), keys, values));
                    }
                    parseHashEntry(keys, values, value);
                } else {
                    args.list.add(value);
                }
            }
            if (!acceptOp(",")) {
                break;
            }
            if (close != null) {
                skipNewlines();
            }
        }
        if (close != null) {
            skipNewlines();
            expectOp(close);
        }
        noDo = savedNoDo;
        return args;
    }

    private boolean canStartArgument(Token t) {
        // Decides whether a spaced token after a method name starts command arguments; a newline,
        // an operator outside ARG_OPS or a keyword outside ARG_KEYWORDS does not.
        switch (t.type) {
            case INT:
            case FLOAT:
            case STR_BEG:
            case CHAR:
            case SYMBOL:
            case IVAR:
            case CVAR:
            case GVAR:
            case NTH_REF:
            case BACK_REF:
            case IDENT:
            case CONST:
            case LABEL:
                return true;
            case KEYWORD:
                return ARG_KEYWORDS.contains(t.text);
            case OP:
                return ARG_OPS.contains(t.text);
            default:
                return false;
        }
    }

    /** Arguments and block of a call whose name was just consumed. */
    private ParseNode parseCallRest(SourcePosition position, ParseNode receiver, String name, boolean safeNavigation) {
        final Token t = peek();
        Args args = null;
        // "(" touching the name gives bracketed arguments; with a space before it, foo (1) is a
        // command call whose first argument is the parenthesized expression.
        if (t.is(Type.OP, "(") && !t.spaceBefore) {
            next();
            args = parseArgList(")");
        } else if (t.spaceBefore && canStartArgument(t)) {
            args = parseArgList(null);
        }
        // A block may follow either form of arguments or none; an &arg block pass stands in as the
        // block when no literal follows.
        final ParseNode block = parseBlock(args == null ? null : args.blockPass);
        final List<ParseNode> list = args == null ? Collections.<ParseNode>emptyList() : args.list;
        // Only a bare name with no receiver, arguments or block gets the final true flag, as
        // identifier gives an undeclared name; foo() has an argument list and does not.
        return new CallNode(position, receiver, name, list, block, safeNavigation, args == null && block == null && receiver == null);
    }

    /** A literal block after a call, if any; combined with a block pass argument. */
    private ParseNode parseBlock(ParseNode blockPass) {
        final Token t = peek();
        // Braces always open a block here; do only when noDo is off.
        if (t.is(Type.OP, "{") || (t.is(Type.KEYWORD, "do") && !noDo)) {
            if (blockPass != null) {
                throw error(t, "both block arg and actual block given");
            }
            return parseBlockLiteral();
        }
        return blockPass;
    }

    private ParseNode parseBlockLiteral() {
        final Token t = next();
        final boolean brace = t.text.equals("{");
        // Block scopes see enclosing locals, and their parameters are declared into the new scope.
        pushScope(true);
        final ArgsNode args;
        // The lexer may deliver || as one token for empty parameters, as in { || x }.
        if (acceptOp("||")) {
            args = emptyArgs(pos(t));
        } else if (acceptOp("|")) {
            args = parseParameters(pos(t), "|");
            expectOp("|");
        } else {
            args = emptyArgs(pos(t));
        }
        final ParseNode body;
        // Brace blocks hold plain statements, while do blocks may carry rescue, else and ensure
        // clauses.
        if (brace) {
            body = parseStatements();
            expectOp("}");
        } else {
            body = parseBodyWithRescue();
            expectKw("end");
        }
        // popScope runs last so locals declared in the body are included.
        return new IterNode(pos(t), args, body, popScope());
    }

    private ParseNode parsePostfix(ParseNode primary) {
        ParseNode node = primary;
        while (peek().type == Type.OP) {
            final Token t = peek();
            switch (t.text) {
                // A line break may follow the dot; .() with no name becomes a call named call, so
                // f.(1) is built like f.call(1).
                case ".":
                case "&.": {
                    next();
                    skipNewlines();
                    final boolean safe = t.text.equals("&.");
                    if (isOp("(")) {
                        node = parseCallRest(pos(t), node, "call", safe);
                        break;
                    }
                    final Token name = next();
                    // Keywords and operators are accepted as method names, as in obj.class or
                    // obj.+(1).
                    if (name.type != Type.IDENT && name.type != Type.CONST && name.type != Type.OP && name.type != Type.KEYWORD) {
                        throw error(name, "unexpected " + name + ", expecting method name");
                    }
                    node = parseCallRest(pos(name), node, name.text, safe);
                    break;
                }
                case "::": {
                    next();
                    if (isOp("(")) {
                        node = parseCallRest(pos(t), node, "call", false);
                        break;
                    }
                    final Token name = next();
                    // A constant after :: is a scoped constant unless "(" touches it; A::b and
                    // A::B() are method calls.
                    if (name.type == Type.CONST && !(isOp("(") && !peek().spaceBefore)) {
                        node = new Colon2Node(pos(name), node, name.text);
                    } else if (name.type == Type.IDENT || name.type == Type.CONST) {
                        node = parseCallRest(pos(name), node, name.text, false);
                    } else {
                        throw error(name, "unexpected " + name + ", expecting method name");
                    }
                    break;
                }
                case "[": {
                    next();
                    final Args args = parseArgList("]");
                    // Indexing becomes a call of [] whose block pass, if any, is stored as the
                    // call's block.
                    node = new CallNode(pos(t), node, "[]", args.list, args.blockPass, false, false);
                    break;
                }
                default:
                    // Any other operator ends the postfix chain.
                    return node;
            }
        }
        return node;
    }

    // Strings

    private ParseNode parseStringLiteral() {
        // STR_BEG's text names the literal's kind and STR_END's text carries trailing flags, such
        // as regexp options or ":" for a label string; content, interpolation and word-separator
        // tokens in between are collected into parts.
        final Token begin = next();
        final String kind = begin.text;
        final List<List<ParseNode>> words = new ArrayList<>();
        List<ParseNode> parts = new ArrayList<>();
        Token t;
        while (true) {
            t = next();
            if (t.type == Type.STR_END) {
                break;
            }
            switch (t.type) {
                case STR_CONTENT:
                    parts.add(new StrNode(pos(t), (byte[]) t.value));
                    break;
                case STR_DBEG:
                    // #{...} parses statements until STR_DEND, which atStatementsEnd treats as a
                    // closer.
                    parts.add(parseStatements());
                    if (peek().type != Type.STR_DEND) {
                        throw unexpected("expecting '}'");
                    }
                    next();
                    break;
                case STR_DVAR:
                    // A STR_DVAR token introduces a variable interpolated without braces, read as
                    // a single primary.
                    parts.add(parsePrimary());
                    break;
                case WORD_SEP:
                    // Separators split word lists; repeated separators do not create empty words.
                    if (!parts.isEmpty()) {
                        words.add(parts);
                        parts = new ArrayList<>();
                    }
                    break;
                default:
                    throw error(t, "unexpected " + t + " in string");
            }
        }
        final SourcePosition p = pos(begin);
        final String flags = t.text;
        switch (kind) {
            case "words":
            case "symbols": {
                if (!parts.isEmpty()) {
                    words.add(parts);
                }
                final List<ParseNode> elements = new ArrayList<>();
                for (final List<ParseNode> word : words) {
                    // Each word becomes a string, or for symbol lists a symbol, positioned at its
                    // first part.
                    final ParseNode string = string(word.get(0).getPosition(), word);
                    elements.add(kind.equals("words") ? string : toSymbol(string));
                }
                return new ArrayNode(p, elements);
            }
            case "dsym":
                return toSymbol(string(p, parts));
            case "regexp": {
                final ParseNode string = string(p, parts);
                // A fully literal pattern becomes RegexpNode and an interpolated one DRegexpNode,
                // both with the STR_END flags.
                if (string instanceof StrNode) {
                    return new RegexpNode(p, ((StrNode) string).getValue(), flags);
                }
                return new DRegexpNode(p, ((DStrNode) string).getParts(), flags);
            }
            default: {
                ParseNode string = string(p, parts);
                // A string ending in ":" is a hash key; labelString tells the caller that the
                // colon is used up.
                if (flags.equals(":")) {
                    labelString = true;
                    return string;
                }
                // Adjacent plain string literals are concatenated, so "a" "b" parses as one string
                // "ab"; the loop stops if the following one is a label string, leaving the flag
                // set for the caller.
                while (peek().is(Type.STR_BEG, "str")) {
                    final ParseNode following = parseStringLiteral();
                    final List<ParseNode> all = new ArrayList<>(partsOf(string));
                    all.addAll(partsOf(following));
                    string = string(p, all);
                    if (labelString) {
                        break;
                    }
                }
                return string;
            }
        }
    }

    private static List<ParseNode> partsOf(ParseNode string) {
        // A literal is its own single part, so concatenation treats both kinds alike.
        return string instanceof DStrNode ? ((DStrNode) string).getParts() : Collections.singletonList(string);
    }

    /** A StrNode when all parts are literal (merged), else a DStrNode with adjacent literals merged. */
    private static ParseNode string(SourcePosition position, List<ParseNode> parts) {
        // Adjacent literal parts are joined into one byte array: parts a, #{x}, b, c give a, #{x},
        // bc, while interpolated parts stay as they are.
        final List<ParseNode> merged = new ArrayList<>();
        for (final ParseNode part : parts) {
            final int last = merged.size() - 1;
            if (part instanceof StrNode && last >= 0 && merged.get(last) instanceof StrNode) {
                final byte[] a = ((StrNode) merged.get(last)).getBytes();
                final byte[] b = ((StrNode) part).getBytes();
                final byte[] both = Arrays.copyOf(a, a.length + b.length);
                System.arraycopy(b, 0, both, a.length, b.length);
                merged.set(last, new StrNode(merged.get(last).getPosition(), both));
            } else {
                merged.add(part);
            }
        }
        // No parts give an empty StrNode; one literal part gives a StrNode at the literal's start
        // position.
        if (merged.isEmpty()) {
            return new StrNode(position, new byte[0]);
        } else if (merged.size() == 1 && merged.get(0) instanceof StrNode) {
            return new StrNode(position, ((StrNode) merged.get(0)).getBytes());
        }
        return new DStrNode(position, merged);
    }

    // Keywords

    private ParseNode parseKeyword() {
        final Token t = peek();
        final SourcePosition p = pos(t);
        // __FILE__ yields the file name as UTF-8 bytes and __LINE__ the line of the keyword token.
        switch (t.text) {
            case "nil":
                next();
                return new NilNode(p);
            case "true":
                next();
                return new TrueNode(p);
            case "false":
                next();
                return new FalseNode(p);
            case "self":
                next();
                return new SelfNode(p);
            case "__FILE__":
                next();
                return new StrNode(p, file.getBytes(StandardCharsets.UTF_8));
            case "__LINE__":
                next();
                return new IntegerNode(p, t.line);
            case "redo":
                next();
                return new RedoNode(p);
            case "retry":
                next();
                return new RetryNode(p);
            case "not":
                next();
                // not in operand position takes an arg-level operand, unlike the statement-level
                // not in parseNotExpression.
                return call(p, parseArg(), "!");
            case "if":
            case "unless":
                return parseIf();
            case "while":
            case "until":
                return parseWhile();
            case "case":
                return parseCase();
            case "for":
                return parseFor();
            case "begin": {
                next();
                final ParseNode body = parseBodyWithRescue();
                expectKw("end");
                return new BeginNode(p, body);
            }
            case "def":
                return parseDef();
            case "class":
                return parseClass();
            case "module": {
                next();
                final ParseNode path = parseConstPath();
                pushScope(false);
                final ParseNode body = parseBodyWithRescue();
                expectKw("end");
                // A module body gets a scope that hides outer locals; the names it declares are
                // stored in the node.
                return new ModuleNode(p, path, body, popScope());
            }
            case "return":
            case "break":
            case "next":
                return parseJump();
            case "yield": {
                next();
                final Token n = peek();
                List<ParseNode> args = Collections.emptyList();
                if (n.is(Type.OP, "(") && !n.spaceBefore) {
                    next();
                    args = parseArgList(")").list;
                } else if (canStartArgument(n) && (n.spaceBefore || !n.is(Type.OP, "["))) {
                    args = parseArgList(null).list;
                }
                return new YieldNode(p, args);
            }
            case "super": {
                next();
                final Token n = peek();
                Args args = null;
                if (n.is(Type.OP, "(") && !n.spaceBefore) {
                    next();
                    args = parseArgList(")");
                } else if (n.spaceBefore && canStartArgument(n)) {
                    args = parseArgList(null);
                }
                final ParseNode block = parseBlock(args == null ? null : args.blockPass);
                // super without any arguments becomes ZSuperNode, while super() with empty
                // parentheses becomes SuperNode with no arguments.
                return args == null ? new ZSuperNode(p, block) : new SuperNode(p, args.list, block);
            }
            case "defined?": {
                next();
                // With parentheses, defined? takes a whole expression including and, or and not;
                // without them only a unary-level operand.
                if (isOp("(")) {
                    next();
                    skipNewlines();
                    final ParseNode expression = parseExpressionStatement();
                    skipNewlines();
                    expectOp(")");
                    return new DefinedNode(p, expression);
                }
                return new DefinedNode(p, parseUnaryMinus());
            }
            case "alias": {
                next();
                final Token newName = next();
                // expectMethodName is called after the first name is consumed and before the
                // second is fetched, while no lookahead token is buffered, so the lexer can apply
                // it to that second name.
                lexer.expectMethodName();
                final Token oldName = next();
                // Aliasing a global variable or back reference gives a variable alias; anything
                // else aliases methods.
                if (newName.type == Type.GVAR || newName.type == Type.BACK_REF) {
                    return new VAliasNode(p, newName.text, oldName.text);
                }
                return new AliasNode(p, methodName(newName), methodName(oldName));
            }
            case "undef": {
                next();
                final List<String> names = new ArrayList<>();
                names.add(methodName(next()));
                while (acceptOp(",")) {
                    // Same order as alias: the comma is consumed first, so the next name has not
                    // been lexed yet.
                    lexer.expectMethodName();
                    names.add(methodName(next()));
                }
                return new UndefNode(p, names);
            }
            default:
                throw unexpected();
        }
    }

    private String methodName(Token t) {
        // Symbol tokens are accepted alongside names, operators and keywords, so alias :a :b and
        // undef :a work.
        switch (t.type) {
            case IDENT:
            case CONST:
            case KEYWORD:
            case SYMBOL:
            case OP:
                return t.text;
            default:
                throw error(t, "unexpected " + t + ", expecting method name");
        }
    }

    private ParseNode parseJump() {
        final Token t = next();
        final SourcePosition p = pos(t);
        ParseNode value = null;
        final Token n = peek();
        // A value is parsed only when the next token can start an argument and is not a "["
        // touching the keyword. One plain value is used directly; several or a splat become an
        // array, e.g. return 1, 2 gives [1, 2].
        if (canStartArgument(n) && !(n.is(Type.OP, "[") && !n.spaceBefore)) {
            final List<ParseNode> values = parseArgList(null).list;
            value = values.size() == 1 && !(values.get(0) instanceof SplatNode) ? values.get(0) : new ArrayNode(p, values);
        }
        switch (t.text) {
            case "return":
                return new ReturnNode(p, value);
            case "break":
                return new BreakNode(p, value);
            default:
                return new NextNode(p, value);
        }
    }

    private void parseThen() {
        // A condition may be followed by a line break, by then, or by both.
        skipNewlines();
        acceptKw("then");
    }

    private ParseNode parseIf() {
        final Token t = next();
        final ParseNode condition = parseExpressionStatement();
        parseThen();
        final ParseNode body = parseStatements();
        final boolean unless = t.text.equals("unless");
        final ParseNode elseBody;
        // elsif recurses into parseIf, which consumes the elsif token and then skips expecting
        // end, because only the outermost if owns the end; unless does not accept elsif.
        if (!unless && isKw("elsif")) {
            elseBody = parseIf();
        } else {
            elseBody = acceptKw("else") ? parseStatements() : new NilNode(pos(t));
        }
        if (!t.text.equals("elsif")) {
            expectKw("end");
        }
        return unless ? new IfNode(pos(t), condition, elseBody, body) : new IfNode(pos(t), condition, body, elseBody);
    }

    private ParseNode parseWhile() {
        final Token t = next();
        final boolean savedNoDo = noDo;
        // noDo keeps while cond do from taking do as a block of the condition; do then only
        // separates the condition from the body.
        noDo = true;
        final ParseNode condition = parseExpressionStatement();
        noDo = savedNoDo;
        if (!acceptKw("do")) {
            skipNewlines();
        }
        final ParseNode body = parseStatements();
        expectKw("end");
        return new WhileNode(pos(t), condition, body, t.text.equals("until"), false);
    }

    private ParseNode parseFor() {
        final Token t = next();
        // Loop variables are parsed as assignment targets in the current scope, with no new scope
        // pushed, so they are declared where the loop appears.
        final ParseNode first = parseMlhsItem();
        final ParseNode variable;
        if (acceptOp(",")) {
            final List<ParseNode> pre = new ArrayList<>();
            pre.add(first);
            variable = parseMlhs(first.getPosition(), pre, "in");
        } else {
            variable = first;
        }
        expectKw("in");
        final boolean savedNoDo = noDo;
        noDo = true;
        final ParseNode iterable = parseExpressionStatement();
        noDo = savedNoDo;
        if (!acceptKw("do")) {
            skipNewlines();
        }
        final ParseNode body = parseStatements();
        expectKw("end");
        return new ForNode(pos(t), variable, iterable, body);
    }

    private ParseNode parseCase() {
        final Token t = next();
        // A line break right after case leaves the subject null.
        final ParseNode subject = isNl() ? null : parseExpressionStatement();
        skipNewlines();
        final List<WhenNode> whens = new ArrayList<>();
        while (isKw("when")) {
            final Token w = next();
            final List<ParseNode> values = new ArrayList<>();
            // Each when takes comma-separated values, splats included, with line breaks allowed
            // before each.
            do {
                skipNewlines();
                values.add(parseArgOrSplat());
            } while (acceptOp(","));
            parseThen();
            whens.add(new WhenNode(pos(w), values, parseStatements()));
        }
        // A case with no when clause is rejected.
        if (whens.isEmpty()) {
            throw unexpected("expecting 'when'");
        }
        final ParseNode elseBody = acceptKw("else") ? parseStatements() : null;
        expectKw("end");
        return new CaseNode(pos(t), subject, whens, elseBody);
    }

    /** Statements with optional rescue/else/ensure clauses (begin, def, do-block, class bodies). */
    private ParseNode parseBodyWithRescue() {
        final ParseNode body = parseStatements();
        final List<RescueBodyNode> rescues = new ArrayList<>();
        while (isKw("rescue")) {
            final Token t = next();
            final List<ParseNode> exceptions = new ArrayList<>();
            ParseNode variable = null;
            // Exception classes are read unless the clause goes straight to a newline, then or =>;
            // rescue => e has an empty list.
            if (!isNl() && !isKw("then") && !isOp("=>")) {
                do {
                    skipNewlines();
                    exceptions.add(parseArgOrSplat());
                } while (acceptOp(","));
            }
            if (acceptOp("=>")) {
                // The variable is a primary with postfix calls turned into an assignment target,
                // so it may be a local, an instance variable or an attribute; a new name is
                // declared.
                variable = toTarget(parsePostfix(parsePrimary()));
            }
            parseThen();
            rescues.add(new RescueBodyNode(pos(t), exceptions, variable, parseStatements()));
        }
        ParseNode result = body;
        if (isKw("else")) {
            final Token t = next();
            final ParseNode elseBody = parseStatements();
            // else without any rescue clause simply follows the body, as a two-statement
            // BlockNode.
            result = rescues.isEmpty() ? new BlockNode(pos(t), Arrays.asList(body, elseBody)) : new RescueNode(body.getPosition(), body, rescues, elseBody);
        } else if (!rescues.isEmpty()) {
            result = new RescueNode(body.getPosition(), body, rescues, null);
        }
        if (isKw("ensure")) {
            final Token t = next();
            // ensure wraps the whole result, including any rescue clauses.
            result = new EnsureNode(pos(t), result, parseStatements());
        }
        return result;
    }

    private ParseNode parseConstPath() {
        final Token t = peek();
        ParseNode path;
        // A leading :: anchors the path at the top level; each further ::Name nests a Colon2Node,
        // as in A::B::C.
        if (acceptOp("::@")) {
            path = new Colon3Node(pos(t), expect(Type.CONST).text);
        } else {
            path = new ConstNode(pos(t), expect(Type.CONST).text);
        }
        while (acceptOp("::")) {
            final Token name = expect(Type.CONST);
            path = new Colon2Node(pos(name), path, name.text);
        }
        return path;
    }

    private ParseNode parseClass() {
        final Token t = next();
        // class << obj opens a singleton class body for obj in its own non-block scope.
        if (acceptOp("<<")) {
            final ParseNode receiver = parseExpressionStatement();
            pushScope(false);
            final ParseNode body = parseBodyWithRescue();
            expectKw("end");
            return new SClassNode(pos(t), receiver, body, popScope());
        }
        final ParseNode path = parseConstPath();
        ParseNode superclass = null;
        if (acceptOp("<")) {
            // The superclass may be any arg-level expression.
            superclass = parseArg();
        }
        // The scope is pushed after the path and superclass, so they resolve names in the
        // enclosing scope while the body cannot see outer locals.
        pushScope(false);
        final ParseNode body = parseBodyWithRescue();
        expectKw("end");
        return new ClassNode(pos(t), path, superclass, body, popScope());
    }

    private ParseNode parseDef() {
        final Token t = next();
        Token name = next();
        ParseNode receiver = null;
        // A name followed by "." is a receiver: self, a constant, or an identifier that reads as a
        // local or a call, as in def self.x.
        if (isOp(".") && (name.is(Type.KEYWORD, "self") || name.type == Type.IDENT || name.type == Type.CONST)) {
            if (name.type == Type.KEYWORD) {
                receiver = new SelfNode(pos(name));
            } else if (name.type == Type.CONST) {
                receiver = new ConstNode(pos(name), name.text);
            } else {
                receiver = identifier(name);
            }
            next();
            // The dot is consumed and nothing is buffered, so expectMethodName reaches the lexer
            // before the method name is lexed.
            lexer.expectMethodName();
            name = next();
        }
        final String methodName = methodName(name);
        // The method scope is pushed after the receiver, so the receiver resolves in the outer
        // scope while the body sees only its own parameters and locals.
        pushScope(false);
        final ArgsNode args;
        if (isOp("(")) {
            final Token open = next();
            args = parseParameters(pos(open), ")");
            skipNewlines();
            expectOp(")");
        } else {
            // Without parentheses the parameters end at the line break.
            args = parseParameters(pos(name), null);
        }
        final ParseNode body = parseBodyWithRescue();
        expectKw("end");
        final List<String> locals = popScope();
        if (receiver == null) {
            return new DefnNode(pos(t), methodName, args, body, locals);
        }
        return new DefsNode(pos(t), receiver, methodName, args, body, locals);
    }

    private ParseNode parseLambda() {
        final Token t = next();
        pushScope(true);
        final ArgsNode args;
        // Parameters may be in parentheses or bare, and the body is in braces (either brace token)
        // or do ... end with rescue clauses allowed.
        if (isOp("(")) {
            final Token open = next();
            args = parseParameters(pos(open), ")");
            expectOp(")");
        } else {
            args = parseParameters(pos(t), null);
        }
        final ParseNode body;
        if (acceptOp("{") || acceptOp("{h")) {
            body = parseStatements();
            expectOp("}");
        } else {
            expectKw("do");
            body = parseBodyWithRescue();
            expectKw("end");
        }
        return new LambdaNode(pos(t), args, body, popScope());
    }

    private static ArgsNode emptyArgs(SourcePosition p) {
        // A parameter list with nothing in it, used for blocks without pipes and for ||.
        return new ArgsNode(p, Collections.<ParseNode>emptyList(), Collections.<ArgumentNode>emptyList(), null,
                Collections.<ParseNode>emptyList(), Collections.<ArgumentNode>emptyList(), null, null, false);
    }

    private boolean atParametersEnd(String close) {
        // Without a closing token the list ends at a line break, a brace or do, as in def m a, b
        // or -> x { }.
        return close == null ? isNl() || isOp("{") || isOp("{h") || isKw("do") : isOp(close);
    }

    /** Parameters up to {@code close} ("|" or ")"), or to the end of the line / block start when close is null. */
    private ArgsNode parseParameters(SourcePosition p, String close) {
        // Each parameter kind has its own list: a, b = 1, *c, d, e: 2, **f, &g gives pre [a],
        // optional [b], rest c, post [d], keywords [e], keyword rest f and block g.
        final List<ParseNode> pre = new ArrayList<>();
        final List<ArgumentNode> optional = new ArrayList<>();
        final List<ParseNode> post = new ArrayList<>();
        final List<ArgumentNode> keywords = new ArrayList<>();
        String rest = null;
        String keywordRest = null;
        String block = null;
        boolean excessComma = false;
        final boolean savedNoPipe = noPipe;
        // Inside pipes, "|" must end the list rather than act as bitwise or within a default
        // value.
        noPipe = "|".equals(close);
        if (close != null) {
            skipNewlines();
        }
        while (!atParametersEnd(close) && peek().type != Type.NL) {
            final Token t = peek();
            final SourcePosition position = pos(t);
            if (t.type == Type.IDENT) {
                next();
                // Parameters are declared as the scope's own locals before any default is parsed,
                // so a default can refer to earlier parameters.
                declareInScope(t.text);
                // Required names before any optional or splat parameter go to pre, those after go
                // to post.
                if (acceptOp("=")) {
                    optional.add(new ArgumentNode(position, t.text, parseArg()));
                } else {
                    (rest == null && optional.isEmpty() ? pre : post).add(new ArgumentNode(position, t.text, null));
                }
            } else if (t.is(Type.OP, "(")) {
                next();
                final MultipleAsgnNode pattern = parseParameterPattern(position);
                expectOp(")");
                (rest == null && optional.isEmpty() ? pre : post).add(pattern);
            } else if (t.is(Type.OP, "*@") || t.is(Type.OP, "*")) {
                next();
                rest = peek().type == Type.IDENT ? declareParameter(next()) : "";
            } else if (t.is(Type.OP, "**@") || t.is(Type.OP, "**")) {
                next();
                keywordRest = peek().type == Type.IDENT ? declareParameter(next()) : "";
            } else if (t.is(Type.OP, "&@") || t.is(Type.OP, "&")) {
                next();
                block = declareParameter(expect(Type.IDENT));
            } else if (t.type == Type.LABEL) {
                next();
                declareInScope(t.text);
                // A keyword without a default is required: it is followed directly by a comma, the
                // end of the list or a newline.
                final boolean required = isOp(",") || atParametersEnd(close) || isNl();
                keywords.add(new ArgumentNode(position, t.text, required ? null : parseArg()));
            } else {
                throw unexpected();
            }
            if (!acceptOp(",")) {
                break;
            }
            // A comma right before the closing pipe, as in |a, |, is recorded as an excess comma.
            if ("|".equals(close) && isOp("|")) {
                excessComma = true;
            }
        }
        // After ";" inside the brackets the listed names are block-local variables: declared in
        // the scope but not added to any parameter list.
        if (close != null && peek().is(Type.NL, ";")) {
            next();
            do {
                declareInScope(expect(Type.IDENT).text);
            } while (acceptOp(","));
        }
        noPipe = savedNoPipe;
        return new ArgsNode(p, pre, optional, rest, post, keywords, keywordRest, block, excessComma);
    }

    private String declareParameter(Token t) {
        // Declares in the current scope only, so a parameter shadows any outer local of that name.
        declareInScope(t.text);
        return t.text;
    }

    private MultipleAsgnNode parseParameterPattern(SourcePosition p) {
        // Destructuring parameters such as (a, (b, *c), d) nest recursively; names before a splat
        // go to pre, names after it to post, and every name is declared in the current scope.
        final List<ParseNode> pre = new ArrayList<>();
        final List<ParseNode> post = new ArrayList<>();
        SplatNode rest = null;
        do {
            final Token t = peek();
            if (t.is(Type.OP, "*@") || t.is(Type.OP, "*")) {
                next();
                ParseNode target = null;
                if (peek().type == Type.IDENT) {
                    final Token name = next();
                    target = new LocalAsgnNode(pos(name), declareParameter(name), null);
                }
                rest = new SplatNode(pos(t), target);
            } else if (t.is(Type.OP, "(")) {
                next();
                (rest == null ? pre : post).add(parseParameterPattern(pos(t)));
                expectOp(")");
            } else {
                final Token name = expect(Type.IDENT);
                (rest == null ? pre : post).add(new LocalAsgnNode(pos(name), declareParameter(name), null));
            }
        } while (acceptOp(","));
        return new MultipleAsgnNode(p, pre, rest, post, null);
    }
}
