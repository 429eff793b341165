/*
 * Builds and reads the Object[] that Ruby calls pass as Truffle frame arguments: seven runtime
 * slots at fixed indices, then the user arguments. pack builds the array before a call; the
 * getters read it either from a running Frame or from a packed array, and the setters patch single
 * slots in place. User-argument indices are always offset by RUNTIME_ARGUMENT_COUNT, so user
 * argument 0 sits at index 7.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.control.FrameOnStackMarker;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * The layout of the frame arguments of a Ruby method or block call:
 * {@code [declaration frame, caller frame, method, declaration context, frame-on-stack marker,
 * self, block, user arguments...]}. The block is a Proc object or {@code null} for none.
 */
public final class RubyArguments {

    /**
     * Slot indices must stay distinct and below RUNTIME_ARGUMENT_COUNT; adding a slot means
     * raising that count, which shifts every user argument.
     */
    private static final int DECLARATION_FRAME = 0;
    private static final int CALLER_FRAME = 1;
    private static final int METHOD = 2;
    private static final int DECLARATION_CONTEXT = 3;
    private static final int FRAME_ON_STACK_MARKER = 4;
    private static final int SELF = 5;
    private static final int BLOCK = 6;
    /**
     * Also the offset of the first user argument and the length of a packed array with no user
     * arguments.
     */
    public static final int RUNTIME_ARGUMENT_COUNT = 7;

    private RubyArguments() {
    }

    public static Object[] pack(MaterializedFrame declarationFrame, MaterializedFrame callerFrame, InternalMethod method,
                                DeclarationContext declarationContext, FrameOnStackMarker frameOnStackMarker, Object self,
                                DynamicObject block, Object[] arguments) {
        // E.g. two user arguments give an array of length 9, holding them at indices 7 and 8.
        final Object[] packed = new Object[RUNTIME_ARGUMENT_COUNT + arguments.length];
        packed[DECLARATION_FRAME] = declarationFrame;
        packed[CALLER_FRAME] = callerFrame;
        packed[METHOD] = method;
        packed[DECLARATION_CONTEXT] = declarationContext;
        packed[FRAME_ON_STACK_MARKER] = frameOnStackMarker;
        packed[SELF] = self;
        packed[BLOCK] = block;
        // Copied, so later writes to the caller's arguments array don't reach the packed one.
        System.arraycopy(arguments, 0, packed, RUNTIME_ARGUMENT_COUNT, arguments.length);
        return packed;
    }

    /** Arguments for calling a method: no declaration frame, the method's own context. */
    public static Object[] pack(InternalMethod method, Object self, DynamicObject block, Object... arguments) {
        // The caller frame and frame-on-stack marker are left null as well.
        return pack(null, null, method, DeclarationContext.METHOD, null, self, block, arguments);
    }

    // Getters

    public static MaterializedFrame getDeclarationFrame(Frame frame) {
        // Null when packed by the method-call overload; getOuterMostDeclarationFrame stops at that
        // null.
        return (MaterializedFrame) frame.getArguments()[DECLARATION_FRAME];
    }

    public static MaterializedFrame getCallerFrame(Frame frame) {
        return (MaterializedFrame) frame.getArguments()[CALLER_FRAME];
    }

    public static InternalMethod getMethod(Frame frame) {
        return (InternalMethod) frame.getArguments()[METHOD];
    }

    public static DeclarationContext getDeclarationContext(Frame frame) {
        return (DeclarationContext) frame.getArguments()[DECLARATION_CONTEXT];
    }

    public static FrameOnStackMarker getFrameOnStackMarker(Frame frame) {
        return (FrameOnStackMarker) frame.getArguments()[FRAME_ON_STACK_MARKER];
    }

    public static Object getSelf(Frame frame) {
        return frame.getArguments()[SELF];
    }

    public static DynamicObject getBlock(Frame frame) {
        return (DynamicObject) frame.getArguments()[BLOCK];
    }

