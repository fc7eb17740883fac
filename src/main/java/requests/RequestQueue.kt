package requests

import java.util.concurrent.ConcurrentLinkedQueue

/** Requests waiting to be sent, first in first out. */
class RequestQueue : ConcurrentLinkedQueue<RequestHandler>()
