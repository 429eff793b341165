/*
 * Lets compiled C treat a Ruby object as an RData struct through Truffle interop messages. A
 * static handler table, built once, answers the type queries with fixed values and sends READ and
 * WRITE through member(). member() accepts only the three names in MEMBERS and raises
 * UnknownIdentifierException for any other. read() and write() then put "@" before the name and
 * use the object's instance variable of that name. A write answers with the written value, and
 * reading an unset member gives the nil of the object's own context.
 */
package org.jruby.truffle.cext;

import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;

import java.util.HashMap;
import java.util.Map;

/**
 * A Ruby object seen by compiled C as a {@code struct RData} ({@code RDATA}): its members
 * {@code data}, {@code dmark} and {@code dfree} are the object's instance variables
 * {@code @data}, {@code @dmark} and {@code @dfree} (nil until set), read and written by name.
 */
public final class DataAdapter implements TruffleObject {

    /**
     * The only member names READ and WRITE accept; member() just searches them, so their order
     * does not matter.
     */
    private static final String[] MEMBERS = { "data", "dmark", "dfree" };

    private static final ForeignAccess FOREIGN_ACCESS;

    static {
        final Map<Message, AdapterForeignAccess.Handler> handlers = new HashMap<>();
        handlers.put(Message.IS_NULL, (receiver, arguments) -> false);
        handlers.put(Message.IS_BOXED, (receiver, arguments) -> false);
        handlers.put(Message.IS_EXECUTABLE, (receiver, arguments) -> false);
        handlers.put(Message.HAS_SIZE, (receiver, arguments) -> false);
        handlers.put(Message.READ, (receiver, arguments) -> ((DataAdapter) receiver).read(member(arguments.get(0))));
        handlers.put(Message.WRITE, (receiver, arguments) -> {
            ((DataAdapter) receiver).write(member(arguments.get(0)), arguments.get(1));
            // The interop result of a WRITE is the value just written, not the member's old value.
            return arguments.get(1);
        });
        FOREIGN_ACCESS = AdapterForeignAccess.create(DataAdapter.class, handlers);
    }

    private final DynamicObject object;

    public DataAdapter(DynamicObject object) {
        this.object = object;
    }

    public DynamicObject getObject() {
        return object;
    }

    public Object read(String member) {
        // Nil is fetched through the object's logical class, so it belongs to the same context as
        // the object.
        final Object nil = Layouts.MODULE.getFields(Layouts.BASIC_OBJECT.getLogicalClass(object)).getContext()
                .getCoreLibrary().getNilObject();
        // Passing nil as the default makes a member that C has never set read as nil instead of
        // failing.
        return ReadObjectFieldNode.read(object, "@" + member, nil);
    }

    public void write(String member, Object value) {
        WriteObjectFieldNode.write(object, "@" + member, value);
    }

    private static String member(Object name) {
        for (String member : MEMBERS) {
            if (member.equals(name)) {
                return member;
            }
        }
        // Any name outside MEMBERS, including a non-String, ends here before any instance variable
        // is touched.
        throw UnknownIdentifierException.raise(String.valueOf(name));
    }

    @Override
    public ForeignAccess getForeignAccess() {
        return FOREIGN_ACCESS;
    }

}
