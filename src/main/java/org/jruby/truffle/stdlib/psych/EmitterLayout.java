/*
 * Describes Ruby objects that hold a SnakeYAML Emitter, its DumperOptions and an io value:
 * createEmitterShape builds a factory, createEmitter instantiates from it, and the accessors read
 * or replace each field.
 */
package org.jruby.truffle.stdlib.psych;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.emitter.Emitter;

public interface EmitterLayout extends BasicObjectLayout {
    
    DynamicObjectFactory createEmitterShape(DynamicObject logicalClass, DynamicObject metaClass);
    
    /**
     * The factory must come from createEmitterShape, because its shape has to carry all three
     * fields.
     */
    DynamicObject createEmitter(DynamicObjectFactory factory, Emitter emitter, DumperOptions options, Object io);
    
    boolean isEmitter(DynamicObject object);
    
    Emitter getEmitter(DynamicObject object);
    
    void setEmitter(DynamicObject object, Emitter value);
    
    DumperOptions getOptions(DynamicObject object);
    
    void setOptions(DynamicObject object, DumperOptions value);
    
    Object getIo(DynamicObject object);
    
    void setIo(DynamicObject object, Object value);
    
}
