/*
 * Evaluates one child expression and returns the Ruby class of its value through a chain of
 * type-specific nodes. The factory checks the creation arguments and builds ClassNodeGen, which
 * owns the child and the head of the chain in specialization_. Every execute call goes through
 * that head. The chain starts as a single UninitializedNode_, and createNext maps a value's
 * runtime type (boolean true or false, int, long, double, RubyBasicObject) to a node that calls
 * the matching getClass method of ClassNode. Each such node tests its own type and forwards any
 * other value to its next node.
 */
package org.jruby.truffle.nodes.objects;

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
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyClass;

@GeneratedBy(ClassNode.class)
public final class ClassNodeFactory extends NodeFactoryBase<ClassNode> {

    /**
     * Shared factory, created lazily by getInstance; it stays null until the first call.
     */
    private static ClassNodeFactory instance;

    private ClassNodeFactory() {
        // Declares ClassNode as the product, RubyNode as the one child type, and the single
        // creation signature (context, source section, child) that createNode checks against.
        super(ClassNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
    }

    /**
     * Reflective entry point: takes the arguments as a flat array and forwards them to create only
     * when they match the single signature.
     */
    public ClassNode createNode(Object... arguments) {
        if (arguments.length == 3) {
            // Null passes each slot's check, so create may receive nulls. A wrong type in any
            // slot, or a count other than three, reaches the exception below, for example two
            // arguments or a String in slot 0.
            if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            }
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Creates the factory on the first call and hands back that same object on later calls.
     */
    public static NodeFactory<ClassNode> getInstance() {
        if (instance == null) {
            instance = new ClassNodeFactory();
        }
        return instance;
    }

    public static ClassNode create(RubyContext context, SourceSection sourceSection, RubyNode object) {
        return new ClassNodeGen(context, sourceSection, object);
    }

    /**
     * Concrete ClassNode whose behaviour is delegated to whichever specialization node currently
     * heads specialization_.
     */
    @GeneratedBy(ClassNode.class)
    public static final class ClassNodeGen extends org.jruby.truffle.nodes.objects.ClassNode implements SpecializedNode {

        /**
         * Child expression whose value is the object to classify; it is read by executeGeneric and
         * exposed by getSuppliedChildren.
         */
        @Node.Child private RubyNode object_;
        /**
         * Head of the specialization chain; it starts as an UninitializedNode_, and execute,
         * executeGetClass and getCost all consult it.
         */
        @Node.Child private BaseNode_ specialization_;

        private ClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode object) {
            super(context, sourceSection);
            this.object_ = (object);
            this.specialization_ = UninitializedNode_.create(this);
        }

        /**
         * Full evaluation: the head node evaluates the child in this frame and then dispatches on
         * its value.
         */
        public Object execute(VirtualFrame frameValue) {
            return specialization_.executeGeneric(frameValue);
        }

        /**
         * Skips the child and classifies a value that was already computed. The result is cast to
         * RubyClass, so the chain must yield one for every type it accepts.
         */
        public RubyClass executeGetClass(VirtualFrame frameValue, Object objectValue) {
            return ((RubyClass) specialization_.acceptAndExecute(frameValue, objectValue));
        }

        /**
         * Cost reflects the current head, so it changes as the chain is specialized.
         */
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // The inherited copy is handed to SpecializationNode.updateRoot before it is returned,
            // because the specialization nodes refer to their owner through the root field.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base of every chain node; it keeps the owning ClassNodeGen so that each node can
         * read the child and call the getClass methods.
         */
        @GeneratedBy(ClassNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final ClassNodeGen root;

            /**
             * depth is passed to the superclass: UninitializedNode_ uses Integer.MAX_VALUE,
             * PolymorphicNode_ uses 0, and the type nodes use 1 to 6 in the order createNext tests
             * them.
             */
            BaseNode_(ClassNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            /**
             * Lists the one child that the chain evaluates, the owner's object_.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] { root.object_ };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Evaluates the child first and then runs this node's acceptAndExecute on the
                // result, so each node in the chain sees the same value.
                Object objectValue_ = root.object_.execute(((VirtualFrame) frameValue));
                return acceptAndExecute(frameValue, objectValue_);
            }

            /**
             * Picks a new node for a value by its runtime type. The tests run in a fixed order and
             * the first match wins. For 42L the result is a GetClass1Node_; for Boolean.FALSE,
             * when root.isTrue rejects false, it is a GetClassFalseNode_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Boolean) {
                    boolean objectValue_ = (boolean) ((boolean) objectValue);
                    // Booleans are split by root.isTrue, so true and false get separate nodes,
                    // each guarded by the same test.
                    if (root.isTrue(objectValue_)) {
                        return GetClassTrueNode_.create(root);
                    }
                    return GetClassFalseNode_.create(root);
                }
                if (objectValue instanceof Integer) {
                    return GetClass0Node_.create(root);
                }
                if (objectValue instanceof Long) {
                    return GetClass1Node_.create(root);
                }
                if (objectValue instanceof Double) {
                    return GetClass2Node_.create(root);
                }
                if (objectValue instanceof RubyBasicObject) {
                    return GetClass3Node_.create(root);
                }
                // A value of any other type gets no node; null means no specialization applies.
                return null;
            }

            /**
             * Returns a fresh PolymorphicNode_ bound to the same owner.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }

        /**
         * Starting state of the chain: it handles no value itself and passes every value, with the
         * frame, to the inherited uninitialized routine.
         */
        @GeneratedBy(ClassNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ClassNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                return uninitialized(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        /**
         * Node with no type test of its own; it forwards every value to next.
         */
        @GeneratedBy(ClassNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ClassNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue) {
                // Combines the inherited merge result with the new node through polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, objectValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * Handles boolean values that root.isTrue accepts by returning getClassTrue. Any other
         * value, including a boolean that isTrue rejects, goes to next.
         */
        @GeneratedBy(methodName = "getClassTrue(boolean)", value = ClassNode.class)
        private static final class GetClassTrueNode_ extends BaseNode_ {

            GetClassTrueNode_(ClassNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Boolean) {
                    boolean objectValue_ = (boolean) ((boolean) objectValue);
                    if (root.isTrue(objectValue_)) {
                        return root.getClassTrue(objectValue_);
                    }
                }
                // Fall-through shared by every type node: a value this node does not handle is
                // offered to the next node, so a chain of several type nodes tries each test in
                // turn.
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClassTrueNode_(root);
            }
        }

        /**
         * Mirror of GetClassTrueNode_ with the isTrue guard negated, so any one boolean value is
         * handled by exactly one of the two nodes.
         */
        @GeneratedBy(methodName = "getClassFalse(boolean)", value = ClassNode.class)
        private static final class GetClassFalseNode_ extends BaseNode_ {

            GetClassFalseNode_(ClassNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Boolean) {
                    boolean objectValue_ = (boolean) ((boolean) objectValue);
                    if (!root.isTrue(objectValue_)) {
                        return root.getClassFalse(objectValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClassFalseNode_(root);
            }
        }

        /**
         * Handles Integer values with getClass(int), unboxing the value before the call.
         */
        @GeneratedBy(methodName = "getClass(int)", value = ClassNode.class)
        private static final class GetClass0Node_ extends BaseNode_ {

            GetClass0Node_(ClassNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Integer) {
                    int objectValue_ = (int) ((int) objectValue);
                    return root.getClass(objectValue_);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClass0Node_(root);
            }
        }

        /**
         * Handles Long values with getClass(long). An Integer never matches here because
         * instanceof Long is false for it, so 5 and 5L reach different nodes.
         */
        @GeneratedBy(methodName = "getClass(long)", value = ClassNode.class)
        private static final class GetClass1Node_ extends BaseNode_ {

            GetClass1Node_(ClassNodeGen root) {
                super(root, 4);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Long) {
                    long objectValue_ = (long) ((long) objectValue);
                    return root.getClass(objectValue_);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClass1Node_(root);
            }
        }

        /**
         * Handles Double values with getClass(double); a Float fails this test.
         */
        @GeneratedBy(methodName = "getClass(double)", value = ClassNode.class)
        private static final class GetClass2Node_ extends BaseNode_ {

            GetClass2Node_(ClassNodeGen root) {
                super(root, 5);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Double) {
                    double objectValue_ = (double) ((double) objectValue);
                    return root.getClass(objectValue_);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClass2Node_(root);
            }
        }

        /**
         * Handles any RubyBasicObject, subclasses included, with getClass(RubyBasicObject). It
         * comes last in createNext's order, after the boxed primitives.
         */
        @GeneratedBy(methodName = "getClass(RubyBasicObject)", value = ClassNode.class)
        private static final class GetClass3Node_ extends BaseNode_ {

            GetClass3Node_(ClassNodeGen root) {
                super(root, 6);
            }

            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof RubyBasicObject) {
                    RubyBasicObject objectValue_ = (RubyBasicObject) ((RubyBasicObject) objectValue);
                    return root.getClass(objectValue_);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static BaseNode_ create(ClassNodeGen root) {
                return new GetClass3Node_(root);
            }
        }
    }
}
