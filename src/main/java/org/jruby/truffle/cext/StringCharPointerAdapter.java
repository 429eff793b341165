/*
 * Exposes a Ruby String's bytes to compiled C as a char array through Truffle interop messages.
 * The handler table routes GET_SIZE, READ and WRITE to size(), read() and write(). Each interop
 * index first goes through index(), which accepts any Number and rejects anything else with
 * UnsupportedTypeException. Reads and writes both go through the String's current rope, so every
 * read sees the result of earlier writes. An index out of range raises a Ruby IndexError through
 * checkIndex().
 */
package org.jruby.truffle.cext;

import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.control.RaiseException;

import java.util.HashMap;
import java.util.Map;

/**
 * A Ruby String seen by compiled C as a {@code char *} ({@code RSTRING_PTR}): reading index i
 * gives byte i (as a signed char), the index just past the end gives the terminating 0, writing
 * index i changes byte i of the String; its size is the byte length.
 */
public final class StringCharPointerAdapter implements TruffleObject {

    private static final ForeignAccess FOREIGN_ACCESS;

    static {
        final Map<Message, AdapterForeignAccess.Handler> handlers = new HashMap<>();
        handlers.put(Message.IS_NULL, (receiver, arguments) -> false);
        handlers.put(Message.IS_BOXED, (receiver, arguments) -> false);
        handlers.put(Message.IS_EXECUTABLE, (receiver, arguments) -> false);
        handlers.put(Message.HAS_SIZE, (receiver, arguments) -> true);
        handlers.put(Message.GET_SIZE, (receiver, arguments) -> ((StringCharPointerAdapter) receiver).size());
        // The byte widens to int keeping its sign, so a stored byte 0xFF reads as -1, not 255.
        handlers.put(Message.READ, (receiver, arguments) -> (int) ((StringCharPointerAdapter) receiver).read(index(arguments.get(0))));
        handlers.put(Message.WRITE, (receiver, arguments) -> {
            ((StringCharPointerAdapter) receiver).write(index(arguments.get(0)), arguments.get(1));
            return arguments.get(1);
        });
        FOREIGN_ACCESS = AdapterForeignAccess.create(StringCharPointerAdapter.class, handlers);
    }

    private final DynamicObject string;

    public StringCharPointerAdapter(DynamicObject string) {
        this.string = string;
    }

    public DynamicObject getString() {
        return string;
    }

    public int size() {
        return StringOperations.rope(string).byteLength();
    }

    public byte read(int index) {
        final Rope rope = StringOperations.rope(string);
        // Checked before checkIndex, which rejects index == length: for a 3-byte string, read(3)
        // gives the 0 terminator while read(4) raises IndexError.
        if (index == rope.byteLength()) {
            return 0;
        }
        checkIndex(string, index, rope.byteLength());
        return rope.getBytes()[index];
    }

    public void write(int index, Object value) {
        if (!(value instanceof Number)) {
            // The type is checked before the rope is touched, so a rejected value leaves the
            // String unchanged.
            throw UnsupportedTypeException.raise(new Object[]{ value });
        }
        final Rope rope = StringOperations.rope(string);
        checkIndex(string, index, rope.byteLength());
        // Works on a copy and then installs a new rope, so the old rope's bytes stay as they were;
        // every write copies the whole string.
        final byte[] bytes = rope.getBytesCopy();
        // byteValue keeps only the low 8 bits, so writing 300 stores 44 and writing -1 stores
        // 0xFF.
        bytes[index] = ((Number) value).byteValue();
        // The code range becomes unknown because the changed byte may make the string valid or
        // invalid in its encoding.
        StringOperations.setRope(string, RopeOperations.create(bytes, rope.getEncoding(), CodeRange.CR_UNKNOWN));
    }

    private static void checkIndex(DynamicObject string, int index, int length) {
        // Valid indexes run from 0 to length - 1; the terminator index is let through only by
        // read().
        if (index < 0 || index >= length) {
            final RubyContext context = Layouts.MODULE.getFields(Layouts.BASIC_OBJECT.getLogicalClass(string)).getContext();
            throw new RaiseException(context.getCoreExceptions().indexError(
                    "index " + index + " outside a string of " + length + " bytes", null));
        }
    }

    private static int index(Object index) {
        if (index instanceof Number) {
            // Fractional numbers are truncated, so an index of 2.7 addresses byte 2.
            return ((Number) index).intValue();
        }
        throw UnsupportedTypeException.raise(new Object[]{ index });
    }

    @Override
    public ForeignAccess getForeignAccess() {
        return FOREIGN_ACCESS;
    }

}
