package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
    public static final class StringPatternPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {
        @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringPatternPrimitiveNodeGen extends StringPrimitiveNodes.StringPatternPrimitiveNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;


            private StringPatternPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Argument slots missing from the array, or a null array, leave the matching child
                // field null. The execute paths read all three children without a null check.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every instance starts with only the uninitialized node. The first execution
                // picks a specialization from the values it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }


            @Override
            public NodeCost getCost() {
                // The cost reported is that of the current specialization chain.
                return this.specialization_.getNodeCost();
            }


            @Override
            public Object execute(VirtualFrame frame) {
                // All execution is delegated to the head of the specialization chain. That chain
                // changes as new argument types are seen.
                return this.specialization_.execute(frame);
            }


            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }


            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frame) {
                return this.specialization_.executeDynamicObject(frame);
            }


            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }


            @Override
            public Node deepCopy() {
                // updateRoot is applied to the result of super.deepCopy(), which returns the
                // copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected StringPatternPrimitiveNodeGen root;

                BaseNode_(StringPatternPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringPatternPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order is argument 0, 1, 2, which matches the value parameters of
                    // acceptAndExecute and createNext.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    return executeDynamicObject_((VirtualFrame) frame, argument0Value, argument1Value, argument2Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value);

                /**
                 * Children are always evaluated in order 0, 1, 2. Arguments 1 and 2 go through the
                 * type-profiling helpers so an int child can stay unboxed.
                 */
                public Object execute(VirtualFrame frame) {
                    Object argument0Value = this.root.arguments0_.execute(frame);
                    Object argument1Value = executeArguments1_(frame);
                    Object argument2Value = executeArguments2_(frame);
                    return executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
                }

                public void executeVoid(VirtualFrame frame) {
                    // The value is still computed for its side effects, and the result is
                    // discarded.
                    execute(frame);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    // The cast holds because every executeDynamicObject_ returns a DynamicObject.
                    return (DynamicObject)execute(frame);
                }

                /**
                 * Selects the specialization for one set of values. The zero and non-zero int
                 * checks split stringPatternZero from stringPattern, so exactly one of them
                 * matches an int count. A Ruby string third argument selects the string-pattern
                 * form. A null result means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value)) {
                                int argument2__ = RubyTypesGen.asImplicitInteger(argument2Value);
                                if (argument2__ == 0) {
                                    return StringPatternZeroNode_.create(this.root, argument1Value, argument2Value);
                                }
                                if (argument2__ != 0) {
                                    return StringPattern0Node_.create(this.root, argument1Value, argument2Value);
                                }
                            }
                            // This is reached only when argument 2 is not an implicit integer,
                            // because both int branches above return.
                            if (argument2Value instanceof DynamicObject) {
                                DynamicObject argument2__ = (DynamicObject) argument2Value;
                                if (RubyGuards.isRubyString(argument2__)) {
                                    return StringPattern1Node_.create(this.root, argument1Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads argument 1 using the type profile in arguments1Type_. A null profile means
                 * the child has not run yet. int.class calls executeInteger, and Object.class
                 * takes the generic path.
                 */
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> argument1Type__ = this.root.arguments1Type_;
                    try {
                        if (argument1Type__ == int.class){
                            return this.root.arguments1_.executeInteger((VirtualFrame)frame);
                        }
                        else if (argument1Type__ == null){
                            // This is the first execution of this child, so compiled code is
                            // invalidated before the observed type is recorded. Code compiled
                            // afterwards then sees a stable arguments1Type_.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            {
                                Class<?> phase1Type = Object.class;
                                try {
                                    Object plainValue = this.root.arguments1_.execute((VirtualFrame)frame);
                                    // Only an Integer result selects the unboxed int path. Any
                                    // other result, including a boxed long or a Ruby object, fixes
                                    // the slot at Object.class.
                                    phase1Type = plainValue instanceof Integer ? int.class : Object.class;
                                    return plainValue;
                                }
                                finally {
                                    // This runs in finally so the slot is never left null after
                                    // the first execution. If execute throws, phase1Type is still
                                    // Object.class, so the generic path is recorded.
                                    this.root.arguments1Type_ = phase1Type;
                                }
                            }
                        }
                        else {
                            return this.root.arguments1_.execute((VirtualFrame)frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // executeInteger met a non-int value. The slot widens to Object.class for
                        // good, because nothing here ever sets it back to int.class, and the value
                        // carried by the exception is returned boxed.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This is the type-profiled read of argument 2 and uses the same rules as
                 * executeArguments1_.
                 */
                protected final Object executeArguments2_(Frame frame) {
                    Class<?> argument2Type__ = this.root.arguments2Type_;
                    try {
                        if (argument2Type__ == int.class){
                            return this.root.arguments2_.executeInteger((VirtualFrame)frame);
                        }
                        else if (argument2Type__ == null){
                            // This works the same as the first observation of argument 1. See
                            // executeArguments1_.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            {
                                Class<?> phase1Type = Object.class;
                                try {
                                    Object plainValue = this.root.arguments2_.execute((VirtualFrame)frame);
                                    phase1Type = plainValue instanceof Integer ? int.class : Object.class;
                                    return plainValue;
                                }
                                finally {
                                    this.root.arguments2Type_ = phase1Type;
                                }
                            }
                        }
                        else {
                            return this.root.arguments2_.execute((VirtualFrame)frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // This widens argument 2 to the generic path for good, the same as
                        // argument 1.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(StringPatternPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE is the index of this node, and it is larger than every
                    // specialization index (1 to 3) and the polymorphic index (0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // The cast holds because executeDynamicObject_ is declared to return a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frame, argument0Value, argument1Value, argument2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(StringPatternPrimitiveNodeGen root) {
                    // Index 0 is lower than every specialization index.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // Combines the base merge result with this node's polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argument0Value, argument1Value, argument2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // This node performs no operation itself. Every call is forwarded to the next
                    // node in the chain.
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringPatternZero(DynamicObject, int, int)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPatternZeroNode_ extends BaseNode_ {
                /**
                 * These hold the class each argument had when this node was created. Later calls
                 * convert through these classes, and the unboxed int path is used only when a
                 * class is int.class.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                StringPatternZeroNode_(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    // Indices 1, 2 and 3 follow the order in which createNext tests the
                    // specializations: zero count, non-zero count, then string pattern.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument2Value);
                }

                /**
                 * Two nodes of this specialization count as the same only when both implicit
                 * integer source classes match. With different classes the chain keeps separate
                 * nodes, each with its own conversion.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPatternZeroNode_ that = (StringPatternZeroNode_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType && this.arguments2ImplicitType == that.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    // Execution goes through the typed path so the int children can be read
                    // without boxing.
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 failed its type check. Arguments 1 and 2 are still evaluated,
                        // in order, before handing off, so each child runs exactly once per call
                        // and side effects happen in the same order on every path.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            // The cached implicit source class converts the value to int. A value
                            // of another class raises UnexpectedResultException, and the catch
                            // below forwards that value down the chain.
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 2 is still evaluated before falling through, so it runs exactly
                        // once even though argument 1 failed.
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    int argument2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            argument2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object argument2Value = executeArguments2_(frame);
                            argument2Value_ = RubyTypesGen.expectImplicitInteger(argument2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // This guard is rechecked on every call. A non-zero count that arrives after
                    // this node was chosen falls through to the next node with the values already
                    // unboxed, so no child is evaluated again.
                    if (argument2Value_ == 0) {
                        return this.root.stringPatternZero(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The guard failed, so the values, already unboxed, are forwarded to the next
                    // node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                /**
                 * This is the entry used when a preceding node has already evaluated the children.
                 * It repeats the type and guard checks against the cached implicit classes,
                 * because the values may be of any type.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value, this.arguments2ImplicitType)) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                int argument2Value_ = RubyTypesGen.asImplicitInteger(argument2Value, this.arguments2ImplicitType);
                                if (argument2Value_ == 0) {
                                    return this.root.stringPatternZero(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    return new StringPatternZeroNode_(root, argument1Value, argument2Value);
                }
            }

            @GeneratedBy(methodName = "stringPattern(DynamicObject, int, int)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPattern0Node_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                StringPattern0Node_(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument2Value);
                }

                /**
                 * Identity also depends on the cached source classes, as in the zero
                 * specialization.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPattern0Node_ that = (StringPattern0Node_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType && this.arguments2ImplicitType == that.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are evaluated before the hand-off so each runs
                        // once, in order.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    int argument2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            argument2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object argument2Value = executeArguments2_(frame);
                            argument2Value_ = RubyTypesGen.expectImplicitInteger(argument2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // This is the mirror of the zero specialization's guard. A zero count falls
                    // through to the next node.
                    if (argument2Value_ != 0) {
                        return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The guard failed, so the values, already unboxed, are forwarded to the next
                    // node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value, this.arguments2ImplicitType)) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                int argument2Value_ = RubyTypesGen.asImplicitInteger(argument2Value, this.arguments2ImplicitType);
                                if (argument2Value_ != 0) {
                                    return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    return new StringPattern0Node_(root, argument1Value, argument2Value);
                }
            }

            @GeneratedBy(methodName = "stringPattern(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPattern1Node_ extends BaseNode_ {
                /**
                 * Only argument 1 has an implicit integer conversion in this specialization.
                 * Argument 2 must be a DynamicObject.
                 */
                private final Class<?> arguments1ImplicitType;
    
                StringPattern1Node_(StringPatternPrimitiveNodeGen root, Object argument1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                }

                /**
                 * Only argument 1 has a cached source class, so it alone decides identity beyond
                 * the base check.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPattern1Node_ that = (StringPattern1Node_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are evaluated before the hand-off so each runs
                        // once, in order.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    DynamicObject argument2Value_;
                    try {
                        // Argument 2 is not an implicit integer here, so it has no cached
                        // conversion class and is read directly as a DynamicObject.
                        argument2Value_ = this.root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // A DynamicObject that is not a Ruby string fails this guard and is passed on
                    // unchanged.
                    if (RubyGuards.isRubyString(argument2Value_)) {
                        return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The values are forwarded unchanged to the next node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (argument2Value instanceof DynamicObject) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                DynamicObject argument2Value_ = (DynamicObject) argument2Value;
                                // The guard is checked again because the instanceof check alone
                                // also accepts non-string objects.
                                if (RubyGuards.isRubyString(argument2Value_)) {
                                    return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value) {
                    return new StringPattern1Node_(root, argument1Value);
                }
            }

        }

    }

}
