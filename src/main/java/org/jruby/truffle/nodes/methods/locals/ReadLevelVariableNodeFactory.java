/*
 * Builds nodes that read a variable through a frame slot at a given level, and chooses at run time
 * which typed read method of the base node to use. One shared factory checks untyped constructor
 * arguments and forwards to create, which always returns the self-specializing subclass. That
 * subclass passes execute to a chain of specialization nodes that starts uninitialized. On first
 * use the chain installs the first typed read not yet ruled out, in the order boolean, fixnum,
 * long fixnum, float, object, then value. A typed read that throws FrameSlotTypeException sets its
 * exclude flag on the root and is removed, so later rebuilds skip it.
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

@GeneratedBy(ReadLevelVariableNode.class)
public final class ReadLevelVariableNodeFactory extends NodeFactoryBase<ReadLevelVariableNode> {

    /**
     * Stays null until the first getInstance call, which creates it; later calls reuse it.
     */
    private static ReadLevelVariableNodeFactory instance;

    private ReadLevelVariableNodeFactory() {
        // Registers the node class, an empty list of executed child types, and the single
        // constructor signature (context, source section, slot, int level) that createNode checks
        // against.
        super(ReadLevelVariableNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] { new Class< ? >[] { RubyContext.class, SourceSection.class, FrameSlot.class, int.class } });
    }

    /**
     * The first three arguments may be null, but the fourth must be a non-null Integer because it
     * unboxes to int. For example (context, section, slot, 2) yields a node, while only three
     * arguments, or a Long as the level, throw IllegalArgumentException.
     */
    public ReadLevelVariableNode createNode(Object... constructorArgs) {
        if (constructorArgs.length == 4 && (constructorArgs[0] == null || constructorArgs[0] instanceof RubyContext) && (constructorArgs[1] == null || constructorArgs[1] instanceof SourceSection) && (constructorArgs[2] == null || constructorArgs[2] instanceof FrameSlot) && (constructorArgs[3] instanceof Integer)) {
            return create((RubyContext) constructorArgs[0], (SourceSection) constructorArgs[1], (FrameSlot) constructorArgs[2], (Integer) constructorArgs[3]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    /**
     * Creates the factory on the first call and returns that same instance on every later call.
     */
    public static NodeFactory<ReadLevelVariableNode> getInstance() {
        if (instance == null) {
            instance = new ReadLevelVariableNodeFactory();
        }
        return instance;
    }

    /**
     * Every node comes back as ReadLevelVariableNodeGen, so callers get the subclass that
     * specializes itself, not the abstract base.
     */
    public static ReadLevelVariableNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, com.oracle.truffle.api.frame.FrameSlot slot, int level) {
        return new ReadLevelVariableNodeGen(context, sourceSection, slot, level);
    }

    /**
     * Adds the specialization machinery to ReadLevelVariableNode. execute runs whatever chain
     * specialization_ currently holds, and the exclude flags record which typed reads have already
     * failed so that no rebuilt chain uses them again.
     */
    @GeneratedBy(ReadLevelVariableNode.class)
    public static final class ReadLevelVariableNodeGen extends ReadLevelVariableNode implements SpecializedNode {

        /**
         * Each flag starts false and is set to true only when the matching typed read throws
         * FrameSlotTypeException; CompilationFinal lets compiled code treat the current value as a
         * constant.
         */
        @CompilerDirectives.CompilationFinal private boolean excludeBoolean_;
        @CompilerDirectives.CompilationFinal private boolean excludeFixnum_;
        @CompilerDirectives.CompilationFinal private boolean excludeLongFixnum_;
        @CompilerDirectives.CompilationFinal private boolean excludeFloat_;
        @CompilerDirectives.CompilationFinal private boolean excludeObject_;

        /**
         * Head of the specialization chain. It starts as UninitializedNode_, which builds a real
         * specialization on first execution.
         */
        @Child private BaseNode_ specialization_ = UninitializedNode_.create(this);

        private ReadLevelVariableNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, com.oracle.truffle.api.frame.FrameSlot slot, int level) {
            super(context, sourceSection, slot, level);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // All dispatch goes through the current head, so rewriting the chain changes behaviour
            // without replacing this node in its parent.
            return specialization_.executeGeneric(frameValue);
        }

        public NodeCost getCost() {
            // The cost is taken from the active specialization, so it follows the state of the
            // chain rather than this wrapper.
            return specialization_.getNodeCost();
        }

        public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public com.oracle.truffle.api.nodes.Node deepCopy() {
            // Passes the copy through SpecializationNode.updateRoot so that the copied chain is
            // bound to the copy rather than to this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base for every chain entry; root points back at the owning node, whose exclude
         * flags and do* methods the entries use.
         */
        @GeneratedBy(ReadLevelVariableNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode  {

            protected final ReadLevelVariableNodeGen root;

            BaseNode_(ReadLevelVariableNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                // No child nodes are evaluated before a read; the value comes straight from the
                // frame through the root's do* methods.
                return new com.oracle.truffle.api.nodes.Node[] {  };
            }

            public Object executeGeneric(Frame frameValue) {
                return acceptAndExecute(frameValue);
            }

            /**
             * Walks the typed reads in a fixed order and returns the first one whose exclude flag
             * is still false; doValue has no flag and is the fallback once all five are excluded.
             * For example, after doBoolean has thrown once, excludeBoolean_ is true, so the next
             * call returns FixnumNode_. Each branch first transfers to the interpreter and
             * invalidates compiled code, because installing a node changes the tree.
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
                // Supplies the entry that fronts the chain when it holds more than one
                // specialization.
                return PolymorphicNode_.create(root);
            }


        }

        @GeneratedBy(ReadLevelVariableNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

             UninitializedNode_(ReadLevelVariableNodeGen root) {
                // Integer.MAX_VALUE keeps this placeholder's index apart from the numbered entries
                // 0 through 6.
                super(root, java.lang.Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue) {
                // Hands the frame to the framework's uninitialized path, which chooses a real
                // specialization through createNext.
                return uninitialized(frameValue);
            }

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(ReadLevelVariableNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ReadLevelVariableNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue));
            }

            public Object acceptAndExecute(Frame frameValue) {
                // Has no read of its own and only forwards to the next entry in the chain.
                return next.acceptAndExecute(frameValue);
            }

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * First typed read tried, with index 1 matching its place in createNext.
         */
        @GeneratedBy(methodName = "doBoolean(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class BooleanNode_ extends BaseNode_ {

             BooleanNode_(ReadLevelVariableNodeGen root) {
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

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new BooleanNode_(root);
            }
        }

        /**
         * Second choice, tried only after doBoolean has been excluded.
         */
        @GeneratedBy(methodName = "doFixnum(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class FixnumNode_ extends BaseNode_ {

             FixnumNode_(ReadLevelVariableNodeGen root) {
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

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new FixnumNode_(root);
            }
        }

        /**
         * Third choice, reached once both doBoolean and doFixnum have been excluded.
         */
        @GeneratedBy(methodName = "doLongFixnum(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class LongFixnumNode_ extends BaseNode_ {

             LongFixnumNode_(ReadLevelVariableNodeGen root) {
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

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new LongFixnumNode_(root);
            }
        }

        /**
         * Fourth choice, after the boolean, fixnum and long fixnum reads have all been excluded.
         */
        @GeneratedBy(methodName = "doFloat(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class FloatNode_ extends BaseNode_ {

             FloatNode_(ReadLevelVariableNodeGen root) {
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

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new FloatNode_(root);
            }
        }

        /**
         * Last typed read that can be excluded; its failure leaves only doValue.
         */
        @GeneratedBy(methodName = "doObject(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class ObjectNode_ extends BaseNode_ {

             ObjectNode_(ReadLevelVariableNodeGen root) {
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

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new ObjectNode_(root);
            }
        }

        /**
         * Final fallback with index 6; it has neither an exclude flag nor a FrameSlotTypeException
         * handler, so once installed it is never removed by this code.
         */
        @GeneratedBy(methodName = "doValue(VirtualFrame)", value = ReadLevelVariableNode.class)
        private static final class ValueNode_ extends BaseNode_ {

             ValueNode_(ReadLevelVariableNodeGen root) {
                super(root, 6);
            }

            public Object acceptAndExecute(Frame frameValue) {
                return root.doValue((VirtualFrame) frameValue);
            }

            static BaseNode_ create(ReadLevelVariableNodeGen root) {
                return new ValueNode_(root);
            }
        }

    }
}
