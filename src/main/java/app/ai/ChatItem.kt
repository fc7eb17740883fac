package app.ai

/** One row of the AI chat list; ChatViewModel picks the row's layout by the item's class. */
interface ChatItem
