/*
 * Routes broadcasts to one of several targets, with the kind value picking both the cast applied
 * to the target and the handling. Kind 1 turns the active network into a numeric code for a
 * NetworkMonitor. Kind 3 sends headset changes to a HeadsetController, and kind 4 sends
 * media-button key events to a Session. Kind 8 sends a pause command to SongPlayerService when
 * audio becomes noisy. Kinds 5, 7 and 9 pass the broadcast on without reading it, and any kind
 * above 9 reads a DownloadItem extra for a ProductDetailFragment.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.android.player.service.SongPlayerService;
import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.garreno.persistence.model.DownloadItem;

import app.audio.AudioFocusController;
import headset.HeadsetController;
import headset.HeadsetState;
import lifecycle.LifecycleHelper;
import lifecycle.LifecycleTask;
import media.ContentTypeResolver;
import media.NetworkMonitor;
import network.NetworkHandler;
import player.ParcelableHelper;
import refresh.Refresher;
import session.Session;

public final class AppEventReceiver extends BroadcastReceiver {
    public static final int DEFAULT_KIND;
    // Selects which broadcast handling onReceive performs for the target.
    public int kind;
    /**
     * Cast to a type chosen by kind on every broadcast, so a target whose type does not match its
     * kind fails with ClassCastException in onReceive.
     */
    public final Object target;

    static {
        DEFAULT_KIND = 0;
    }

    /**
     * The caller must pair the target type with the kind: 5 needs a Refresher, 7 a NetworkHandler,
     * 8 an AudioFocusController, 9 a LifecycleHelper, and any value above 9 a
     * ProductDetailFragment.
     */
    public AppEventReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 3, the headset handling.
     */
    public AppEventReceiver(HeadsetController headsetController) {
        this(headsetController, 3);
    }

    /**
     * Fixes kind 1, the network-type handling.
     */
    public AppEventReceiver(NetworkMonitor networkMonitor) {
        this(networkMonitor, 1);
    }

    /**
     * Fixes kind 4, the media-button handling.
     */
    public AppEventReceiver(Session session) {
        this(session, 4);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i;
        Integer lesson_id;
        Integer module_id;
        // Kind and target are read on each call, and kind is public and mutable, so reassigning it
        // changes the handling from the next broadcast on.
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ((android.support.v4.media.d_2) obj).j();
                return;
            case 1:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Network type code reported to the monitor; stays 1 while no network is connected.
                i = 1;
                NetworkInfo activeNetworkInfo = null;
                // With no connectivity service, or when reading the active network throws
                // SecurityException, the code becomes 0 and activeNetworkInfo stays null, so 0 is
                // reported.
                if (connectivityManager == null) {
                    i = 0;
                } else {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        i = 0;
                    }
                }
                // Connected networks are mapped by type: 0 and 4/5 use the subtype table, 1 gives
                // 2, 6 gives 5, 9 gives 7, and any other type gives 8.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    int type = activeNetworkInfo.getType();
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 4 && type != 5) {
                                if (type != 6) {
                                    if (type != 9) {
                                        i = 8;
                                    } else {
                                        i = 7;
                                    }
                                } else {
                                    i = 5;
                                }
                            } else {
                                // Uses the same subtype table as the type 0 branch, so types 0, 4
                                // and 5 report the same code for a given subtype.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        i = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        i = 4;
                                        break;
                                    case 13:
                                        i = 5;
                                        break;
                                    case 18:
                                        i = 2;
                                        break;
                                    case 19:
                                    default:
                                        i = 6;
                                        break;
                                    case 20:
                                        // Subtype 20 reports 9 only when sdkInt is at least 29; on
                                        // older levels it reports 0.
                                        i = ContentTypeResolver.sdkInt >= 29 ? 9 : 0;
                                        break;
                                }
                            }
                        } else {
                            i = 2;
                        }
                    } else {
                        // Worked case: subtype 13 gives 5, subtypes 1–2 give 3, 18 gives 2,
                        // 3–12/14/15/17 give 4, and 19 or any unlisted subtype gives 6.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                i = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                i = 4;
                                break;
                            case 13:
                                i = 5;
                                break;
                            case 18:
                                i = 2;
                                break;
                            case 19:
                            default:
                                i = 6;
                                break;
                            case 20:
                                i = ContentTypeResolver.sdkInt >= 29 ? 9 : 0;
                                break;
                        }
                    }
                }
                // On sdkInt 31 and above, code 5 is not passed to notifyNetworkType here on
                // success; a callback built from the monitor is registered on the main executor
                // and unregistered at once, then the method returns.
                if (ContentTypeResolver.sdkInt >= 31 && i == 5) {
                    NetworkMonitor networkMonitor = (NetworkMonitor) obj;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        // getClass() throws NullPointerException when the phone service is
                        // missing, which the RuntimeException handler turns into the plain code-5
                        // report.
                        telephonyManager.getClass();
                        p2.t_2 telephonyCallback = new p2.t_2(networkMonitor);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        return;
                    } catch (RuntimeException unused) {
                        NetworkMonitor.notifyNetworkType(5, networkMonitor);
                        return;
                    }
                }
                // For example, a connected type 1 network reaches here with i = 2.
                NetworkMonitor.notifyNetworkType(i, (NetworkMonitor) obj);
                return;
            case 2:
                android.support.v4.media.b_2.O(obj);
                throw null;
            case 3:
                // Skips the sticky broadcast replayed at registration, so the controller only
                // receives changes that occur after registering.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                HeadsetController headsetController = (HeadsetController) obj;
                // The headset state is derived from both context and intent before it is pushed
                // into the controller.
                HeadsetState from = HeadsetState.from(context, intent);
                HeadsetController.update(headsetController, from);
                return;
            case 4:
                // Only media-button actions are handled; other actions return without effect.
                if (ContentTypeResolver.equal(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    Uri data = intent.getData();
                    if (ContentTypeResolver.equal(data, data)) {
                        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        // A media-button intent without a KEY_EVENT extra is ignored instead of
                        // being forwarded as null.
                        if (keyEvent != null) {
                            ((Session) obj).controller.callback.onMediaKey(keyEvent);
                        }
                    }
                }
                return;
            case 5:
                ((Refresher) obj).refresh();
                return;
            case 6:
                if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION") && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3 && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1) >= 0) {
                    android.support.v4.media.b_2.O(obj);
                    throw null;
                }
                return;
            case 7:
                ((NetworkHandler) obj).handle(intent);
                return;
            case 8:
                // Only the noisy-audio action triggers a pause; any other action on this kind
                // returns at once.
                if (!"android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    return;
                }
                AudioFocusController audioFocusController = (AudioFocusController) obj;
                // A pause is sent when resumeOnFocusGain is set, or otherwise only when a player
                // exists and its r() returns true.
                if (!audioFocusController.resumeOnFocusGain) {
                    app.playback.commands.J_2 player = audioFocusController.player;
                    if (player == null || !player.r()) {
                        return;
                    }
                }
                // The pause goes as an explicit intent to SongPlayerService, with action
                // app.ACTION_CMD and CMD_NAME set to CMD_PAUSE, started from the application
                // context.
                Intent intent2 = new Intent(context, SongPlayerService.class);
                intent2.setAction("app.ACTION_CMD");
                intent2.putExtra("CMD_NAME", "CMD_PAUSE");
                context.getApplicationContext().startService(intent2);
                return;
            case 9:
                LifecycleHelper lifecycleHelper = (LifecycleHelper) obj;
                // getClass() makes a null target throw NullPointerException before the task is
                // built.
                lifecycleHelper.getClass();
                LifecycleTask lifecycleTask = new LifecycleTask(lifecycleHelper, 2);
                // A mode-2 task is queued on the shared EXECUTOR, so its work runs off the thread
                // that delivered the broadcast.
                LifecycleHelper.EXECUTOR.execute(lifecycleTask);
                return;
            default:
                DownloadItem downloadItemExtra;
                // Any kind outside 0–9 lands here; a null intent, a missing extra, or either id
                // being null all end without a call.
                if (intent != null) {
                    String name = DownloadItem.class.getName();
                    Parcelable parcelable;
                    // From API 33 the extra is read through ParcelableHelper by class-name key.
                    // Older levels use the untyped getter and turn a value of another type into
                    // null, so the cast below cannot fail.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) ParcelableHelper.getParcelableExtra(intent, name);
                    } else {
                        Parcelable parcelableExtra = intent.getParcelableExtra(name);
                        parcelable = (DownloadItem) (!(parcelableExtra instanceof DownloadItem) ? null : parcelableExtra);
                    }
                    downloadItemExtra = (DownloadItem) parcelable;
                } else {
                    downloadItemExtra = null;
                }
                if (downloadItemExtra != null) {
                    module_id = downloadItemExtra.getModule_id();
                } else {
                    module_id = null;
                }
                if (downloadItemExtra != null) {
                    lesson_id = downloadItemExtra.getLesson_id();
                } else {
                    lesson_id = null;
                }
                // The fragment is updated only when both module_id and lesson_id are present.
                if (module_id != null && lesson_id != null) {
                    ((ProductDetailFragment) obj).updateLessonDownload(module_id, lesson_id);
                    return;
                }
                return;
        }
    }
}
