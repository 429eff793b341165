/*
 * Turns a Ruby value into a RubyClass by sending it, according to its runtime type, to
 * singletonClassTrue, singletonClassFalse or one of the singletonClass overloads that
 * MetaClassNode provides. MetaClassNodeGen owns the child objectNode and a chain of specialization
 * nodes that starts as a lone UninitializedNode. Each chain node tests the value and either
 * answers through its root or hands the value to next. The uninitialized tail builds a new chain
 * node through createNext the first time a value of a new kind reaches it. The factory object
 * offers the same construction through the NodeFactory interface.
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

@GeneratedBy(MetaClassNode.class)
public final class MetaClassNodeFactory extends NodeFactoryBase<MetaClassNode> {

    /**
     * Shared factory returned by getInstance; it stays null until the first call.
     */
    private static MetaClassNodeFactory instance;

    /**
     * Node handed out by create; both execute and executeMetaClass go through the specialization
     * chain, so what the node does changes as new argument types are seen.
     */
    @GeneratedBy(MetaClassNode.class)
    public static final class MetaClassNodeGen extends MetaClassNode implements SpecializedNode {

        /**
         * Computes the argument when the node runs through execute; executeMetaClass skips it and
         * takes the value from its caller.
         */
        @Node.Child private RubyNode objectNode;

        /**
         * Head of the specialization chain, which the library rewrites as specializations are
         * inserted.
         */
        @Child private MetaClassNodeFactory.MetaClassNodeGen.BaseNode specialization;

        private MetaClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode objectNode) {
            super(context, sourceSection);
            this.objectNode = objectNode;
            // The chain must exist before the first execution; each chain node keeps this instance
            // as root to reach the child and the singletonClass methods.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The chain's executeGeneric evaluates objectNode first and then dispatches on the
            // result.
            return specialization.executeGeneric(frameValue);
        }

        @Override
        public RubyClass executeMetaClass(VirtualFrame frameValue, Object objectValue) {
            // The chain returns Object, so the result is cast to the declared RubyClass.
            return (RubyClass) specialization.acceptAndExecute(frameValue, objectValue);
        }

        @Override
        public NodeCost getCost() {
            // Delegates to the current chain head, so the reported cost follows the chain as it is
            // rewritten.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // super.deepCopy copies fields as they are, so the copied chain nodes would still have
            // the original node as root; updateRoot points them at the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Base of every chain node: it holds the root, evaluates the child and decides which
         * specialization to build for a value that nothing accepted yet.
         */
        @GeneratedBy(MetaClassNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final MetaClassNodeFactory.MetaClassNodeGen root;

            /**
             * index ranks the node within the chain: 0 for the polymorphic head, 1 to 6 for the
             * type cases, and Integer.MAX_VALUE keeps the uninitialized node last.
             */
            BaseNode(MetaClassNodeFactory.MetaClassNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // One entry, matching the single RubyNode child type that the factory constructor
                // declares.
                return new Node[] { root.objectNode };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The cast is needed because the library passes a Frame while RubyNode.execute
                // takes a VirtualFrame.
                Object objectValue = root.objectNode.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, objectValue);
            }

            /**
             * Tests types in the same order as the chain indices: Boolean, Integer, Long, Double,
             * RubyBasicObject. A Boolean is split by root.isTrue into the true case or the false
             * case, so one chain can hold both. Any other value, null included, yields null,
             * meaning no specialization applies.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Boolean) {
                    boolean falseValue = (boolean) objectValue;
                    if (root.isTrue(falseValue)) {
                        return SingletonClassTrueNode.create(root);
                    } else {
                        return SingletonClassFalseNode.create(root);
                    }
                } else if (objectValue instanceof Integer) {
                    // Example: a first call with Integer 5 builds SingletonClassIntNode ahead of
                    // the uninitialized tail. A later Long 7L fails the int test, reaches the tail
                    // and adds SingletonClassLongNode.
                    return SingletonClassIntNode.create(root);
                } else if (objectValue instanceof Long) {
                    return SingletonClassLongNode.create(root);
                } else if (objectValue instanceof Double) {
                    return SingletonClassDoubleNode.create(root);
                } else if (objectValue instanceof RubyBasicObject) {
                    return SingletonClassBasicObjectNode.create(root);
                } else {
                    return null;
                }
            }

            /**
             * The library calls this when it makes the chain polymorphic; the node it returns has
             * index 0, in front of the type cases.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }
        }

        /**
         * Tail of the chain: a value that no earlier node accepted ends up here.
         */
        @GeneratedBy(MetaClassNode.class)
        private static final class UninitializedNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            UninitializedNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // The library's uninitialized routine calls createNext to build and insert a
                // matching specialization, then computes the result for this value.
                return uninitialized(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.UninitializedNode(root);
            }
        }

        /**
         * Chain head used once the chain is polymorphic; it does no type test of its own.
         */
        @GeneratedBy(MetaClassNode.class)
        private static final class PolymorphicNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            PolymorphicNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue) {
                // The base merge runs first, and its result is then passed through
                // polymorphicMerge together with the new node.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, objectValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // Forwards straight to the type cases behind it.
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.PolymorphicNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClassTrue(boolean)", value = MetaClassNode.class)
        private static final class SingletonClassTrueNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassTrueNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // Both tests must pass; a Boolean for which isTrue fails falls through to next,
                // where the false case or the tail handles it.
                if (objectValue instanceof Boolean) {
                    boolean falseValue = (boolean) objectValue;
                    if (root.isTrue(falseValue)) {
                        return root.singletonClassTrue(falseValue);
                    }
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassTrueNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClassFalse(boolean)", value = MetaClassNode.class)
        private static final class SingletonClassFalseNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassFalseNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                if (objectValue instanceof Boolean) {
                    boolean falseValue = (boolean) objectValue;
                    // Mirror of the true case: only a Boolean for which root.isTrue fails is
                    // answered here.
                    if (!root.isTrue(falseValue)) {
                        return root.singletonClassFalse(falseValue);
                    }
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassFalseNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(int)", value = MetaClassNode.class)
        private static final class SingletonClassIntNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassIntNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // Only a boxed Integer matches; a Long that holds a small number such as 3L still
                // goes to next, since instanceof does not widen.
                if (objectValue instanceof Integer) {
                    int intValue = (int) objectValue;
                    return root.singletonClass(intValue);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassIntNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(long)", value = MetaClassNode.class)
        private static final class SingletonClassLongNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassLongNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // Only a boxed Long matches, for example 7L; an Integer 7 fails this test.
                if (objectValue instanceof Long) {
                    long longValue = (long) objectValue;
                    return root.singletonClass(longValue);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassLongNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(double)", value = MetaClassNode.class)
        private static final class SingletonClassDoubleNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassDoubleNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // Only a boxed Double matches; Integer and Long values are not converted to double
                // here.
                if (objectValue instanceof Double) {
                    double doubleValue = (double) objectValue;
                    return root.singletonClass(doubleValue);
                }
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassDoubleNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(RubyBasicObject)", value = MetaClassNode.class)
        private static final class SingletonClassBasicObjectNode extends MetaClassNodeFactory.MetaClassNodeGen.BaseNode {

            SingletonClassBasicObjectNode(MetaClassNodeFactory.MetaClassNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object objectValue) {
                // instanceof also accepts any subclass of RubyBasicObject.
                if (objectValue instanceof RubyBasicObject) {
                    RubyBasicObject selfValue = (RubyBasicObject) objectValue;
                    return root.singletonClass(selfValue);
                }
                // Any other value, such as null, moves on toward the tail, where createNext offers
                // no specialization for it.
                return next.acceptAndExecute(frameValue, objectValue);
            }

            static MetaClassNodeFactory.MetaClassNodeGen.BaseNode create(MetaClassNodeFactory.MetaClassNodeGen root) {
                return new MetaClassNodeFactory.MetaClassNodeGen.SingletonClassBasicObjectNode(root);
            }
        }

    }

    /**
     * Registers the node class, its one child type RubyNode, and the single constructor signature
     * (context, source section, child) that createNode accepts.
     */
    private MetaClassNodeFactory() {
        super(MetaClassNode.class, new Class<?>[] { RubyNode.class }, new Class[][] { { RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, RubyNode.class } });
    }

    @Override
    public MetaClassNode createNode(Object... arguments) {
        // Needs exactly three arguments, each either null or of the declared type. For example,
        // (context, null, child) is accepted, while two arguments or a String in the first slot
        // throw IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode) arguments[2]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<MetaClassNode> getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new MetaClassNodeFactory();
        }
        return instance;
    }

    public static MetaClassNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode objectNode) {
        // Each new node starts with its own uninitialized chain, so specialization happens
        // separately for each node as it runs.
        return new MetaClassNodeFactory.MetaClassNodeGen(context, sourceSection, objectNode);
    }

}
