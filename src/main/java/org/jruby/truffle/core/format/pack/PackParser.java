/*
 * Splits a template into PackDirective objects by moving a cursor, position, through it one
 * character at a time. Each pass skips whitespace and NUL bytes and any # comment. Otherwise it
 * takes a letter, then any modifiers, then a count. The letter itself is not checked here, so
 * unknown letters are only rejected when the directives are compiled. position is never reset, so
 * a second call to parse on the same parser returns an empty list.
 */
package org.jruby.truffle.core.format.pack;

import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a pack/unpack template into its directives: a letter, modifiers {@code _ ! < >} (only
 * after {@code sSiIlLqQjJ}), then a decimal count or {@code *}. Whitespace is skipped and
 * {@code #} starts a comment to the end of the line.
 */
public class PackParser {

    private static final String MODIFIABLE = "sSiIlLqQjJ";

    private final String template;
    private int position;

    public PackParser(String template) {
        this.template = template;
    }

    public List<PackDirective> parse() {
        final List<PackDirective> directives = new ArrayList<>();
        while (position < template.length()) {
            final char c = template.charAt(position++);
            if (Character.isWhitespace(c) || c == 0) {
                continue;
            }
            if (c == '#') {
                // The newline itself is not taken; the next pass skips it as whitespace.
                while (position < template.length() && template.charAt(position) != '\n') {
                    position++;
                }
                continue;
            }
            boolean nativeSize = false;
            boolean little = false;
            boolean big = false;
            // Modifiers may repeat and mix, so "l_<" is a native-size little-endian l and "s!!" is
            // accepted.
            while (position < template.length() && "_!<>".indexOf(template.charAt(position)) >= 0) {
                final char modifier = template.charAt(position++);
                // A modifier after any other letter is an error, for example "C<".
                if (MODIFIABLE.indexOf(c) < 0) {
                    if (modifier == '_' || modifier == '!') {
                        throw new InvalidFormatException("'" + modifier + "' allowed only after types " + MODIFIABLE);
                    }
                    throw new InvalidFormatException("'" + modifier + "' allowed only after types " + MODIFIABLE);
                }
                switch (modifier) {
                    case '_':
                    case '!':
                        nativeSize = true;
                        break;
                    case '<':
                        little = true;
                        break;
                    default:
                        big = true;
                        break;
                }
            }
            // "s<>" is rejected here, so a directive never carries both byte orders.
            if (little && big) {
                throw new InvalidFormatException("Can't use both '<' and '>'");
            }
            int count = PackDirective.NO_COUNT;
            // * is checked before digits, and a directive takes either one or the other.
            if (position < template.length() && template.charAt(position) == '*') {
                position++;
                count = PackDirective.STAR;
            } else if (position < template.length() && Character.isDigit(template.charAt(position))) {
                final int start = position;
                while (position < template.length() && Character.isDigit(template.charAt(position))) {
                    position++;
                }
                try {
                    // A run of digits too large for an int, such as "C99999999999", throws
                    // NumberFormatException and is reported as "pack length too big".
                    count = Integer.parseInt(template.substring(start, position));
                } catch (NumberFormatException e) {
                    throw new InvalidFormatException("pack length too big");
                }
            }
            // With no count the directive keeps NO_COUNT, which getCount turns into the caller's
            // default.
            directives.add(new PackDirective(c, nativeSize, little, big, count));
        }
        return directives;
    }

}
