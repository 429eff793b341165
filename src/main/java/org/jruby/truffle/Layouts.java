/*
 * Gathers one shared instance of every object layout into static final fields, so the rest of the
 * runtime reaches a layout by a constant such as Layouts.ARRAY rather than through each layout's
 * own implementation class. Each field holds the INSTANCE of the matching generated implementation
 * and is used both to create objects of that kind and to test or read them. The class is abstract
 * and has only static members, so it is used purely as a namespace. Below the layouts sit four
 * HiddenKey constants for per-object fields that belong to no particular layout.
 */
package org.jruby.truffle;

import com.oracle.truffle.api.object.HiddenKey;
import org.jruby.truffle.core.array.ArrayLayout;
import org.jruby.truffle.core.array.ArrayLayoutImpl;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.core.exception.NameErrorLayout;
import org.jruby.truffle.core.exception.NameErrorLayoutImpl;
import org.jruby.truffle.core.exception.NoMethodErrorLayout;
import org.jruby.truffle.core.exception.NoMethodErrorLayoutImpl;
import org.jruby.truffle.core.exception.SystemCallErrorLayout;
import org.jruby.truffle.core.exception.SystemCallErrorLayoutImpl;
import org.jruby.truffle.core.hash.HashLayout;
import org.jruby.truffle.core.hash.HashLayoutImpl;
import org.jruby.truffle.core.module.ModuleLayout;
import org.jruby.truffle.core.module.ModuleLayoutImpl;
import org.jruby.truffle.core.numeric.BignumLayout;
import org.jruby.truffle.core.numeric.BignumLayoutImpl;
import org.jruby.truffle.core.range.IntRangeLayout;
import org.jruby.truffle.core.range.IntRangeLayoutImpl;
import org.jruby.truffle.core.range.LongRangeLayout;
import org.jruby.truffle.core.range.LongRangeLayoutImpl;
import org.jruby.truffle.core.range.ObjectRangeLayout;
import org.jruby.truffle.core.range.ObjectRangeLayoutImpl;
import org.jruby.truffle.core.string.StringLayout;
import org.jruby.truffle.core.string.StringLayoutImpl;
import org.jruby.truffle.core.symbol.SymbolLayout;
import org.jruby.truffle.core.symbol.SymbolLayoutImpl;
import org.jruby.truffle.runtime.layouts.ClassLayout;
import org.jruby.truffle.runtime.layouts.ClassLayoutImpl;
import org.jruby.truffle.runtime.layouts.ExceptionLayout;
import org.jruby.truffle.runtime.layouts.ExceptionLayoutImpl;
import org.jruby.truffle.runtime.layouts.ProcLayout;
import org.jruby.truffle.runtime.layouts.ProcLayoutImpl;

/**
 * One instance of each object layout. Parts add theirs here, one line each.
 */
public abstract class Layouts {

