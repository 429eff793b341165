/*
 * Answers the size in bytes of a native type on this platform. A type code from
 * PointerPrimitiveNodes is mapped to a jnr-ffi NativeType, and the system runtime is asked for
 * that type's size.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import jnr.ffi.NativeType;
import jnr.ffi.Runtime;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes;
import org.jruby.truffle.language.control.RaiseException;

/** The native-function primitives: sizes of native types on this platform (through jnr-ffi). */
public abstract class NativeFunctionPrimitiveNodes {

    /** The size in bytes of the native type with the type code (see {@link PointerPrimitiveNodes}). */
    @Primitive(name = "nativefunction_type_size", needsSelf = false)
    public static abstract class NativeFunctionTypeSizePrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * An unknown code raises ArgumentError, and VOID returns 0 without asking jnr-ffi. Any
         * other type's size comes from the system runtime, so TYPE_PTR gives this process's
         * pointer width.
         */
        @Specialization
        public long typeSize(int type) {
            final NativeType nativeType = nativeType(type);
            if (nativeType == null) {
                throw new RaiseException(coreExceptions().argumentError("unknown native type code " + type, this));
            }
            if (nativeType == NativeType.VOID) {
                return 0;
            }
            return Runtime.getSystemRuntime().findType(nativeType).size();
        }

        /**
         * Runs for any argument that is not an int, such as a String, and raises TypeError naming
         * Integer.
         */
        @Fallback
        public Object fallback(Object type) {
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(type, "Integer", this));
        }

        /**
         * Several codes share a type: TYPE_BOOL is sized as UCHAR, TYPE_CHARARR as a single SCHAR
         * element, and the pointer and string codes as ADDRESS. Any code not listed returns null.
         */
        private static NativeType nativeType(int type) {
            switch (type) {
                case PointerPrimitiveNodes.TYPE_CHAR: return NativeType.SCHAR;
                case PointerPrimitiveNodes.TYPE_UCHAR: return NativeType.UCHAR;
                case PointerPrimitiveNodes.TYPE_BOOL: return NativeType.UCHAR;
                case PointerPrimitiveNodes.TYPE_SHORT: return NativeType.SSHORT;
                case PointerPrimitiveNodes.TYPE_USHORT: return NativeType.USHORT;
                case PointerPrimitiveNodes.TYPE_INT: return NativeType.SINT;
                case PointerPrimitiveNodes.TYPE_UINT: return NativeType.UINT;
                case PointerPrimitiveNodes.TYPE_LONG: return NativeType.SLONG;
                case PointerPrimitiveNodes.TYPE_ULONG: return NativeType.ULONG;
                case PointerPrimitiveNodes.TYPE_LL: return NativeType.SLONGLONG;
                case PointerPrimitiveNodes.TYPE_ULL: return NativeType.ULONGLONG;
                case PointerPrimitiveNodes.TYPE_FLOAT: return NativeType.FLOAT;
                case PointerPrimitiveNodes.TYPE_DOUBLE: return NativeType.DOUBLE;
                case PointerPrimitiveNodes.TYPE_PTR:
                case PointerPrimitiveNodes.TYPE_STRING:
                case PointerPrimitiveNodes.TYPE_STRPTR:
                    return NativeType.ADDRESS;
                case PointerPrimitiveNodes.TYPE_VOID: return NativeType.VOID;
                case PointerPrimitiveNodes.TYPE_CHARARR: return NativeType.SCHAR;
                default: return null;
            }
        }

    }

}
