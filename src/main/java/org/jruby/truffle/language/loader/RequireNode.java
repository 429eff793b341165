/*
 * Resolves a feature name to one canonical file path, then loads that file so that a successful
 * load happens at most once per context. A per-path lock serializes concurrent loads of the same
 * file, and a per-thread set stops a file from re-entering itself. The path is recorded in the
 * context's loaded set and in the $LOADED_FEATURES Array only after the file ran without raising.
 * Running means either handing the file to the C extension loader or parsing its text as top-level
 * Ruby and calling it with the main object as self.
 */
package org.jruby.truffle.language.loader;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameInstanceVisitor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.cext.CExtLoader;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.translator.ParserContext;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@code require feature}: finds the Ruby file ({@code feature} or {@code feature.rb}), or the C
 * extension {@code feature.so} (handed to {@link CExtLoader}), as an
 * absolute path, on the load path ({@code $LOAD_PATH}), or relative to the directory of the file
 * that calls require; runs it once at the top level and records its path in
 * {@code $LOADED_FEATURES}. True if it was loaded now, false if it was loaded already (or is being
 * loaded). A missing file raises LoadError. The feature child must give a Java String; create with
 * {@code RequireNodeGen.create(featureNode)} or {@link #createForRubyString(RubyNode)}.
 */
@NodeChild(value = "feature", type = RubyNode.class)
public abstract class RequireNode extends RubyNode {

    /**
     * Names of the two globals this node reads; they are looked up by these strings in the
     * context's GlobalVariables.
     */
    public static final String LOAD_PATH = "$LOAD_PATH";
    public static final String LOADED_FEATURES = "$LOADED_FEATURES";

    /**
     * One lock per canonical path. The field is static, so it is shared across contexts as well as
     * threads.
     */
    private static final ReentrantLockFreeingMap<String> FILE_LOCKS = new ReentrantLockFreeingMap<>();
    /**
     * Paths this thread is running right now. It is thread-local, so another thread's load in
     * progress is not seen here.
     */
    private static final ThreadLocal<Set<String>> BEING_LOADED = ThreadLocal.withInitial(HashSet::new);

    /** A require node whose feature child gives a Ruby String (TypeError for anything else). */
    public static RequireNode createForRubyString(RubyNode feature) {
        // Wraps the child so that the specialization below always receives a Java String.
        return RequireNodeGen.create(new ToJavaStringNode(feature));
    }

    public abstract boolean executeRequire(VirtualFrame frame, String feature);

    @Specialization
    protected boolean require(VirtualFrame frame, String feature,
                              @Cached("create()") BranchProfile errorProfile,
                              @Cached("createBinaryProfile()") ConditionProfile isLoadedProfile) {
        // Resolution happens on every execution; nothing about the path is cached in the node.
        final String path = findFeature(getContext(), feature, currentDirectory(this));
        if (path == null) {
            errorProfile.enter();
            throw new RaiseException(coreExceptions().loadErrorCannotLoad(feature, this));
        }
        // A fast check without the lock. load checks again under the lock because another thread
        // may finish the same file in between.
        if (isLoadedProfile.profile(isLoaded(getContext(), path))) {
            return false;
        }
        return load(getContext(), path, this);
    }

    /** {@code require} outside any node (autoload); same rules. */
    @TruffleBoundary
    public static boolean requireFeature(RubyContext context, String feature, Node currentNode) {
        final String path = findFeature(context, feature, currentDirectory(currentNode));
        if (path == null) {
            throw new RaiseException(context.getCoreExceptions().loadErrorCannotLoad(feature, currentNode));
        }
        if (isLoaded(context, path)) {
            return false;
        }
        return load(context, path, currentNode);
    }

    @TruffleBoundary
    private static boolean load(RubyContext context, String path, Node currentNode) {
        final Set<String> beingLoaded = BEING_LOADED.get();
        // Checked before taking the lock, so a file that requires itself returns false instead of
        // running again.
        if (beingLoaded.contains(path)) {
            // A circular require: the file is already running further up this thread's stack
            return false;
        }
        while (true) {
            // If lock reports false, the loop starts over with whatever lock the map now holds for
            // this path.
            final ReentrantLock lock = FILE_LOCKS.get(path);
            if (!FILE_LOCKS.lock(currentNode, context.getThreadManager(), path, lock)) {
                continue;
            }
            try {
                // Re-checked under the lock: a thread that waited while another loaded the file
                // returns false here instead of running it twice.
                if (isLoaded(context, path)) {
                    return false;
                }
                // Added before running and removed in finally, so the mark is cleared even when
                // the file raises.
                beingLoaded.add(path);
                try {
                    run(context, path, currentNode);
                } finally {
                    beingLoaded.remove(path);
                }
                // Reached only if run returned normally. A file that raises is not recorded, so a
                // later require tries it again.
                addLoadedFeature(context, path);
                return true;
            } finally {
                // Released on every exit, including the false return and exceptions from run.
                FILE_LOCKS.unlock(path, lock);
            }
        }
    }

    private static void run(RubyContext context, String path, Node currentNode) {
        // Files the C extension loader recognizes are handed to it whole; nothing below runs for
        // them.
        if (CExtLoader.isCExt(path)) {
            CExtLoader.load(context, path, currentNode);
            return;
        }
        final String code;
        try {
            // The whole file is read as UTF-8. A read failure becomes a LoadError naming the path
            // and the I/O message.
            code = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RaiseException(context.getCoreExceptions().loadError(
                    "cannot load such file -- " + path + " (" + e.getMessage() + ")", path, currentNode));
        }
        final Source source = Source.fromText(code, path).withMimeType(RubyLanguage.MIME_TYPE);
        // Parsed as top-level code, then wrapped in a fresh call target each time a file is run.
        final RubyRootNode rootNode = new TranslatorDriver(context).parse(source, ParserContext.TOP_LEVEL, null);
        final RootCallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
        // Called with DeclarationContext.TOP_LEVEL, the main object as self and an empty argument
        // array; the other packed slots are null.
        callTarget.call(RubyArguments.pack(null, null, null, DeclarationContext.TOP_LEVEL, null,
                context.getCoreLibrary().getMainObject(), null, new Object[]{}));
    }

    // Finding files

    @TruffleBoundary
    public static String findFeature(RubyContext context, String feature, String currentDirectory) {
        // Candidates are tried in list order. For a feature foo with no .rb suffix that the C
        // extension loader does not recognize, the list becomes foo.rb, foo plus
        // CExtLoader.EXTENSION, then foo.
        final List<String> candidates = new ArrayList<>();
        candidates.add(feature);
        if (!feature.endsWith(".rb")) {
            candidates.add(0, feature + ".rb");
        }
        // A feature ending in .rb gets no variants. One that the C extension loader recognizes
        // gets only the .rb variant, so its list is that variant and then the name itself.
        if (!feature.endsWith(".rb") && !CExtLoader.isCExt(feature)) {
            candidates.add(1, feature + CExtLoader.EXTENSION);
        }
        // Each candidate is looked for everywhere before the next is tried, so foo.rb in the last
        // load path directory beats foo in the first.
        for (String candidate : candidates) {
            final File file = new File(candidate);
            // An absolute candidate is checked only as given, never joined to a directory.
            if (file.isAbsolute()) {
                if (file.isFile()) {
                    return canonical(file);
                }
                continue;
            }
            // Load path directories, in their order, come before the caller's directory.
            for (String directory : loadPath(context)) {
                final File inDirectory = new File(directory, candidate);
                if (inDirectory.isFile()) {
                    return canonical(inDirectory);
                }
            }
            if (currentDirectory != null) {
                final File relative = new File(currentDirectory, candidate);
                if (relative.isFile()) {
                    return canonical(relative);
                }
            }
        }
        // Null makes both callers raise LoadError.
        return null;
    }

    /**
     * Canonical paths make different spellings of one file share a lock and a loaded entry. If
     * canonicalizing fails, the absolute path is used instead.
     */
    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** The load path: the elements of {@code $LOAD_PATH} if it is an Array, else the context's list. */
    private static List<String> loadPath(RubyContext context) {
        // Read fresh on each lookup, so changes to $LOAD_PATH take effect on the next require.
        final Object global = context.getGlobalVariables().get(LOAD_PATH);
        if (RubyGuards.isRubyArray(global)) {
            final List<String> directories = new ArrayList<>();
            for (Object element : arrayElements((DynamicObject) global)) {
                if (RubyGuards.isRubyString(element)) {
                    directories.add(StringOperations.getString((DynamicObject) element));
                }
            }
            return directories;
        }
        // Used when $LOAD_PATH holds anything but an Array.
        return context.getLoadPath();
    }

    /** The directory of the innermost Ruby file (not a boot file) on the stack, or null. */
    @TruffleBoundary
    public static String currentDirectory(Node currentNode) {
        final List<String> bootFiles = Arrays.asList(TranslatorDriver.CORE_FILES);
        // A one-element array, so the anonymous visitor below can store its result.
        final String[] found = new String[1];
        if (currentNode != null) {
            // Tried in order: the calling node's root, then the current frame, then the whole
            // stack until a frame gives a directory.
            found[0] = fileDirectory(currentNode.getRootNode(), bootFiles);
        }
        if (found[0] == null && Truffle.getRuntime().getCurrentFrame() != null) {
            found[0] = fileDirectory(Truffle.getRuntime().getCurrentFrame(), bootFiles);
        }
        if (found[0] == null) {
            Truffle.getRuntime().iterateFrames(new FrameInstanceVisitor<Object>() {
                @Override
                public Object visitFrame(FrameInstance frameInstance) {
                    found[0] = fileDirectory(frameInstance, bootFiles);
                    // A non-null return ends iterateFrames, so the first frame with a real file
                    // wins.
                    return found[0];
                }
            });
        }
        return found[0];
    }

    private static String fileDirectory(FrameInstance frameInstance, List<String> bootFiles) {
        // Frames whose call target is not a RootCallTarget give no directory.
        if (frameInstance.getCallTarget() instanceof RootCallTarget) {
            return fileDirectory(((RootCallTarget) frameInstance.getCallTarget()).getRootNode(), bootFiles);
        }
        return null;
    }

    private static String fileDirectory(RootNode rootNode, List<String> bootFiles) {
        if (rootNode == null) {
            return null;
        }
        final SourceSection section = rootNode.getSourceSection();
        if (section == null || section.getSource() == null) {
            return null;
        }
        // The source path is preferred; the source name is the fallback when no path is set.
        final String name = section.getSource().getPath() != null ? section.getSource().getPath() : section.getSource().getName();
        // Boot files are skipped, so requires made from core code look further out on the stack.
        if (name == null || bootFiles.contains(name)) {
            return null;
        }
        final File file = new File(name).getAbsoluteFile();
        // The name must be an existing file, so sources that are not files on disk give no
        // directory.
        if (!file.isFile()) {
            return null;
        }
        return file.getParent();
    }

    // $LOADED_FEATURES

    @TruffleBoundary
    private static boolean isLoaded(RubyContext context, String path) {
        // Guarded by the collection itself, which both isLoaded and addLoadedFeature lock on.
        synchronized (context.getLoadedFeatures()) {
            return context.getLoadedFeatures().contains(path);
        }
    }

    @TruffleBoundary
    private static void addLoadedFeature(RubyContext context, String path) {
        synchronized (context.getLoadedFeatures()) {
            context.getLoadedFeatures().add(path);
        }
        // $LOADED_FEATURES is updated only when it holds an Array; otherwise only the context's
        // collection records the path.
        final Object global = context.getGlobalVariables().get(LOADED_FEATURES);
        final DynamicObject string = StringOperations.createString(context, path);
        if (RubyGuards.isRubyArray(global)) {
            final DynamicObject array = (DynamicObject) global;
            final List<Object> elements = new ArrayList<>(Arrays.asList(arrayElements(array)));
            elements.add(string);
            // The store is replaced by a fresh Object[] holding the old elements plus the new
            // String, and the size is set to match, e.g. a store of size 3 becomes one of size 4.
            Layouts.ARRAY.setStore(array, elements.toArray());
            Layouts.ARRAY.setSize(array, elements.size());
        }
    }

    private static Object[] arrayElements(DynamicObject array) {
        final Object store = Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        // Boxes int, long or double stores into an Object[] of the array's size.
        final Object[] elements = new Object[size];
        if (store instanceof Object[]) {
            System.arraycopy(store, 0, elements, 0, size);
        } else if (store instanceof int[]) {
            for (int i = 0; i < size; i++) {
                elements[i] = ((int[]) store)[i];
            }
        } else if (store instanceof long[]) {
            for (int i = 0; i < size; i++) {
                elements[i] = ((long[]) store)[i];
            }
        } else if (store instanceof double[]) {
            for (int i = 0; i < size; i++) {
                elements[i] = ((double[]) store)[i];
            }
        }
        return elements;
    }

    /** Gives the Java String of a Ruby String (TypeError otherwise). */
    private static final class ToJavaStringNode extends RubyNode {

        @Child private RubyNode child;

        ToJavaStringNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            final Object value = child.execute(frame);
            if (RubyGuards.isRubyString(value)) {
                return StringOperations.getString((DynamicObject) value);
            }
            // A Java String is passed through as is, so a child that already gives one also works.
            if (value instanceof String) {
                return value;
            }
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(value, "String", this));
        }

    }

}
