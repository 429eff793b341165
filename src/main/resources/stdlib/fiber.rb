# Fiber, with Fiber.current and Fiber#alive?, is defined when the program starts; requiring it
# adds nothing.
