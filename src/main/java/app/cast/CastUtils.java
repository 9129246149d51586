/*
 * Drives media playback on a cast receiver through the CastContext's current cast session.
 * loadMedia turns a lesson or else a post into MediaInfo via buildMediaInfo and asks the session's
 * RemoteMediaClient to play it. stopCast asks that same client to stop. Both look up the session
 * afresh on each call.
 */
package app.cast;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import app.util.media.AppUtils;

import com.garreno.app.utils.cast.CastPlayStatus;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.User;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import logging.ErrorLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CastUtils {
    /**
     * True only when the cast state reported by the context equals 4.
     */
    public static final boolean isConnected(CastContext $this$isConnected) {
        return $this$isConnected.getCastState() == 4;
    }

    public static final void stopCast(CastContext $this$stopCast) {
        CastSession session = $this$stopCast.getSessionManager().getCurrentCastSession();
        // Without a session or a client there is nothing to stop, so the method just returns.
        RemoteMediaClient remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.stop();
    }
    
    /**
     * Returns NO_MEDIA when both lesson and post are null, FAILED when there is no session or
     * remote client, and SUCCESS once the load request is sent, without waiting for the receiver's
     * reply.
     */
    public static CastPlayStatus loadMedia(CastContext $this$loadMedia, Context context, Lesson lesson, Post post, String token) {
        MediaInfo mediaInfo;
        CastPlayStatus status;
        RemoteMediaClient remoteMediaClient;
        Integer id;
        String string;

        if (lesson == null && post == null) {
            return CastPlayStatus.NO_MEDIA;
        }
        CastSession session2 = $this$loadMedia.getSessionManager().getCurrentCastSession();
        if (session2 != null && (remoteMediaClient = session2.getRemoteMediaClient()) != null) {
            // A lesson wins when both are given; it is sent with type "lesson", its own name as
            // title and its id as content id.
            if (lesson != null) {
                String name = lesson.getName();
                String string2 = context.getString(2132017402);
                String thumb = lesson.getThumb();
                id = lesson.getId();
                // A null id becomes an empty content id, while id 42 gives "42".
                if (id == null || (string = id.toString()) == null) {
                    string = "";
                }
                mediaInfo = buildMediaInfo(name, string2, thumb, string, "lesson", token);
            } else if (post != null) {
                // A post is titled with a string resource formatted with its author's name, which
                // is null when the post has no author.
                String desc = context.getString(2132017402);
                Object[] objArr = new Object[1];
                User appuser = post.getAppuser();
                objArr[0] = appuser != null ? appuser.getName() : null;
                String string3 = context.getString(2132017409, objArr);
                String thumb2 = post.getThumb();
                id = post.getId();
                if (id == null || (string = id.toString()) == null) {
                    string = "";
                }
                mediaInfo = buildMediaInfo(string3, desc, thumb2, string, "post", token);
            } else {
                return CastPlayStatus.FAILED;
            }
            // Autoplay from time 0 makes the receiver start the item at its beginning.
            MediaLoadRequestData.Builder builder2 = new MediaLoadRequestData.Builder();
            builder2.setMediaInfo(mediaInfo);
            builder2.setAutoplay(Boolean.TRUE);
            builder2.setCurrentTime(0L);
            remoteMediaClient.load(builder2.build());
            status = CastPlayStatus.SUCCESS;
        } else {
            status = CastPlayStatus.FAILED;
        }
        return status;
    }
    /**
     * Loads four string resources and hands them with the callback to AppUtils.showAlertDialog.
     */
    public static final void showCastDialog(Context context, Function1<? super DialogInterface, kotlin.Unit> callback) {
        String string = context.getString(2132017406);
        String string2 = context.getString(2132017405);
        String string3 = context.getString(2132017404);
        AppUtils.showAlertDialog(context, string, string2, string3, context.getString(2132017403), callback);
    }

    /**
     * str is the title, str2 the subtitle, str3 the thumbnail URL, str4 the content id, str5 the
     * media type and str6 the user token; a null title or subtitle becomes an empty string.
     */
    public static final MediaInfo buildMediaInfo(String str, String str2, String str3, String str4, String str5, String str6) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, str2 != null ? str2 : "");
        metadata.putString(MediaMetadata.KEY_TITLE, str != null ? str : "");
        String str7 = str3;
        // A null or blank thumbnail adds no image.
        if (str7 != null && !StringsKt.isBlank(str7)) {
            metadata.addImage(new WebImage(Uri.parse(str3)));
        }
        // Custom data passed on to the receiver app
        JSONObject customData = null;
        try {
            customData = new JSONObject();
            customData.put("apiURL", "https://api.app.example/api/v1/");
            customData.put("currentMediaType", str5);
            customData.put("contentId", str4);
            customData.put("userToken", str6);
        } catch (JSONException e) {
            // On failure the error is logged and the object keeps only the keys put before the
            // failure.
            ErrorLog.logError();
        }
        // str4 serves both as the MediaInfo content id and as contentId in the custom data.
        MediaInfo build = new MediaInfo.Builder(str4).setStreamType(1).setContentType("video").setMetadata(metadata).setCustomData(customData).build();
        return build;
    }

}
