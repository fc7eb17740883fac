package com.facebook

/**
 * The shrunk name of the view models' one-shot navigation event (ResultProtocolImpl.eventLogger,
 * read as BaseViewModel.navigator; the file imports SingleLiveEvent for it).
 */
typealias s_2 = app.widget.SingleLiveEvent
