package audio

/** Playback audio settings; the player's default ones build media-usage audio attributes. */
class AudioSettings
