package C2

import androidx.media3.session.MediaSession

/**
 * The callback of the app's media session (MediaService): media3's default behaviour for every
 * controller request (connection with the default commands, and so on).
 */
class SessionCallback : MediaSession.Callback
