package messaging

/** Something that sends numbered messages to its callbacks. */
interface MessageSource
