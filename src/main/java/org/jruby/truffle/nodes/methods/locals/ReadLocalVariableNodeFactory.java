/*
 * Builds nodes that read a local variable from a single frame slot, choosing at run time which
 * typed read of the base node to use. A shared factory instance checks a three-argument
 * constructor signature and returns the self-specializing subclass. That subclass sends execute
 * through a chain of specialization nodes that begins uninitialized. On first run the chain
 * installs the first typed read that has not failed before, in the order boolean, fixnum, long
 * fixnum, float, object, then value. Any typed read that throws FrameSlotTypeException marks
 * itself excluded on the root and is removed, so each rebuild moves further down that order.
 */
package org.jruby.truffle.nodes.methods.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotTypeException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadLocalVariableNode.class)
public final class ReadLocalVariableNodeFactory extends NodeFactoryBase<ReadLocalVariableNode> {

    /**
     * Holds the single factory once getInstance has first been called; null before that.
     */
    private static ReadLocalVariableNodeFactory instance;

    private ReadLocalVariableNodeFactory() {
        // Registers the node class, no executed child types, and one constructor signature of
        // context, source section and slot, with no level.
        super(ReadLocalVariableNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] { new Class< ? >[] { RubyContext.class, SourceSection.class, FrameSlot.class } });
    }

    /**
     * Accepts exactly three arguments, each either null or of the matching type. For example
     * (context, section, slot) yields a node, while a fourth argument or a String in the slot
     * position throws IllegalArgumentException.
     */
    public ReadLocalVariableNode createNode(Object... constructorArgs) {
        if (constructorArgs.length == 3 && (constructorArgs[0] == null || constructorArgs[0] instanceof RubyContext) && (constructorArgs[1] == null || constructorArgs[1] instanceof SourceSection) && (constructorArgs[2] == null || constructorArgs[2] instanceof FrameSlot)) {
            return create((RubyContext) constructorArgs[0], (SourceSection) constructorArgs[1], (FrameSlot) constructorArgs[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    /**
     * Lazily creates the factory on first call and hands back the same object afterwards.
     */
    public static NodeFactory<ReadLocalVariableNode> getInstance() {
        if (instance == null) {
            instance = new ReadLocalVariableNodeFactory();
        }
        return instance;
    }

    /**
     * Always returns ReadLocalVariableNodeGen, the subclass that carries the specialization chain.
     */
    public static ReadLocalVariableNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, com.oracle.truffle.api.frame.FrameSlot slot) {
        return new ReadLocalVariableNodeGen(context, sourceSection, slot);
    }

    /**
     * Extends ReadLocalVariableNode with a chain of specializations. The exclude flags remember
     * which typed reads have failed for this node, so a rebuilt chain never tries them again.
     */
    @GeneratedBy(ReadLocalVariableNode.class)
    public static final class ReadLocalVariableNodeGen extends ReadLocalVariableNode implements SpecializedNode {

        /**
         * Each flag starts false and becomes true only in the catch block of its typed read;
         * CompilationFinal lets compiled code fold the value as a constant.
         */
        @CompilerDirectives.CompilationFinal private boolean excludeBoolean_;
        @CompilerDirectives.CompilationFinal private boolean excludeFixnum_;
        @CompilerDirectives.CompilationFinal private boolean excludeLongFixnum_;
        @CompilerDirectives.CompilationFinal private boolean excludeFloat_;
        @CompilerDirectives.CompilationFinal private boolean excludeObject_;

        /**
         * Head of the chain, first an UninitializedNode_ that chooses a real specialization when
         * the node first runs.
         */
        @Child private BaseNode_ specialization_ = UninitializedNode_.create(this);

        private ReadLocalVariableNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, com.oracle.truffle.api.frame.FrameSlot slot) {
            super(context, sourceSection, slot);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Dispatch always goes through the current chain head, so rewrites take effect without
            // touching this node's parent.
            return specialization_.executeGeneric(frameValue);
        }

        public NodeCost getCost() {
            // Reports the cost of the active specialization, so it reflects the current chain
            // state.
            return specialization_.getNodeCost();
        }

        public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public com.oracle.truffle.api.nodes.Node deepCopy() {
            // SpecializationNode.updateRoot binds the copied chain to the copy instead of leaving
            // it tied to this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared base for all chain entries; root gives each entry access to the owning node's
         * exclude flags and do* reads.
         */
        @GeneratedBy(ReadLocalVariableNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode  {

            protected final ReadLocalVariableNodeGen root;

            BaseNode_(ReadLocalVariableNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                // There are no evaluated children; every read goes directly to the frame slot
                // through the root.
                return new com.oracle.truffle.api.nodes.Node[] {  };
            }

            public Object executeGeneric(Frame frameValue) {
                return acceptAndExecute(frameValue);
            }

            /**
             * Returns the first typed read whose exclude flag is false, checked as boolean,
             * fixnum, long fixnum, float, then object, and falls back to doValue when all five are
             * set. For example, if doBoolean and doFixnum have both thrown, the walk skips them
             * and returns LongFixnumNode_. Compiled code is invalidated and control moves to the
             * interpreter before each choice, since the tree is about to change.
             */
            protected final SpecializationNode createNext(Frame frameValue) {
                if (!root.excludeBoolean_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return BooleanNode_.create(root);
                } 
                if (!root.excludeFixnum_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return FixnumNode_.create(root);
                } 
                if (!root.excludeLongFixnum_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return LongFixnumNode_.create(root);
                } 
                if (!root.excludeFloat_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return FloatNode_.create(root);
                } 
                if (!root.excludeObject_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ObjectNode_.create(root);
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return ValueNode_.create(root);
            }

            protected final SpecializationNode createPolymorphic() {
                // Provides the entry that fronts the chain once it holds several specializations.
                return PolymorphicNode_.create(root);
            }


        }

        @GeneratedBy(ReadLocalVariableNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

             UninitializedNode_(ReadLocalVariableNodeGen root) {
                // Integer.MAX_VALUE sets this placeholder apart from the real entries, which use
                // indexes 0 to 6.
                super(root, java.lang.Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue) {
                // Defers to the framework's uninitialized path, which uses createNext to pick and
                // install a specialization.
                return uninitialized(frameValue);
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(ReadLocalVariableNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ReadLocalVariableNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue));
            }

            public Object acceptAndExecute(Frame frameValue) {
                // Performs no read itself and simply forwards to the following entry.
                return next.acceptAndExecute(frameValue);
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * Tried first, so index 1 matches its position in createNext.
         */
        @GeneratedBy(methodName = "doBoolean(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class BooleanNode_ extends BaseNode_ {

             BooleanNode_(ReadLocalVariableNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue) {
                try {
                    return root.doBoolean((VirtualFrame) frameValue);
                } catch (FrameSlotTypeException ex) {
                    root.excludeBoolean_ = true;
                    return remove("threw rewrite exception", frameValue);
                }
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new BooleanNode_(root);
            }
        }

        /**
         * Installed only after doBoolean has been excluded.
         */
        @GeneratedBy(methodName = "doFixnum(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class FixnumNode_ extends BaseNode_ {

             FixnumNode_(ReadLocalVariableNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue) {
                try {
                    return root.doFixnum((VirtualFrame) frameValue);
                } catch (FrameSlotTypeException ex) {
                    root.excludeFixnum_ = true;
                    return remove("threw rewrite exception", frameValue);
                }
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new FixnumNode_(root);
            }
        }

        /**
         * Third in line, after both the boolean and fixnum reads have failed.
         */
        @GeneratedBy(methodName = "doLongFixnum(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class LongFixnumNode_ extends BaseNode_ {

             LongFixnumNode_(ReadLocalVariableNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue) {
                try {
                    return root.doLongFixnum((VirtualFrame) frameValue);
                } catch (FrameSlotTypeException ex) {
                    root.excludeLongFixnum_ = true;
                    return remove("threw rewrite exception", frameValue);
                }
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new LongFixnumNode_(root);
            }
        }

        /**
         * Fourth choice, reached once the three earlier typed reads are excluded.
         */
        @GeneratedBy(methodName = "doFloat(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class FloatNode_ extends BaseNode_ {

             FloatNode_(ReadLocalVariableNodeGen root) {
                super(root, 4);
            }

            public Object acceptAndExecute(Frame frameValue) {
                try {
                    return root.doFloat((VirtualFrame) frameValue);
                } catch (FrameSlotTypeException ex) {
                    root.excludeFloat_ = true;
                    return remove("threw rewrite exception", frameValue);
                }
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new FloatNode_(root);
            }
        }

        /**
         * Last read that can be excluded; if it fails, only doValue remains.
         */
        @GeneratedBy(methodName = "doObject(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class ObjectNode_ extends BaseNode_ {

             ObjectNode_(ReadLocalVariableNodeGen root) {
                super(root, 5);
            }

            public Object acceptAndExecute(Frame frameValue) {
                try {
                    return root.doObject((VirtualFrame) frameValue);
                } catch (FrameSlotTypeException ex) {
                    root.excludeObject_ = true;
                    return remove("threw rewrite exception", frameValue);
                }
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new ObjectNode_(root);
            }
        }

        /**
         * Final fallback with index 6; with no handler and no flag, this code never removes it
         * once it is installed.
         */
        @GeneratedBy(methodName = "doValue(VirtualFrame)", value = ReadLocalVariableNode.class)
        private static final class ValueNode_ extends BaseNode_ {

             ValueNode_(ReadLocalVariableNodeGen root) {
                super(root, 6);
            }

            public Object acceptAndExecute(Frame frameValue) {
                return root.doValue((VirtualFrame) frameValue);
            }

            static BaseNode_ create(ReadLocalVariableNodeGen root) {
                return new ValueNode_(root);
            }
        }

    }
}
