package app.schema

/** A part of a written document that a visitor is handed with each value. */
interface Element
