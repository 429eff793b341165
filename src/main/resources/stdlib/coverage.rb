# Line coverage (Truffle::Primitive.coverage_start/coverage_result).

module Coverage
  def self.start
    Truffle::Primitive.coverage_start
  end

  def self.result
    Truffle::Primitive.coverage_result
  end
end
