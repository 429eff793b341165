# The objspace methods of ObjectSpace (memsize_of, adjacent_objects, root_objects,
# trace_allocations_start/stop) are defined when the program starts; requiring it adds nothing.
