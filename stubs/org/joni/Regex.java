/*
 * STAND-IN: a small working replacement for the regular-expression library's compiled pattern
 * (org.joni.Regex). The built code names this class and the library itself may not be used here.
 * It translates the Ruby pattern syntax (groups, named groups, anchors, character classes with
 * POSIX brackets, quantifiers, the options i m x) into java.util.regex, searches text decoded from
 * the string's bytes, and reports byte offsets as the library does. Only the members the program
 * calls are here.
 */
package org.joni;

import org.jcodings.Encoding;

import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A compiled Ruby pattern. A bad pattern makes the constructor throw IllegalArgumentException with
 * a message in Ruby's words (without the pattern, which the caller adds).
 */
public final class Regex {

    /** Ruby option bits. */
    public static final int OPTION_IGNORECASE = 1;
    public static final int OPTION_EXTENDED = 2;
    public static final int OPTION_MULTILINE = 4;

    private final Pattern pattern;
    private final int options;
    private final Encoding encoding;
    /** Capture group numbers of each name, names in the order they first appear. */
    private final Map<String, List<Integer>> names = new LinkedHashMap<>();

    public Regex(byte[] bytes, int p, int end, int options, Encoding encoding) {
        this.options = options;
        this.encoding = encoding;
        final String source = new String(Text.decode(bytes, p, end, encoding).chars);
        final String translated = translate(source, (options & OPTION_EXTENDED) != 0);
        // Ruby's ^ and $ are always line anchors, and only \n ends a line
        int flags = Pattern.MULTILINE | Pattern.UNIX_LINES;
        if ((options & OPTION_IGNORECASE) != 0) {
            flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        }
        if ((options & OPTION_MULTILINE) != 0) {
            flags |= Pattern.DOTALL;
        }
        try {
            this.pattern = Pattern.compile(translated, flags);
        } catch (PatternSyntaxException e) {
            // joni reports a bad pattern with its own SyntaxException; this stub throws
            // IllegalArgumentException instead.
            throw new IllegalArgumentException(rubyMessage(e.getDescription()));
        }
    }

