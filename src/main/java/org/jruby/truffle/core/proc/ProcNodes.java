/*
 * Implements the Ruby Proc core methods as Truffle nodes, each nested class having specializations
 * chosen by argument types and guards. Proc.new goes through executeProcNew. Without a block it
 * takes the calling method's block from the caller frame and dispatches again. With a block it
 * either returns that block unchanged when the class already matches, or copies it into the
 * requested class and runs initialize. dup, clone and the subclass path all share copyProc. call
 * forwards to a CallBlockNode with the proc's stored self, while the query methods read the proc's
 * shared method info, type or declaration frame.
 */
package org.jruby.truffle.core.proc;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.binding.BindingNodes;
import org.jruby.truffle.core.method.MethodParameters;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.yield.CallBlockNode;
import org.jruby.truffle.language.yield.CallBlockNodeGen;

/**
 * The Ruby methods of Proc: making procs, calling them, and what they tell about themselves.
 */
@CoreClass("Proc")
public abstract class ProcNodes {

    /** A proc made from a block, or a lambda (which checks its arguments and returns from itself). */
    public enum Type {
        /**
         * ArityNode, ParametersNode and LambdaNode branch on these two values, and copyProc
         * carries the value over to the new object.
         */
        PROC, LAMBDA
    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // A bare Proc instance cannot exist: allocate always raises a TypeError, so Proc
            // objects are built through the factory-based createProc paths instead.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Proc", this));
        }

    }

    @CoreMethod(names = "new", constructor = true, rest = true, needsBlock = true)
    public abstract static class ProcNewNode extends CoreMethodArrayArgumentsNode {

        /**
         * Created lazily by procSpecial on its first run, so nodes that never take the subclass
         * path carry no dispatch node.
         */
        @Child private CallDispatchHeadNode initializeNode;

        /**
         * proc(..., NotProvided) calls this again with the caller's block, so the guarded
         * specializations below pick the right case for a DynamicObject block.
         */
        public abstract DynamicObject executeProcNew(VirtualFrame frame, DynamicObject procClass, Object[] args, Object block);

        /** {@code Proc.new} without a block takes the block of the method that calls it. */
        @Specialization
        public DynamicObject proc(VirtualFrame frame, DynamicObject procClass, Object[] args, NotProvided block) {
            // Walks the Truffle stack to the frame that called Proc.new, which is the Ruby method
            // whose block should be captured.
            final DynamicObject callersBlock = callersBlock();
            if (callersBlock == null) {
                throw new RaiseException(coreExceptions().argumentError("tried to create Proc object without a block", this));
            }
            // Dispatches again with the caller's block, so e.g. Proc.new inside a method called as
            // m { 1 } returns that very block object.
            return executeProcNew(frame, procClass, args, callersBlock);
        }

        /**
         * Fast case for Proc.new { } on Proc itself: it compares the class and the block's shape
         * against cached core-library values rather than reading the metaclass. The block object
         * itself is returned, not a copy.
         */
        @Specialization(guards = { "procClass == getProcClass()", "block.getShape() == getProcShape()" })
        public DynamicObject procNormalOptimized(DynamicObject procClass, Object[] args, DynamicObject block) {
            return block;
        }

        /**
         * The general same-class case: the block's metaclass is read and compared, and on a match
         * the block is returned unchanged.
         */
        @Specialization(guards = "procClass == metaClass(block)")
        public DynamicObject procNormal(DynamicObject procClass, Object[] args, DynamicObject block) {
            return block;
        }

        /** {@code Proc.new} on a subclass: a copy of the block of that class, then its {@code initialize}. */
        @Specialization(guards = "procClass != metaClass(block)")
        public DynamicObject procSpecial(VirtualFrame frame, DynamicObject procClass, Object[] args, DynamicObject block) {
            // The copy is created with procClass's instance factory before initialize runs, so
            // initialize sees an object of the subclass.
            final DynamicObject proc = copyProc(procClass, block);
            if (initializeNode == null) {
                // insert adopts the dispatch node into this node's tree so it can be specialized
                // like a declared child.
                initializeNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
            }
            // The original block is passed as initialize's block and the Proc.new arguments are
            // forwarded. initialize's return value is ignored and the copy is returned.
            initializeNode.call(frame, proc, "initialize", block, args);
            return proc;
        }

        protected DynamicObject getProcClass() {
            return coreLibrary().getProcClass();
        }

        protected Shape getProcShape() {
            return coreLibrary().getProcFactory().getShape();
        }

        protected DynamicObject metaClass(DynamicObject object) {
            return Layouts.BASIC_OBJECT.getMetaClass(object);
        }

        /**
         * A boundary because reading the caller frame is a stack walk that compiled code should
         * not inline.
         */
        @TruffleBoundary
        private static DynamicObject callersBlock() {
            final FrameInstance caller = Truffle.getRuntime().getCallerFrame();
            // With no caller frame there is no block to take, and the null leads to the
            // ArgumentError in proc().
            if (caller == null) {
                return null;
            }
            final Frame frame = caller.getFrame(FrameInstance.FrameAccess.READ_ONLY, true);
            // A frame with fewer than RUNTIME_ARGUMENT_COUNT arguments does not have the Ruby
            // argument layout, so reading its block slot would be out of range; it is treated as
            // having no block.
            if (frame.getArguments().length < RubyArguments.RUNTIME_ARGUMENT_COUNT) {
                return null;
            }
            // If the calling method got no block, a null here also ends in the ArgumentError.
            return RubyArguments.getBlock(frame);
        }

    }

    @CoreMethod(names = { "dup", "clone" })
    public abstract static class DupNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject dup(DynamicObject proc) {
            // Uses the logical class, not the metaclass, so a proc of a subclass dups as that
            // subclass and a singleton class is not carried over.
            return copyProc(Layouts.BASIC_OBJECT.getLogicalClass(proc), proc);
        }

    }

    @CoreMethod(names = "arity")
    public abstract static class ArityNode extends CoreMethodArrayArgumentsNode {

        /** A lambda counts like a method; a proc with optional parameters but no splat gives its required count. */
        @Specialization
        public int arity(DynamicObject proc) {
            // Example: proc { |a, b = 1| } has required 1, optional 1 and no rest, so it returns
            // 1. The same parameters as a lambda, or a proc with a splat, fall through to
            // getArityNumber.
            final Arity arity = Layouts.PROC.getSharedMethodInfo(proc).getArity();
            if (Layouts.PROC.getType(proc) == Type.PROC && arity.getOptional() > 0 && !arity.hasRest()) {
                return arity.getRequired();
            }
            return arity.getArityNumber();
        }

    }

    @CoreMethod(names = "binding")
    public abstract static class BindingNode extends CoreMethodArrayArgumentsNode {

        /** The binding of the scope the block was written in. */
        @Specialization
        public DynamicObject binding(DynamicObject proc) {
            // Each call builds a new binding object over the stored declaration frame, so local
            // variables read through it are those of the scope where the block was written.
            return BindingNodes.createBinding(getContext(), Layouts.PROC.getDeclarationFrame(proc));
        }

    }

    @CoreMethod(names = { "call", "()", "yield", "[]", "===" }, rest = true, needsBlock = true)
    public abstract static class CallNode extends CoreMethodArrayArgumentsNode {

        // The children are null because this node is only driven through executeCallBlock with
        // explicit values, in the block declaration context.
        @Child private CallBlockNode callBlockNode = CallBlockNodeGen.create(null, null, DeclarationContext.BLOCK, null, null, null, null);

        @Specialization
        public Object call(VirtualFrame frame, DynamicObject proc, Object[] args, NotProvided block) {
            // With no block given to call, the proc's captured block is passed, so yield inside
            // the body reaches the block of the method that created the proc.
            return callBlockNode.executeCallBlock(frame, proc, Layouts.PROC.getSelf(proc), Layouts.PROC.getBlock(proc), args);
        }

        /** A block given to {@code call} is the block of the proc's body (its {@code &block} parameter). */
        @Specialization
        public Object call(VirtualFrame frame, DynamicObject proc, Object[] args, DynamicObject block) {
            return callBlockNode.executeCallBlock(frame, proc, Layouts.PROC.getSelf(proc), block, args);
        }

    }

    @CoreMethod(names = "lambda?")
    public abstract static class LambdaNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean lambda(DynamicObject proc) {
            return Layouts.PROC.getType(proc) == Type.LAMBDA;
        }

    }

    @CoreMethod(names = "parameters")
    public abstract static class ParametersNode extends CoreMethodArrayArgumentsNode {

        /** A lambda's parameters are named as a method's; a proc's required ones count as optional. */
        @Specialization
        public DynamicObject parameters(DynamicObject proc) {
            // The final flag is true only for non-lambdas, which is what makes MethodParameters
            // treat required parameters as optional.
            return MethodParameters.parameters(getContext(), Layouts.PROC.getSharedMethodInfo(proc),
                    Layouts.PROC.getCallTargetForType(proc), Layouts.PROC.getType(proc) == Type.PROC);
        }

    }

    @CoreMethod(names = "source_location")
    public abstract static class SourceLocationNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object sourceLocation(DynamicObject proc) {
            // The location comes from the shared method info, so a copy made by copyProc reports
            // the same place as its original.
            return MethodParameters.sourceLocation(getContext(), Layouts.PROC.getSharedMethodInfo(proc));
        }

    }

    /** A proc of {@code procClass} doing what {@code proc} does. */
    private static DynamicObject copyProc(DynamicObject procClass, DynamicObject proc) {
        // Only the instance factory is taken from procClass. Every other field, including type,
        // both call targets, declaration frame, method, self, block and frame-on-stack marker, is
        // read from proc and passed through unchanged.
        return Layouts.PROC.createProc(Layouts.CLASS.getInstanceFactory(procClass), Layouts.PROC.getType(proc),
                Layouts.PROC.getSharedMethodInfo(proc), Layouts.PROC.getCallTargetForType(proc),
                Layouts.PROC.getCallTargetForLambdas(proc), Layouts.PROC.getDeclarationFrame(proc),
                Layouts.PROC.getMethod(proc), Layouts.PROC.getSelf(proc), Layouts.PROC.getBlock(proc),
                Layouts.PROC.getFrameOnStackMarker(proc));
    }

}
