# Boot code of the numbers part: the Ruby side of Integer, Bignum and Float that reaches the
# part's primitives, and the coercion that the big-integer methods hand other operands to.

class Integer
  # [self as the other operand's kind, other], from other.coerce(self), for a * b and friends.
  def math_coerce(other)
    if other.respond_to?(:coerce)
      other.coerce(self)
    else
      raise TypeError, "#{math_describe(other)} can't be coerced into #{self.class}"
    end
  end

  # As math_coerce, for the comparisons (ArgumentError when the other cannot be compared).
  def math_coerce_compared(other)
    if other.respond_to?(:coerce)
      other.coerce(self)
    else
      raise ArgumentError, "comparison of #{self.class} with #{math_describe(other)} failed"
    end
  end

  # As math_coerce, for & | ^ (only Integers take part in bit operations).
  def math_coerce_bitwise(other)
    if other.respond_to?(:coerce) && !other.kind_of?(Float)
      other.coerce(self)
    else
      raise TypeError, "#{math_describe(other)} can't be coerced into #{self.class}"
    end
  end

  def math_describe(other)
    if other.nil? || other.equal?(true) || other.equal?(false)
      other.inspect
    else
      other.class
    end
  end
end

class Bignum
  def **(other)
    Truffle.primitive :bignum_pow
    if other.equal?(0)
      1
    elsif other.kind_of?(Integer) && other > 0
      Float::INFINITY
    else
      x, y = math_coerce(other)
      x ** y
    end
  end
end

class Float
  def to_s
    Truffle.invoke_primitive :float_dtoa, self
  end

  def inspect
    to_s
  end

  def round
    Truffle.invoke_primitive :float_round, self
  end

  def signbit?
    Truffle.invoke_primitive :float_signbit_p, self
  end
end
