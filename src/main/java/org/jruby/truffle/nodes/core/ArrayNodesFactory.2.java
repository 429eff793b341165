package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyString;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.MulNode.class)
    public static final class MulNodeFactory extends NodeFactoryBase<ArrayNodes.MulNode> {
        
        private static MulNodeFactory mulNodeFactoryInstance;
        
        private MulNodeFactory() {
            // Declares two child operands and a single create signature: context, source section
            // and argument nodes.
            super(ArrayNodes.MulNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.MulNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Each may be null, otherwise it must have the listed
            // type. Any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.MulNode> getInstance() {
            // The factory is created on the first call and the same instance is returned
            // afterwards.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new ArrayNodesFactory.MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }
        
        public static ArrayNodes.MulNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MulNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.MulNode.class)
        public static final class MulNodeGen extends ArrayNodes.MulNode implements SpecializedNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            
            private MulNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the matching child null, with no error
                // raised here.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Starts uninitialized; the first execute builds the real chain from the values it
                // sees.
                specialization_ = UninitializedNode_.create(this);
            }
            
            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }
            
            @Override
            public NodeCost getCost() {
                // The cost reported reflects the current state of the specialization chain, from
                // uninitialized through monomorphic to polymorphic.
                return this.specialization_.getNodeCost();
            }
            
            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }
            
            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain's root field pointing at the
                // original node and its children. updateRoot points the copied chain at the copy
                // instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                
                protected final MulNodeGen root;
                
                /**
                 * The index fixes this node's position in the chain. Specializations use 1 to 7 in
                 * the same order as the checks in createNext, so the chain tries them in that
                 * order.
                 */
                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                
                /**
                 * The order here matches arguments0_ then arguments1_, the same order the operands
                 * are evaluated in.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }
                
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated exactly once, receiver first, before dispatch.
                    // The same values are then passed along the whole chain, so no child is
                    // executed again.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
                
                /**
                 * Picks the specialization for the first values seen. Checks run in a fixed order
                 * and the first one that matches wins, so an array whose storage passes none of
                 * the five strategy guards falls through to the later checks.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                // Rewriting the chain must not happen in compiled code. Compiled
                                // code is invalidated and control moves to the interpreter before
                                // the new node is created.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulEmptyNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulIntegerFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulLongFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulFloatNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulObject0Node_.create(this.root);
                            }
                        }
                        // The instanceof test only makes the cast possible. Selection still
                        // depends on isRubyString, and the same pair of tests is repeated in
                        // MulObject1Node_.
                        if (arguments1Value instanceof RubyString) {
                            RubyString arguments1Value_ = (RubyString) arguments1Value;
                            if (this.root.isRubyString(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulObject1Node_.create(this.root);
                            }
                        }
                        // Catch-all for any count that is not a Ruby string. This also covers an
                        // Integer count whose array storage matched none of the strategy guards
                        // above.
                        if (!this.root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return MulObjectCountNode_.create(this.root);
                        }
                    }
                    // Returning null means no specialization accepts this receiver and count; a
                    // receiver that is not a RubyArray always ends up here.
                    return null;
                }
                
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
        
                UninitializedNode_(MulNodeGen root) {
                    // The largest index keeps the uninitialized node at the tail of the chain, so
                    // it runs only after every installed specialization has rejected the values.
                    super(root, Integer.MAX_VALUE);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
        
                PolymorphicNode_(MulNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }
                
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging a new specialization into the chain also keeps this polymorphic head
                    // in front of it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work itself; it forwards the values to the
                    // first specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulEmpty(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulEmptyNode_ extends BaseNode_ {
        
                MulEmptyNode_(MulNodeGen root) {
                    super(root, 1);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialization repeats the type and guard checks that selected it,
                    // because later calls may bring other values. When a check fails, the values
                    // go to the next node instead of this one.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // The Integer is unboxed here. It cannot be null because the instanceof
                        // test above has already passed.
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return this.root.mulEmpty(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulEmptyNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulIntegerFixnum(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulIntegerFixnumNode_ extends BaseNode_ {
        
                MulIntegerFixnumNode_(MulNodeGen root) {
                    super(root, 2);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return this.root.mulIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulIntegerFixnumNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulLongFixnum(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulLongFixnumNode_ extends BaseNode_ {
        
                MulLongFixnumNode_(MulNodeGen root) {
                    super(root, 3);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return this.root.mulLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulLongFixnumNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulFloat(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulFloatNode_ extends BaseNode_ {
        
                MulFloatNode_(MulNodeGen root) {
                    super(root, 4);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return this.root.mulFloat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulFloatNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulObject(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulObject0Node_ extends BaseNode_ {
        
                MulObject0Node_(MulNodeGen root) {
                    super(root, 5);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return this.root.mulObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObject0Node_(root);
                }
        
            }
            
            /**
             * The "1" suffix tells this mulObject overload (frame, array, string) apart from
             * MulObject0Node_, which takes an int count.
             */
            @GeneratedBy(methodName = "mulObject(VirtualFrame, RubyArray, RubyString)", value = ArrayNodes.MulNode.class)
            private static final class MulObject1Node_ extends BaseNode_ {
        
                MulObject1Node_(MulNodeGen root) {
                    super(root, 6);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Handles a string count. It is kept separate from the Integer cases because
                    // it needs the frame.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (this.root.isRubyString(arguments1Value_)) {
                            return this.root.mulObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObject1Node_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulObjectCount(VirtualFrame, RubyArray, Object)", value = ArrayNodes.MulNode.class)
            private static final class MulObjectCountNode_ extends BaseNode_ {
        
                MulObjectCountNode_(MulNodeGen root) {
                    super(root, 7);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // There is no type test on the count, only the string guard. Any non-string
                    // value, boxed Integer included, reaches mulObjectCount.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!this.root.isRubyString(arguments1Value)) {
                            return this.root.mulObjectCount((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObjectCountNode_(root);
                }
        
            }
        
        }
        
    }
    
}
