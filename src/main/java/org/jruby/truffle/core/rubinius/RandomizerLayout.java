/*
 * Declares the object layout for Ruby objects that hold a Randomizer: a shape factory built from a
 * logical class and a metaclass, a constructor using that factory, and a getter and setter for the
 * Randomizer.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.algorithms.Randomizer;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

public interface RandomizerLayout extends BasicObjectLayout {

  DynamicObjectFactory createRandomizerShape(DynamicObject logicalClass,
      DynamicObject metaClass);

  DynamicObject createRandomizer(DynamicObjectFactory factory,
      Randomizer randomizer);

  Randomizer getRandomizer(DynamicObject object);

  void setRandomizer(DynamicObject object, Randomizer value);
}
