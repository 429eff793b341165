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
    raise ArgumentError, 'called without a block' unless block
    Truffle::Kernel.at_exit false, &block
  end

  def load(file, wrap = false)
    Truffle::Kernel.load file, wrap
  end
end

class WeakRef
  class RefError < StandardError
  end

  def self.new(object)
    Truffle.invoke_primitive :weakref_new, object
  end

  def __getobj__
    object = Truffle.invoke_primitive :weakref_object, self
    raise RefError, 'Invalid Reference - probably recycled' if object.nil?
    object
  end

  def __setobj__(object)
    Truffle.invoke_primitive :weakref_set_object, self, object
  end

  def weakref_alive?
    !Truffle.invoke_primitive(:weakref_object, self).nil?
  end

  def method_missing(name, *args, &block)
    __getobj__.__send__(name, *args, &block)
  end

  def respond_to_missing?(name, include_private = false)
    __getobj__.respond_to?(name, include_private)
  end
end
