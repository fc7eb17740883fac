package app.ai

/** What an unlock credit is spent on: a translation or an AI chat message. */
enum class UnlockType {
    TRANSLATE,
    CHAT,
}
