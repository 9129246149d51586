package playback

/** Commands MediaServiceHandler.handleCommand carries out on its player. */
enum class MediaCommand {
    BACKWARD,
    FORWARD,
    TOGGLE,
    STOP
}
