# WeakRef is defined when the program starts (core/system.rb, over the weakref_* primitives);
# requiring it adds nothing.
