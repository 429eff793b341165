# Boot code of objects and modules: mixing modules in through the hooks of Module, and send.

class Module
  def include(*modules)
    mod, *rest = modules
    following, *_ = rest
    include(*rest) unless following.nil?
    raise ArgumentError, 'wrong number of arguments (given 0, expected 1+)' if mod.nil? && following.nil?
    unless Module === mod && !(Class === mod)
      raise TypeError, "wrong argument type #{mod.class} (expected Module)"
    end
    mod.__send__ :append_features, self
    mod.__send__ :included, self
    self
  end

  def prepend(*modules)
    mod, *rest = modules
    following, *_ = rest
    prepend(*rest) unless following.nil?
    raise ArgumentError, 'wrong number of arguments (given 0, expected 1+)' if mod.nil? && following.nil?
    unless Module === mod && !(Class === mod)
      raise TypeError, "wrong argument type #{mod.class} (expected Module)"
    end
    mod.__send__ :prepend_features, self
    mod.__send__ :prepended, self if mod.respond_to?(:prepended, true)
    self
  end

  def include?(mod)
    raise TypeError, "wrong argument type #{mod.class} (expected Module)" unless Module === mod && !(Class === mod)
    !equal?(mod) && self <= mod ? true : false
  end
end

module Kernel
  def extend(*modules)
    mod, *rest = modules
    following, *_ = rest
    extend(*rest) unless following.nil?
    raise ArgumentError, 'wrong number of arguments (given 0, expected 1+)' if mod.nil? && following.nil?
    unless Module === mod && !(Class === mod)
      raise TypeError, "wrong argument type #{mod.class} (expected Module)"
    end
    mod.__send__ :extend_object, self
    mod.__send__ :extended, self if mod.respond_to?(:extended, true)
    self
  end

  def object_id
    Truffle.invoke_primitive :object_id, self
  end

  def instance_variable_get(name)
    raise TypeError, "#{name.inspect} is not a symbol nor a string" unless Symbol === name || String === name
    name = name.to_sym unless Symbol === name
    return nil if Fixnum === self || Float === self || true.equal?(self) || false.equal?(self)
    Truffle.invoke_primitive :object_ivar_get, self, name
  end

  def instance_variable_set(name, value)
    name = name.to_sym unless Symbol === name
    Truffle.invoke_primitive :object_ivar_set, self, name, value
  end

  def send(name, *args, &block)
    __send__(name, *args, &block)
  end
end
