/*
 * Builds the Ruby arrays that describe parameters and source locations. For a Ruby body,
 * parameters walks the root node depth-first and takes each local-variable write whose value reads
 * an argument, classifying it by the kind of read. Other bodies fall back to counts from the
 * arity. sourceLocation reads the source section of the shared method info. When isProc is set,
 * every required parameter is reported as opt, the way procs report them.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.arguments.ReadBlockNode;
import org.jruby.truffle.language.arguments.ReadLoadedArgumentNode;
import org.jruby.truffle.language.arguments.ReadOptionalArgumentNode;
import org.jruby.truffle.language.arguments.ReadPostArgumentNode;
import org.jruby.truffle.language.arguments.ReadRestArgumentNode;
import org.jruby.truffle.language.locals.WriteLocalVariableNode;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.SharedMethodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@code Method#parameters}, {@code UnboundMethod#parameters} and {@code Proc#parameters}
 * answer: {@code [[:req, :a], [:opt, :b], [:rest, :c], [:block, :d]]}. The names come from the
 * parameter-loading writes at the start of a Ruby body; a built-in method has only its arity,
 * so its entries carry no names.
 */
public abstract class MethodParameters {

    @TruffleBoundary
    public static DynamicObject parameters(RubyContext context, SharedMethodInfo sharedMethodInfo, CallTarget callTarget,
                                           boolean isProc) {
        final List<Object> entries = new ArrayList<>();
        // A built-in method is marked by the notes "builtin", and a call target that is not a
        // RootCallTarget has no node tree to walk; both cases take the arity branch.
        if (callTarget instanceof RootCallTarget && !"builtin".equals(sharedMethodInfo.getNotes())) {
            collect(context, ((RootCallTarget) callTarget).getRootNode(), entries, isProc);
        } else {
            final Arity arity = sharedMethodInfo.getArity();
            // Order is leading required, optional, rest, then trailing required; for example, 1
            // required, 1 optional and a rest give [[:req], [:opt], [:rest]]. No block entry is
            // produced in this branch.
            for (int n = 0; n < arity.getPreRequired(); n++) {
                entries.add(entry(context, isProc ? "opt" : "req", null));
            }
            for (int n = 0; n < arity.getOptional(); n++) {
                entries.add(entry(context, "opt", null));
            }
            if (arity.hasRest()) {
                entries.add(entry(context, "rest", null));
            }
            for (int n = 0; n < arity.getPostRequired(); n++) {
                entries.add(entry(context, isProc ? "opt" : "req", null));
            }
        }
        return createArray(context, entries.toArray());
    }

    private static void collect(RubyContext context, Node node, List<Object> entries, boolean isProc) {
        // Depth-first with children in order, so entries come out in the order the body loads its
        // arguments.
        for (Node child : node.getChildren()) {
            if (child instanceof WriteLocalVariableNode) {
                final String kind = kind(child, isProc);
                if (kind != null) {
                    // The parameter name is the identifier of the written frame slot, turned into
                    // a String.
                    final Object identifier = ((WriteLocalVariableNode) child).getFrameSlot().getIdentifier();
                    entries.add(entry(context, kind, identifier.toString()));
                    // A matched write is not searched further, so it yields exactly one entry.
                    continue;
                }
            }
            // Writes that do not load an argument, and all other nodes, are searched for nested
            // writes.
            collect(context, child, entries, isProc);
        }
    }

    private static String kind(Node write, boolean isProc) {
        // Only the write's direct children are checked, and the first argument read found decides;
        // null means an ordinary local assignment.
        for (Node value : write.getChildren()) {
            if (value instanceof ReadLoadedArgumentNode || value instanceof ReadPostArgumentNode) {
                return isProc ? "opt" : "req";
            } else if (value instanceof ReadOptionalArgumentNode) {
                return "opt";
            } else if (value instanceof ReadRestArgumentNode) {
                return "rest";
            } else if (value instanceof ReadBlockNode) {
                return "block";
            }
        }
        return null;
    }

    private static DynamicObject entry(RubyContext context, String kind, String name) {
        if (name == null) {
            // With no name the entry holds only the kind, for example [:req].
            return createArray(context, new Object[]{ context.getSymbol(kind) });
        }
        return createArray(context, new Object[]{ context.getSymbol(kind), context.getSymbol(name) });
    }

    /** {@code [file, line]} of a Ruby method or block, or nil for a built-in one. */
    @TruffleBoundary
    public static Object sourceLocation(RubyContext context, SharedMethodInfo sharedMethodInfo) {
        final SourceSection section = sharedMethodInfo.getSourceSection();
        // nil when the info has no source section or the section has no source.
        if (section == null || section.getSource() == null) {
            return context.getCoreLibrary().getNilObject();
        }
        return createArray(context, new Object[]{
                StringOperations.createString(context, section.getSource().getName()), section.getStartLine() });
    }

    private static DynamicObject createArray(RubyContext context, Object[] values) {
        // The array's size is the number of values given.
        return org.jruby.truffle.Layouts.ARRAY.createArray(context.getCoreLibrary().getArrayFactory(), values, values.length);
    }

}
