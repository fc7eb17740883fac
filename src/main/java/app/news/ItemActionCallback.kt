package app.news

/**
 * The type of NewsAdapter's actionCallback, which nothing sets or calls yet; it holds no members
 * until a caller needs one.
 */
interface ItemActionCallback
