package playback

/** Commands MediaServiceHandler.handleCommand runs on the player. */
enum class MediaCommand {
    BACKWARD,
    FORWARD,
    TOGGLE,
    STOP
}
