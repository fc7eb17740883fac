package core

/** The helper HomeWidgetProvider may keep for its widget; the provider holds it and calls nothing on it. */
class WidgetHelper
