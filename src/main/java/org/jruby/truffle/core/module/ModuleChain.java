/*
 * One link of a module chain: parent link, actual module, and insertion after it.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.object.DynamicObject;

public interface ModuleChain {

    ModuleChain getParentModule();

    DynamicObject getActualModule();

    void insertAfter(DynamicObject module);

}
