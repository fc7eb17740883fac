package I6

/** The event bus's default logger (the served LiveEventBus's DefaultLogger under its shrunk name). */
typealias c_2 = com.jeremyliao.liveeventbus.logger.DefaultLogger
