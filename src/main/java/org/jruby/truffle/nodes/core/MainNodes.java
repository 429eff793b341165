/*
 * Makes the top-level object's public and private act on Object. Each node forwards its rest
 * arguments, unchanged, to a visibility-setting child node created for one fixed visibility, and
 * passes Object's class as the module to change. The receiver is ignored (needsSelf = false), so
 * the same call works wherever main receives it.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.module.ModuleNodes;
import org.jruby.truffle.core.module.ModuleNodesFactory;
import org.jruby.truffle.language.Visibility;

/**
 * {@code public} and {@code private} of the top-level object {@code main}: they act on Object,
 * where top-level methods are defined.
 */
@CoreClass("main")
public abstract class MainNodes {

    @CoreMethod(names = "public", needsSelf = false, rest = true)
    public abstract static class PublicNode extends CoreMethodArrayArgumentsNode {

        /**
         * The visibility is fixed once, when the child is created. The module and the method names
         * are not given here; they are passed to executeSetVisibility on each call.
         */
        @Child private ModuleNodes.SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.PUBLIC, null, null);

        public PublicNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject doPublic(VirtualFrame frame, Object[] args) {
            // Object's class is the module that changes, so names given at the top level are
            // changed on Object. Whatever the setting node returns is the method's result.
            return setVisibilityNode.executeSetVisibility(frame, coreLibrary().getObjectClass(), args);
        }

    }

    @CoreMethod(names = "private", needsSelf = false, rest = true)
    public abstract static class PrivateNode extends CoreMethodArrayArgumentsNode {

        /**
         * Built like the public node but with PRIVATE. The two nodes differ only in the visibility
         * their child was created with.
         */
        @Child private ModuleNodes.SetVisibilityNode setVisibilityNode = ModuleNodesFactory.SetVisibilityNodeGen.create(Visibility.PRIVATE, null, null);

        public PrivateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject doPrivate(VirtualFrame frame, Object[] args) {
            return setVisibilityNode.executeSetVisibility(frame, coreLibrary().getObjectClass(), args);
        }

    }

}
