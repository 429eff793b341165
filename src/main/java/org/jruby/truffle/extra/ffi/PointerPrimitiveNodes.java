/*
 * Implements the native-memory primitives behind the Ruby FFI pointer class. Each Ruby pointer
 * object wraps a jnr-ffi Pointer, which these primitives create, read, write and replace. Every
 * primitive that reads or writes memory goes through the base node's memory helpers, which raise
 * ArgumentError for address 0 and IndexError when an access falls outside the pointer's known
 * size. Pointers from malloc carry their allocated size, while pointers built from a bare address
 * through pointerTo carry none. Type codes sent from the Ruby side select which get or set
 * specialization runs, and free swaps the wrapped Pointer for the shared null pointer so that
 * later accesses are refused.
 */
package org.jruby.truffle.extra.ffi;

import com.kenai.jffi.MemoryIO;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import jnr.ffi.Pointer;
import jnr.ffi.Runtime;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.control.RaiseException;

/**
 * The primitives of Rubinius::FFI::Pointer: native memory through jnr-ffi. A pointer object holds
 * a jnr-ffi {@link Pointer}; memory comes from malloc and goes back with free.
 */
public abstract class PointerPrimitiveNodes {

    /** The null pointer (address 0), shared by every pointer that points nowhere. */
    public static final Pointer NULL_POINTER = Runtime.getSystemRuntime().getMemoryManager().newOpaquePointer(0);

    // Type codes of the pointer's get/set_at_offset primitives and of native_function_type_size.
    public static final int TYPE_CHAR = 0;
    public static final int TYPE_UCHAR = 1;
    public static final int TYPE_BOOL = 2;
    public static final int TYPE_SHORT = 3;
    public static final int TYPE_USHORT = 4;
    public static final int TYPE_INT = 5;
    public static final int TYPE_UINT = 6;
    /**
     * TYPE_LONG, TYPE_ULONG and TYPE_ULL are all read and written below as 8 bytes, with the same
     * bounds check.
     */
    public static final int TYPE_LONG = 7;
    public static final int TYPE_ULONG = 8;
    public static final int TYPE_LL = 9;
    public static final int TYPE_ULL = 10;
    public static final int TYPE_FLOAT = 11;
    public static final int TYPE_DOUBLE = 12;
    /**
     * TYPE_PTR reads an address at the offset and wraps it as a new pointer object of the
     * receiver's class.
     */
    public static final int TYPE_PTR = 13;
    public static final int TYPE_VOID = 14;
    public static final int TYPE_STRING = 15;
    public static final int TYPE_STRPTR = 16;
    public static final int TYPE_CHARARR = 17;

    /** A pointer to {@code address}, without bounds. */
    @TruffleBoundary
    public static Pointer pointerTo(long address) {
        // Address 0 maps to the one shared NULL_POINTER, so a null read back from memory or set by
        // address is the same object pointer_allocate uses and fails the address() == 0 checks the
        // same way.
        if (address == 0) {
            return NULL_POINTER;
        }
        // Any other address gets a pointer without a size, so pointer_add on it shifts the address
        // without a bounds check.
        return Runtime.getSystemRuntime().getMemoryManager().newPointer(address);
    }

    /**
     * Base of the pointer primitives, holding the helpers they share to wrap pointers and to check
     * and read native memory; it keeps no state of its own.
     */
    public abstract static class PointerPrimitiveArrayArgumentsNode extends PrimitiveArrayArgumentsNode {

        protected DynamicObject allocatePointer(DynamicObject pointerClass, Pointer pointer) {
            // The object comes from the class's own instance factory, so a Ruby subclass of the
            // pointer class yields instances of that subclass.
            return Layouts.POINTER.createPointer(Layouts.CLASS.getInstanceFactory(pointerClass), pointer);
        }

        /** A new pointer of the same class as {@code pointer}. */
        protected DynamicObject newPointer(DynamicObject pointer, Pointer value) {
            // The logical class is used, so pointers made by add, read_pointer and TYPE_PTR reads
            // keep the receiver's class, even when that is a subclass.
            return allocatePointer(Layouts.BASIC_OBJECT.getLogicalClass(pointer), value);
        }

        /** The pointer's memory; NullPointerError-like ArgumentError when it is null. */
        protected Pointer memory(DynamicObject pointer) {
            final Pointer memory = Layouts.POINTER.getPointer(pointer);
            // This check runs before each read or write, because a new or freed pointer object
            // holds NULL_POINTER and the native access would otherwise go to address 0.
            if (memory.address() == 0) {
                throw new RaiseException(coreExceptions().argumentError("access of the null pointer", this));
            }
            return memory;
        }