    public static int getArgumentsCount(Frame frame) {
        // E.g. 9 frame arguments mean 2 user arguments.
        return frame.getArguments().length - RUNTIME_ARGUMENT_COUNT;
    }

    public static Object getArgument(Frame frame, int index) {
        // The bounds are checked only when assertions are enabled.
        assert index >= 0 && index < getArgumentsCount(frame);
        return frame.getArguments()[RUNTIME_ARGUMENT_COUNT + index];
    }

    public static Object[] getArguments(Frame frame) {
        final Object[] arguments = frame.getArguments();
        // A fresh copy, so writing into it does not change the frame.
        final Object[] user = new Object[arguments.length - RUNTIME_ARGUMENT_COUNT];
        System.arraycopy(arguments, RUNTIME_ARGUMENT_COUNT, user, 0, user.length);
        return user;
    }

    public static Object[] getArguments(Frame frame, int start) {
        // E.g. 5 user arguments from start 2 give count 3, copied from indices 9 to 11 of the
        // frame arguments.
        final int count = getArgumentsCount(frame) - start;
        // A start at or past the end gives an empty array instead of a negative array size.
        if (count <= 0) {
            return new Object[]{};
        }
        final Object[] user = new Object[count];
        System.arraycopy(frame.getArguments(), RUNTIME_ARGUMENT_COUNT + start, user, 0, count);
        return user;
    }

    /** The frame {@code level} declaration frames out (0 is the frame itself). */
    public static MaterializedFrame getDeclarationFrame(Frame frame, int level) {
        // Each step follows the declaration-frame slot, so level 2 is the declaration frame's
        // declaration frame.
        Frame current = frame;
        for (int n = 0; n < level; n++) {
            current = getDeclarationFrame(current);
        }
        // At level 0 the loop does not run and the given frame itself is materialized.
        return current == null ? null : current.materialize();
    }

    /** The outermost frame: that of the method (or file) body the block is in. */
    public static MaterializedFrame getOuterMostDeclarationFrame(Frame frame) {
        Frame current = frame;
        // Walks until it reaches a frame whose declaration slot is null; the starting frame is
        // returned if it has none.
        while (getDeclarationFrame(current) != null) {
            current = getDeclarationFrame(current);
        }
        return current.materialize();
    }

    // Setters

    public static void setDeclarationFrame(Object[] packed, MaterializedFrame declarationFrame) {
        // Works on a packed array before the call, unlike the Frame setters below.
        packed[DECLARATION_FRAME] = declarationFrame;
    }

    public static void setDeclarationContext(Frame frame, DeclarationContext declarationContext) {
        // Stores into the array frame.getArguments() returns, the same array the Frame getters
        // read.
        frame.getArguments()[DECLARATION_CONTEXT] = declarationContext;
    }

    public static void setFrameOnStackMarker(Frame frame, FrameOnStackMarker frameOnStackMarker) {
        // Stores in place in the same way as setDeclarationContext.
        frame.getArguments()[FRAME_ON_STACK_MARKER] = frameOnStackMarker;
    }

    public static void setSelf(Object[] packed, Object self) {
        packed[SELF] = self;
    }

    public static void setBlock(Object[] packed, DynamicObject block) {
        packed[BLOCK] = block;
    }

    public static void setMethod(Object[] packed, InternalMethod method) {
        packed[METHOD] = method;
    }

    public static Object getSelf(Object[] packed) {
        return packed[SELF];
    }

    public static DynamicObject getBlock(Object[] packed) {
        return (DynamicObject) packed[BLOCK];
    }

    public static InternalMethod getMethod(Object[] packed) {
        return (InternalMethod) packed[METHOD];
    }

    /**
     * The same copy as the Frame overload, for an array that is not yet in a frame.
     */
    public static Object[] getArguments(Object[] packed) {
        final Object[] user = new Object[packed.length - RUNTIME_ARGUMENT_COUNT];
        System.arraycopy(packed, RUNTIME_ARGUMENT_COUNT, user, 0, user.length);
        return user;
    }

}
