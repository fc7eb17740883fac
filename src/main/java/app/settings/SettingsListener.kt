package app.settings

/** Marks a type that settings are handed to. */
interface SettingsListener
