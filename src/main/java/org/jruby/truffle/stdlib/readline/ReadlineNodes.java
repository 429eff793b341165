/*
 * Backs the Ruby-level readline methods with one jline LineReader per RubyContext, built on first
 * use by state and kept in a weak map. Each method node reaches the reader through state or
 * reader, so point, insert_text, delete_text, line_buffer and refresh_line act on the same buffer
 * that readline edits. The word break characters sit beside the reader in the same per-context
 * record, and in this code only the two basic_word_break_characters methods read or write them.
 * Each node method that touches the reader runs behind TruffleBoundary, outside compiled code.
 */
package org.jruby.truffle.stdlib.readline;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.cast.BooleanCastWithDefaultNodeGen;
import org.jruby.truffle.core.cast.NameToJavaStringNodeGen;
import org.jruby.truffle.core.cast.NameToJavaStringWithDefaultNodeGen;
import org.jruby.truffle.core.cast.ToStrNodeGen;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jline.reader.EndOfFileException;
import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;
import org.jline.reader.UserInterruptException;
import org.jline.reader.impl.DefaultParser;
import org.jline.terminal.Size;
import org.jline.terminal.Terminal;
import org.jline.terminal.TerminalBuilder;
import org.jline.terminal.impl.DumbTerminal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Truffle::Readline (Readline once stdlib/readline.rb is required): line editing over jline. The
 * line reader of a context reads the engine's standard input: through the system terminal when
 * that is the process's terminal, otherwise as a plain stream (so lines can be piped in).
 */
@CoreClass("Truffle::Readline")
public abstract class ReadlineNodes {

    /** GNU readline's default word break characters. */
    private static final String DEFAULT_WORD_BREAK_CHARACTERS = " \t\n\"\\'`@$><=;|&{(";

    /**
     * Per-context record: the reader is fixed when the record is built, while the word break
     * characters can be replaced later and start as the GNU default.
     */
    private static final class State {
        final LineReader reader;
        String wordBreakCharacters = DEFAULT_WORD_BREAK_CHARACTERS;

        State(LineReader reader) {
            this.reader = reader;
        }
    }

    /**
     * Keys are held weakly, so an entry does not keep its context alive; WeakHashMap is not
     * thread-safe, which is why state is synchronized.
     */
    private static final Map<RubyContext, State> STATES = new WeakHashMap<>();

