# BigDecimal: decimal numbers of any precision, over the Truffle::BigDecimal methods
# (arithmetic, rounding, sqrt, <=>, the special values NaN, +/-Infinity and -0).

BigDecimal = Truffle::BigDecimal

class BigDecimal

  BASE = 1_000_000_000

  EXCEPTION_ALL = 0xff
  EXCEPTION_NaN = 0x02
  EXCEPTION_INFINITY = 0x01
  EXCEPTION_UNDERFLOW = 0x04
  EXCEPTION_OVERFLOW = 0x01
  EXCEPTION_ZERODIVIDE = 0x10

  ROUND_MODE = 256
  ROUND_UP = 1
  ROUND_DOWN = 2
  ROUND_HALF_UP = 3
  ROUND_HALF_DOWN = 4
  ROUND_CEILING = 5
  ROUND_FLOOR = 6
  ROUND_HALF_EVEN = 7

  SIGN_NaN = 0
  SIGN_POSITIVE_ZERO = 1
  SIGN_NEGATIVE_ZERO = -1
  SIGN_POSITIVE_FINITE = 2
  SIGN_NEGATIVE_FINITE = -2
  SIGN_POSITIVE_INFINITE = 3
  SIGN_NEGATIVE_INFINITE = -3

  @exception_mode = 0
  @round_mode = ROUND_HALF_UP

  # mode(ROUND_MODE[, ROUND_*]) reads or sets the rounding mode; mode(EXCEPTION_*[, true/false])
  # reads or sets which special results raise FloatDomainError.
  def self.mode(which, value = nil)
    if which == ROUND_MODE
      return @round_mode if value.nil?
      raise ArgumentError, 'invalid rounding mode' unless value.is_a?(Integer) && value >= ROUND_UP && value <= ROUND_HALF_EVEN
      @round_mode = value
    else
      if value == true
        @exception_mode = @exception_mode | which
      elsif value == false
        @exception_mode = @exception_mode & ~which
      elsif !value.nil?
        raise ArgumentError, 'second argument must be true or false'
      end
      @exception_mode
    end
  end

  def self.exception_mode?(flag)
    (@exception_mode & flag) != 0
  end

  # "0.xxxEn" by default (e.g. "0.33E1"), plain digits ("3.3") when the format has an "F"; a
  # leading "+" or " " marks positive numbers, a leading digit count groups the digits with spaces.
  def to_s(format = nil)
    return unscaled unless finite?
    format = format.to_s
    minus = sign < 0 ? '-' : format[/\A[ +]?/]
    return "#{minus}0.0" if zero?
    digits = unscaled
    e = exponent
    string = if format.upcase.include?('F')
      if e <= 0
        "#{minus}0.#{'0' * -e}#{digits}"
      elsif e >= digits.size
        "#{minus}#{digits}#{'0' * (e - digits.size)}.0"
      else
        "#{minus}#{digits[0, e]}.#{digits[e, digits.size - e]}"
      end
    else
      "#{minus}0.#{digits}E#{e}"
    end
    group_digits(string, format[/\A[ +]?\d*/].to_i)
  end

  # A space before every count-th digit, counted from the start and again from the point, up to the "E".
  def group_digits(string, count)
    return string if count <= 0
    grouped = ''
    run = 0
    string.each_char do |c|
      run = 0 if c == '.'
      count = nil if c == 'E'
      if count && '0123456789'.include?(c) && (run += 1) > count
        grouped << ' '
        run = 1
      end
      grouped << c
    end
    grouped
  end
  private :group_digits

  def inspect
    to_s
  end

  # The largest Integer not above self (floor(n): rounded toward negative infinity to n digits).
  def floor(n = nil)
    n.nil? ? round(0, ROUND_FLOOR).to_i : round(n, ROUND_FLOOR)
  end

  def ==(other)
    result = (self <=> other)
    result.nil? ? false : result == 0
  end

  alias_method :===, :==
  alias_method :eql?, :==

  def <(other)
    result = compare_for_order(other)
    result.nil? ? false : result < 0
  end

  def <=(other)
    result = compare_for_order(other)
    result.nil? ? false : result <= 0
  end

  def >(other)
    result = compare_for_order(other)
    result.nil? ? false : result > 0
  end

  def >=(other)
    result = compare_for_order(other)
    result.nil? ? false : result >= 0
  end

  # [other as a BigDecimal, self]: Integer arithmetic and comparison with a BigDecimal coerce through it.
  def coerce(other)
    [BigDecimal(other), self]
  end

  def compare_for_order(other)
    result = (self <=> other)
    if result.nil? && !other.is_a?(Numeric)
      raise ArgumentError, "comparison of BigDecimal with #{other.inspect} failed"
    end
    result
  end
  private :compare_for_order

end

module Kernel

  # BigDecimal(value[, digits]): from an Integer, a String, a BigDecimal, or a Float or Rational
  # with the number of significant digits; ArgumentError for a String that is not a number.
  def BigDecimal(value, digits = nil)
    digits.nil? ? BigDecimal.new(value) : BigDecimal.new(value, digits)
  end
  module_function :BigDecimal

end

class BigDecimal
  INFINITY = BigDecimal('Infinity')
  NAN = BigDecimal('NaN')
end