    public int getOptions() {
        return options;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    /** The number of capture groups (group 0 not counted). */
    public int numberOfCaptures() {
        return pattern.matcher("").groupCount();
    }

    /** The group names, in the order they first appear in the pattern. */
    public List<String> getNames() {
        return new ArrayList<>(names.keySet());
    }

    /**
     * The group number a name refers to: of several groups with the name, the last one that took
     * part in the match (or the last one if none did, or region is null); -1 for an unknown name.
     */
    public int nameToBackrefNumber(String name, Region region) {
        final List<Integer> groups = names.get(name);
        if (groups == null) {
            return -1;
        }
        if (region != null) {
            for (int n = groups.size() - 1; n >= 0; n--) {
                if (region.beg[groups.get(n)] != -1) {
                    return groups.get(n);
                }
            }
        }
        return groups.get(groups.size() - 1);
    }

    /**
     * Searches bytes[p, end) (decoded in the given encoding) for a match starting at a byte offset
     * from start towards range: forwards if range >= start, otherwise backwards. Offsets are
     * absolute indices into bytes. Returns the byte offsets of the match, or null.
     */
    public Region search(byte[] bytes, int p, int end, Encoding stringEncoding, int start, int range) {
        // Unlike joni, where a Matcher's search returns the match position and keeps the region,
        // this returns the Region itself, or null.
        final Text text = Text.decode(bytes, p, end, stringEncoding);
        final Matcher matcher = pattern.matcher(CharBuffer.wrap(text.chars));
        final int charStart = text.charIndex(start - p);
        final int charRange = text.charIndex(range - p);
        if (range >= start) {
            if (charStart > text.chars.length || !matcher.find(charStart) || matcher.start() > charRange) {
                return null;
            }
            return region(matcher, text, p);
        }
        matcher.useTransparentBounds(true);
        matcher.useAnchoringBounds(false);
        for (int at = Math.min(charStart, text.chars.length); at >= charRange; at--) {
            matcher.region(at, text.chars.length);
            if (matcher.lookingAt()) {
                return region(matcher, text, p);
            }
        }
        return null;
    }

    /** A match that starts exactly at byte offset {@code at} of bytes[p, end), or null. */
    public Region matchAt(byte[] bytes, int p, int end, Encoding stringEncoding, int at) {
        final Text text = Text.decode(bytes, p, end, stringEncoding);
        final int charAt = text.charIndex(at - p);
        if (charAt > text.chars.length) {
            return null;
        }
        final Matcher matcher = pattern.matcher(CharBuffer.wrap(text.chars));
        matcher.useTransparentBounds(true);
        matcher.useAnchoringBounds(false);
        matcher.region(charAt, text.chars.length);
        return matcher.lookingAt() ? region(matcher, text, p) : null;
    }

    private static Region region(Matcher matcher, Text text, int p) {
        final Region region = new Region(matcher.groupCount() + 1);
        for (int n = 0; n < region.numRegs; n++) {
            if (matcher.start(n) != -1) {
                region.beg[n] = p + text.charToByte[matcher.start(n)];
                region.end[n] = p + text.charToByte[matcher.end(n)];
            }
        }
        return region;
    }

    // Translation of Ruby pattern syntax to java.util.regex syntax

    private String translate(String source, boolean extended) {
        final boolean hasNames = hasNamedGroups(source);
        final StringBuilder out = new StringBuilder();
        int groups = 0;
        int classDepth = 0;
        int i = 0;
        final int length = source.length();
        while (i < length) {
            final char c = source.charAt(i);
            if (c == '\\') {
                i = translateEscape(source, i, classDepth > 0, out);
                continue;
            }
            if (classDepth > 0) {
                if (c == '[') {
                    final int close = source.indexOf(":]", i + 2);
                    if (i + 1 < length && source.charAt(i + 1) == ':' && close != -1) {
                        out.append(posixBracket(source.substring(i + 2, close)));
                        i = close + 2;
                        continue;
                    }
                    classDepth++;
                    out.append('[');
                    i = openClass(source, i + 1, out);
                    continue;
                }
                if (c == ']') {
                    classDepth--;
                }
                out.append(c);
                i++;
                continue;
            }
            if (extended && (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == 0x0B)) {
                i++;
                continue;
            }
            if (extended && c == '#') {
                while (i < length && source.charAt(i) != '\n') {
                    i++;
                }
                continue;
            }
            switch (c) {
                case '[':
                    classDepth = 1;
                    out.append('[');
                    i = openClass(source, i + 1, out);
                    continue;
                case '(':
                    if (source.startsWith("(?#", i)) {
                        final int close = source.indexOf(')', i);
                        i = close == -1 ? length : close + 1;
                        continue;
                    }
                    final String name = groupName(source, i);
                    if (name != null) {
                        groups++;
                        names.computeIfAbsent(name, k -> new ArrayList<>()).add(groups);
                        out.append('(');
                        i += 3 + name.length() + 1;
                        continue;
                    }
                    if (i + 1 < length && source.charAt(i + 1) == '?') {
                        i = translateGroupOptions(source, i, out);
                        continue;
                    }
                    if (hasNames) {
                        out.append("(?:");
                    } else {
                        groups++;
                        out.append('(');
                    }
                    i++;
                    continue;
                case '{':
                    i = translateInterval(source, i, out);
                    continue;
                case '}':
                    out.append("\\}");
                    i++;
                    continue;
                default:
                    out.append(c);
                    i++;
            }
        }
        return out.toString();
    }

    /** After a class's {@code [}: copies a leading {@code ^}, and escapes a {@code ]} that comes first (a literal). */
    private static int openClass(String source, int i, StringBuilder out) {
        if (i < source.length() && source.charAt(i) == '^') {
            out.append('^');
            i++;
        }
        if (i < source.length() && source.charAt(i) == ']') {
            out.append("\\]");
            i++;
        }
        return i;
    }

    private static boolean hasNamedGroups(String source) {
        boolean inClass = false;
        for (int i = 0; i < source.length(); i++) {
            final char c = source.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '[') {
                inClass = true;
            } else if (c == ']') {
                inClass = false;
            } else if (c == '(' && !inClass && groupName(source, i) != null) {
                return true;
            }
        }
        return false;
    }

    /** The name of a group {@code (?<name>} or {@code (?'name'} starting at i, else null. */
    private static String groupName(String source, int i) {
        if (!source.startsWith("(?<", i) && !source.startsWith("(?'", i)) {
            return null;
        }
        final char close = source.charAt(i + 2) == '<' ? '>' : '\'';
        int j = i + 3;
        if (j >= source.length() || !(Character.isLetter(source.charAt(j)) || source.charAt(j) == '_')) {
            return null;
        }
        while (j < source.length() && (Character.isLetterOrDigit(source.charAt(j)) || source.charAt(j) == '_')) {
            j++;
        }
        if (j >= source.length() || source.charAt(j) != close) {
            return null;
        }
        return source.substring(i + 3, j);
    }

