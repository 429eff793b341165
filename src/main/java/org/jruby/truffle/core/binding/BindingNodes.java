/*
 * Ruby Binding methods, working over a chain of materialized frames linked by declaration frames.
 * createBinding puts a fresh, empty frame in front of the captured one. Every lookup starts there
 * and follows RubyArguments.getDeclarationFrame outward, counting the steps as a depth.
 * findFrameSlotOrNull returns a slot with its depth, and getFrame walks the same number of steps
 * to reach the frame that owns the slot, so both must see the same chain. The get and set nodes
 * cache a slot and depth per interned name and descriptor, falling back to uncached lookups, while
 * `$_` lives in the binding's own frame only.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.locals.ReadFrameSlotNode;
import org.jruby.truffle.language.locals.ReadFrameSlotNodeGen;
import org.jruby.truffle.language.locals.WriteFrameSlotNode;
import org.jruby.truffle.language.locals.WriteFrameSlotNodeGen;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Ruby methods of Binding: the local variables of a captured frame and of the frames it is
 * nested in (a block's frame, then the frames around it), and its self.
 */
@CoreClass("Binding")
public abstract class BindingNodes {

    /**
     * A binding of {@code frame}. The binding has a frame of its own, declared in {@code frame},
     * where the variables that {@code local_variable_set} makes live, seen by no other binding.
     */
    public static DynamicObject createBinding(RubyContext context, MaterializedFrame frame) {
        // The captured frame goes in as the new frame's declaration frame, which is the link
        // lookups follow outward. self, block, method and declaration context are copied so that
        // receiver sees the captured values. The descriptor is new on each call, so slots added to
        // it later belong to this binding alone. Its null default means a slot never written reads
        // as null, which the get nodes turn into nil.
        final MaterializedFrame bindingFrame = Truffle.getRuntime().createMaterializedFrame(RubyArguments.pack(frame, null,
                RubyArguments.getMethod(frame), RubyArguments.getDeclarationContext(frame), RubyArguments.getFrameOnStackMarker(frame),
                RubyArguments.getSelf(frame), RubyArguments.getBlock(frame), new Object[]{}), new FrameDescriptor(null));
        return Layouts.BINDING.createBinding(Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getBindingClass()), bindingFrame);
    }

    /** A slot of the binding's frame ({@code depth} 0) or of the frame {@code depth} declarations out. */
    public static class FrameSlotAndDepth {

        private final FrameSlot slot;
        /**
         * Number of getDeclarationFrame steps from the binding's own frame to the frame whose
         * descriptor holds the slot; getFrame walks it back to that frame.
         */
        private final int depth;

        public FrameSlotAndDepth(FrameSlot slot, int depth) {
            this.slot = slot;
            this.depth = depth;
        }

        public FrameSlot getSlot() {
            return slot;
        }

        public int getDepth() {
            return depth;
        }

    }

    /**
     * The descriptor of the binding's own frame, not of the captured one: local_variable_set keys
     * its cache on it and adds new variables to it.
     */
    public static FrameDescriptor getFrameDescriptor(DynamicObject binding) {
        return Layouts.BINDING.getFrame(binding).getFrameDescriptor();
    }

    /** Where {@code name} lives in the binding's frame or the frames around it, or null. */
    @TruffleBoundary
    public static FrameSlotAndDepth findFrameSlotOrNull(DynamicObject binding, String name) {
        // The first descriptor holding the name wins, so a name declared both in a block and in
        // its method resolves to the nearer one. Example: for a binding taken in a block inside a
        // method, the binding's frame is depth 0, the block's 1 and the method's 2, so a variable
        // declared only in the method gives depth 2.
        int depth = 0;
        MaterializedFrame frame = Layouts.BINDING.getFrame(binding);
        while (frame != null) {
            final FrameSlot slot = frame.getFrameDescriptor().findFrameSlot(name);
            if (slot != null) {
                return new FrameSlotAndDepth(slot, depth);
            }
            frame = RubyArguments.getDeclarationFrame(frame);
            depth++;
        }
        return null;
    }

    public static MaterializedFrame getFrame(MaterializedFrame frame, int depth) {
        // No null check: depth must come from a lookup on this chain, or on one with the same
        // descriptors.
        for (int n = 0; n < depth; n++) {
            frame = RubyArguments.getDeclarationFrame(frame);
        }
        return frame;
    }

    /** Whether a user can see the variable (not a temporary of the translator). */
    private static boolean isUserVariable(Object identifier) {
        if (!(identifier instanceof String)) {
            return false;
        }
        final String name = (String) identifier;
        // `$_` and other names starting with `$` or `%` live in slots too but are left out, so
        // local_variables never lists them.
        return !name.isEmpty() && !name.startsWith("%") && !name.startsWith("$");
    }

    @CoreMethod(names = { "dup", "clone" })
    public abstract static class DupNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject dup(DynamicObject binding) {
            // The copy's frame declares the original binding's own frame. Variables set on the
            // original, now or later, stay visible through the copy one level further out, while
            // variables the copy sets stay in the copy's own frame.
            return createBinding(getContext(), Layouts.BINDING.getFrame(binding));
        }

    }

    /** The variable name as an interned Java string (so cached entries can compare names by identity). */
    public static class NameToInternedStringNode extends RubyNode {

        @Child private RubyNode child;

        public NameToInternedStringNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return toName(child.execute(frame));
        }

        @TruffleBoundary
        private String toName(Object name) {
            if (RubyGuards.isRubySymbol(name)) {
                // Symbols and Strings both become the same interned Java string, so :x and "x" hit
                // the same cache entry.
                return Layouts.SYMBOL.getString((DynamicObject) name).intern();
            } else if (RubyGuards.isRubyString(name)) {
                return StringOperations.getString((DynamicObject) name).intern();
            }
            // Any other argument, such as an Integer, raises TypeError before reaching a
            // specialization.
            throw new RaiseException(coreExceptions().typeError(name + " is not a symbol nor a string", this));
        }

    }

    @NodeChildren({ @NodeChild(value = "binding", type = RubyNode.class), @NodeChild(value = "name", type = RubyNode.class) })
    public abstract static class BindingNameNode extends CoreMethodNode {

        // Every specialization receives the name as an interned String, which is what lets the
        // cached guards compare names with ==.
        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToInternedStringNode(name);
        }

        // `$_` skips the chain walk and is looked up in the binding's own frame only.
        protected boolean isLastLine(String name) {
            return "$_".equals(name);
        }

        // Up to 8 cached entries per call site; beyond that the uncached specializations take
        // over.
        protected int getCacheLimit() {
            return 8;
        }

        // Only builds the NameError; callers throw it inside a RaiseException.
        @TruffleBoundary
        protected DynamicObject notDefined(DynamicObject binding, String name) {
            return coreExceptions().nameError(String.format("local variable `%s' not defined for %s", name,
                    coreExceptions().describe(binding)), binding, name, this);
        }

    }

    @CoreMethod(names = "local_variable_defined?", required = 1)
    public abstract static class LocalVariableDefinedNode extends BindingNameNode {

        @Specialization(guards = "!isLastLine(name)")
        public boolean localVariableDefinedUncached(DynamicObject binding, String name) {
            return findFrameSlotOrNull(binding, name) != null;
        }

        @Specialization(guards = "isLastLine(name)")
        public boolean localVariableDefinedLastLine(DynamicObject binding, String name) {
            // Only the binding's own frame is checked, so a `$_` slot in an enclosing frame counts
            // as not defined.
            return Layouts.BINDING.getFrame(binding).getFrameDescriptor().findFrameSlot(name) != null;
        }

    }

    @CoreMethod(names = "local_variable_get", required = 1)
    public abstract static class LocalVariableGetNode extends BindingNameNode {

        /**
         * An entry matches the same interned name and a binding whose frames have the same
         * descriptors at every level, so the slot and depth found for the first binding hold for
         * this one. A name whose lookup found nothing fails the last guard and falls through to
         * the uncached path, which raises NameError.
         */
        @Specialization(guards = { "name == cachedName", "!isLastLine(cachedName)", "compatibleFrames(binding, cachedBinding)",
                "cachedFrameSlot != null" }, limit = "getCacheLimit()")
        public Object localVariableGetCached(DynamicObject binding, String name,
                                             @Cached("name") String cachedName,
                                             @Cached("binding") DynamicObject cachedBinding,
                                             @Cached("findFrameSlotOrNull(binding, name)") FrameSlotAndDepth cachedFrameSlot,
                                             @Cached("createReadNode(cachedFrameSlot)") ReadFrameSlotNode readLocalVariableNode) {
            // The read runs on the binding being asked, not on the cached one, after walking the
            // cached depth outward.
            final Object value = readLocalVariableNode.executeRead(getFrame(Layouts.BINDING.getFrame(binding), cachedFrameSlot.getDepth()));
            return value == null ? nil() : value;
        }

        @TruffleBoundary
        @Specialization(guards = "!isLastLine(name)")
        public Object localVariableGetUncached(DynamicObject binding, String name) {
            final FrameSlotAndDepth frameSlot = findFrameSlotOrNull(binding, name);
            if (frameSlot == null) {
                throw new RaiseException(notDefined(binding, name));
            }
            final Object value = getFrame(Layouts.BINDING.getFrame(binding), frameSlot.getDepth()).getValue(frameSlot.getSlot());
            return value == null ? nil() : value;
        }

        @TruffleBoundary
        @Specialization(guards = "isLastLine(name)")
        public Object localVariableGetLastLine(DynamicObject binding, String name) {
            final MaterializedFrame frame = Layouts.BINDING.getFrame(binding);
            final FrameSlot slot = frame.getFrameDescriptor().findFrameSlot(name);
            // A missing `$_` slot gives nil rather than a NameError.
            final Object value = slot == null ? null : frame.getValue(slot);
            return value == null ? nil() : value;
        }

        protected ReadFrameSlotNode createReadNode(FrameSlotAndDepth frameSlot) {
            return ReadFrameSlotNodeGen.create(frameSlot.getSlot());
        }

        /** Bindings whose frames (and the frames around them) have the same descriptors. */
        protected boolean compatibleFrames(DynamicObject binding1, DynamicObject binding2) {
            MaterializedFrame frame1 = Layouts.BINDING.getFrame(binding1);
            MaterializedFrame frame2 = Layouts.BINDING.getFrame(binding2);
            while (frame1 != null && frame2 != null) {
                if (frame1.getFrameDescriptor() != frame2.getFrameDescriptor()) {
                    return false;
                }
                frame1 = RubyArguments.getDeclarationFrame(frame1);
                frame2 = RubyArguments.getDeclarationFrame(frame2);
            }
            // Chains of different length never match, since a depth found on one need not reach a
            // frame on the other.
            return frame1 == null && frame2 == null;
        }

    }

    @CoreMethod(names = "local_variable_set", required = 2)
    @NodeChildren({ @NodeChild(value = "binding", type = RubyNode.class), @NodeChild(value = "name", type = RubyNode.class),
            @NodeChild(value = "value", type = RubyNode.class) })
    public abstract static class LocalVariableSetNode extends CoreMethodNode {

        @CreateCast("name")
        public RubyNode coerceToString(RubyNode name) {
            return new NameToInternedStringNode(name);
        }

        // Keyed by the interned name and the descriptor of the binding's own frame only; the slot
        // and depth resolved on first use are reused for later bindings that match both.
        @Specialization(guards = { "!isLastLine(name)", "getFrameDescriptor(binding) == cachedFrameDescriptor", "name == cachedName" },
                limit = "getCacheLimit()")
        public Object localVariableSetCached(DynamicObject binding, String name, Object value,
                                             @Cached("name") String cachedName,
                                             @Cached("getFrameDescriptor(binding)") FrameDescriptor cachedFrameDescriptor,
                                             @Cached("findFrameSlot(binding, name)") FrameSlotAndDepth cachedFrameSlot,
                                             @Cached("createWriteNode(cachedFrameSlot)") WriteFrameSlotNode writeLocalVariableNode) {
            return writeLocalVariableNode.executeWrite(getFrame(Layouts.BINDING.getFrame(binding), cachedFrameSlot.getDepth()), value);
        }

        @TruffleBoundary
        @Specialization(guards = "!isLastLine(name)")
        public Object localVariableSetUncached(DynamicObject binding, String name, Object value) {
            // Resolves an existing slot at any depth or adds one to the binding's own frame; an
            // invalid name raises NameError here.
            final FrameSlotAndDepth frameSlot = findFrameSlot(binding, name);
            // Stores as Object and returns the assigned value itself, as a Ruby assignment does.
            getFrame(Layouts.BINDING.getFrame(binding), frameSlot.getDepth()).setObject(frameSlot.getSlot(), value);
            return value;
        }

        @TruffleBoundary
        @Specialization(guards = "isLastLine(name)")
        public Object localVariableSetLastLine(DynamicObject binding, String name, Object value) {
            final MaterializedFrame frame = Layouts.BINDING.getFrame(binding);
            // `$_` always goes into the binding's own frame, adding the slot on the first set,
            // even if an enclosing frame already has one.
            frame.setObject(frame.getFrameDescriptor().findOrAddFrameSlot(name, FrameSlotKind.Object), value);
            return value;
        }

        /**
         * Where {@code name} lives; a new variable goes into the binding's own frame, so it is seen
         * through this binding only. NameError for a name that is no local variable's.
         */
        @TruffleBoundary
        protected FrameSlotAndDepth findFrameSlot(DynamicObject binding, String name) {
            final FrameSlotAndDepth frameSlot = findFrameSlotOrNull(binding, name);
            if (frameSlot != null) {
                return frameSlot;
            }
            // A new name must look like a local variable: a lower-case letter, underscore or any
            // char from U+0080 up first, then also upper-case letters and digits. Example: "foo"
            // and "_x1" pass, while "Foo" or "@x" raise NameError.
            if (!name.matches("[a-z_\\u0080-\\uffff][a-zA-Z0-9_\\u0080-\\uffff]*")) {
                throw new RaiseException(coreExceptions().nameError(String.format("wrong local variable name `%s' for %s", name,
                        coreExceptions().describe(binding)), binding, name, this));
            }
            // The slot is added at depth 0 with Object kind; the enclosing frames' descriptors are
            // left unchanged.
            return new FrameSlotAndDepth(getFrameDescriptor(binding).findOrAddFrameSlot(name, FrameSlotKind.Object), 0);
        }

        protected WriteFrameSlotNode createWriteNode(FrameSlotAndDepth frameSlot) {
            return WriteFrameSlotNodeGen.create(frameSlot.getSlot());
        }

        // This node extends CoreMethodNode directly to take three children, so it keeps its own
        // copies of these helpers.
        protected boolean isLastLine(String name) {
            return "$_".equals(name);
        }

        protected int getCacheLimit() {
            return 8;
        }

    }

    @CoreMethod(names = "local_variables")
    public abstract static class LocalVariablesNode extends CoreMethodArrayArgumentsNode {

        /** The names of the variables, the binding's frame first, then the frames around it. */
        @TruffleBoundary
        @Specialization
        public DynamicObject localVariables(DynamicObject binding) {
            // Insertion order lists the binding's frame first; a name declared at several depths
            // is kept once, at its nearest position.
            final Set<String> names = new LinkedHashSet<>();
            MaterializedFrame frame = Layouts.BINDING.getFrame(binding);
            while (frame != null) {
                for (FrameSlot slot : frame.getFrameDescriptor().getSlots()) {
                    if (isUserVariable(slot.getIdentifier())) {
                        names.add((String) slot.getIdentifier());
                    }
                }
                frame = RubyArguments.getDeclarationFrame(frame);
            }
            final Object[] symbols = new Object[names.size()];
            int n = 0;
            for (String name : names) {
                symbols[n++] = getSymbol(name);
            }
            return createArray(symbols);
        }

    }

    @CoreMethod(names = "receiver")
    public abstract static class ReceiverNode extends UnaryCoreMethodNode {

        @Specialization
        public Object receiver(DynamicObject binding) {
            // self was copied from the captured frame into the binding's own frame by
            // createBinding.
            return RubyArguments.getSelf(Layouts.BINDING.getFrame(binding));
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Bindings come only from createBinding, so Binding.allocate always raises TypeError.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Binding", this));
        }

    }

}
