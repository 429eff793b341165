package org.jruby.truffle.parser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Context-sensitive tokenizer of Ruby source, pulled one token at a time by {@link RubyParser}. Ambiguous characters
 * ({@code / % ? : << - * & ** ::} and braces) are resolved from the previous token, the spacing around them and
 * whether an identifier is a known local variable (asked to the parser).
 */
final class Lexer {

    enum Type {
        EOF, NL, INT, FLOAT, IDENT, CONST, IVAR, CVAR, GVAR, NTH_REF, BACK_REF, LABEL, SYMBOL, CHAR, KEYWORD, OP,
        STR_BEG, STR_CONTENT, STR_DBEG, STR_DVAR, STR_DEND, STR_END, WORD_SEP
    }

    /** A token; OP tokens of prefix forms end in {@code @} ({@code -@ *@ **@ &@ ::@}); a hash-literal brace is the OP "{h". */
    static final class Token {
        final Type type;
        final String text;
        final Object value;
        final int line;
        final boolean spaceBefore;
        final boolean methodName;

        Token(Type type, String text, Object value, int line, boolean spaceBefore, boolean methodName) {
            this.type = type;
            this.text = text;
            this.value = value;
            this.line = line;
            this.spaceBefore = spaceBefore;
            this.methodName = methodName;
        }

        boolean is(Type t, String s) {
            return type == t && text.equals(s);
        }

        @Override
        public String toString() {
            switch (type) {
                case EOF:
                    return "end-of-input";
                case NL:
                    return text.equals(";") ? "';'" : "'\\n'";
                case STR_CONTENT:
                    return "string content";
                case STR_END:
                    return "string end";
                case OP:
                    return "'" + (text.equals("{h") ? "{" : text.length() > 1 && text.endsWith("@") && !methodName ? text.substring(0, text.length() - 1) : text) + "'";
                default:
                    return type.name().toLowerCase() + " '" + text + "'";
            }
        }
    }

    /** An open string-like literal: the lexer is in string mode while it is on top and not inside {@code #{}}. */
    private static final class StrTerm {
        final String kind;
        final int escapes;
        final boolean interpolate;
        final char open;
        final char close;
        final boolean labelable;
        int nest;
        boolean inCode;
        int braces;
        int bodyEnd = -1;
        int afterEnd;
        int resume;
        int indent;
        boolean lineStart;

        StrTerm(String kind, int escapes, boolean interpolate, char open, char close, boolean labelable) {
            this.kind = kind;
            this.escapes = escapes;
            this.interpolate = interpolate;
            this.open = open;
            this.close = close;
            this.labelable = labelable;
        }

        boolean words() {
            return kind.equals("words") || kind.equals("symbols");
        }
    }

    /** Accumulates string content: source text as UTF-8 and raw bytes from escapes. */
    private static final class Bytes {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final StringBuilder text = new StringBuilder();

        void append(char c) {
            text.append(c);
        }

        void appendCodePoint(int c) {
            text.appendCodePoint(c);
        }

        void appendByte(int b) {
            flush();
            out.write(b);
        }

        void flush() {
            final byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
            text.setLength(0);
        }

        byte[] toBytes() {
            flush();
            return out.toByteArray();
        }
    }

    private static final int BEG = 0;
    private static final int ARG = 1;
    private static final int END = 2;