    /** {@code (?...}: option groups {@code (?imx-imx)} / {@code (?imx-imx:} (Ruby m is Java s); the rest as written. */
    private static int translateGroupOptions(String source, int i, StringBuilder out) {
        int j = i + 2;
        while (j < source.length() && "imx-".indexOf(source.charAt(j)) != -1) {
            j++;
        }
        if (j > i + 2 && j < source.length() && (source.charAt(j) == ':' || source.charAt(j) == ')')) {
            out.append("(?").append(source.substring(i + 2, j).replace('m', 's')).append(source.charAt(j));
            return j + 1;
        }
        out.append("(?");
        return i + 2;
    }

    /** {@code {n}}, {@code {n,}}, {@code {,m}}, {@code {n,m}} are intervals; any other brace is a literal. */
    private static int translateInterval(String source, int i, StringBuilder out) {
        int j = i + 1;
        final int minStart = j;
        while (j < source.length() && Character.isDigit(source.charAt(j))) {
            j++;
        }
        final String min = source.substring(minStart, j);
        String max = null;
        if (j < source.length() && source.charAt(j) == ',') {
            j++;
            final int maxStart = j;
            while (j < source.length() && Character.isDigit(source.charAt(j))) {
                j++;
            }
            max = source.substring(maxStart, j);
        }
        if (j < source.length() && source.charAt(j) == '}' && !(min.isEmpty() && (max == null || max.isEmpty()))) {
            out.append('{').append(min.isEmpty() ? "0" : min);
            if (max != null) {
                out.append(',').append(max);
            }
            out.append('}');
            return j + 1;
        }
        out.append("\\{");
        return i + 1;
    }

    private static final String JAVA_ESCAPE_LETTERS = "tnrfaecdDsSwWpPbBAGzZR";

    /** An escape at i ({@code \}); returns the index after it. */
    private int translateEscape(String source, int i, boolean inClass, StringBuilder out) {
        if (i + 1 >= source.length()) {
            throw new IllegalArgumentException("too short escape sequence");
        }
        final char c = source.charAt(i + 1);
        switch (c) {
            case 'h':
                out.append("\\p{XDigit}");
                return i + 2;
            case 'H':
                out.append("\\P{XDigit}");
                return i + 2;
            case 'v':
                out.append("\\x0B");
                return i + 2;
            case 'b':
                out.append(inClass ? "\\x08" : "\\b");
                return i + 2;
            case '0': {
                int j = i + 2;
                while (j < source.length() && j < i + 4 && source.charAt(j) >= '0' && source.charAt(j) <= '7') {
                    j++;
                }
                out.append(j == i + 2 ? "\\x00" : "\\0" + source.substring(i + 2, j));
                return j;
            }
            case 'x': {
                int j = i + 2;
                while (j < source.length() && j < i + 4 && Character.digit(source.charAt(j), 16) != -1) {
                    j++;
                }
                if (j == i + 2) {
                    throw new IllegalArgumentException("invalid hex escape");
                }
                out.append(j == i + 3 ? "\\x0" : "\\x").append(source, i + 2, j);
                return j;
            }
            case 'u':
                if (i + 2 < source.length() && source.charAt(i + 2) == '{') {
                    final int close = source.indexOf('}', i + 3);
                    if (close == -1) {
                        throw new IllegalArgumentException("invalid Unicode escape");
                    }
                    for (String codePoint : source.substring(i + 3, close).trim().split("\\s+")) {
                        out.append("\\x{").append(codePoint).append('}');
                    }
                    return close + 1;
                }
                out.append("\\u");
                return i + 2;
            case 'p':
            case 'P':
                if (i + 2 < source.length() && source.charAt(i + 2) == '{') {
                    final int close = source.indexOf('}', i + 3);
                    if (close == -1) {
                        throw new IllegalArgumentException("invalid character property name {" + source.substring(i + 3) + "}");
                    }
                    out.append(property(source.substring(i + 3, close), c == 'P'));
                    return close + 1;
                }
                out.append('\\').append(c);
                return i + 2;
            case 'k': {
                final String name = backrefName(source, i + 2);
                if (name == null) {
                    throw new IllegalArgumentException("invalid backref number/name");
                }
                final int group;
                if (Character.isDigit(name.charAt(0))) {
                    group = Integer.parseInt(name);
                } else {
                    group = nameToBackrefNumber(name, null);
                    if (group == -1) {
                        throw new IllegalArgumentException("undefined name <" + name + "> reference");
                    }
                }
                // With several groups of one name, joni tries each of them, starting from the
                // last; here the reference matches only the last group with the name.
                out.append("(?:\\").append(group).append(')');
                return i + 2 + name.length() + 2;
            }
            default:
                if (Character.isDigit(c) || JAVA_ESCAPE_LETTERS.indexOf(c) != -1 || !Character.isLetter(c)) {
                    out.append('\\').append(c);
                } else {
                    // An escaped letter with no meaning is the letter itself
                    out.append(c);
                }
                return i + 2;
        }
    }

