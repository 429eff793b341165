# Boot code: catch/throw and exit through the VM primitives.

module Kernel
  def catch(tag = Object.new, &block)
    Truffle.invoke_primitive :vm_catch, tag, block
  end

  def throw(tag, value = nil)
    Truffle.invoke_primitive :vm_throw, tag, value
  end

  def exit(status = true)
    Truffle.invoke_primitive :vm_exit, status
  end

  def exit!(status = false)
    Truffle.invoke_primitive :vm_exit, status
  end
end