    /**
     * RubyLanguage.isObjectOfLanguage relies on this layout to tell Ruby objects apart from other
     * DynamicObjects, after first checking the instanceof.
     */
    public static final BasicObjectLayout BASIC_OBJECT = BasicObjectLayoutImpl.INSTANCE;
    public static final ModuleLayout MODULE = ModuleLayoutImpl.INSTANCE;
    public static final ClassLayout CLASS = ClassLayoutImpl.INSTANCE;
    public static final StringLayout STRING = StringLayoutImpl.INSTANCE;
    public static final SymbolLayout SYMBOL = SymbolLayoutImpl.INSTANCE;
    public static final BignumLayout BIGNUM = BignumLayoutImpl.INSTANCE;
    /**
     * RubyContext builds $LOAD_PATH and $LOADED_FEATURES through createArray(factory, store,
     * size); it passes a null store with size 0 for the empty features array and an Object[] of
     * strings with its own length for the load path.
     */
    public static final ArrayLayout ARRAY = ArrayLayoutImpl.INSTANCE;
    public static final ExceptionLayout EXCEPTION = ExceptionLayoutImpl.INSTANCE;
    public static final NameErrorLayout NAME_ERROR = NameErrorLayoutImpl.INSTANCE;
    public static final NoMethodErrorLayout NO_METHOD_ERROR = NoMethodErrorLayoutImpl.INSTANCE;
    public static final SystemCallErrorLayout SYSTEM_CALL_ERROR = SystemCallErrorLayoutImpl.INSTANCE;
    public static final ProcLayout PROC = ProcLayoutImpl.INSTANCE;
    /**
     * From here on, the layout types are written fully qualified rather than imported. Either form
     * names the same singleton.
     */
    public static final org.jruby.truffle.runtime.layouts.EncodingLayout ENCODING = org.jruby.truffle.runtime.layouts.EncodingLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.runtime.layouts.EncodingConverterLayout ENCODING_CONVERTER = org.jruby.truffle.runtime.layouts.EncodingConverterLayoutImpl.INSTANCE;
    /**
     * This layout comes from the rubinius layouts package, unlike the core ByteArray-free string
     * layout above it; both are independent singletons.
     */
    public static final org.jruby.truffle.runtime.layouts.rubinius.ByteArrayLayout BYTE_ARRAY = org.jruby.truffle.runtime.layouts.rubinius.ByteArrayLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.method.MethodLayout METHOD = org.jruby.truffle.core.method.MethodLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.runtime.layouts.UnboundMethodLayout UNBOUND_METHOD = org.jruby.truffle.runtime.layouts.UnboundMethodLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.binding.BindingLayout BINDING = org.jruby.truffle.core.binding.BindingLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.thread.ThreadBacktraceLocationLayout THREAD_BACKTRACE_LOCATION = org.jruby.truffle.core.thread.ThreadBacktraceLocationLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.thread.ThreadLayout THREAD = org.jruby.truffle.core.thread.ThreadLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.fiber.FiberLayout FIBER = org.jruby.truffle.core.fiber.FiberLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.mutex.MutexLayout MUTEX = org.jruby.truffle.core.mutex.MutexLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.queue.QueueLayout QUEUE = org.jruby.truffle.core.queue.QueueLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.runtime.layouts.rubinius.AtomicReferenceLayout ATOMIC_REFERENCE = org.jruby.truffle.runtime.layouts.rubinius.AtomicReferenceLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.tracepoint.TracePointLayout TRACE_POINT = org.jruby.truffle.core.tracepoint.TracePointLayoutImpl.INSTANCE;
    /**
     * The hash layout sits among the thread and rubinius entries instead of next to the array
     * layout, and the order of these fields has no effect on lookup.
     */
    public static final HashLayout HASH = HashLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.rubinius.WeakRefLayout WEAK_REF = org.jruby.truffle.core.rubinius.WeakRefLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.runtime.layouts.rubinius.IOBufferLayout IO_BUFFER = org.jruby.truffle.runtime.layouts.rubinius.IOBufferLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.runtime.layouts.rubinius.DirLayout DIR = org.jruby.truffle.runtime.layouts.rubinius.DirLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.rubinius.StatLayout STAT = org.jruby.truffle.core.rubinius.StatLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.extra.ffi.PointerLayout POINTER = org.jruby.truffle.extra.ffi.PointerLayoutImpl.INSTANCE;
    /**
     * Ranges have three separate layouts rather than one, so code that works on ranges has to go
     * to the matching constant for each.
     */
    public static final IntRangeLayout INT_RANGE = IntRangeLayoutImpl.INSTANCE;
    public static final LongRangeLayout LONG_RANGE = LongRangeLayoutImpl.INSTANCE;
    public static final ObjectRangeLayout OBJECT_RANGE = ObjectRangeLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.regexp.RegexpLayout REGEXP = org.jruby.truffle.core.regexp.RegexpLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.regexp.MatchDataLayout MATCH_DATA = org.jruby.truffle.core.regexp.MatchDataLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.time.TimeLayout TIME = org.jruby.truffle.core.time.TimeLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.core.rubinius.RandomizerLayout RANDOMIZER = org.jruby.truffle.core.rubinius.RandomizerLayoutImpl.INSTANCE;
    /**
     * Layouts for stdlib and extra packages (BigDecimal, the Psych emitter, the FFI pointer) live
     * in the same table as the core ones, so this class depends on those packages at load time.
     */
    public static final org.jruby.truffle.stdlib.bigdecimal.BigDecimalLayout BIG_DECIMAL = org.jruby.truffle.stdlib.bigdecimal.BigDecimalLayoutImpl.INSTANCE;
    public static final org.jruby.truffle.stdlib.psych.EmitterLayout PSYCH_EMITTER = org.jruby.truffle.stdlib.psych.EmitterLayoutImpl.INSTANCE;

    // Hidden fields that any object may carry (read and written with Read/WriteObjectFieldNode)

    public static final HiddenKey FROZEN_IDENTIFIER = new HiddenKey("frozen?");
    /**
     * Each key is a distinct HiddenKey object. A field written under one of these constants can
     * only be read back through that same constant, not through a new key made with the same name.
     */
    public static final HiddenKey TAINTED_IDENTIFIER = new HiddenKey("tainted?");
    /**
     * This key stores the object's id as a hidden field rather than in any layout, so any object
     * can carry one.
     */
    public static final HiddenKey OBJECT_ID_IDENTIFIER = new HiddenKey("object_id");
    /**
     * This is the handle kept on an object through the same hidden-field mechanism as the frozen,
     * tainted and id keys.
     */
    public static final HiddenKey HANDLE_IDENTIFIER = new HiddenKey("handle");

}
