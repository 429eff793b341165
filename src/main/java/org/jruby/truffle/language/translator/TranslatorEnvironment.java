package org.jruby.truffle.language.translator;

import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.BreakID;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.locals.ReadLevelVariableNodeGen;
import org.jruby.truffle.language.locals.ReadLocalVariableNodeGen;
import org.jruby.truffle.language.locals.WriteLevelVariableNodeGen;
import org.jruby.truffle.language.locals.WriteLocalVariableNodeGen;
import org.jruby.truffle.language.methods.SharedMethodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One scope being translated (file, method, block, module body): its frame descriptor and local
 * slots. A block's environment has the enclosing scope as parent and sees its locals through the
 * declaration frames (depth 1 = the frame the block was created in).
 */
public class TranslatorEnvironment {

    private final RubyContext context;
    private final TranslatorEnvironment parent;
    private final FrameDescriptor frameDescriptor;
    private final SharedMethodInfo sharedMethodInfo;
    private final String namedMethodName;
    private final boolean isBlock;
    private final ReturnID returnID;
    private final LexicalScope lexicalScope;

    /** The BreakID a {@code break} directly in this block body uses (the block's call site catches it). */
    private BreakID breakID;

    /** Where the block's call site keeps the marker of its activation (null for a lambda). */
    private FrameSlot breakMarkerSlot;

    /** While translating a loop body: the loop's BreakID (break inside a while leaves the while). */
    private BreakID loopBreakID;

    private int tempIndex = 0;

    /** The parameters of a method, in order, for bare {@code super}; whether each is the splat. */
    private final List<String> parameterNames = new ArrayList<>();
    /**
     * This list runs parallel to parameterNames: the same index is the same parameter.
     */
    private final List<Boolean> parameterSplats = new ArrayList<>();

    public TranslatorEnvironment(RubyContext context, TranslatorEnvironment parent, FrameDescriptor frameDescriptor,
                                 SharedMethodInfo sharedMethodInfo, String namedMethodName, boolean isBlock,
                                 ReturnID returnID, LexicalScope lexicalScope) {
        this.context = context;
        this.parent = parent;
        this.frameDescriptor = frameDescriptor;
        this.sharedMethodInfo = sharedMethodInfo;
        this.namedMethodName = namedMethodName;
        this.isBlock = isBlock;
        this.returnID = returnID;
        this.lexicalScope = lexicalScope;
    }

    public static FrameDescriptor newFrameDescriptor(RubyContext context) {
        // Every slot starts as null, which is what a read before any write gets.
        return new FrameDescriptor(null);
    }

    public FrameSlot declareVar(String name) {
        // Declaring a name that is already declared returns its existing slot.
        return frameDescriptor.findOrAddFrameSlot(name, FrameSlotKind.Object);
    }

    /** A fresh hidden local for the translator's own temporaries. */
    public FrameSlot declareTemp(String purpose) {
        // For example, declareTemp("x") gives "%x_0" and then "%x_1". The leading % keeps these
        // apart from Ruby local names.
        return declareVar("%" + purpose + "_" + tempIndex++);
    }

    /** The environment at {@code depth}, and the depth at which {@code name} is found, or null. */
    public FrameSlotAndDepth findLocal(String name) {
        // depth counts the block boundaries crossed. For a block inside a block inside a method, a
        // method local is found at depth 2. The walk stops after the first non-block scope
        // (method, module body or file).
        TranslatorEnvironment current = this;
        int depth = 0;
        while (current != null) {
            final FrameSlot slot = current.frameDescriptor.findFrameSlot(name);
            if (slot != null) {
                return new FrameSlotAndDepth(slot, depth);
            }
            if (!current.isBlock) {
                return null;
            }
            current = current.parent;
            depth++;
        }
        return null;
    }

    public RubyNode findLocalVarNode(String name, SourceSection sourceSection) {
        final FrameSlotAndDepth found = findLocal(name);
        if (found == null) {
            return null;
        }
        if (found.depth == 0) {
            return ReadLocalVariableNodeGen.create(context, sourceSection, found.slot);
        }
        return ReadLevelVariableNodeGen.create(context, sourceSection, found.slot, found.depth);
    }

    /** A read of the local, declaring it in this scope when no enclosing scope has it. */
    public RubyNode findOrAddLocalVarNode(String name, SourceSection sourceSection) {
        final RubyNode found = findLocalVarNode(name, sourceSection);
        if (found != null) {
            return found;
        }
        // The name is now in this frame, so the second lookup finds it at depth 0 and never
        // returns null.
        declareVar(name);
        return findLocalVarNode(name, sourceSection);
    }

    public RubyNode writeLocalVarNode(String name, SourceSection sourceSection, RubyNode value) {
        FrameSlotAndDepth found = findLocal(name);
        // An unknown name is declared in the innermost scope, so a first assignment inside a block
        // makes a block-local.
        if (found == null) {
            found = new FrameSlotAndDepth(declareVar(name), 0);
        }
        if (found.depth == 0) {
            return WriteLocalVariableNodeGen.create(context, sourceSection, found.slot, value);
        }
        return WriteLevelVariableNodeGen.create(context, sourceSection, found.slot, found.depth, value);
    }

    public TranslatorEnvironment getParent() {
        return parent;
    }

    public FrameDescriptor getFrameDescriptor() {
        return frameDescriptor;
    }

    public SharedMethodInfo getSharedMethodInfo() {
        return sharedMethodInfo;
    }

    /** The name of the method this scope is (or is in), or null at the top level / in a module body. */
    public String getNamedMethodName() {
        return namedMethodName;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public ReturnID getReturnID() {
        return returnID;
    }

    public LexicalScope getLexicalScope() {
        return lexicalScope;
    }

    public BreakID getBreakID() {
        return breakID;
    }

    public void setBreakID(BreakID breakID) {
        this.breakID = breakID;
    }

    public FrameSlot getBreakMarkerSlot() {
        return breakMarkerSlot;
    }

    public void setBreakMarkerSlot(FrameSlot breakMarkerSlot) {
        this.breakMarkerSlot = breakMarkerSlot;
    }

    /** The slot where a call with a literal block (BreakID {@code breakID}) keeps the marker of its activation. */
    public FrameSlot declareBreakMarker(BreakID breakID) {
        // The slot is keyed by the BreakID object rather than by a name, so it cannot clash with a
        // local, and the same BreakID always gets the same slot.
        return frameDescriptor.findOrAddFrameSlot(breakID);
    }

    public BreakID getLoopBreakID() {
        return loopBreakID;
    }

    public void setLoopBreakID(BreakID loopBreakID) {
        this.loopBreakID = loopBreakID;
    }

    public void addParameter(String name, boolean isSplat) {
        parameterNames.add(name);
        parameterSplats.add(isSplat);
    }

    public List<String> getParameterNames() {
        return parameterNames;
    }

    public List<Boolean> getParameterSplats() {
        return parameterSplats;
    }

    public RubyContext getContext() {
        return context;
    }

    /** The environment of the method (or file or module body) this block is in. */
    public TranslatorEnvironment getMethodEnvironment() {
        TranslatorEnvironment current = this;
        // The walk stops at the first non-block scope, or at a block with no parent.
        while (current.isBlock && current.parent != null) {
            current = current.parent;
        }
        return current;
    }

    public static final class FrameSlotAndDepth {
        public final FrameSlot slot;
        public final int depth;

        public FrameSlotAndDepth(FrameSlot slot, int depth) {
            this.slot = slot;
            this.depth = depth;
        }
    }

}
