package app.browser.coroutine

/** The collector of a flow of responses, as the response collectors name it. */
typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>