    /** The name in {@code <name>} or {@code 'name'} at i, else null. */
    private static String backrefName(String source, int i) {
        if (i >= source.length() || (source.charAt(i) != '<' && source.charAt(i) != '\'')) {
            return null;
        }
        final char close = source.charAt(i) == '<' ? '>' : '\'';
        final int end = source.indexOf(close, i + 1);
        if (end <= i + 1) {
            return null;
        }
        return source.substring(i + 1, end);
    }

    private static String posixBracket(String name) {
        final boolean negated = name.startsWith("^");
        final String property = posixClass(negated ? name.substring(1) : name);
        if (property == null) {
            throw new IllegalArgumentException("invalid POSIX bracket type");
        }
        return negated ? "[^" + property + "]" : property;
    }

    /** The Unicode class of a POSIX bracket or property name (Ruby's definitions), or null for another name. */
    private static String posixClass(String name) {
        switch (name) {
            case "alpha": return "\\p{IsAlphabetic}";
            case "digit": return "\\p{Nd}";
            case "alnum": return "[\\p{IsAlphabetic}\\p{Nd}]";
            case "upper": return "\\p{IsUppercase}";
            case "lower": return "\\p{IsLowercase}";
            case "space": return "\\p{IsWhite_Space}";
            case "punct": return "\\p{P}";
            case "xdigit": return "\\p{XDigit}";
            case "cntrl": return "\\p{Cc}";
            case "print": return "[\\P{IsWhite_Space}\\p{Zs}&&[^\\p{Cc}\\p{Cs}\\p{Cn}]]";
            case "graph": return "[\\P{IsWhite_Space}&&[^\\p{Cc}\\p{Cs}\\p{Cn}]]";
            case "blank": return "[\\p{Zs}\\t]";
            case "ascii": return "\\p{ASCII}";
            case "word": return "[\\p{IsAlphabetic}\\p{M}\\p{Nd}\\p{Pc}]";
            default: return null;
        }
    }

    /**
     * {@code \p{name}} ({@code \P} or {@code ^name} negated): a POSIX name, a block {@code In_Name}, else a
     * general category, script or binary property as java.util.regex names them after {@code Is}.
     */
    private static String property(String name, boolean negated) {
        if (name.startsWith("^")) {
            negated = !negated;
            name = name.substring(1);
        }
        final String posix = posixClass(name.replaceAll("[ _-]", "").toLowerCase(java.util.Locale.ROOT));
        if (posix != null) {
            return negated ? "[^" + posix + "]" : posix;
        }
        final String javaName = name.startsWith("In_") ? "In" + name.substring(3) : "Is" + name;
        return (negated ? "\\P{" : "\\p{") + javaName + "}";
    }

    private static String rubyMessage(String description) {
        if (description.startsWith("Unclosed group")) {
            return "end pattern with unmatched parenthesis";
        } else if (description.startsWith("Unmatched closing ')'")) {
            return "unmatched close parenthesis";
        } else if (description.startsWith("Unclosed character class")) {
            return "premature end of char-class";
        } else if (description.startsWith("Dangling meta character")) {
            return "target of repeat operator is not specified";
        } else if (description.startsWith("Illegal/unsupported escape")) {
            return "invalid escape sequence";
        } else if (description.startsWith("Illegal character range")) {
            return "empty range in char class";
        } else if (description.startsWith("Unknown character property name {Is")) {
            return "invalid character property name {" + description.substring("Unknown character property name {Is".length());
        }
        // Any other java.util.regex error keeps its Java wording, with only the first letter
        // lower-cased, so the message differs from joni's.
        return description.isEmpty() ? description : Character.toLowerCase(description.charAt(0)) + description.substring(1);
    }

