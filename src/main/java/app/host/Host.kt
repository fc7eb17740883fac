package app.host

/** The screen a component is hosted in. */
interface Host
