# Boot code: catch/throw and exit through the VM primitives.

class SystemExit
  def status
    @status
  end
end

module Kernel
  def catch(tag = Object.new, &block)
    Truffle.invoke_primitive :vm_catch, tag, block
  end

  def throw(tag, value = nil)
    Truffle.invoke_primitive :vm_throw, tag, value
  end

  def exit(status = true)
    status = status ? 0 : 1 if true.equal?(status) || false.equal?(status)
    raise TypeError, "no implicit conversion of #{status.class} into Integer" unless Integer === status
    exception = SystemExit.new('exit')
    exception.instance_variable_set :@status, status
    raise exception
  end

  def exit!(status = false)
    Truffle.invoke_primitive :vm_exit, status
  end
end
