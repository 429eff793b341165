package org.jruby.truffle.core.objectspace;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameInstanceVisitor;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Property;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.hash.Entry;
import org.jruby.truffle.core.kernel.AtExitManager;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.globals.GlobalVariableStorage;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Ruby objects a program can still reach: everything reachable from the roots (the class
 * tree from Object and its constants, main, the global variables, the frames on the stack,
 * at_exit blocks and finalizers), following instance variables, hidden fields (array and hash
 * stores, a module's constants, methods and class variables, a proc's frame, ...) and classes.
 * Weak references are not followed.
 */
public abstract class ObjectGraph {

    /** The objects reachable now (DynamicObjects, nil left out), each once. */
    @TruffleBoundary
    public static Set<DynamicObject> stopAndGetAllObjects(RubyContext context) {
        return reachableFrom(context, roots(context));
    }

    /** The roots of the graph: what the program can always reach. */
    @TruffleBoundary
    public static List<Object> roots(RubyContext context) {
        final List<Object> roots = new ArrayList<>();
        // The Object class reaches the whole class tree through its constants.
        roots.add(context.getCoreLibrary().getObjectClass());
        roots.add(context.getCoreLibrary().getMainObject());
        for (String name : context.getGlobalVariables().keys()) {
            roots.add(context.getGlobalVariables().get(name));
        }
        final FrameInstance current = Truffle.getRuntime().getCurrentFrame();
        // iterateFrames does not visit the current frame, so it is added here on its own.
        if (current != null) {
            roots.add(current.getFrame(FrameInstance.FrameAccess.READ_ONLY, true));
        }
        Truffle.getRuntime().iterateFrames(new FrameInstanceVisitor<Object>() {
            @Override
            public Object visitFrame(FrameInstance frameInstance) {
                roots.add(frameInstance.getFrame(FrameInstance.FrameAccess.READ_ONLY, true));
                return null;
            }
        });
        // At-exit blocks and pending finalizers stay reachable even when nothing else refers to
        // them.
        roots.addAll(AtExitManager.get(context).getBlocks());
        roots.addAll(FinalizerManager.get(context).getFinalizers());
        return roots;
    }

    /** The objects reachable from the given ones (the given ones included). */
    @TruffleBoundary
    public static Set<DynamicObject> reachableFrom(RubyContext context, Collection<?> start) {
        // Identity sets count each object once, whatever its equals. Because a value seen before
        // is skipped, cycles end. Holders go into seen too, so a store shared by several objects
        // is walked only once.
        final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        final Set<DynamicObject> objects = Collections.newSetFromMap(new IdentityHashMap<>());
        // Uses an explicit stack rather than recursion, so a deep chain such as a long linked list
        // cannot overflow the Java stack.
        final List<Object> work = new ArrayList<>(start);
        final Object nil = context.getCoreLibrary().getNilObject();
        while (!work.isEmpty()) {
            final Object value = work.remove(work.size() - 1);
            // nil is never reported. Nulls come from empty slots and fields.
            if (value == null || value == nil || !seen.add(value)) {
                continue;
            }
            if (value instanceof DynamicObject) {
                final DynamicObject object = (DynamicObject) value;
                objects.add(object);
                adjacent(object, work);
            } else {
                // Anything else is a Java holder or a primitive; primitives add nothing.
                contents(value, work);
            }
        }
        return objects;
    }

    /** The objects and holders one step away from a Ruby object. */
    @TruffleBoundary
    public static void adjacent(DynamicObject object, Collection<Object> into) {
        if (Layouts.BASIC_OBJECT.isBasicObject(object)) {
            // Both the logical class and the metaclass are added. When they are the same object,
            // seen skips the second.
            into.add(Layouts.BASIC_OBJECT.getLogicalClass(object));
            into.add(Layouts.BASIC_OBJECT.getMetaClass(object));
        }
        for (Property property : object.getShape().getPropertyListInternal(false)) {
            // Every property of the shape, including hidden ones such as an array's store or a
            // proc's frame.
            into.add(property.get(object, object.getShape()));
        }
    }

    /** The values held by a Java holder (a store, a frame, a module's fields, ...). */
    public static void contents(Object value, Collection<Object> into) {
        if (value instanceof Object[]) {
            Collections.addAll(into, (Object[]) value);
        } else if (value instanceof Frame) {
            final Frame frame = (Frame) value;
            Collections.addAll(into, frame.getArguments());
            for (FrameSlot slot : frame.getFrameDescriptor().getSlots()) {
                into.add(frame.getValue(slot));
            }
        } else if (value instanceof ModuleFields) {
            final ModuleFields fields = (ModuleFields) value;
            into.add(fields.getLexicalParent());
            into.add(fields.getSuperClass());
            for (Map.Entry<String, RubyConstant> constant : fields.getConstants()) {
                into.add(constant.getValue());
            }
            for (InternalMethod method : fields.getMethods()) {
                into.add(method);
            }
            into.addAll(fields.getClassVariables().values());
            for (DynamicObject module : fields.includedModules()) {
                into.add(module);
            }
        } else if (value instanceof RubyConstant) {
            into.add(((RubyConstant) value).getValue());
        } else if (value instanceof InternalMethod) {
            into.add(((InternalMethod) value).getProc());
            into.add(((InternalMethod) value).getDeclaringModule());
        } else if (value instanceof Entry) {
            final Entry entry = (Entry) value;
            into.add(entry.getKey());
            into.add(entry.getValue());
            // Following the next entry reaches a hash's whole entry chain from its first entry.
            into.add(entry.getNextInSequence());
        } else if (value instanceof GlobalVariableStorage) {
            into.add(((GlobalVariableStorage) value).getValue());
        } else if (value instanceof Collection) {
            into.addAll((Collection<?>) value);
        } else if (value instanceof Map) {
            into.addAll(((Map<?, ?>) value).keySet());
            into.addAll(((Map<?, ?>) value).values());
        }
    }

    /** Whether each_object shows the object: not the internal ones (singleton classes). */
    public static boolean isVisible(DynamicObject object) {
        // Only singleton classes are hidden; every other object, modules included, is shown.
        return !(Layouts.CLASS.isClass(object) && Layouts.CLASS.getIsSingleton(object));
    }

}
