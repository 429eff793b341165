/*
 * Keeps one Ruby Encoding object per jcodings encoding for a context, together with four Encoding
 * error classes and the default external and internal encodings. defineEncodings fills the list in
 * the order the encodings are listed and must run before any lookup or error-class getter; until
 * then the list is empty and the class fields are null. Name lookups go through Encoding.find and
 * then by index into the list. compatibleEncoding is a static rule on two ropes that needs no
 * context, and incompatibleEncodings builds the error for when that rule gives null.
 */
package org.jruby.truffle.core.encoding;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.CoreLibrary;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.util.ByteList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Ruby Encoding objects of a context (one per encoding, made once, as constants of Encoding),
 * the default external and internal encodings, and the encoding rules of string operations.
 */
public class EncodingManager {

    private final RubyContext context;
    /**
     * getRubyEncoding(Encoding) reads position getIndex(), so entries must be added one per
     * encoding in index order.
     */
    private final List<DynamicObject> rubyEncodings = new ArrayList<>();

    private DynamicObjectFactory encodingFactory;
    private DynamicObject compatibilityErrorClass;
    private DynamicObject invalidByteSequenceErrorClass;
    private DynamicObject undefinedConversionErrorClass;
    private DynamicObject converterNotFoundErrorClass;
    /**
     * Default external starts as UTF-8; default internal starts null, meaning none is set.
     */
    private Encoding defaultExternal = Encoding.UTF8;
    private Encoding defaultInternal = null;

    public EncodingManager(RubyContext context) {
        this.context = context;
    }

