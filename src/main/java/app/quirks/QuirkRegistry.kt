package app.quirks

/** The device's camera workarounds; see device.QuirkRegistry. */
typealias QuirkRegistry = device.QuirkRegistry
