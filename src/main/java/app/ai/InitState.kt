package app.ai

/** The row shown while a reply is awaited (the typing animation). */
class InitState : ChatItem
