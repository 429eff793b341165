/*
 * Implements Encoding::Converter on top of jcodings EConv. allocate makes an object whose EConv is
 * null. encoding_converter_initialize stores an EConv for a source and destination encoding. Every
 * other primitive fetches that EConv through econv, which raises TypeError if initialize never
 * ran. primitive_convert feeds earlier put-back bytes and then the source through EConv.convert.
 * It writes the output into the target and trims the consumed bytes off the source. putback and
 * the two error primitives then read EConv's error state, with resultName naming each result as a
 * Symbol.
 */
package org.jruby.truffle.core.encoding;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jcodings.transcode.EConv;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encoding::Converter: converts the bytes of strings from one encoding to another (through the
 * EConv stand-in), stopping at an invalid or undefined character and reporting it.
 */
@CoreClass("Encoding::Converter")
public abstract class EncodingConverterNodes {

    /**
     * A null EConv means the object was allocated but never initialized.
     */
    static EConv econv(RubyNode node, DynamicObject converter) {
        final EConv econv = Layouts.ENCODING_CONVERTER.getEconv(converter);
        if (econv == null) {
            throw new RaiseException(node.getContext().getCoreExceptions().typeError("uninitialized encoding converter", node));
        }
        return econv;
    }

    @Primitive(name = "encoding_converter_initialize")
    public static abstract class InitializeNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRubyEncoding(source)", "isRubyEncoding(destination)" })
        public DynamicObject initialize(DynamicObject self, DynamicObject source, DynamicObject destination, int options) {
            final Encoding from = Layouts.ENCODING.getEncoding(source);
            final Encoding to = Layouts.ENCODING.getEncoding(destination);
            // Dummy encodings cannot be converted and raise ConverterNotFoundError. The options
            // argument is not used.
            if (from.isDummy() || to.isDummy()) {
                throw new RaiseException(coreExceptions().create(getContext().getEncodingManager().getConverterNotFoundErrorClass(),
                        "code converter not found (" + from + " to " + to + ")", this));
            }
            // A new EConv is stored each time, replacing any earlier one on the same object.
            Layouts.ENCODING_CONVERTER.setEconv(self, new EConv(from, to));
            return nil();
        }

    }

    /** The pairs of encodings that can be converted: a Hash of source name to an Array of destination names. */
    @CoreMethod(names = "transcoding_map", onSingleton = true)
    public static abstract class EachTranscoderNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCallOnSelf();

        @Specialization
        public Object transcodingMap(VirtualFrame frame, DynamicObject converterClass) {
            // The Hash is made by dispatching Hash.new, and entries are added by dispatching []=.
            final Object map = callNode.call(frame, coreLibrary().getHashClass(), "new", null);
            // The map is built from the encoding list alone: every non-dummy encoding is paired
            // with every other non-dummy encoding. With n such encodings, each key maps to an
            // Array of n-1 Symbols.
            for (Encoding from : Encoding.getEncodings()) {
                if (from.isDummy()) {
                    continue;
                }
                final java.util.List<Object> destinations = new java.util.ArrayList<>();
                for (Encoding to : Encoding.getEncodings()) {
                    if (to != from && !to.isDummy()) {
                        destinations.add(getSymbol(to.getName()));
                    }
                }
                final Object[] store = destinations.toArray();
                // Both the key and the destination names are Symbols.
                callNode.call(frame, map, "[]=", null, getSymbol(from.getName()), createArray(store, store.length));
            }
            return map;
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public static abstract class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // The EConv slot starts null, so every primitive except initialize raises TypeError
            // until initialize has run.
            return Layouts.ENCODING_CONVERTER.createEncodingConverter(Layouts.CLASS.getInstanceFactory(rubyClass), null);
        }

    }

    /**
     * Converts {@code source} into {@code target} (appending its converted bytes at byte
     * {@code offset}, or the end) and removes the bytes it used from {@code source}. Returns
     * {@code :finished}, {@code :invalid_byte_sequence} or {@code :undefined_conversion}.
     */
    @Primitive(name = "encoding_converter_primitive_convert")
    public static abstract class PrimitiveConvertNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRubyString(source)", "isRubyString(target)", "isRubyHash(options)" })
        public Object encodingConverterPrimitiveConvert(DynamicObject encodingConverter, DynamicObject source,
                                                        DynamicObject target, int offset, int size, DynamicObject options) {
            // The options Hash is ignored; conversion proceeds as with options 0.
            return encodingConverterPrimitiveConvert(encodingConverter, source, target, offset, size, 0);
        }

        @Specialization(guards = { "isNil(source)", "isRubyString(target)" })
        public Object primitiveConvertNilSource(DynamicObject encodingConverter, DynamicObject source,
                                                DynamicObject target, int offset, int size, int options) {
            // A nil source means no input. :finished is answered and the target is left unchanged.
            return getSymbol("finished");
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(source)", "isRubyString(target)" })
        public Object encodingConverterPrimitiveConvert(DynamicObject encodingConverter, DynamicObject source,
                                                        DynamicObject target, int offset, int size, int options) {
            final EConv econv = econv(this, encodingConverter);
            final Rope sourceRope = Layouts.STRING.getRope(source);
            // Bytes put back by an earlier putback are placed ahead of the source bytes, so they
            // are converted first.
            final byte[] putBack = econv.takePutback();
            final byte[] input = new byte[putBack.length + sourceRope.byteLength()];
            System.arraycopy(putBack, 0, input, 0, putBack.length);
            System.arraycopy(sourceRope.getBytes(), 0, input, putBack.length, sourceRope.byteLength());

            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final int[] consumed = new int[1];
            // consumed[0] receives how many bytes of input EConv used, counting put-back bytes and
            // source bytes together.
            final EConv.Result result = econv.convert(input, 0, input.length, out, consumed);

            final Rope targetRope = Layouts.STRING.getRope(target);
            // A negative offset or one past the end appends at the end. Otherwise the target is
            // cut at the offset and the output is written there. For example, with target "hello",
            // offset 2 and 3 converted bytes, the result is "he" followed by those 3 bytes. The
            // size argument is not used.
            final int at = offset < 0 || offset > targetRope.byteLength() ? targetRope.byteLength() : offset;
            final byte[] converted = out.toByteArray();
            final byte[] targetBytes = Arrays.copyOf(targetRope.getBytes(), at + converted.length);
            System.arraycopy(converted, 0, targetBytes, at, converted.length);
            // The target takes the destination encoding, and its code range is left to be computed
            // later.
            Layouts.STRING.setRope(target, RopeOperations.create(targetBytes, econv.getDestination(), CodeRange.CR_UNKNOWN));

            // Put-back bytes were not part of source, so they are subtracted before trimming. For
            // example, 2 put-back bytes and 5 consumed means the first 3 bytes of source are
            // removed. If fewer bytes were consumed than were put back, nothing is removed.
            final int used = Math.max(0, consumed[0] - putBack.length);
            // The clamping keeps the substring inside the source even if consumed exceeds the
            // input length.
            Layouts.STRING.setRope(source, RopeOperations.substring(sourceRope, Math.min(used, sourceRope.byteLength()),
                    sourceRope.byteLength() - Math.min(used, sourceRope.byteLength())));
            return getSymbol(resultName(result));
        }

    }

    /**
     * Maps an EConv result to the Symbol name Ruby code sees. Any result not listed here is
     * reported as "finished".
     */
    static String resultName(EConv.Result result) {
        switch (result) {
            case InvalidByteSequence: return "invalid_byte_sequence";
            case UndefinedConversion: return "undefined_conversion";
            case DestinationBufferFull: return "destination_buffer_full";
            case SourceBufferEmpty: return "source_buffer_empty";
            case IncompleteInput: return "incomplete_input";
            default: return "finished";
        }
    }

    /** Gives back the bytes to convert again after an error (all of them, or the last {@code maxBytes}). */
    @Primitive(name = "encoding_converter_putback")
    public static abstract class EncodingConverterPutbackNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject encodingConverterPutback(DynamicObject encodingConverter, int maxBytes) {
            final EConv econv = econv(this, encodingConverter);
            final byte[] readAgain = econv.getReadAgainBytes();
            // Takes the last maxBytes of the read-again bytes. With 5 such bytes and maxBytes 2,
            // indices 3 and 4 are kept. Integer.MAX_VALUE makes the start max(0, negative), which
            // is 0, so all bytes are kept.
            final byte[] bytes = Arrays.copyOfRange(readAgain, Math.max(0, readAgain.length - maxBytes), readAgain.length);
            econv.putback(bytes);
            // The returned String carries the same bytes in the source encoding.
            return createString(RopeOperations.create(bytes, econv.getSource(), CodeRange.CR_UNKNOWN));
        }

        @Specialization
        public DynamicObject encodingConverterPutback(DynamicObject encodingConverter, NotProvided maxBytes) {
            return encodingConverterPutback(encodingConverter, Integer.MAX_VALUE);
        }

    }

    /**
     * The last error: nil after a conversion without one, else
     * {@code [result, source name, destination name, error bytes, read-again bytes, message]}.
     */
    @Primitive(name = "encoding_converter_last_error")
    public static abstract class EncodingConverterLastErrorNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object encodingConverterLastError(DynamicObject encodingConverter) {
            // The same array as the errinfo primitive, built by errorInfo.
            return errorInfo(this, econv(this, encodingConverter));
        }

    }

    /** As encoding_converter_last_error, the form Encoding::Converter#primitive_errinfo answers. */
    @Primitive(name = "encoding_converter_errinfo")
    public static abstract class EncodingConverterErrinfoNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object encodingConverterErrinfo(DynamicObject encodingConverter) {
            // Shares errorInfo with last_error, so both answer nil or the same six-element array.
            return errorInfo(this, econv(this, encodingConverter));
        }

    }

    @TruffleBoundary
    static Object errorInfo(RubyNode node, EConv econv) {
        // Only the two character errors produce details. Every other last result, including a
        // finished conversion, answers nil.
        final EConv.Result result = econv.getLastResult();
        if (result != EConv.Result.InvalidByteSequence && result != EConv.Result.UndefinedConversion) {
            return node.getContext().getCoreLibrary().getNilObject();
        }
        final byte[] errorBytes = econv.getErrorBytes();
        final String message;
        if (result == EConv.Result.InvalidByteSequence) {
            final StringBuilder builder = new StringBuilder("\"");
            for (byte b : errorBytes) {
                // Each byte is masked to 0..255 and written as \xHH; for example, the byte -1
                // appears as \xFF.
                builder.append(String.format("\\x%02X", b & 0xff));
            }
            message = builder.append("\" on ").append(econv.getSource()).toString();
        } else if (econv.getSource().isUnicode()) {
            // For a Unicode source the error bytes are decoded with the source charset, and the
            // first code point is reported. For example, the character é is reported as "U+00E9
            // from" the source to the destination.
            final int codePoint = new String(errorBytes, econv.getSource().getCharset()).codePointAt(0);
            message = String.format("U+%04X from %s to %s", codePoint, econv.getSource(), econv.getDestination());
        } else {
            final StringBuilder builder = new StringBuilder("\"");
            for (byte b : errorBytes) {
                builder.append(String.format("\\x%02X", b & 0xff));
            }
            message = builder.append("\" from ").append(econv.getSource()).append(" to ").append(econv.getDestination()).toString();
        }
        // The encoding names are built as US-ASCII strings and the raw error and read-again bytes
        // as ASCII-8BIT strings. The message is built as a UTF-8 string.
        final Object[] info = new Object[]{
                node.getContext().getSymbol(resultName(result)),
                stringOf(node, econv.getSource().getName().getBytes(StandardCharsets.US_ASCII), Encoding.US_ASCII),
                stringOf(node, econv.getDestination().getName().getBytes(StandardCharsets.US_ASCII), Encoding.US_ASCII),
                stringOf(node, errorBytes, Encoding.ASCII_8BIT),
                stringOf(node, econv.getReadAgainBytes(), Encoding.ASCII_8BIT),
                stringOf(node, message.getBytes(StandardCharsets.UTF_8), Encoding.UTF8)
        };
        return Layouts.ARRAY.createArray(node.getContext().getCoreLibrary().getArrayFactory(), info, info.length);
    }

    private static DynamicObject stringOf(RubyNode node, byte[] bytes, Encoding encoding) {
        // Makes a new Ruby String from the bytes, tagged with the given encoding and an unknown
        // code range.
        return org.jruby.truffle.core.string.StringOperations.createString(node.getContext(),
                RopeOperations.create(bytes, encoding, CodeRange.CR_UNKNOWN));
    }

}