    /**
     * Looks up the context's state or builds it on first use; the class-wide lock stops two
     * threads from each building a terminal and reader for the same new context.
     */
    @TruffleBoundary
    private static synchronized State state(RubyContext context) {
        State state = STATES.get(context);
        if (state == null) {
            final Terminal terminal;
            try {
                // The system terminal is used only when the context reads the JVM's own System.in
                // and a console is attached; any other input stream, such as a pipe, gets the dumb
                // terminal over the context's streams as UTF-8.
                if (context.getIn() == System.in && System.console() != null) {
                    terminal = TerminalBuilder.builder().system(true).build();
                } else {
                    terminal = new DumbTerminal("readline", Terminal.TYPE_DUMB, context.getIn(), context.getOut(),
                            StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                // Nothing is stored when opening the terminal fails, so the failing call throws
                // unchecked and the next call tries again from scratch.
                throw new UnsupportedOperationException(e);
            }
            final DefaultParser parser = new DefaultParser();
            // With both flags off, an unclosed quote or a trailing backslash does not make the
            // parser ask for a continuation line, so each line is returned as typed.
            parser.setEofOnUnclosedQuote(false);
            parser.setEofOnEscapedNewLine(false);
            // Event expansion is off so that a '!' in a line stays literal, and the three history
            // options are off so that duplicates, lines starting with a space and repeated blanks
            // are stored exactly as added.
            final LineReader reader = LineReaderBuilder.builder().terminal(terminal).parser(parser)
                    .option(LineReader.Option.DISABLE_EVENT_EXPANSION, true)
                    .option(LineReader.Option.HISTORY_IGNORE_DUPS, false)
                    .option(LineReader.Option.HISTORY_IGNORE_SPACE, false)
                    .option(LineReader.Option.HISTORY_REDUCE_BLANKS, false)
                    .build();
            state = new State(reader);
            STATES.put(context, state);
        }
        return state;
    }

    /**
     * Shortcut for nodes that need only the reader and not the word break characters.
     */
    static LineReader reader(RubyContext context) {
        return state(context).reader;
    }

    @CoreMethod(names = "basic_word_break_characters", onSingleton = true, needsSelf = false)
    public abstract static class BasicWordBreakCharactersNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject basicWordBreakCharacters() {
            // Reads the per-context value, so before any assignment this returns
            // DEFAULT_WORD_BREAK_CHARACTERS.
            return createString(state(getContext()).wordBreakCharacters);
        }

    }

    @CoreMethod(names = "basic_word_break_characters=", onSingleton = true, needsSelf = false, required = 1)
    @NodeChild(value = "characters", type = RubyNode.class)
    public abstract static class SetBasicWordBreakCharactersNode extends CoreMethodNode {

        @CreateCast("characters")
        public RubyNode coerceCharactersToString(RubyNode characters) {
            // Runs the argument through to_str before the specialization, so the specialization
            // receives a Ruby String.
            return ToStrNodeGen.create(characters);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject setBasicWordBreakCharacters(DynamicObject characters) {
            // Stores the contents as a Java String rather than the Ruby object, so later changes
            // to the passed string do not change the stored value; the argument itself is returned
            // as the assignment's result.
            state(getContext()).wordBreakCharacters = StringOperations.getString(characters);
            return characters;
        }

    }

    /** get_screen_size: [rows, columns] of the terminal (24 x 80 when it does not say). */
    @CoreMethod(names = "get_screen_size", onSingleton = true, needsSelf = false)
    public abstract static class GetScreenSizeNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject getScreenSize() {
            final Size size = reader(getContext()).getTerminal().getSize();
            // Each dimension falls back on its own when the terminal reports 0 or less: rows 0 and
            // columns 120 give [24, 120].
            final int rows = size.getRows() > 0 ? size.getRows() : 24;
            final int columns = size.getColumns() > 0 ? size.getColumns() : 80;
            // The two boxed ints become the elements; the last argument is the array's size.
            return ArrayOperations.createArray(getContext(), new Object[] { rows, columns }, 2);
        }

    }

    /** readline(prompt = "", add_hist = false): the line read (without its newline), or nil at the end of input. */
    @CoreMethod(names = "readline", isModuleFunction = true, needsSelf = false, optional = 2)
    @NodeChildren({
            @NodeChild(value = "prompt", type = RubyNode.class),
            @NodeChild(value = "addToHistory", type = RubyNode.class) })
    public abstract static class ReadlineNode extends CoreMethodNode {

        @CreateCast("prompt")
        public RubyNode coercePromptToJavaString(RubyNode prompt) {
            // An omitted prompt becomes the empty string.
            return NameToJavaStringWithDefaultNodeGen.create("", prompt);
        }

        @CreateCast("addToHistory")
        public RubyNode coerceToBoolean(RubyNode addToHistory) {
            // An omitted add_hist counts as false.
            return BooleanCastWithDefaultNodeGen.create(false, addToHistory);
        }

        @TruffleBoundary
        @Specialization
        public Object readline(String prompt, boolean addToHistory) {
            final LineReader reader = reader(getContext());
            String line;
            // the reader itself adds no line to the history: only add_hist does
            reader.setVariable(LineReader.DISABLE_HISTORY, true);
            // The finally clause clears the flag again however the read ends, including the
            // interrupt path, so history is re-enabled for the reader's other users.
            try {
                line = reader.readLine(prompt);
            } catch (EndOfFileException e) {
                // a last line without newline comes with the end of file
                line = e.getPartialLine();
                // Only a null or empty partial line means the input is over: typing "abc" and then
                // end of file returns "abc", while end of file on an empty line returns nil.
                if (line == null || line.isEmpty()) {
                    return nil();
                }
            } catch (UserInterruptException e) {
                // An interrupt during editing surfaces as a Ruby Interrupt raised from this node.
                throw new RaiseException(coreExceptions().interrupt(this));
            } finally {
                reader.setVariable(LineReader.DISABLE_HISTORY, false);
            }
            // History is added after the flag is restored, and a partial last line returned at end
            // of file is added too.
            if (addToHistory) {
                reader.getHistory().add(line);
            }
            return createString(line);
        }

    }

    /** point: the cursor's index in the line buffer. */
    @CoreMethod(names = "point", onSingleton = true, needsSelf = false)
    public abstract static class PointNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int point() {
            // Zero-based index of the cursor in the reader's buffer.
            return reader(getContext()).getBuffer().cursor();
        }

    }

    /** insert_text(text): inserts text at the cursor. */
    @CoreMethod(names = "insert_text", onSingleton = true, required = 1)
    @NodeChildren({
            @NodeChild(value = "self", type = RubyNode.class),
            @NodeChild(value = "text", type = RubyNode.class) })
    public abstract static class InsertTextNode extends CoreMethodNode {

        @CreateCast("text")
        public RubyNode coerceTextToString(RubyNode text) {
            // Converts the argument to a Java String before the specialization.
            return NameToJavaStringNodeGen.create(text);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject insertText(DynamicObject readline, String text) {
            // Returns the receiver rather than the text.
            reader(getContext()).getBuffer().write(text);
            return readline;
        }

    }

    /** delete_text: empties the line buffer. */
    @CoreMethod(names = "delete_text", onSingleton = true)
    public abstract static class DeleteTextNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject deleteText(DynamicObject readline) {
            // Empties the whole buffer rather than a range, and returns the receiver.
            reader(getContext()).getBuffer().clear();
            return readline;
        }

    }

    @CoreMethod(names = "line_buffer", onSingleton = true, needsSelf = false)
    public abstract static class LineBufferNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object lineBuffer() {
            // Copies the buffer's current contents into a Ruby string.
            return createString(reader(getContext()).getBuffer().toString());
        }

    }

    @CoreMethod(names = "refresh_line", onSingleton = true, needsSelf = false)
    public abstract static class RefreshLineNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object refreshLine() {
            final LineReader reader = reader(getContext());
            // Repainting happens only while readLine is running; otherwise the call does nothing
            // and still returns nil.
            if (reader.isReading()) {
                // Both widgets run, in this order, to repaint the prompt and the current buffer.
                reader.callWidget(LineReader.REDRAW_LINE);
                reader.callWidget(LineReader.REDISPLAY);
            }
            return nil();
        }

    }

}
