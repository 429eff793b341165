package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.NameToJavaStringNodeGen;
import org.jruby.truffle.core.module.ModuleNodes;
import org.jruby.truffle.core.module.ModuleNodesFactory;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.constants.LookupConstantNode;
import org.jruby.truffle.language.constants.LookupConstantNodeGen;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.objects.MetaClassNode;
import org.jruby.truffle.core.string.StringOperations;

/**
 * The module {@code Truffle::CExt}: the functions that the glue code of compiled C extensions
 * calls. Integers cross as the C types the names say (int and unsigned int as a Java int, long
 * and unsigned long as a Java long, an unsigned value as its bits); Ruby objects cross as
 * themselves, as adapters that give C a view of them ({@link StringCharPointerAdapter},
 * {@link DataAdapter}), or as native handles ({@link NativeHandles}).
 */
@CoreClass("Truffle::CExt")
public abstract class CExtNodes {

    /**
     * The largest unsigned int, 4294967295, is held as a long because it does not fit in an int.
     */
    private static final long UINT_MAX = 0xFFFFFFFFL;

    // C numbers from Ruby Integers

    /** {@code NUM2INT(value)}: RangeError for an Integer outside int. */
    @CoreMethod(names = "NUM2INT", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class NUM2INTNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int num2int(int num) {
            return num;
        }

        @Specialization
        public int num2int(long num) {
            // Both ends raise RangeError, but a value below the int range gets the "too small"
            // message.
            if (num > Integer.MAX_VALUE) {
                throw new RaiseException(coreExceptions().rangeError(num, "int", this));
            }
            if (num < Integer.MIN_VALUE) {
                throw new RaiseException(tooSmall(this, num, "int"));
            }
            return (int) num;
        }

    }

