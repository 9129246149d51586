package cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Cast session listener BaseActivity registers while resumed (added in onResume, removed in
 * onPause). Its callers read nothing from it; the session events need no handling here.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {
    @Override public void onSessionEnded(CastSession session, int error) { }
    @Override public void onSessionEnding(CastSession session) { }
    @Override public void onSessionResumeFailed(CastSession session, int error) { }
    @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { }
    @Override public void onSessionResuming(CastSession session, String sessionId) { }
    @Override public void onSessionStartFailed(CastSession session, int error) { }
    @Override public void onSessionStarted(CastSession session, String sessionId) { }
    @Override public void onSessionStarting(CastSession session) { }
    @Override public void onSessionSuspended(CastSession session, int reason) { }
}
