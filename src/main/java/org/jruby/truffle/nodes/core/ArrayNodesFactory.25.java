package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.UniqNode.class)
    public static final class UniqNodeFactory extends NodeFactoryBase<ArrayNodes.UniqNode> {
        private static UniqNodeFactory uniqNodeFactoryInstance;
        
        private UniqNodeFactory() {
            // Declares one child of type RubyNode and a single constructor signature: context,
            // source section, children.
            super(ArrayNodes.UniqNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.UniqNode createNode(Object... arguments) {
            // Accepts exactly three arguments in the order context, source section, children. Each
            // may be null but must otherwise have the declared type; anything else is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.UniqNode> getInstance() {
            // Created on first call and reused afterwards.
            if (uniqNodeFactoryInstance == null) {
                uniqNodeFactoryInstance = new ArrayNodesFactory.UniqNodeFactory();
            }
            return uniqNodeFactoryInstance;
        }
        
        public static ArrayNodes.UniqNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UniqNodeFactory.UniqNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.UniqNode.class)
        public static final class UniqNodeGen extends ArrayNodes.UniqNode {
        
            @Node.Child private RubyNode arguments0_;
        
            private UniqNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty children array leaves this child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // executeArray throws when the child's value is not a RubyArray. The exception
                    // holds the actual value, which is reported rather than converted.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return uniq(arguments0Value_);
            }
            
            @Override
            public NodeCost getCost() {
                // There is a single specialization and no rewriting, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }
            
            /**
             * Carries this node, its child and the offending value for the error report.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {
                        arguments0Value});
            }
        }
        
    }

    @GeneratedBy(ArrayNodes.UnshiftNode.class)
    public static final class UnshiftNodeFactory extends NodeFactoryBase<ArrayNodes.UnshiftNode> {
        private static UnshiftNodeFactory unshiftNodeFactoryInstance;
        
        private UnshiftNodeFactory() {
            // Two RubyNode children: the array and the values to put in front of it.
            super(ArrayNodes.UnshiftNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.UnshiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.UnshiftNode> getInstance() {
            if (unshiftNodeFactoryInstance == null) {
                unshiftNodeFactoryInstance = new ArrayNodesFactory.UnshiftNodeFactory();
            }
            return unshiftNodeFactoryInstance;
        }
        
        public static ArrayNodes.UnshiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UnshiftNodeFactory.UnshiftNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.UnshiftNode.class)
        public static final class UnshiftNodeGen extends ArrayNodes.UnshiftNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
        
            private UnshiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Fewer than two children leave the missing ones null; execute then fails on the
                // null child, not in the constructor.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs when the first fails, so the exception reports
                    // both values in child order, and the second child's side effects happen just
                    // as on the success path.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already known here, so only the second child's unexpected
                    // result goes into the report.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return unshift(arguments0Value_, arguments1Value_);
            }
            
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            
            /**
             * Reports both children and their values in child order, even when only one value had
             * the wrong type.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {
                        arguments0Value, arguments1Value});
            }
        }
        
    }

    @GeneratedBy(ArrayNodes.ZipNode.class)
    public static final class ZipNodeFactory extends NodeFactoryBase<ArrayNodes.ZipNode> {
        private static ZipNodeFactory zipNodeFactoryInstance;
        
        private ZipNodeFactory() {
            // Two RubyNode children: the receiver array and the other arguments as Object[].
            super(ArrayNodes.ZipNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.ZipNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.ZipNode> getInstance() {
            if (zipNodeFactoryInstance == null) {
                zipNodeFactoryInstance = new ArrayNodesFactory.ZipNodeFactory();
            }
            return zipNodeFactoryInstance;
        }
        
        public static ArrayNodes.ZipNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZipNodeFactory.ZipNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.ZipNode.class)
        public static final class ZipNodeGen extends ArrayNodes.ZipNode implements SpecializedNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
        
            private ZipNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized; the first execute picks a specialization from the values
                // actually seen.
                this.specialization_ = ZipNodeFactory.ZipNodeGen.UninitializedNode_.create(this);
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Dispatches through the current head of the specialization chain, which changes
                // as specializations are added.
                return specialization_.executeGeneric(frameValue);
            }
            
            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }
            
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
            
            @Override
            public Node deepCopy() {
                // The copy's specialization chain must refer to the copied root. Otherwise the
                // copied node would read the children of the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
            
                protected final ZipNodeGen root;
                
                /**
                 * The index orders this node among the other nodes in the chain.
                 */
                BaseNode_(ZipNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                
                /**
                 * Children in argument order, used when a failure has to name the nodes that
                 * produced the values.
                 */
                protected final Node[] getSuppliedChildren() {
                    // Same order as the values passed to acceptAndExecute, so reported nodes line
                    // up with reported values.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children run exactly once, left to right, before dispatch. Every node
                    // in the chain then sees the same values, and walking the chain never
                    // re-executes a child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
                
                /**
                 * Guards are tried in this order and the first match picks the specialization, so
                 * the order must match the indices 1 to 5. The negated-guard branches are only
                 * reached after both positive branches failed. Returning null means no branch
                 * matched, which is always the case unless the first value is a RubyArray and the
                 * second an Object[].
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Index 1 is the fast case: object storage zipped with one integer-fixnum
                        // array.
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_)) {
                            // Leave compiled code and invalidate it before the specialization
                            // chain is rewritten, so no compiled code keeps running against the
                            // old chain.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectIntegerFixnumNode_.create(root);
                            return newNode;
                        }
                        // Index 2: object storage zipped with one object array.
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNode_.create(root);
                            return newNode;
                        }
                        // Index 3: the other argument is not a single object array.
                        if (!(ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleObjectNode_.create(root);
                            return newNode;
                        }
                        // Index 4: the other argument is not a single integer-fixnum array.
                        if (!(ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleIntegerNode_.create(root);
                            return newNode;
                        }
                        // Index 5: the first array fails isObject.
                        if (!(ArrayGuards.isObject(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotObjectNode_.create(root);
                            return newNode;
                        }
                    }
                    return null;
                }
                
                protected final SpecializationNode createPolymorphic() {
                    // Used once more than one specialization is active; the concrete nodes then
                    // hang off this one.
                    BaseNode_ polymorphic = ZipNodeFactory.ZipNodeGen.PolymorphicNode_.create(root);
                    return polymorphic;
                }
            }
        
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(ZipNodeGen root) {
                    // Integer.MAX_VALUE places this node after every specialization index (1 to
                    // 5), so it is reached only when none of them accepted the values.
                    super(root, Integer.MAX_VALUE);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // First execution, or no specialization accepted the values: pick or create
                    // one from these values and run it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.UninitializedNode_(root);
                }
            }
        
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(ZipNodeGen root) {
                    // Index 0 places this node ahead of all specializations; it only forwards to
                    // the next node in the chain.
                    super(root, 0);
                }
                
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the newly created specialization into the polymorphic chain instead
                    // of replacing the chain's head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Never executes anything itself; all work happens further down the chain.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.PolymorphicNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectIntegerFixnumNode_ extends BaseNode_ {
            
                ZipObjectIntegerFixnumNode_(ZipNodeGen root) {
                    super(root, 1);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call, because values can change between
                    // executions; on a mismatch the call falls through to the next node.
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_)) {
                            // Reached only with object storage and one integer-fixnum array as the
                            // other argument.
                            return root.zipObjectIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    // No match: let the next node in the chain try, and finally the uninitialized
                    // node, which may add a specialization.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectIntegerFixnumNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObject(RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNode_(ZipNodeGen root) {
                    super(root, 2);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_)) {
                            // Reached only with object storage and one object array as the other
                            // argument.
                            return root.zipObjectObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotSingleObject(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNotSingleObjectNode_(ZipNodeGen root) {
                    super(root, 3);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Only the negated guard is checked here. Unlike index 2, the first array
                        // does not have to pass isObject.
                        if (!(ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_))) {
                            // This specialization and indices 4 and 5 need the frame, so the
                            // generic frame is cast here.
                            return root.zipObjectObjectNotSingleObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleObjectNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotSingleInteger(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleIntegerNode_ extends BaseNode_ {
            
                ZipObjectObjectNotSingleIntegerNode_(ZipNodeGen root) {
                    super(root, 4);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Matches whenever the other argument is not a single integer-fixnum
                        // array, whatever the first array's storage.
                        if (!(ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_))) {
                            return root.zipObjectObjectNotSingleInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleIntegerNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotObject(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNotObjectNode_(ZipNodeGen root) {
                    super(root, 5);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Catches a first array that fails isObject, whatever the shape of the
                        // other argument.
                        if (!(ArrayGuards.isObject(arguments0Value_))) {
                            return root.zipObjectObjectNotObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotObjectNode_(root);
                }
            }
        
        }
        
    }
}
