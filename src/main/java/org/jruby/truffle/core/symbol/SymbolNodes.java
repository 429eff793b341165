/*
 * Implements Symbol's core methods on symbols from the context's symbol table, which holds one
 * object per name, so equality is reference identity. to_proc builds a lambda whose body is a
 * SymbolProcNode that sends the symbol's name to the first argument, and it caches procs per
 * symbol at each call site. hash and to_s read fields the symbol already carries. allocate always
 * raises TypeError, so symbols come only from the table.
 */
package org.jruby.truffle.core.symbol;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;

import java.util.Arrays;

/**
 * The Symbol core methods.
 */
@CoreClass("Symbol")
public abstract class SymbolNodes {

    @CoreMethod(names = "all_symbols", onSingleton = true)
    public abstract static class AllSymbolsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allSymbols() {
            // The table returns a copy, so the array is a snapshot and symbols made later are not
            // in it.
            final Object[] store = getContext().getSymbolTable().allSymbols().toArray();
            return createArray(store, store.length);
        }

    }

    @CoreMethod(names = { "==", "===", "equal?" }, required = 1)
    public abstract static class EqualNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubySymbol(b)")
        public boolean equal(DynamicObject a, DynamicObject b) {
            // Identity is enough because the table holds one object per name.
            return a == b;
        }

        // Any argument that is not a symbol, such as a String with the same text, compares false.
        @Specialization(guards = "!isRubySymbol(b)")
        public boolean equal(VirtualFrame frame, DynamicObject a, Object b) {
            return false;
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int hash(DynamicObject symbol) {
            // This is the hash stored when the symbol was made, which is the Java hashCode of its
            // name.
            return Layouts.SYMBOL.getHashCode(symbol);
        }

    }

    @CoreMethod(names = "to_proc")
    public abstract static class ToProcNode extends CoreMethodArrayArgumentsNode {

        protected int getCacheLimit() {
            return CallDispatchHeadNode.CACHE_LIMIT;
        }

        protected InternalMethod getMethod(VirtualFrame frame) {
            return RubyArguments.getMethod(frame);
        }

        /**
         * Keeps up to getCacheLimit() symbol and proc pairs per node, matched by identity, so a
         * symbol seen again at this site gets the same proc object back.
         */
        @Specialization(guards = "cachedSymbol == symbol", limit = "getCacheLimit()")
        public DynamicObject toProcCached(VirtualFrame frame, DynamicObject symbol,
                                          @Cached("symbol") DynamicObject cachedSymbol,
                                          @Cached("createProc(getMethod(frame), symbol)") DynamicObject cachedProc) {
            return cachedProc;
        }

        /**
         * Through contains, this replaces the cached specialization once the cache is full, and
         * from then on each call builds a new proc.
         */
        @Specialization(contains = "toProcCached")
        public DynamicObject toProcUncached(VirtualFrame frame, DynamicObject symbol) {
            return createProc(getMethod(frame), symbol);
        }

        /** A lambda that sends the symbol to its first argument, with the other arguments and the block. */
        @TruffleBoundary
        protected DynamicObject createProc(InternalMethod method, DynamicObject symbol) {
            // The node keeps the name as a Java string, and it uses that string to dispatch.
            final String name = Layouts.SYMBOL.getString(symbol);
            final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(getSourceSection(), null,
                    new Arity(0, 0, true), name, true, "symbol proc");
            final RubyRootNode rootNode = new RubyRootNode(getContext(), getSourceSection(),
                    new FrameDescriptor(nil()), sharedMethodInfo, new SymbolProcNode(getContext(), name));
            // The same call target is passed in both call-target positions of createRubyProc.
            final RootCallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
            // The proc is a LAMBDA, and it carries the InternalMethod taken from the frame of the
            // to_proc call.
            return ProcOperations.createRubyProc(getContext(), ProcNodes.Type.LAMBDA, sharedMethodInfo,
                    callTarget, callTarget, null, method, nil(), null);
        }

    }

    /** The body of a symbol's proc: {@code receiver.send(name, *args, &block)}. */
    public static class SymbolProcNode extends RubyNode {

        private final String name;

        @Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCall();

        public SymbolProcNode(RubyContext context, String name) {
            super(context, null);
            this.name = name;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // These are the call's arguments without the block, and the first is taken as the
            // receiver.
            final Object[] arguments = RubyArguments.getArguments(frame);
            // Calling the proc with no arguments, as in :upcase.to_proc.call, raises ArgumentError
            // "no receiver given".
            if (arguments.length < 1) {
                throw new RaiseException(coreExceptions().argumentError("no receiver given", this));
            }
            // The remaining arguments are copied from index 1, so for ("ab", 1, 2) the receiver is
            // "ab" and the arguments are [1, 2]; the proc's own block is passed along.
            return callNode.call(frame, arguments[0], name, RubyArguments.getBlock(frame),
                    Arrays.copyOfRange(arguments, 1, arguments.length));
        }

    }

    @CoreMethod(names = "to_s")
    public abstract static class ToSNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject toS(DynamicObject symbol) {
            // Each call makes a new unfrozen String that uses the symbol's rope.
            return StringOperations.createString(getContext(), Layouts.SYMBOL.getRope(symbol));
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Symbol", this));
        }

    }

}
