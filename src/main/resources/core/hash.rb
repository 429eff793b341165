# Boot Ruby of hashes: what joins the Hash core methods to a Ruby program.

class Hash

  # A new hash of the same class with this one's pairs, default and comparison (Hash#initialize_copy).
  def dup
    copy = self.class.allocate
    copy.initialize_copy(self)
    copy
  end

end
