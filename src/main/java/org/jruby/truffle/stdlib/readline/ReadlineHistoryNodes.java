/*
 * Every method reads or edits the jline History of the context's line reader, fetched again on
 * each call rather than held. Index arguments pass through position, which counts negatives from
 * the end and raises IndexError when out of range. remove and replaceLine then reach an entry with
 * a list iterator starting at history.first() plus that position, since the oldest entry's own
 * index need not be 0. Both finish with resetIndex so the history's browsing index is reset after
 * the change. each and [] work on a copy of the lines taken by lines.
 */
package org.jruby.truffle.stdlib.readline;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.cast.NameToJavaStringNodeGen;
import org.jruby.truffle.core.cast.ToIntNodeGen;
import org.jruby.truffle.core.cast.ToStrNode;
import org.jruby.truffle.core.cast.ToStrNodeGen;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jline.reader.History;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Truffle::ReadlineHistory (Readline::HISTORY): the lines of the context's line reader history,
 * indexed from 0 (negative indexes count from the end).
 */
@CoreClass("Truffle::ReadlineHistory")
public abstract class ReadlineHistoryNodes {

    private static History history(RubyContext context) {
        return ReadlineNodes.reader(context).getHistory();
    }

    @TruffleBoundary
    private static List<String> lines(RubyContext context) {
        // A snapshot: a block run by each that changes the history does not disturb the loop,
        // which goes over the lines as they were.
        final List<String> lines = new ArrayList<>();
        for (History.Entry entry : history(context)) {
            lines.add(entry.line());
        }
        return lines;
    }

    /** Removes the entry at a position (0 is the oldest) and answers its line. */
    @TruffleBoundary
    private static String remove(RubyContext context, int position) {
        final History history = history(context);
        final ListIterator<History.Entry> iterator = history.iterator(history.first() + position);
        // next() on an iterator past the last entry throws, so every caller first checks the
        // position or that the history is not empty.
        final String line = iterator.next().line();
        iterator.remove();
        history.resetIndex();
        return line;
    }

    /** Replaces the line of the entry at a position. */
    @TruffleBoundary
    private static void replaceLine(RubyContext context, int position, String line) {
        final History history = history(context);
        final ListIterator<History.Entry> iterator = history.iterator(history.first() + position);
        final History.Entry old = iterator.next();
        // The replacement keeps the old entry's index and time, so only the text changes.
        iterator.set(new History.Entry() {
            public int index() {
                return old.index();
            }

            public Instant time() {
                return old.time();
            }

            public String line() {
                return line;
            }
        });
        history.resetIndex();
    }

    /** The position of an index (negative: from the end); IndexError when out of range. */
    private static int position(RubyNode node, int index, int size) {
        // Example with size 3: -1 gives 2 and -3 gives 0, while -4 and 3 raise; on an empty
        // history every index raises.
        final int position = index < 0 ? index + size : index;
        if (position < 0 || position >= size) {
            throw new RaiseException(node.getContext().getCoreExceptions().indexError("invalid index", node));
        }
        return position;
    }

    @CoreMethod(names = { "push", "<<" }, onSingleton = true, rest = true)
    public abstract static class PushNode extends CoreMethodArrayArgumentsNode {

        // Arguments are converted through to_str before being stored as Java strings.
        @Child private ToStrNode toStrNode = ToStrNodeGen.create(null);

        @Specialization
        public DynamicObject push(VirtualFrame frame, DynamicObject history, Object... lines) {
            // Lines are added in argument order; if one fails to convert, those before it stay
            // added.
            for (Object line : lines) {
                add(StringOperations.getString(toStrNode.executeToStr(frame, line)));
            }
            return history;
        }

        @TruffleBoundary
        private void add(String line) {
            history(getContext()).add(line);
        }

    }

    @CoreMethod(names = "pop", onSingleton = true, needsSelf = false)
    public abstract static class PopNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object pop() {
            final int size = history(getContext()).size();
            // The newest entry is at position size - 1; an empty history answers nil without
            // removing anything.
            return size == 0 ? nil() : createString(remove(getContext(), size - 1));
        }

    }

    @CoreMethod(names = "shift", onSingleton = true, needsSelf = false)
    public abstract static class ShiftNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object shift() {
            return history(getContext()).isEmpty() ? nil() : createString(remove(getContext(), 0));
        }

    }

    @CoreMethod(names = { "length", "size" }, onSingleton = true, needsSelf = false)
    public abstract static class LengthNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int length() {
            return history(getContext()).size();
        }

    }

    @CoreMethod(names = "clear", onSingleton = true, needsSelf = false)
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object clear() {
            final RubyContext context = getContext();
            // Removes from the front one entry at a time, checking for emptiness again after each
            // removal.
            while (!history(context).isEmpty()) {
                remove(context, 0);
            }
            // With needsSelf = false there is no self to return, so the value of the
            // Truffle::ReadlineHistory constant is answered instead.
            return Layouts.MODULE.getFields(coreLibrary().getTruffleModule()).getConstant("ReadlineHistory").getValue();
        }

    }

    @CoreMethod(names = "each", onSingleton = true, needsBlock = true)
    public abstract static class EachNode extends YieldingCoreMethodNode {

        @Specialization
        public DynamicObject each(VirtualFrame frame, DynamicObject history, DynamicObject block) {
            // Each line is yielded as a new Ruby String.
            for (String line : lines(getContext())) {
                yield(frame, block, createString(line));
            }
            return history;
        }

    }

    @CoreMethod(names = "[]", onSingleton = true, needsSelf = false, required = 1, lowerFixnum = 0)
    public abstract static class GetIndexNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object getIndex(int index) {
            // Copies every line just to read one; position checks the index against that copy's
            // size.
            final List<String> lines = lines(getContext());
            return createString(lines.get(position(this, index, lines.size())));
        }

    }

    @CoreMethod(names = "[]=", onSingleton = true, needsSelf = false, required = 2)
    @NodeChildren({
            @NodeChild(value = "index", type = RubyNode.class),
            @NodeChild(value = "line", type = RubyNode.class) })
    public abstract static class SetIndexNode extends CoreMethodNode {

        // The index argument is coerced with to_int before setIndex sees it.
        @CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            return ToIntNodeGen.create(index);
        }

        // The line is converted to a Java String by the name conversion node, so setIndex takes it
        // as a String.
        @CreateCast("line")
        public RubyNode coerceLineToJavaString(RubyNode line) {
            return NameToJavaStringNodeGen.create(line);
        }

        @TruffleBoundary
        @Specialization
        public Object setIndex(int index, String line) {
            // The position is checked against the current size before the entry is replaced in
            // place; the answer is a new String holding the given line.
            replaceLine(getContext(), position(this, index, history(getContext()).size()), line);
            return createString(line);
        }

    }

    @CoreMethod(names = "delete_at", onSingleton = true, needsSelf = false, required = 1, lowerFixnum = 0)
    public abstract static class DeleteAtNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object deleteAt(int index) {
            // Deletes the entry at the checked position and answers its line as a String; a bad
            // index raises before anything is removed.
            return createString(remove(getContext(), position(this, index, history(getContext()).size())));
        }

    }

}
