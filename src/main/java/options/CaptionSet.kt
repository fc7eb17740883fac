package options

/** The caption choices a player view may be given; the player keeps it without calling into it. */
interface CaptionSet
