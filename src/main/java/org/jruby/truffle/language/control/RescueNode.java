/*
 * Decides whether an in-flight Ruby exception belongs to this clause, then runs the clause body
 * when chosen. canHandle evaluates the class expressions in order, single classes first and
 * splatted lists after, stopping at the first match; a module is tested by ancestry and any other
 * object by a dynamic === call. execute only runs the body, so the choice of clause rests on the
 * caller using canHandle first.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.literal.ArrayHelper;

/**
 * One {@code rescue A, *list => target} clause. It handles an exception when one of its classes
 * {@code ===} the exception (a splatted array contributes each element); with no classes it
 * handles StandardError. Its body starts with the assignment of the target.
 */
public class RescueNode extends RubyNode {

    /**
     * Both arrays may be empty, which means a bare rescue.
     */
    @Children private final RubyNode[] handlingClasses;
    @Children private final RubyNode[] splatClasses;
    @Child private RubyNode body;
    @Child private CallDispatchHeadNode caseEqualNode;

    /**
     * @param handlingClasses expressions for single classes
     * @param splatClasses    expressions giving arrays of classes ({@code rescue *list})
     */
    public RescueNode(RubyContext context, SourceSection sourceSection, RubyNode[] handlingClasses, RubyNode[] splatClasses, RubyNode body) {
        super(context, sourceSection);
        this.handlingClasses = handlingClasses;
        this.splatClasses = splatClasses;
        this.body = body;
    }

    @ExplodeLoop
    public boolean canHandle(VirtualFrame frame, DynamicObject exception) {
        // Example: a bare rescue given an ArgumentError tests it against StandardError and handles
        // it, since ArgumentError inherits from StandardError.
        if (handlingClasses.length == 0 && splatClasses.length == 0) {
            return matches(frame, coreLibrary().getStandardErrorClass(), exception);
        }
        for (RubyNode handlingClass : handlingClasses) {
            if (matches(frame, handlingClass.execute(frame), exception)) {
                return true;
            }
        }
        // A splat value that is not an array is treated as a single class, so rescue *SomeError
        // behaves like rescue SomeError.
        for (RubyNode splatClass : splatClasses) {
            final Object list = splatClass.execute(frame);
            if (RubyGuards.isRubyArray(list)) {
                final Object[] store = ArrayHelper.toObjectArray((DynamicObject) list);
                for (Object handlingClass : store) {
                    if (matches(frame, handlingClass, exception)) {
                        return true;
                    }
                }
            } else if (matches(frame, list, exception)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(VirtualFrame frame, Object handlingClass, DynamicObject exception) {
        // A module is matched by checking the exception's metaclass ancestry directly, without
        // calling its === method.
        if (RubyGuards.isRubyModule(handlingClass)) {
            return ModuleOperations.assignableTo(coreLibrary().getMetaClass(exception), (DynamicObject) handlingClass);
        }
        // The dispatch node is created lazily on first use with a non-module, deoptimising
        // compiled code so the new child is seen.
        if (caseEqualNode == null) {
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            caseEqualNode = insert(CallDispatchHeadNode.createMethodCall());
        }
        return TruthyNode.isTruthy(caseEqualNode.call(frame, handlingClass, "===", exception), nil());
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return body.execute(frame);
    }

}
