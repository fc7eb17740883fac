package app.runtime

/** The settings a context-bound component is built with; another provider creates them. */
interface ComponentConfig
