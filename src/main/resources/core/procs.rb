# Boot code of procs, methods, bindings and exceptions: the Ruby side of their primitives.

class Proc
  def to_proc
    self
  end
end

module Kernel
  def proc(&block)
    Proc.new(&block)
  end

  def binding
    Truffle::Binding.of_caller
  end
end

class NameError
  def initialize(message = nil, name = nil)
    super(message)
    Truffle.invoke_primitive :name_error_set_name, self, name
  end
end

class NoMethodError
  def initialize(message = nil, name = nil, args = [])
    super(message, name)
    Truffle.invoke_primitive :no_method_error_set_args, self, args
  end
end

class SystemCallError
  # SystemCallError.new(message, errno) and Errno::EXXX.new(message) make the Errno class's
  # exception for the errno, its message the errno's description (then " - message").
  def self.new(message = nil, errno = nil)
    errno = self::Errno if errno.nil? && !equal?(SystemCallError)
    if errno.nil?
      return super(message.nil? ? "unknown error" : "unknown error - #{message}")
    end
    Truffle.invoke_primitive :exception_errno_error, message, errno, nil
  end
end