    /** Bytes decoded to UTF-16 chars, with the byte offset where each char starts. */
    private static final class Text {

        final char[] chars;
        /** charToByte[i]: offset (from p) of the bytes of char i; charToByte[chars.length] is the length. */
        final int[] charToByte;

        private Text(char[] chars, int[] charToByte) {
            this.chars = chars;
            this.charToByte = charToByte;
        }

        /** The index of the first char that starts at or after a byte offset. */
        int charIndex(int byteOffset) {
            if (byteOffset <= 0) {
                return 0;
            }
            int low = 0;
            int high = chars.length;
            while (low < high) {
                final int mid = (low + high) >>> 1;
                if (charToByte[mid] < byteOffset) {
                    low = mid + 1;
                } else {
                    high = mid;
                }
            }
            return byteOffset > charToByte[chars.length] ? chars.length + 1 : low;
        }

        static Text decode(byte[] bytes, int p, int end, Encoding encoding) {
            final int length = end - p;
            final char[] chars = new char[length];
            final int[] charToByte = new int[length + 1];
            int count = 0;
            // Only UTF-8 is decoded as multi-byte text; in any other encoding each byte becomes
            // one char. joni, by contrast, reads the characters of the string's own encoding, such
            // as UTF-16 or EUC-JP.
            final boolean utf8 = encoding != null && "UTF-8".equals(encoding.getName());
            int i = 0;
            while (i < length) {
                final int b = bytes[p + i] & 0xff;
                if (!utf8 || b < 0x80) {
                    charToByte[count] = i;
                    chars[count++] = (char) b;
                    i++;
                    continue;
                }
                final int sequence = utf8SequenceLength(bytes, p + i, end);
                if (sequence == 0) {
                    charToByte[count] = i;
                    // Each invalid UTF-8 byte matches as one U+FFFD char here, whereas joni
                    // matches the bytes themselves.
                    chars[count++] = '\uFFFD';
                    i++;
                    continue;
                }
                int codePoint = b & (0xff >> (sequence + 1));
                for (int n = 1; n < sequence; n++) {
                    codePoint = (codePoint << 6) | (bytes[p + i + n] & 0x3f);
                }
                if (codePoint >= 0x10000) {
                    charToByte[count] = i;
                    chars[count++] = Character.highSurrogate(codePoint);
                    charToByte[count] = i + 2;
                    chars[count++] = Character.lowSurrogate(codePoint);
                } else {
                    charToByte[count] = i;
                    chars[count++] = (char) codePoint;
                }
                i += sequence;
            }
            charToByte[count] = length;
            final char[] trimmedChars = new char[count];
            System.arraycopy(chars, 0, trimmedChars, 0, count);
            final int[] trimmedOffsets = new int[count + 1];
            System.arraycopy(charToByte, 0, trimmedOffsets, 0, count + 1);
            return new Text(trimmedChars, trimmedOffsets);
        }

        /** The length of a valid UTF-8 sequence at i (2 to 4), or 0 if the bytes there are not one. */
        private static int utf8SequenceLength(byte[] bytes, int i, int end) {
            final int b = bytes[i] & 0xff;
            final int length;
            final int min;
            if (b >= 0xC2 && b <= 0xDF) {
                length = 2;
                min = 0x80;
            } else if (b >= 0xE0 && b <= 0xEF) {
                length = 3;
                min = 0x800;
            } else if (b >= 0xF0 && b <= 0xF4) {
                length = 4;
                min = 0x10000;
            } else {
                return 0;
            }
            if (i + length > end) {
                return 0;
            }
            int codePoint = b & (0xff >> (length + 1));
            for (int n = 1; n < length; n++) {
                final int next = bytes[i + n] & 0xff;
                if ((next & 0xC0) != 0x80) {
                    return 0;
                }
                codePoint = (codePoint << 6) | (next & 0x3f);
            }
            if (codePoint < min || codePoint > 0x10FFFF || (codePoint >= 0xD800 && codePoint <= 0xDFFF)) {
                return 0;
            }
            return length;
        }

    }

}