    /** Makes the Encoding objects and their constants (Encoding::UTF_8, ...) and the error classes. */
    @TruffleBoundary
    public void defineEncodings() {
        final CoreLibrary coreLibrary = context.getCoreLibrary();
        final DynamicObject encodingClass = coreLibrary.getEncodingClass();
        // The shape is installed as the class's instance factory so that instances made through
        // the class use the encoding layout.
        encodingFactory = Layouts.ENCODING.createEncodingShape(encodingClass, encodingClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(encodingClass, encodingFactory);
        for (Encoding encoding : Encoding.getEncodings()) {
            final DynamicObject rubyEncoding = Layouts.ENCODING.createEncoding(encodingFactory, encoding,
                    ByteList.create(encoding.getName()), encoding.isDummy());
            rubyEncodings.add(rubyEncoding);
            // Constant names come from constantName, so an encoding named utf-8 becomes
            // Encoding::UTF_8; each alias is bound to the same object as the main name.
            setConstant(encodingClass, constantName(encoding.getName()), rubyEncoding);
            for (String alias : encoding.getAliases()) {
                setConstant(encodingClass, constantName(alias), rubyEncoding);
            }
        }
        // The four error classes are subclasses of EncodingError nested under Encoding, kept in
        // fields for the getters and for incompatibleEncodings.
        compatibilityErrorClass = coreLibrary.defineClass(encodingClass, coreLibrary.getEncodingErrorClass(), "CompatibilityError");
        invalidByteSequenceErrorClass = coreLibrary.defineClass(encodingClass, coreLibrary.getEncodingErrorClass(), "InvalidByteSequenceError");
        undefinedConversionErrorClass = coreLibrary.defineClass(encodingClass, coreLibrary.getEncodingErrorClass(), "UndefinedConversionError");
        converterNotFoundErrorClass = coreLibrary.defineClass(encodingClass, coreLibrary.getEncodingErrorClass(), "ConverterNotFoundError");
    }

    private void setConstant(DynamicObject module, String name, Object value) {
        Layouts.MODULE.getFields(module).setConstant(context, null, name, value);
    }

    private static String constantName(String name) {
        // Locale.ENGLISH keeps upper-casing independent of the JVM default locale, which in a
        // Turkish locale would map i to a dotted capital.
        return name.replace('-', '_').toUpperCase(Locale.ENGLISH);
    }

    public List<DynamicObject> getRubyEncodings() {
        return rubyEncodings;
    }

    public DynamicObject getRubyEncoding(Encoding encoding) {
        // Before defineEncodings runs the list is empty and this throws IndexOutOfBoundsException.
        return rubyEncodings.get(encoding.getIndex());
    }

    /** The Encoding object of a name or alias, or null. */
    @TruffleBoundary
    public DynamicObject getRubyEncoding(String name) {
        final Encoding encoding = Encoding.find(name);
        // Encoding.find gives null for unknown names, which is passed on instead of raising;
        // findEncodingOrRaise is the raising form.
        return encoding == null ? null : getRubyEncoding(encoding);
    }

    /** The encoding of a name; ArgumentError "unknown encoding name - x" if none. */
    @TruffleBoundary
    public Encoding findEncodingOrRaise(String name, RubyNode node) {
        final Encoding encoding = Encoding.find(name);
        if (encoding == null) {
            throw new RaiseException(context.getCoreExceptions().argumentError("unknown encoding name - " + name, node));
        }
        return encoding;
    }

    public Encoding getDefaultExternal() {
        return defaultExternal;
    }

    public void setDefaultExternal(Encoding defaultExternal) {
        this.defaultExternal = defaultExternal;
    }

    public Encoding getDefaultInternal() {
        return defaultInternal;
    }

    public void setDefaultInternal(Encoding defaultInternal) {
        this.defaultInternal = defaultInternal;
    }

    public DynamicObject getCompatibilityErrorClass() {
        return compatibilityErrorClass;
    }

    public DynamicObject getInvalidByteSequenceErrorClass() {
        return invalidByteSequenceErrorClass;
    }

    public DynamicObject getUndefinedConversionErrorClass() {
        return undefinedConversionErrorClass;
    }

    public DynamicObject getConverterNotFoundErrorClass() {
        return converterNotFoundErrorClass;
    }

    /**
     * The encoding of the concatenation of two ropes, or null if they are incompatible: the same
     * encoding; or either one when the other is empty or 7-bit in an ASCII-compatible encoding.
     */
    public static Encoding compatibleEncoding(Rope a, Rope b) {
        final Encoding ea = a.getEncoding();
        final Encoding eb = b.getEncoding();
        // The same encoding object returns at once, even when both ropes are empty.
        if (ea == eb) {
            return ea;
        }
        // An empty b is checked first and always yields a's encoding, so two empty ropes in
        // different encodings give ea.
        if (b.isEmpty()) {
            return ea;
        }
        if (a.isEmpty()) {
            // Empty a with non-empty b: an empty UTF-8 rope and a US-ASCII "x" give UTF-8, because
            // b is 7-bit and UTF-8 is ASCII-compatible; an empty UTF-16LE rope with anything gives
            // eb.
            return ea.isAsciiCompatible() && b.isAsciiOnly() ? ea : eb;
        }
        // From here both ropes are non-empty, and if either encoding is not ASCII-compatible they
        // cannot be mixed.
        if (!ea.isAsciiCompatible() || !eb.isAsciiCompatible()) {
            return null;
        }
        // A 7-bit b joins a under a's encoding, e.g. UTF-8 "é" plus ASCII-8BIT "abc" gives UTF-8;
        // otherwise a 7-bit a takes b's encoding; two ropes that both hold non-ASCII bytes give
        // null.
        if (b.isAsciiOnly()) {
            return ea;
        }
        if (a.isAsciiOnly()) {
            return eb;
        }
        return null;
    }

    /** Encoding::CompatibilityError "incompatible character encodings: A and B". */
    @TruffleBoundary
    public RaiseException incompatibleEncodings(Encoding a, Encoding b, RubyNode node) {
        // Built but not thrown, so callers write throw incompatibleEncodings(...); the names come
        // from each Encoding's toString.
        return new RaiseException(context.getCoreExceptions().create(compatibilityErrorClass,
                "incompatible character encodings: " + a + " and " + b, node));
    }

}
