# Boot code: raising through the VM raise primitive.

class Exception
  def to_s
    message = Truffle.invoke_primitive :exception_message, self
    if message.nil?
      self.class.to_s
    else
      message.to_s
    end
  end

  def message
    to_s
  end

  def inspect
    "#<#{self.class}: #{to_s}>"
  end
end

module Kernel
  def raise(exception = nil, message = nil)
    if exception.nil?
      exception = $! || RuntimeError.new("unhandled exception")
    elsif exception.kind_of?(String)
      exception = RuntimeError.new(exception)
    elsif exception.kind_of?(Class)
      exception = message.nil? ? exception.new : exception.new(message)
    end
    Truffle.invoke_primitive :vm_raise_exception, exception
  end
end
