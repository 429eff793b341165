/*
 * Declares the object layout for Ruby objects that hold a jnr-posix FileStat: a shape factory
 * built from a logical class and a metaclass, a constructor taking that factory and a value, and a
 * getter and setter for the FileStat.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import jnr.posix.FileStat;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

public interface StatLayout extends BasicObjectLayout {

  DynamicObjectFactory createStatShape(DynamicObject logicalClass,
      DynamicObject metaClass);

  DynamicObject createStat(DynamicObjectFactory factory, FileStat value);

  FileStat getStat(DynamicObject object);

  void setStat(DynamicObject object, FileStat value);
}
