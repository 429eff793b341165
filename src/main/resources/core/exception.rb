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
  def raise(exception = nil, message = nil, backtrace = nil)
    if exception.nil?
      exception = $! || RuntimeError.new("unhandled exception")
    elsif exception.kind_of?(String)
      exception = RuntimeError.new(exception)
    elsif exception.respond_to?(:exception)
      exception = message.nil? ? exception.exception : exception.exception(message)
    elsif exception.kind_of?(Class)
      exception = message.nil? ? exception.new : exception.new(message)
    elsif exception.kind_of?(Exception) && !message.nil?
      # A copy of the exception with the new message, the original left as it was
      copy = exception.class.allocate
      exception.instance_variables.each { |name| copy.instance_variable_set(name, exception.instance_variable_get(name)) }
      copy.message = message
      exception = copy
    end
    exception.instance_variable_set(:@custom_backtrace, backtrace) unless backtrace.nil?
    Truffle.invoke_primitive :vm_raise_exception, exception
  end
end
