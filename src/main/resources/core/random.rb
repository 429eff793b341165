# Random and Kernel#rand / #srand over the Rubinius::Randomizer primitives (a Mersenne Twister
# seeded from an Integer: the same seed gives the same numbers).

class Random

  def self.new_seed
    Truffle.invoke_primitive :randomizer_gen_seed, Truffle.invoke_primitive(:randomizer_allocate)
  end

  def initialize(seed = Random.new_seed)
    unless seed.kind_of?(Integer)
      raise TypeError, "no implicit conversion of #{seed.class} into Integer" unless seed.respond_to?(:to_int)
      seed = seed.to_int
    end
    @seed = seed
    @randomizer = Truffle.invoke_primitive :randomizer_allocate
    Truffle.invoke_primitive :randomizer_seed, @randomizer, seed
  end

  def seed
    @seed
  end

  # A Float in [0, 1) without a limit, in [0, limit) for a Float, an Integer in [0, limit) for an
  # Integer, an element of a Range of Integers.
  def rand(limit = nil)
    if limit.nil?
      Truffle.invoke_primitive :randomizer_rand_float, @randomizer
    elsif limit.kind_of?(Float)
      raise ArgumentError, "invalid argument - #{limit}" unless 0 < limit
      # Float has no arithmetic: the random float's 53 bits as an Integer times the limit, scaled back
      bits = Math.ldexp(Truffle.invoke_primitive(:randomizer_rand_float, @randomizer), 53).round
      Math.ldexp(bits * limit, -53)
    elsif limit.kind_of?(Range)
      first = limit.begin
      size = limit.end - first
      size += 1 unless limit.exclude_end?
      return nil if size <= 0
      first + Truffle.invoke_primitive(:randomizer_rand_int, @randomizer, size)
    else
      limit = limit.to_int unless limit.kind_of?(Integer)
      raise ArgumentError, "invalid argument - #{limit}" if limit <= 0
      Truffle.invoke_primitive :randomizer_rand_int, @randomizer, limit
    end
  end

  def bytes(length)
    length = length.to_int unless length.kind_of?(Integer)
    raise ArgumentError, "negative string size (or size too big)" if length < 0
    Truffle.invoke_primitive :randomizer_bytes, @randomizer, length
  end

  DEFAULT = new

  def self.rand(limit = nil)
    @default ||= DEFAULT
    @default.rand(limit)
  end

  def self.bytes(length)
    @default ||= DEFAULT
    @default.bytes(length)
  end

  # Reseeds the default generator; answers the previous seed.
  def self.srand(seed = new_seed)
    @default ||= DEFAULT
    previous = @default.seed
    @default = new(seed)
    previous
  end

end

module Kernel

  # rand or rand(0): a Float in [0, 1); rand(n): an Integer in [0, n.abs); rand(range): an element.
  def rand(limit = 0)
    return Random.rand(limit) if limit.kind_of?(Range)
    if limit.kind_of?(Float)
      limit = 0 - limit if 0 > limit # truncated through round, the one Float-to-Integer method here
      truncated = limit.round
      limit = truncated > limit ? truncated - 1 : truncated
    elsif !limit.nil?
      limit = limit.to_i.abs
    end
    Random.rand(limit == 0 ? nil : limit)
  end

  def srand(seed = Random.new_seed)
    Random.srand(seed)
  end

end