    private static final int ESCAPES_ALL = 0;
    private static final int ESCAPES_QUOTE = 1;
    private static final int ESCAPES_NONE = 2;
    private static final int ESCAPES_REGEXP = 3;

    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "alias", "and", "begin", "BEGIN", "break", "case", "class", "def", "defined?", "do", "else", "elsif", "end",
            "END", "ensure", "false", "for", "if", "in", "module", "next", "nil", "not", "or", "redo", "rescue", "retry",
            "return", "self", "super", "then", "true", "undef", "unless", "until", "when", "while", "yield",
            "__FILE__", "__LINE__", "__ENCODING__"));

    private static final Set<String> VALUE_KEYWORDS = new HashSet<>(Arrays.asList(
            "end", "self", "nil", "true", "false", "redo", "retry", "__FILE__", "__LINE__", "__ENCODING__"));

    /** Operator method names, longest first, as lexed after {@code def}, {@code alias}, {@code undef} or a dot. */
    private static final String[] OPERATOR_NAMES = {
        "[]=", "[]", "<=>", "===", "==", "=~", "!=", "!~", "**", "+@", "-@", "~@", "!@", "<<", ">>", "<=", ">=",
        "+", "-", "*", "/", "%", "<", ">", "!", "~", "&", "|", "^", "`"
    };

    private static final String SYMBOL_OPERATORS = "[]= [] <=> === == =~ != !~ ** +@ -@ ~@ !@ << >> <= >= + - * / % < > ! ~ & | ^ `";

    private final String source;
    private final String file;
    private final int firstLine;
    private final int end;
    private final int[] lineStarts;
    private final Predicate<String> isLocal;
    private final Deque<StrTerm> terms = new ArrayDeque<>();
    private int pos;
    private Token last;
    private boolean fname;
    private boolean dvarPending;
    private int heredocResume = -1;

    Lexer(String source, String file, int firstLine, Predicate<String> isLocal) {
        this.source = source;
        this.file = file;
        this.firstLine = firstLine;
        this.end = source.length();
        this.isLocal = isLocal;
        int count = 1;
        for (int i = 0; i < end; i++) {
            if (source.charAt(i) == '\n') {
                count++;
            }
        }
        lineStarts = new int[count];
        count = 1;
        for (int i = 0; i < end; i++) {
            if (source.charAt(i) == '\n') {
                lineStarts[count++] = i + 1;
            }
        }
        skipLineStart();
    }

    /** The next token is a method name (after {@code def recv.}, or the second name of {@code alias}). */
    void expectMethodName() {
        fname = true;
    }

    int lineAt(int position) {
        int index = Arrays.binarySearch(lineStarts, position);
        if (index < 0) {
            index = -index - 2;
        }
        return index + firstLine;
    }

    RubySyntaxException error(String message) {
        return new RubySyntaxException(file, lineAt(Math.min(pos, end)), message);
    }

    Token next() {
        final boolean methodName = fname || (last != null && last.type == Type.OP && (last.text.equals(".") || last.text.equals("&.")));
        final Token token = lex(methodName);
        fname = token.type == Type.KEYWORD && (token.text.equals("def") || token.text.equals("alias") || token.text.equals("undef"));
        last = token;
        return token;
    }

    private char at(int index) {
        return index < end ? source.charAt(index) : '\0';
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == '\u000b' || c == '\0';
    }

    private static boolean isIdentStart(char c) {
        return Character.isLetter(c) || c == '_' || c > 127;
    }

    private static boolean isIdentChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c > 127;
    }

    private Token make(Type type, String text, Object value, int start, boolean space, boolean methodName) {
        return new Token(type, text, value, lineAt(start), space, methodName);
    }

    private Token op(String text, int start, boolean space) {
        pos = start + text.length();
        return make(Type.OP, text, null, start, space, false);
    }

    private int state() {
        if (last == null) {
            return BEG;
        }
        switch (last.type) {
            case IDENT:
                return last.methodName || !isLocal.test(last.text) ? ARG : END;
            case CONST:
                return last.methodName ? ARG : END;
            case KEYWORD:
                if (VALUE_KEYWORDS.contains(last.text)) {
                    return END;
                }
                return last.text.equals("super") || last.text.equals("yield") ? ARG : BEG;
            case OP:
                if (last.methodName) {
                    return ARG;
                }
                return last.text.equals(")") || last.text.equals("]") || last.text.equals("}") ? END : BEG;
            case NL:
            case LABEL:
            case STR_DBEG:
                return BEG;
            default:
                return END;
        }
    }

    private boolean newlineIgnored() {
        if (last == null || last.type == Type.NL || last.type == Type.LABEL || last.type == Type.STR_DBEG) {
            return true;
        }
        if (last.type == Type.OP) {
            return state() == BEG;
        }
        return last.type == Type.KEYWORD && (last.text.equals("and") || last.text.equals("or") || last.text.equals("not"));
    }

    /** Skips {@code =begin ... =end} blocks and stops at {@code __END__}, at the start of a line. */
    private void skipLineStart() {
        while (true) {
            if (source.startsWith("=begin", pos) && isSpace(at(pos + 6))) {
                int p = pos;
                while (true) {
                    final int nl = source.indexOf('\n', p);
                    if (nl < 0) {
                        throw error("embedded document meets end of file");
                    }
                    p = nl + 1;
                    if (source.startsWith("=end", p) && isSpace(at(p + 4))) {
                        final int after = source.indexOf('\n', p);
                        pos = after < 0 ? end : after + 1;
                        break;
                    }
                }
            } else if (source.startsWith("__END__", pos) && (at(pos + 7) == '\n' || at(pos + 7) == '\r' || pos + 7 >= end)) {
                pos = end;
                return;
            } else {
                return;
            }
        }
    }

    /** Whether the next code line starts with {@code .method} or {@code &.method}, continuing the current expression. */
    private boolean continuesWithDot() {
        int p = pos;
        while (p < end) {
            final char c = source.charAt(p);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                p++;
            } else if (c == '#') {
                while (p < end && source.charAt(p) != '\n') {
                    p++;
                }
            } else {
                break;
            }
        }
        return (at(p) == '.' && at(p + 1) != '.') || (at(p) == '&' && at(p + 1) == '.');
    }

    private Token lex(boolean methodName) {
        if (dvarPending) {
            dvarPending = false;
            return lexCode(methodName, false);
        }
        final StrTerm term = terms.peek();
        if (term != null && !term.inCode) {
            return lexString(term);
        }
        boolean space = false;
        while (pos < end) {
            final char c = source.charAt(pos);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\f' || c == '\u000b') {
                pos++;
                space = true;
            } else if (c == '\\' && (at(pos + 1) == '\n' || (at(pos + 1) == '\r' && at(pos + 2) == '\n'))) {
                pos = source.indexOf('\n', pos) + 1;
                space = true;
            } else if (c == '#') {
                while (pos < end && source.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (c == '\n') {
                final int start = pos;
                pos++;
                if (heredocResume >= 0) {
                    pos = heredocResume;
                    heredocResume = -1;
                }
                skipLineStart();
                if (newlineIgnored() || continuesWithDot()) {
                    space = true;
                    continue;
                }
                return make(Type.NL, "\n", null, start, space, false);
            } else {
                break;
            }
        }
        if (pos >= end) {
            if (!terms.isEmpty()) {
                throw error("unterminated string meets end of file");
            }
            return make(Type.EOF, "", null, end, space, false);
        }
        return lexCode(methodName, space);
    }

    private boolean unaryPosition(int state, boolean space, int after) {
        return state == BEG || (state == ARG && space && !isSpace(at(after)));
    }

    private Token lexCode(boolean methodName, boolean space) {
        final int start = pos;
        final char c = source.charAt(pos);
        final int state = state();
        if (methodName && !isIdentStart(c) && c != '@' && c != '$' && c != ':' && c != '(') {
            for (final String name : OPERATOR_NAMES) {
                if (source.startsWith(name, pos)) {
                    pos += name.length();
                    final String text = name.equals("~@") ? "~" : name.equals("!@") ? "!" : name;
                    return make(Type.OP, text, null, start, space, true);
                }
            }
        }
        if (c >= '0' && c <= '9') {
            return lexNumber(start, space);
        }
        if (isIdentStart(c)) {
            return lexIdentifier(start, space, methodName);
        }
        final char c1 = at(pos + 1);
        switch (c) {
            case '"':
            case '\'':
                pos++;
                return beginString(new StrTerm("str", c == '"' ? ESCAPES_ALL : ESCAPES_QUOTE, c == '"', '\0', c, true), start, space);
            case '`':
                throw error("backtick command strings are not supported");
            case '@': {
                pos++;
                final boolean cvar = at(pos) == '@';
                if (cvar) {
                    pos++;
                }
                if (!isIdentStart(at(pos))) {
                    throw error("'" + source.substring(start, pos + 1) + "' is not allowed as a variable name");
                }
                while (isIdentChar(at(pos))) {
                    pos++;
                }
                return make(cvar ? Type.CVAR : Type.IVAR, source.substring(start, pos), null, start, space, false);
            }
            case '$':
                return lexGlobal(start, space);
            case ':':
                if (c1 == ':') {
                    return unaryPosition(state, space, pos + 2) ? prefix("::", start, space) : op("::", start, space);
                }
                if (state != END || space) {
                    if (c1 == '"' || c1 == '\'') {
                        pos += 2;
                        return beginString(new StrTerm("dsym", c1 == '"' ? ESCAPES_ALL : ESCAPES_QUOTE, c1 == '"', '\0', c1, false), start, space);
                    }
                    final String symbol = symbolName(pos + 1);
                    if (symbol != null) {
                        pos += 1 + symbol.length();
                        return make(Type.SYMBOL, symbol, null, start, space, false);
                    }
                }
                return op(":", start, space);
            case '?':
                if ((state == BEG || (state == ARG && space)) && !isSpace(c1) && pos + 1 < end
                        && (c1 == '\\' || !(isIdentChar(c1) && isIdentChar(at(pos + 2))))) {
                    pos++;
                    final Bytes bytes = new Bytes();
                    if (at(pos) == '\\') {
                        pos++;
                        readEscape(bytes);
                    } else {
                        final int cp = source.codePointAt(pos);
                        bytes.appendCodePoint(cp);
                        pos += Character.charCount(cp);
                    }
                    return make(Type.CHAR, source.substring(start, pos), bytes.toBytes(), start, space, false);
                }
                return op("?", start, space);
            case '/':
                if (unaryPosition(state, space, pos + 1)) {
                    pos++;
                    return beginString(new StrTerm("regexp", ESCAPES_REGEXP, true, '\0', '/', false), start, space);
                }
                return op(c1 == '=' ? "/=" : "/", start, space);
            case '%':
                if (unaryPosition(state, space, pos + 1)) {
                    final Token percent = lexPercent(start, space);
                    if (percent != null) {
                        return percent;
                    }
                }
                return op(c1 == '=' ? "%=" : "%", start, space);
            case '<':
                if (c1 == '<' && (state == BEG || (state == ARG && space)) && !(last != null && last.is(Type.KEYWORD, "class"))) {
                    final char c2 = at(pos + 2);
                    final char c3 = (c2 == '-' || c2 == '~') ? at(pos + 3) : c2;
                    if (c3 == '"' || c3 == '\'' || isIdentStart(c3)) {
                        return lexHeredoc(start, space);
                    }
                }
                return op(longest(pos, "<=>", "<<=", "<=", "<<", "<"), start, space);
            case '>':
                return op(longest(pos, ">>=", ">=", ">>", ">"), start, space);
            case '=':
                return op(longest(pos, "===", "==", "=~", "=>", "="), start, space);
            case '!':
                return op(longest(pos, "!=", "!~", "!"), start, space);
            case '&':
                if (c1 == '&') {
                    return op(at(pos + 2) == '=' ? "&&=" : "&&", start, space);
                } else if (c1 == '=') {
                    return op("&=", start, space);
                } else if (c1 == '.' && state != BEG) {
                    return op("&.", start, space);
                }
                return unaryPosition(state, space, pos + 1) ? prefix("&", start, space) : op("&", start, space);
            case '|':
                return op(longest(pos, "||=", "||", "|=", "|"), start, space);
            case '*':
                if (c1 == '*') {
                    if (at(pos + 2) == '=') {
                        return op("**=", start, space);
                    }
                    return unaryPosition(state, space, pos + 2) ? prefix("**", start, space) : op("**", start, space);
                } else if (c1 == '=') {
                    return op("*=", start, space);
                }
                return unaryPosition(state, space, pos + 1) ? prefix("*", start, space) : op("*", start, space);
            case '+':
            case '-':
                if (c1 == '=') {
                    return op(c + "=", start, space);
                } else if (c == '-' && c1 == '>') {
                    return op("->", start, space);
                }
                return unaryPosition(state, space, pos + 1) ? prefix(String.valueOf(c), start, space) : op(String.valueOf(c), start, space);
            case '.':
                if (c1 >= '0' && c1 <= '9' && state == BEG) {
                    throw error("no .<digit> floating literal anymore; put 0 before dot");
                }
                return op(longest(pos, "...", "..", "."), start, space);
            case '^':
                return op(c1 == '=' ? "^=" : "^", start, space);
            case '~':
            case ',':
            case '(':
            case ')':
            case '[':
            case ']':
                return op(String.valueOf(c), start, space);
            case ';':
                pos++;
                return make(Type.NL, ";", null, start, space, false);
            case '{': {
                final StrTerm term = terms.peek();
                if (term != null) {
                    term.braces++;
                }
                pos++;
                return make(Type.OP, state == BEG ? "{h" : "{", null, start, space, false);
            }
            case '}': {
                final StrTerm term = terms.peek();
                if (term != null) {
                    if (term.braces == 0) {
                        pos++;
                        term.inCode = false;
                        return make(Type.STR_DEND, "}", null, start, space, false);
                    }
                    term.braces--;
                }
                return op("}", start, space);
            }
            default:
                throw error("invalid character '" + c + "'");
        }
    }

    private Token prefix(String text, int start, boolean space) {
        pos = start + text.length();
        return make(Type.OP, text + "@", null, start, space, false);
    }

    private String longest(int at, String... candidates) {
        for (final String candidate : candidates) {
            if (source.startsWith(candidate, at)) {
                return candidate;
            }
        }
        throw error("unexpected character");
    }

    private Token lexNumber(int start, boolean space) {
        int radix = 10;
        if (at(pos) == '0') {
            final char p = Character.toLowerCase(at(pos + 1));
            if (p == 'x') {
                radix = 16;
                pos += 2;
            } else if (p == 'b') {
                radix = 2;
                pos += 2;
            } else if (p == 'o') {
                radix = 8;
                pos += 2;
            } else if (p == 'd') {
                pos += 2;
            } else if (p == '_' || (p >= '0' && p <= '7')) {
                radix = 8;
                pos += 1;
            }
        }
        final StringBuilder digits = new StringBuilder();
        boolean isFloat = false;
        while (pos < end) {
            final char c = source.charAt(pos);
            if (c == '_' && Character.digit(at(pos + 1), radix) >= 0) {
                pos++;
            } else if (Character.digit(c, radix) >= 0) {
                digits.append(c);
                pos++;
            } else if (radix == 10 && c == '.' && !isFloat && at(pos + 1) >= '0' && at(pos + 1) <= '9' && digits.indexOf("e") < 0) {
                isFloat = true;
                digits.append(c);
                pos++;
            } else if (radix == 10 && (c == 'e' || c == 'E') && digits.indexOf("e") < 0
                    && (Character.isDigit(at(pos + 1)) || ((at(pos + 1) == '-' || at(pos + 1) == '+') && Character.isDigit(at(pos + 2))))) {
                isFloat = true;
                digits.append('e').append(at(pos + 1));
                pos += 2;
            } else {
                break;
            }
        }
        if (isIdentChar(at(pos))) {
            throw error("unexpected character '" + at(pos) + "' in number");
        }
        final String text = source.substring(start, pos);
        if (isFloat) {
            return make(Type.FLOAT, text, Double.parseDouble(digits.toString()), start, space, false);
        }
        final BigInteger value = digits.length() == 0 ? BigInteger.ZERO : new BigInteger(digits.toString(), radix);
        return make(Type.INT, text, value.bitLength() < 64 ? (Object) value.longValue() : value, start, space, false);
    }

    private Token lexIdentifier(int start, boolean space, boolean methodName) {
        while (isIdentChar(at(pos))) {
            pos++;
        }
        final char c = at(pos);
        if ((c == '?' || c == '!') && !(at(pos + 1) == '=' && at(pos + 2) != '=' && at(pos + 2) != '~' && at(pos + 2) != '>')) {
            pos++;
        } else if (fname && c == '=' && at(pos + 1) != '=' && at(pos + 1) != '~' && at(pos + 1) != '>') {
            pos++;
        }
        final String text = source.substring(start, pos);
        if (at(pos) == ':' && at(pos + 1) != ':' && !fname
                && !(last != null && last.type == Type.OP && (last.text.equals(".") || last.text.equals("&.")))) {
            pos++;
            return make(Type.LABEL, text, null, start, space, false);
        }
        if (KEYWORDS.contains(text) && !(methodName && !(fname && text.equals("self")))) {
            return make(Type.KEYWORD, text, null, start, space, false);
        }
        final Type type = Character.isUpperCase(text.charAt(0)) ? Type.CONST : Type.IDENT;
        return make(type, text, null, start, space, methodName);
    }

    private Token lexGlobal(int start, boolean space) {
        pos++;
        final char c = at(pos);
        if (isIdentStart(c)) {
            while (isIdentChar(at(pos))) {
                pos++;
            }
        } else if (c >= '1' && c <= '9') {
            while (Character.isDigit(at(pos))) {
                pos++;
            }
            return make(Type.NTH_REF, source.substring(start, pos), Integer.parseInt(source.substring(start + 1, pos)), start, space, false);
        } else if (c == '&' || c == '`' || c == '\'' || c == '+') {
            pos++;
            return make(Type.BACK_REF, source.substring(start, pos), null, start, space, false);
        } else if (c == '-' && isIdentChar(at(pos + 1))) {
            pos += 2;
        } else if ("~*$?!@/\\;,.=:<>\"0_".indexOf(c) >= 0 && c != '\0') {
            pos++;
        } else {
            throw error("'$' without identifiers is not allowed as a global variable name");
        }
        return make(Type.GVAR, source.substring(start, pos), null, start, space, false);
    }

    /** The symbol name starting at index (after the colon), or null if none. */
    private String symbolName(int index) {
        final char c = at(index);
        int p = index;
        if (c == '@' || c == '$') {
            if (c == '$' && !isIdentStart(at(index + 1))) {
                return at(index + 1) != '\0' && "~*$?!@/\\;,.=:<>\"0&`'+".indexOf(at(index + 1)) >= 0 ? source.substring(index, index + 2) : null;
            }
            p++;
            if (c == '@' && at(p) == '@') {
                p++;
            }
            if (!isIdentStart(at(p))) {
                return null;
            }
        }
        if (isIdentStart(at(p))) {
            while (isIdentChar(at(p))) {
                p++;
            }
            if (c != '@' && c != '$') {
                final char e = at(p);
                if ((e == '?' || e == '!') && at(p + 1) != '=') {
                    p++;
                } else if (e == '=' && at(p + 1) != '=' && at(p + 1) != '~' && at(p + 1) != '>') {
                    p++;
                }
            }
            return source.substring(index, p);
        }
        for (final String name : SYMBOL_OPERATORS.split(" ")) {
            if (source.startsWith(name, index)) {
                return name;
            }
        }
        return null;
    }

    private Token beginString(StrTerm term, int start, boolean space) {
        terms.push(term);
        return make(Type.STR_BEG, term.kind, null, start, space, false);
    }

    private static char closing(char open) {
        switch (open) {
            case '(':
                return ')';
            case '[':
                return ']';
            case '{':
                return '}';
            case '<':
                return '>';
            default:
                return open;
        }
    }

    private Token lexPercent(int start, boolean space) {
        char type = at(pos + 1);
        char open = at(pos + 2);
        if (Character.isLetterOrDigit(type)) {
            if ("qQwWiIrs".indexOf(type) < 0 || Character.isLetterOrDigit(open) || isSpace(open)) {
                return null;
            }
            pos += 3;
        } else {
            if (isSpace(type) || type == '=') {
                return null;
            }
            open = type;
            type = 'Q';
            pos += 2;
        }
        final char close = closing(open);
        final char nestOpen = close == open ? '\0' : open;
        final boolean interpolate = Character.isUpperCase(type) || type == 'r';
        final int escapes = type == 'r' ? ESCAPES_REGEXP : interpolate ? ESCAPES_ALL : ESCAPES_QUOTE;
        final String kind;
        switch (type) {
            case 'w':
            case 'W':
                kind = "words";
                break;
            case 'i':
            case 'I':
                kind = "symbols";
                break;
            case 'r':
                kind = "regexp";
                break;
            case 's':
                kind = "dsym";
                break;
            default:
                kind = "str";
        }
        return beginString(new StrTerm(kind, escapes, interpolate, nestOpen, close, false), start, space);
    }

    private Token lexHeredoc(int start, boolean space) {
        pos += 2;
        final boolean indented = at(pos) == '-' || at(pos) == '~';
        final boolean squiggly = at(pos) == '~';
        if (indented) {
            pos++;
        }
        final String id;
        char quote = '"';
        if (at(pos) == '"' || at(pos) == '\'') {
            quote = at(pos);
            final int close = source.indexOf(quote, pos + 1);
            if (close < 0) {
                throw error("unterminated here document identifier");
            }
            id = source.substring(pos + 1, close);
            pos = close + 1;
        } else {
            final int idStart = pos;
            while (isIdentChar(at(pos))) {
                pos++;
            }
            id = source.substring(idStart, pos);
        }
        final int bodyStart;
        if (heredocResume >= 0) {
            bodyStart = heredocResume;
        } else {
            final int nl = source.indexOf('\n', pos);
            bodyStart = nl < 0 ? end : nl + 1;
        }
        int p = bodyStart;
        int bodyEnd = -1;
        int afterEnd = end;
        int indent = Integer.MAX_VALUE;
        while (p < end) {
            int lineEnd = source.indexOf('\n', p);
            if (lineEnd < 0) {
                lineEnd = end;
            }
            String line = source.substring(p, lineEnd);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            final String stripped = indented ? line.replaceFirst("^[ \\t]+", "") : line;
            if (stripped.equals(id)) {
                bodyEnd = p;
                afterEnd = Math.min(lineEnd + 1, end);
                break;
            }
            if (squiggly && !line.trim().isEmpty()) {
                int width = 0;
                for (int i = 0; i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t'); i++) {
                    width = line.charAt(i) == '\t' ? (width / 8 + 1) * 8 : width + 1;
                }
                indent = Math.min(indent, width);
            }
            p = lineEnd + 1;
        }
        if (bodyEnd < 0) {
            throw error("can't find string \"" + id + "\" anywhere before EOF");
        }
        final StrTerm term = new StrTerm("str", quote == '\'' ? ESCAPES_NONE : ESCAPES_ALL, quote != '\'', '\0', '\0', false);
        term.bodyEnd = bodyEnd;
        term.afterEnd = afterEnd;
        term.resume = pos;
        term.indent = squiggly && indent != Integer.MAX_VALUE ? indent : 0;
        term.lineStart = true;
        pos = bodyStart;
        return beginString(term, start, space);
    }

    private boolean interpolationAhead(StrTerm term) {
        if (!term.interpolate || at(pos) != '#') {
            return false;
        }
        final char c = at(pos + 1);
        if (c == '{') {
            return true;
        } else if (c == '@') {
            return isIdentStart(at(pos + 2)) || (at(pos + 2) == '@' && isIdentStart(at(pos + 3)));
        } else if (c == '$') {
            return isIdentStart(at(pos + 2));
        }
        return false;
    }

    private void skipIndentation(StrTerm term) {
        if (term.indent > 0 && term.lineStart) {
            int column = 0;
            while (pos < term.bodyEnd) {
                final char c = source.charAt(pos);
                if (c == ' ' && column < term.indent) {
                    column++;
                } else if (c == '\t' && (column / 8 + 1) * 8 <= term.indent) {
                    column = (column / 8 + 1) * 8;
                } else {
                    break;
                }
                pos++;
            }
        }
        term.lineStart = false;
    }

    private Token lexString(StrTerm term) {
        final boolean heredoc = term.bodyEnd >= 0;
        if (heredoc) {
            skipIndentation(term);
        }
        final int start = pos;
        if (heredoc && pos >= term.bodyEnd) {
            terms.pop();
            pos = term.resume;
            heredocResume = term.afterEnd;
            return make(Type.STR_END, "", null, start, false, false);
        }
        if (pos >= end) {
            throw error("unterminated string meets end of file");
        }
        final char c = source.charAt(pos);
        if (term.words() && isSpace(c) && c != '\0') {
            while (pos < end && isSpace(source.charAt(pos))) {
                pos++;
            }
            return make(Type.WORD_SEP, " ", null, start, false, false);
        }
        if (!heredoc && term.nest == 0 && c == term.close) {
            pos++;
            terms.pop();
            if (term.kind.equals("regexp")) {
                while ("imxonuesu".indexOf(at(pos)) >= 0 && at(pos) != '\0') {
                    pos++;
                }
                return make(Type.STR_END, source.substring(start + 1, pos), null, start, false, false);
            }
            if (term.labelable && at(pos) == ':' && at(pos + 1) != ':') {
                pos++;
                return make(Type.STR_END, ":", null, start, false, false);
            }
            return make(Type.STR_END, "", null, start, false, false);
        }
        if (interpolationAhead(term)) {
            if (at(pos + 1) == '{') {
                pos += 2;
                term.inCode = true;
                term.braces = 0;
                return make(Type.STR_DBEG, "#{", null, start, false, false);
            }
            pos++;
            dvarPending = true;
            return make(Type.STR_DVAR, "#", null, start, false, false);
        }
        final Bytes bytes = new Bytes();
        while (pos < end) {
            final char ch = source.charAt(pos);
            if (heredoc) {
                if (pos >= term.bodyEnd) {
                    break;
                }
                if (term.lineStart) {
                    skipIndentation(term);
                    continue;
                }
            } else if (ch == term.close && term.nest == 0) {
                break;
            }
            if ((term.words() && isSpace(ch) && ch != '\0') || interpolationAhead(term)) {
                break;
            }
            pos++;
            if (ch == '\\' && term.escapes != ESCAPES_NONE) {
                readStringEscape(term, bytes);
                continue;
            }
            if (term.open != '\0' && ch == term.open) {
                term.nest++;
            } else if (term.open != '\0' && ch == term.close) {
                term.nest--;
            } else if (ch == '\n') {
                term.lineStart = true;
            }
            bytes.append(ch);
        }
        return make(Type.STR_CONTENT, "", bytes.toBytes(), start, false, false);
    }

    private void readStringEscape(StrTerm term, Bytes bytes) {
        final char c = at(pos);
        switch (term.escapes) {
            case ESCAPES_QUOTE:
                if (c == '\\' || c == term.close || (term.open != '\0' && c == term.open)) {
                    bytes.append(c);
                    pos++;
                } else if (term.words() && isSpace(c) && c != '\0') {
                    bytes.append(c);
                    pos++;
                } else {
                    bytes.append('\\');
                }
                break;
            case ESCAPES_REGEXP:
                if (c == '/' && term.close == '/') {
                    bytes.append('/');
                    pos++;
                } else if (c == '\n') {
                    pos++;
                } else {
                    bytes.append('\\');
                    if (c != '\0') {
                        bytes.append(c);
                        pos++;
                    }
                }
                break;
            default:
                if (c == '\n') {
                    pos++;
                    if (term.bodyEnd >= 0) {
                        term.lineStart = true;
                    }
                } else {
                    readEscape(bytes);
                }
        }
    }

    /** Reads a double-quote escape after the backslash. */
    private void readEscape(Bytes bytes) {
        if (pos >= end) {
            throw error("unterminated escape");
        }
        final char c = source.charAt(pos++);
        switch (c) {
            case 'n':
                bytes.append('\n');
                break;
            case 't':
                bytes.append('\t');
                break;
            case 's':
                bytes.append(' ');
                break;
            case 'r':
                bytes.append('\r');
                break;
            case 'e':
                bytes.append('\u001b');
                break;
            case 'a':
                bytes.append('\u0007');
                break;
            case 'b':
                bytes.append('\b');
                break;
            case 'f':
                bytes.append('\f');
                break;
            case 'v':
                bytes.append('\u000b');
                break;
            case 'x': {
                final int value = readDigits(16, 2);
                if (value < 0) {
                    throw error("invalid hex escape");
                }
                bytes.appendByte(value);
                break;
            }
            case 'u':
                if (at(pos) == '{') {
                    pos++;
                    while (true) {
                        while (at(pos) == ' ' || at(pos) == '\t') {
                            pos++;
                        }
                        if (at(pos) == '}') {
                            pos++;
                            break;
                        }
                        final int value = readDigits(16, 6);
                        if (value < 0) {
                            throw error("invalid Unicode escape");
                        }
                        bytes.appendCodePoint(value);
                    }
                } else {
                    final int start = pos;
                    final int value = readDigits(16, 4);
                    if (pos - start != 4) {
                        throw error("invalid Unicode escape");
                    }
                    bytes.appendCodePoint(value);
                }
                break;
            case 'c':
                bytes.appendByte(controlChar());
                break;
            case 'C':
                if (at(pos) == '-') {
                    pos++;
                    bytes.appendByte(controlChar());
                } else {
                    bytes.append(c);
                }
                break;
            case 'M':
                if (at(pos) == '-' && pos + 1 < end) {
                    pos++;
                    final char m = source.charAt(pos++);
                    bytes.appendByte((m == '\\' ? escapedByte() : m) | 0x80);
                } else {
                    bytes.append(c);
                }
                break;
            default:
                if (c >= '0' && c <= '7') {
                    pos--;
                    bytes.appendByte(readDigits(8, 3) & 0xff);
                } else if (Character.isHighSurrogate(c) && pos < end) {
                    bytes.append(c);
                    bytes.append(source.charAt(pos++));
                } else {
                    bytes.append(c);
                }
        }
    }

    private int escapedByte() {
        final Bytes inner = new Bytes();
        readEscape(inner);
        final byte[] b = inner.toBytes();
        return b.length > 0 ? b[0] & 0xff : 0;
    }

    private int controlChar() {
        if (pos >= end) {
            throw error("unterminated escape");
        }
        final char c = source.charAt(pos++);
        final int value = c == '\\' ? escapedByte() : c;
        return value == '?' ? 127 : value & 0x9f;
    }

    private int readDigits(int radix, int max) {
        int value = 0;
        int count = 0;
        while (count < max && Character.digit(at(pos), radix) >= 0) {
            value = value * radix + Character.digit(at(pos), radix);
            pos++;
            count++;
        }
        return count == 0 ? -1 : value;
    }
}
