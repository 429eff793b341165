/*
 * Implements RandomizerLayout on the Truffle object model. An object counts as a randomizer when
 * its shape's object type is RandomizerType, and its Randomizer is kept in one hidden property
 * that may not be null. createRandomizerShape supplies the factory that createRandomizer needs.
 * When assertions are on, each accessor checks that the factory or object has that type and
 * property.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.algorithms.Randomizer;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(RandomizerLayout.class)
public class RandomizerLayoutImpl extends BasicObjectLayoutImpl implements RandomizerLayout {

  public final static RandomizerLayout INSTANCE = new RandomizerLayoutImpl();

  /**
   * The object type is part of a shape, so changing the logical class or metaclass returns a new
   * RandomizerType instead of changing this one.
   */
  public static class RandomizerType extends BasicObjectType {

    public RandomizerType(DynamicObject logicalClass, DynamicObject metaClass) {
      super(logicalClass, metaClass);
    }

    @Override
    public RandomizerType setLogicalClass(DynamicObject logicalClass) {
      return new RandomizerType(logicalClass, metaClass);
    }

    @Override
    public RandomizerType setMetaClass(DynamicObject metaClass) {
      return new RandomizerType(logicalClass, metaClass);
    }
  }

  protected final static Shape.Allocator RANDOMIZER_ALLOCATOR = LAYOUT.createAllocator();

  protected final static HiddenKey RANDOMIZER_IDENTIFIER = new HiddenKey("randomizer");

  /**
   * The HiddenKey keeps this slot apart from ordinary named properties, and the NonNull modifier
   * fixes the location for a Randomizer that is never null.
   */
  protected final static Property RANDOMIZER_PROPERTY = Property.create(
      RANDOMIZER_IDENTIFIER,
      RANDOMIZER_ALLOCATOR
          .locationForType(Randomizer.class, EnumSet.of(LocationModifier.NonNull)),
      0);

  protected RandomizerLayoutImpl() {
  }

  @Override
  public DynamicObjectFactory createRandomizerShape(DynamicObject logicalClass,
      DynamicObject metaClass) {
    // The shape combines the randomizer object type with the single Randomizer property, and its
    // factory is what createRandomizer expects.
    return LAYOUT.createShape(new RandomizerType(logicalClass, metaClass))
        .addProperty(RANDOMIZER_PROPERTY).createFactory();
  }

  @Override
  public DynamicObject createRandomizer(DynamicObjectFactory factory, Randomizer randomizer) {
    assert factory != null;
    // The factory must be a constant for partial evaluation so the shape is known when compiling.
    CompilerAsserts.partialEvaluationConstant(factory);
    assert createsRandomizer(factory);
    assert factory.getShape().hasProperty(RANDOMIZER_IDENTIFIER);
    assert randomizer != null;

    // newInstance takes property values in the shape's order, which here is just the one
    // Randomizer.
    return factory.newInstance(randomizer);
  }

  private static boolean isRandomizer(DynamicObject object) {
    return isRandomizer(object.getShape().getObjectType());
  }

  private static boolean isRandomizer(ObjectType objectType) {
    return objectType instanceof RandomizerType;
  }

  private static boolean createsRandomizer(DynamicObjectFactory factory) {
    return isRandomizer(factory.getShape().getObjectType());
  }

  @Override
  public Randomizer getRandomizer(DynamicObject object) {
    assert isRandomizer(object);
    assert object.getShape().hasProperty(RANDOMIZER_IDENTIFIER);

    // The boolean passed here is the result of the randomizer-type check, used as the condition
    // for the property read.
    return (Randomizer) RANDOMIZER_PROPERTY.get(object, isRandomizer(object));
  }

  @Override
  public void setRandomizer(DynamicObject object, Randomizer value) {
    assert isRandomizer(object);
    assert object.getShape().hasProperty(RANDOMIZER_IDENTIFIER);
    assert value != null;

    try {
      RANDOMIZER_PROPERTY.set(object, value, object.getShape());
    } catch (IncompatibleLocationException|FinalLocationException e) {
      // A failed store is rethrown as an unchecked UnsupportedOperationException.
      throw new UnsupportedOperationException(e);
    }
  }

}