    /** {@code NUM2UINT(value)}: the unsigned int's bits; a negative int wraps as in C. */
    @CoreMethod(names = "NUM2UINT", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class NUM2UINTNode extends CoreMethodArrayArgumentsNode {

        /**
         * The argument arrives already lowered to an int, and its bits are the unsigned int. For
         * example, -1 reaches C as 0xFFFFFFFF.
         */
        @Specialization
        public int num2uint(int num) {
            return num;
        }

    }

    @CoreMethod(names = "NUM2LONG", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class NUM2LONGNode extends CoreMethodArrayArgumentsNode {

        /**
         * An int widens to a long, and a long passes unchanged, so every value in the long range
         * is accepted.
         */
        @Specialization
        public long num2long(int num) {
            return num;
        }

        @Specialization
        public long num2long(long num) {
            return num;
        }

    }

    /** {@code NUM2ULONG(value)}: the unsigned long's bits; a negative int wraps as in C. */
    @CoreMethod(names = "NUM2ULONG", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class NUM2ULONGNode extends CoreMethodArrayArgumentsNode {

        /**
         * The value is sign-extended to a long, and that long's bits are the unsigned long. For
         * example, -1 becomes 0xFFFFFFFFFFFFFFFF.
         */
        @Specialization
        public long num2ulong(int num) {
            return num;
        }

    }

    @CoreMethod(names = "NUM2DBL", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class NUM2DBLNode extends CoreMethodArrayArgumentsNode {

        /**
         * The only specialization takes an int, so the argument is lowered first; every int
         * converts to a double exactly.
         */
        @Specialization
        public double num2dbl(int num) {
            return num;
        }

    }

    @CoreMethod(names = "FIX2INT", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class FIX2INTNode extends CoreMethodArrayArgumentsNode {

        /**
         * The argument is lowered to an int before the single specialization runs.
         */
        @Specialization
        public int fix2int(int num) {
            return num;
        }

    }

    /**
     * {@code FIX2UINT(value)}: an int is the unsigned int's bits; a larger Integer is taken up to
     * the largest unsigned int, and RangeError past it (or below the smallest int).
     */
    @CoreMethod(names = "FIX2UINT", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class FIX2UINTNode extends CoreMethodArrayArgumentsNode {

        /**
         * An int is returned as it is, and a negative one stands for the unsigned int with the
         * same bits. For example, -1 stands for 4294967295.
         */
        @Specialization
        public int fix2uint(int num) {
            return num;
        }

        @Specialization
        public long fix2uint(long num) {
            // The accepted range is Integer.MIN_VALUE through 4294967295. For example, 4294967295
            // passes, while 4294967296 raises RangeError.
            if (num > UINT_MAX) {
                throw new RaiseException(coreExceptions().rangeError(num, "unsigned int", this));
            }
            if (num < Integer.MIN_VALUE) {
                throw new RaiseException(tooSmall(this, num, "unsigned int"));
            }
            return num;
        }

    }

    @CoreMethod(names = "FIX2LONG", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class FIX2LONGNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long fix2long(int num) {
            return num;
        }

    }

    // Ruby Integers from C numbers

    @CoreMethod(names = "INT2NUM", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class INT2NUMNode extends CoreMethodArrayArgumentsNode {

        /**
         * Either representation is returned unchanged, so the Ruby Integer keeps the C value.
         */
        @Specialization
        public int int2num(int num) {
            return num;
        }

        @Specialization
        public long int2num(long num) {
            return num;
        }

    }

    @CoreMethod(names = "INT2FIX", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class INT2FIXNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int int2fix(int num) {
            return num;
        }

        @Specialization
        public long int2fix(long num) {
            return num;
        }

    }

    /**
     * {@code UINT2NUM(value)}: the unsigned int arrives as a Java int and leaves as one, so a
     * value with the high bit set keeps its bits (it reads as negative in Ruby).
     */
    @CoreMethod(names = "UINT2NUM", isModuleFunction = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class UINT2NUMNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int uint2num(int num) {
            return num;
        }

    }

    @CoreMethod(names = "LONG2NUM", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class LONG2NUMNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long long2num(long num) {
            return num;
        }

    }

    /** {@code ULONG2NUM(value)}: as {@link UINT2NUMNode}, for the unsigned long's 64 bits. */
    @CoreMethod(names = "ULONG2NUM", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ULONG2NUMNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long ulong2num(long num) {
            return num;
        }

    }

    @CoreMethod(names = "LONG2FIX", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class LONG2FIXNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long long2fix(long num) {
            return num;
        }

    }

    /** {@code rb_long2int(value)}: a long as an int, RangeError if it does not fit. */
    @CoreMethod(names = "rb_long2int", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class Long2Int extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int long2fix(int num) {
            return num;
        }

        /**
         * The guards split longs into those that fit an int and those that do not. An int argument
         * takes the first specialization.
         */
        @Specialization(guards = "fitsIntoInteger(num)")
        public int long2fixInRange(long num) {
            return (int) num;
        }

        @Specialization(guards = "!fitsIntoInteger(num)")
        public int long2fixOutOfRange(long num) {
            // Positive overflow gets the plain RangeError. A negative value gets the "too small"
            // message, for example for -2147483649.
            if (num > 0) {
                throw new RaiseException(coreExceptions().rangeError(num, "int", this));
            }
            throw new RaiseException(tooSmall(this, num, "int"));
        }

        protected boolean fitsIntoInteger(long num) {
            return num >= Integer.MIN_VALUE && num <= Integer.MAX_VALUE;
        }

    }

    // Objects, modules and constants

    /** {@code CLASS_OF(object)}: the class where method lookup starts (the singleton class if any). */
    @CoreMethod(names = "CLASS_OF", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class CLASSOFNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject class_of(DynamicObject object, @Cached("create()") MetaClassNode metaClassNode) {
            return metaClassNode.executeMetaClass(object);
        }

    }

    /**
     * {@code rb_const_get_from(module, name)}: the constant as {@code module::Name} reads it (its
     * ancestors, autoload, {@code const_missing}, NameError if none).
     */
    @CoreMethod(names = "rb_const_get_from", isModuleFunction = true, needsSelf = false, required = 2)
    @NodeChildren({ @NodeChild(value = "module", type = RubyNode.class), @NodeChild(value = "name", type = RubyNode.class) })
    public abstract static class ConstGetFromNode extends CoreMethodNode {

        @Child private LookupConstantNode lookupConstantNode = LookupConstantNodeGen.create(false, true, null, null);

        // The name child is converted to a Java String before the specialization sees it.
        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return NameToJavaStringNodeGen.create(name);
        }

        @Specialization
        public Object constGetFrom(VirtualFrame frame, DynamicObject module, String name) {
            RubyConstant constant = lookupConstantNode.executeLookupConstant(frame, module, name);
            // The value of an autoload constant is the feature to require. The constant is
            // removed, the feature is required, and the name is looked up again.
            if (constant != null && constant.isAutoload()) {
                constant = autoload(frame, module, name, constant);
            }
            if (constant == null) {
                return constMissing(module, name);
            }
            return constant.getValue();
        }

        @TruffleBoundary
        private RubyConstant autoload(VirtualFrame frame, DynamicObject module, String name, RubyConstant constant) {
            // The autoload entry is removed before the require so that it does not stand in for a
            // constant the required file defines.
            Layouts.MODULE.getFields(constant.getDeclaringModule()).removeConstant(getContext(), this, name);
            RequireNode.requireFeature(getContext(), StringOperations.getString((DynamicObject) constant.getValue()), this);
            // The result can still be null if the file did not define the name; the caller then
            // goes on to const_missing.
            return ModuleOperations.lookupConstant(getContext(), module, name);
        }

        @TruffleBoundary
        private Object constMissing(DynamicObject module, String name) {
            // const_missing is sent only when the module's metaclass has such a method; otherwise
            // NameError is raised.
            if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(module), "const_missing") != null) {
                return getContext().send(module, "const_missing", null, getSymbol(name));
            }
            throw new RaiseException(coreExceptions().nameErrorUninitializedConstant(module, name, this));
        }

    }

    /** {@code cext_module_function(module, :name)}: makes the method a module function, as {@code module_function :name}. */
    @CoreMethod(names = "cext_module_function", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class CextModuleFunctionNode extends CoreMethodArrayArgumentsNode {

        @Child private ModuleNodes.SetMethodVisibilityNode setMethodVisibilityNode =
                ModuleNodesFactory.SetMethodVisibilityNodeGen.create(Visibility.MODULE_FUNCTION, null, null);

        @Specialization(guards = { "isRubyModule(module)", "isRubySymbol(name)" })
        public Object cextModuleFunction(VirtualFrame frame, DynamicObject module, DynamicObject name) {
            return setMethodVisibilityNode.executeSetMethodVisibility(frame, module, name);
        }

    }

    /**
     * {@code caller_frame_visibility(:private)}: whether methods that the calling code defines now
     * get that visibility ({@code :public}, {@code :private}, {@code :protected} or
     * {@code :module_function}); ArgumentError for another name.
     */
    @CoreMethod(names = "caller_frame_visibility", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class CallerFrameVisibilityNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubySymbol(symbol)")
        public boolean callerFrameVisibility(DynamicObject symbol) {
            // The name is checked before the frame is read, so an unknown name raises
            // ArgumentError even when there is no caller.
            final Visibility visibility = visibilityNamed(Layouts.SYMBOL.getString(symbol));
            final Frame callerFrame = callerFrame();
            // The result is false when there is no caller frame, and also whenever the caller's
            // current visibility differs.
            return callerFrame != null && DeclarationContext.find(callerFrame).getVisibility() == visibility;
        }

        private Visibility visibilityNamed(String name) {
            switch (name) {
                case "public":
                    return Visibility.PUBLIC;
                case "private":
                    return Visibility.PRIVATE;
                case "protected":
                    return Visibility.PROTECTED;
                case "module_function":
                    return Visibility.MODULE_FUNCTION;
                default:
                    throw new RaiseException(coreExceptions().argumentError("unknown visibility :" + name, this));
            }
        }

    }

    // Blocks

    /**
     * {@code rb_block_given_p}: 1 if the method that calls it (or the method of the frame passed
     * in) was given a block, 0 if not.
     */
    @CoreMethod(names = "rb_block_given_p", isModuleFunction = true, needsSelf = false, optional = 1)
    public abstract static class BlockGivenNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int blockGiven(MaterializedFrame callerFrame, @Cached("createBinaryProfile()") ConditionProfile blockProfile) {
            // The block slot of the given frame is null when that method got no block.
            return blockProfile.profile(RubyArguments.getBlock(callerFrame) == null) ? 0 : 1;
        }

        @TruffleBoundary
        @Specialization
        public int blockGiven(NotProvided noCallerFrame) {
            // Without a frame argument, the block of the Ruby code that called this core method is
            // checked.
            return callersBlock() == null ? 0 : 1;
        }

    }

    /** {@code rb_block_proc}: the block of the calling method as a Proc; ArgumentError if it has none. */
    @CoreMethod(names = "rb_block_proc", isModuleFunction = true, needsSelf = false)
    public abstract static class GetBlockNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object getBlock() {
            final DynamicObject block = callersBlock();
            if (block == null) {
                throw new RaiseException(coreExceptions().argumentError("tried to create Proc object without a block", this));
            }
            return block;
        }

    }

    // Strings

    /** {@code RSTRING_PTR(string)}: the string's bytes as a C {@code char *}. */
    @CoreMethod(names = "RSTRING_PTR", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class StringPointerNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public Object stringPointer(DynamicObject string) {
            // Each call makes a new adapter over the same string, and C reads the string's bytes
            // through it.
            return new StringCharPointerAdapter(string);
        }

    }

    /** {@code to_ruby_string(pointer)}: the Ruby String behind a {@code char *} (a String gives itself). */
    @CoreMethod(names = "to_ruby_string", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ToRubyStringNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject toRubyString(StringCharPointerAdapter stringCharPointerAdapter) {
            return stringCharPointerAdapter.getString();
        }

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject toRubyString(DynamicObject string) {
            return string;
        }

    }

    // IO, native handles and data objects

    /** {@code io_handle(io)}: the file descriptor of an open IO; IOError if it is closed. */
    @CoreMethod(names = "io_handle", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class IOHandleNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyIO(io)")
        public int ioHandle(DynamicObject io) {
            // A missing @descriptor reads as -1, which counts as closed. A Long descriptor is
            // narrowed to an int.
            final Object descriptor = io.get("@descriptor", -1);
            final int fd = descriptor instanceof Integer ? (int) descriptor
                    : descriptor instanceof Long ? (int) (long) descriptor : -1;
            if (fd < 0) {
                throw new RaiseException(coreExceptions().ioError("closed stream", this));
            }
            return fd;
        }

    }

    /** {@code RDATA(object)}: a view of the object as C's {@code struct RData} (see {@link DataAdapter}). */
    @CoreMethod(names = "RDATA", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class AdaptRDataNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object adaptRData(DynamicObject value) {
            // Each call makes a new view over the same object.
            return new DataAdapter(value);
        }

    }

    /** {@code to_native_handle(object)}: the object's native handle (the same one each time). */
    @CoreMethod(names = "to_native_handle", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ToNativeHandleNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long toNativeHandle(DynamicObject object) {
            return NativeHandles.of(getContext()).toNativeHandle(object);
        }

    }

    /** {@code from_native_handle(handle)}: the object of a native handle; ArgumentError for an unknown handle. */
    @CoreMethod(names = "from_native_handle", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class FromNativeHandleNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject fromNativeHandle(long handle) {
            final DynamicObject object = NativeHandles.of(getContext()).fromNativeHandle(handle);
            if (object == null) {
                throw new RaiseException(coreExceptions().argumentError("unknown native handle " + handle, this));
            }
            return object;
        }

    }

    // Helpers

    private static DynamicObject tooSmall(RubyNode node, long num, String type) {
        // For example, -2147483649 for "int" gives "integer -2147483649 too small to convert to
        // `int'".
        return node.getContext().getCoreExceptions().rangeError(
                String.format("integer %d too small to convert to `%s'", num, type), node);
    }

    /** The frame of the Ruby code that called the current core method. */
    @TruffleBoundary
    private static Frame callerFrame() {
        // The result is null when the runtime reports no caller frame.
        final FrameInstance caller = Truffle.getRuntime().getCallerFrame();
        // Read-only access is enough, since the frame is only inspected.
        return caller == null ? null : caller.getFrame(FrameInstance.FrameAccess.READ_ONLY, true);
    }

    /** The block (a Proc) of the Ruby code that called the current core method, or null. */
    @TruffleBoundary
    private static DynamicObject callersBlock() {
        final Frame frame = callerFrame();
        // A frame holding fewer than the runtime arguments has no block slot, so it counts as
        // having no block.
        if (frame == null || frame.getArguments().length < RubyArguments.RUNTIME_ARGUMENT_COUNT) {
            return null;
        }
        return RubyArguments.getBlock(frame);
    }

}
