# Boot code: the Ruby entries of the VM, system, GC, object-space and kernel primitives.

module Truffle
  module System
    def self.synchronized(object, &block)
      Truffle.invoke_primitive :synchronized, object, block
    end

    def self.full_memory_barrier
      Truffle.invoke_primitive :full_memory_barrier
    end
  end
end

module GC
  def self.start
    Truffle.invoke_primitive :vm_gc_start
  end

  def self.count
    Truffle::GC.count
  end
end

module ObjectSpace
  def self.garbage_collect
    GC.start
  end
end

module Kernel
  def at_exit(&block)
    Truffle::Kernel.at_exit false, &block
  end

  def load(file, wrap = false)
    Truffle::Kernel.load file, wrap
  end
end
