# Boot code: the plainest Ruby methods that join the start factories' primitives to programs.

class Object
  def class
    Truffle.invoke_primitive :vm_object_class, self
  end

  def kind_of?(mod)
    Truffle.invoke_primitive :vm_object_kind_of, self, mod
  end

  def is_a?(mod)
    Truffle.invoke_primitive :vm_object_kind_of, self, mod
  end

  def respond_to?(name, include_private = false)
    Truffle.invoke_primitive(:vm_object_respond_to, self, name, include_private) || respond_to_missing?(name, include_private)
  end

  def respond_to_missing?(name, include_private)
    false
  end

  def singleton_class
    Truffle.invoke_primitive :vm_object_singleton_class, self
  end

  def nil?
    false
  end

  def to_s
    "#<#{self.class}>"
  end

  def inspect
    to_s
  end
end

class NilClass
  def nil?
    true
  end

  def to_s
    ""
  end

  def inspect
    "nil"
  end
end

class TrueClass
  def to_s
    "true"
  end

  def inspect
    "true"
  end
end

class FalseClass
  def to_s
    "false"
  end

  def inspect
    "false"
  end
end

class String
  def inspect
    "\"#{self}\""
  end
end

# A unique object that ends the argument lists the printing methods walk through.
Truffle::Boot::NO_MORE = "no more"