        /** The pointer's memory, where {@code size} bytes at {@code offset} must lie in what was allocated; IndexError otherwise. */
        @TruffleBoundary
        protected Pointer memory(DynamicObject pointer, long offset, long size) {
            // The null check comes first, so a null pointer raises ArgumentError rather than
            // IndexError.
            final Pointer memory = memory(pointer);
            try {
                // On a 16-byte block, offset 12 with size 4 passes, while offset 14 with size 4
                // ends two bytes past the block and raises IndexError; size 0 checks just the
                // offset.
                memory.checkBounds(offset, size);
            } catch (IndexOutOfBoundsException e) {
                throw new RaiseException(coreExceptions().indexError("Memory access offset=" + offset + " size=" + size + " is out of bounds", this));
            }
            return memory;
        }

        /** The bytes from {@code offset} up to the next NUL (up to the memory's end if it holds none). */
        @TruffleBoundary
        protected static byte[] bytesToNull(Pointer memory, long offset) {
            // indexOf gives -1 when no NUL is found; for the bytes 'a', 'b', 0, 'c' at offset 0 it
            // gives 2, so the result is "ab".
            final int length = memory.indexOf(offset, (byte) 0);
            // With no NUL the rest of the memory is taken: a 16-byte block read from offset 4
            // gives 12 bytes.
            final byte[] bytes = new byte[length < 0 ? (int) (memory.size() - offset) : length];
            memory.get(offset, bytes, 0, bytes.length);
            return bytes;
        }

        protected DynamicObject createBinaryString(byte[] bytes) {
            // Bytes from native memory are tagged binary (ASCII-8BIT), and their code range is
            // left unknown rather than claimed.
            return createString(RopeOperations.create(bytes, Encoding.ASCII_8BIT, CodeRange.CR_UNKNOWN));
        }

    }

