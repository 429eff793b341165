# Thread, Mutex, Queue and SizedQueue are defined when the program starts; requiring it adds
# nothing.