    /** A new null pointer of the class. */
    @Primitive(name = "pointer_allocate")
    public static abstract class PointerAllocatePrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject pointerClass) {
            // The new object wraps the shared null pointer, so any read or write before malloc or
            // set_address raises ArgumentError.
            return allocatePointer(pointerClass, NULL_POINTER);
        }

    }

    /** malloc(3): a new pointer of the class to {@code size} zeroed bytes. */
    @Primitive(name = "pointer_malloc")
    public static abstract class PointerMallocPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject malloc(DynamicObject pointerClass, int size) {
            // Widens to long so that both argument types go through the checks of the long
            // specialization.
            return malloc(pointerClass, (long) size);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject malloc(DynamicObject pointerClass, long size) {
            // A negative size is refused before it reaches the allocator.
            if (size < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative size " + size, this));
            }
            // At least one byte is allocated so that a zero size still yields a nonzero address,
            // since 0 is the failure sign below. The pointer still records size 0, so any access
            // of one or more bytes raises IndexError.
            final long address = MemoryIO.getInstance().allocateMemory(Math.max(size, 1), true);
            if (address == 0) {
                // An address of 0 means the allocation failed; it is raised as an errno error
                // instead of being wrapped as a null pointer.
                throw new RaiseException(coreExceptions().errnoError(12, null, this));
            }
            // The requested size, not the rounded-up one, becomes the pointer's bound.
            return allocatePointer(pointerClass, Runtime.getSystemRuntime().getMemoryManager().newPointer(address, size));
        }

    }

    /** free(3) of the pointer's memory; the pointer is null after. */
    @Primitive(name = "pointer_free")
    public static abstract class PointerFreePrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject free(DynamicObject pointer) {
            final Pointer memory = Layouts.POINTER.getPointer(pointer);
            // A null pointer is left as it is, so freeing twice, or freeing a pointer that was
            // never allocated, does nothing.
            if (memory.address() != 0) {
                MemoryIO.getInstance().freeMemory(memory.address());
                // Resetting to NULL_POINTER makes later reads and writes through this object raise
                // ArgumentError instead of touching freed memory.
                Layouts.POINTER.setPointer(pointer, NULL_POINTER);
            }
            return pointer;
        }

    }

    /** Makes the pointer point at {@code address}; returns the address. */
    @Primitive(name = "pointer_set_address")
    public static abstract class PointerSetAddressPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public long setAddress(DynamicObject pointer, int address) {
            // Widens to long so that both argument types share one path.
            return setAddress(pointer, (long) address);
        }

        @Specialization
        public long setAddress(DynamicObject pointer, long address) {
            // The old Pointer and its size are replaced: address 0 gives NULL_POINTER, and any
            // other address gives a pointer without a size.
            Layouts.POINTER.setPointer(pointer, pointerTo(address));
            return address;
        }

    }

    /** A new pointer {@code offset} bytes past this one (to the rest of the memory, if its size is known). */
    @Primitive(name = "pointer_add")
    public static abstract class PointerAddPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject add(DynamicObject pointer, int offset) {
            return add(pointer, (long) offset);
        }

        @Specialization
        public DynamicObject add(DynamicObject pointer, long offset) {
            final Pointer memory = Layouts.POINTER.getPointer(pointer);
            // Bounds are checked only for a non-null pointer whose size is known; a size of
            // Long.MAX_VALUE is taken to mean no size.
            if (memory.address() != 0 && memory.size() != Long.MAX_VALUE) {
                // Size 0 checks just the offset, raising IndexError when it lies outside the
                // block.
                memory(pointer, offset, 0);
                // The new pointer keeps the remaining bound: adding 4 to a pointer over a 16-byte
                // block gives a pointer of size 12.
                return newPointer(pointer, Runtime.getSystemRuntime().getMemoryManager().newPointer(memory.address() + offset, memory.size() - offset));
            }
            // A null or sizeless pointer is shifted without checks; adding 0 to a null pointer
            // gives NULL_POINTER again.
            return newPointer(pointer, pointerTo(memory.address() + offset));
        }

    }

    /** The int at the pointer, signed or unsigned (only signed is supported). */
    @Primitive(name = "pointer_read_int")
    public static abstract class PointerReadIntPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        /**
         * Wraps the flag for the specialization guard, so this read runs only when signed is true.
         */
        protected boolean isSigned(boolean signed) {
            return signed;
        }

        @Specialization(guards = "isSigned(signed)")
        public int readInt(DynamicObject pointer, boolean signed) {
            // Reads 4 bytes at offset 0, raising IndexError if the block is smaller than that.
            return memory(pointer, 0, 4).getInt(0);
        }

    }

    /** {@code length} bytes at the pointer, as a binary string. */
    @Primitive(name = "pointer_read_string", lowerFixnum = 0)
    public static abstract class PointerReadStringPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject readString(DynamicObject pointer, int length) {
            // Checked before the array is made, because new byte[length] with a negative length
            // would throw a Java exception instead of a Ruby one.
            if (length < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative length " + length + " given", this));
            }
            final byte[] bytes = new byte[length];
            // The bounds are checked for the full length before copying, so an overlong read
            // raises IndexError and no partial string is made.
            memory(pointer, 0, length).get(0, bytes, 0, length);
            return createBinaryString(bytes);
        }

    }

    /** Whether the memory is freed when the pointer is collected; this runtime leaves that to free. */
    @Primitive(name = "pointer_set_autorelease")
    public static abstract class PointerSetAutoreleasePrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public boolean setAutorelease(DynamicObject pointer, boolean autorelease) {
            // Only hands the flag back; nothing is recorded on the pointer.
            return autorelease;
        }

    }

    /** Writes a value of type {@code type} at {@code offset}; returns the value. */
    @Primitive(name = "pointer_set_at_offset", lowerFixnum = { 0, 1 })
    public static abstract class PointerSetAtOffsetPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization(guards = "type == TYPE_INT")
        public int setAtOffsetInt(DynamicObject pointer, int offset, int type, int value) {
            // Writes 4 bytes, so the check covers offset through offset + 3.
            memory(pointer, offset, 4).putInt(offset, value);
            return value;
        }

        @Specialization(guards = "type == TYPE_LONG")
        public long setAtOffsetLong(DynamicObject pointer, int offset, int type, long value) {
            memory(pointer, offset, 8).putLong(offset, value);
            return value;
        }

        @Specialization(guards = "type == TYPE_ULONG")
        public long setAtOffsetULong(DynamicObject pointer, int offset, int type, long value) {
            // Written as the same 8 bytes as TYPE_LONG.
            memory(pointer, offset, 8).putLong(offset, value);
            return value;
        }

        @Specialization(guards = "type == TYPE_ULL")
        public long setAtOffsetULL(DynamicObject pointer, int offset, int type, long value) {
            // Uses the long-long accessor, with the same 8-byte bound as TYPE_LONG.
            memory(pointer, offset, 8).putLongLong(offset, value);
            return value;
        }

    }

    /** The pointer stored at the pointer's address. */
    @Primitive(name = "pointer_read_pointer")
    public static abstract class PointerReadPointerPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject readPointer(DynamicObject pointer) {
            // Checks 8 bytes and reads an address there; a stored 0 comes back as NULL_POINTER,
            // and any other value comes back as a pointer without a size.
            return newPointer(pointer, pointerTo(memory(pointer, 0, 8).getAddress(0)));
        }

    }

    /** The pointer's address. */
    @Primitive(name = "pointer_address")
    public static abstract class PointerAddressPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public long address(DynamicObject pointer) {
            // There is no null check here: a null pointer gives 0.
            return Layouts.POINTER.getPointer(pointer).address();
        }

    }

    /** Reads a value of type {@code type} at {@code offset}. */
    @Primitive(name = "pointer_get_at_offset", lowerFixnum = { 0, 1 })
    public static abstract class PointerGetAtOffsetPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization(guards = "type == TYPE_CHAR")
        public int getAtOffsetChar(DynamicObject pointer, int offset, int type) {
            // getByte is signed, so the byte 0xff reads as -1.
            return memory(pointer, offset, 1).getByte(offset);
        }

        @Specialization(guards = "type == TYPE_UCHAR")
        public int getAtOffsetUChar(DynamicObject pointer, int offset, int type) {
            // Masking with 0xff gives the unsigned value, so the byte 0xff reads as 255.
            return memory(pointer, offset, 1).getByte(offset) & 0xff;
        }

        @Specialization(guards = "type == TYPE_INT")
        public int getAtOffsetInt(DynamicObject pointer, int offset, int type) {
            return memory(pointer, offset, 4).getInt(offset);
        }

        @Specialization(guards = "type == TYPE_SHORT")
        public int getAtOffsetShort(DynamicObject pointer, int offset, int type) {
            return memory(pointer, offset, 2).getShort(offset);
        }

        @Specialization(guards = "type == TYPE_USHORT")
        public int getAtOffsetUShort(DynamicObject pointer, int offset, int type) {
            // Masking gives a value from 0 to 65535, so 0xffff reads as 65535 rather than -1.
            return memory(pointer, offset, 2).getShort(offset) & 0xffff;
        }

        @Specialization(guards = "type == TYPE_LONG")
        public long getAtOffsetLong(DynamicObject pointer, int offset, int type) {
            return memory(pointer, offset, 8).getLong(offset);
        }

        /** An unsigned long above Long.MAX_VALUE reads as its two's complement. */
        @Specialization(guards = "type == TYPE_ULONG")
        public long getAtOffsetULong(DynamicObject pointer, int offset, int type) {
            return memory(pointer, offset, 8).getLong(offset);
        }

        @Specialization(guards = "type == TYPE_ULL")
        public long getAtOffsetULL(DynamicObject pointer, int offset, int type) {
            return memory(pointer, offset, 8).getLongLong(offset);
        }

        /** The NUL-terminated string at {@code offset}. */
        @TruffleBoundary
        @Specialization(guards = "type == TYPE_STRING")
        public DynamicObject getAtOffsetString(DynamicObject pointer, int offset, int type) {
            // Size 0 only checks that the offset lies in the block; the string's length comes from
            // the NUL search in bytesToNull.
            return createBinaryString(bytesToNull(memory(pointer, offset, 0), offset));
        }

        @Specialization(guards = "type == TYPE_PTR")
        public DynamicObject getAtOffsetPointer(DynamicObject pointer, int offset, int type) {
            // Same read as pointer_read_pointer, but at the offset, so the 8-byte bound starts
            // there.
            return newPointer(pointer, pointerTo(memory(pointer, offset, 8).getAddress(offset)));
        }

    }

    /** Writes the first {@code size} bytes of the string at the pointer; returns the pointer. */
    @Primitive(name = "pointer_write_string", lowerFixnum = 1)
    public static abstract class PointerWriteStringPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject writeString(DynamicObject pointer, DynamicObject string, int size) {
            final Rope rope = StringOperations.rope(string);
            // Checked against the string's own bytes first, so both the string and the memory must
            // hold size bytes.
            if (size < 0 || size > rope.byteLength()) {
                throw new RaiseException(coreExceptions().indexError("size " + size + " out of string", this));
            }
            // Size 3 of "hello" writes 'h', 'e', 'l' and adds no terminating NUL.
            memory(pointer, 0, size).put(0, rope.getBytes(), 0, size);
            return pointer;
        }

    }

    /** The NUL-terminated string at the pointer ("" for the null pointer). */
    @Primitive(name = "pointer_read_string_to_null")
    public static abstract class PointerReadStringToNullPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization(guards = "isNullPointer(pointer)")
        public DynamicObject readNullPointer(DynamicObject pointer) {
            // A null pointer reads as an empty string instead of raising the ArgumentError that
            // memory() would.
            return createBinaryString(new byte[0]);
        }

        @TruffleBoundary
        @Specialization(guards = "!isNullPointer(pointer)")
        public DynamicObject readStringToNull(DynamicObject pointer) {
            // Only the null-checking memory() is used, so the NUL search starts at offset 0 with
            // no bounds check beforehand.
            return createBinaryString(bytesToNull(memory(pointer), 0));
        }

    }

    /** Writes the int at the pointer; returns the pointer. */
    @Primitive(name = "pointer_write_int")
    public static abstract class PointerWriteIntPrimitiveNode extends PointerPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject writeInt(DynamicObject pointer, int value) {
            // Bounds are checked for 4 bytes at offset 0; the pointer itself is returned rather
            // than the value.
            memory(pointer, 0, 4).putInt(0, value);
            return pointer;
        }

    }

}
