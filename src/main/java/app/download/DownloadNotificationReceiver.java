/*
 * Shows download notifications for a host DownloadFileService and listens for an app.stop
 * broadcast. startProgress registers the receiver and, on its first run, builds a notification
 * with buildNotification and promotes the service to the foreground under id 413. showProgress
 * posts per-download progress notifications with a cancel action, under id 413 plus an offset.
 * buildNotification and showProgress both create the channel when needed and store their builder
 * in notificationBuilder. onReceive resets the flags and drops the service, after which every step
 * that needs the service is skipped.
 */
package app.download;

import compat.NotificationAction;
import compat.NotificationBuilder;

import graphics.shape.TrimPathContent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.garreno.app.di.download.DownloadFileService;
import com.garreno.persistence.model.DownloadItem;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadNotificationReceiver extends BroadcastReceiver {

    /**
     * Set by the caller; each use is guarded by a null check that skips the work needing it.
     */
    public DownloadFileService service;

    /**
     * Guards startProgress so the foreground notification is built and started only once until
     * onReceive clears it.
     */
    public boolean foregroundStarted;

    public boolean receiverRegistered;

    /**
     * Set by the caller; when null, channels are not registered and notifications are not posted.
     */
    public NotificationManager notificationManager;

    /**
     * Replaced by each buildNotification or showProgress call and holds the most recent builder.
     */
    public NotificationBuilder notificationBuilder;

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * receiverRegistered is set even when service is null. foregroundStarted is set before
     * building, so a null notification still leaves it true and later calls return early.
     */
    public final void startProgress() {
        IntentFilter filter = new IntentFilter("app.stop");
        DownloadFileService downloadFileService = this.service;
        if (downloadFileService != null) {
            // From API 33 a receiver for an app's own action says that it is not exported.
            if (Build.VERSION.SDK_INT >= 33) {
                downloadFileService.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                downloadFileService.registerReceiver(this, filter);
            }
        }
        this.receiverRegistered = true;
        if (this.foregroundStarted) {
            return;
        }
        this.foregroundStarted = true;
        Notification buildNotification = buildNotification();
        if (buildNotification == null) {
            return;
        }
        // API 29 and up pass the data-sync foreground service type through ServiceCompat; older
        // levels use the plain startForeground call.
        if (Build.VERSION.SDK_INT >= 29) {
            DownloadFileService downloadFileService2 = this.service;
            if (downloadFileService2 != null) {
                androidx.core.app.ServiceCompat.startForeground(downloadFileService2, 413, buildNotification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                return;
            }
            return;
        }
        DownloadFileService downloadFileService3 = this.service;
        if (downloadFileService3 != null) {
            downloadFileService3.startForeground(413, buildNotification);
        }
    }

    public final void createNotificationChannel() {
        NotificationManager notificationManager;
        // The channel is looked up only when a manager exists; without one, a new channel object
        // is built but never registered.
        NotificationChannel existingChannel = (this.notificationManager == null || (notificationManager = this.notificationManager) == null) ? null : TrimPathContent.getChannel(notificationManager);
        if (existingChannel == null) {
            // (R8's API-model outline of NotificationChannel, no effect of its own: newChannel builds it)
            Context context = this.service;
            NotificationChannel newChannel = TrimPathContent.newChannel(context != null ? context.getString(2132018151) : null);
            Context descriptionContext = this.service;
            newChannel.setDescription(descriptionContext != null ? descriptionContext.getString(2132018152) : null);
            NotificationManager manager = this.notificationManager;
            if (manager != null) {
                manager.createNotificationChannel(newChannel);
            }
        }
    }

    /**
     * Returns null only when service is null. The notification is posted under id 413, and a
     * second build of the same builder is returned for startForeground in startProgress.
     */
    public final Notification buildNotification() {
        DownloadFileService downloadFileService = this.service;
        if (downloadFileService != null) {
            NotificationBuilder builder = new NotificationBuilder(downloadFileService, "app.DOWNLOAD_CHANNEL_ID");
            this.notificationBuilder = builder;
            builder.notification.icon = 2131231561;
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(downloadFileService.getString(2132018160));
            builder.contentText = NotificationBuilder.limitCharSequenceLength(downloadFileService.getString(2132018157));
            builder.visibility = 1;
            builder.category = "progress";
            // Notification channels exist from API 26 on, so the channel is made before posting.
            if (Build.VERSION.SDK_INT >= 26) {
                createNotificationChannel();
            }
            NotificationBuilder builderForFlags = this.notificationBuilder;
            if (builderForFlags != null) {
                builderForFlags.setFlag(2, true);
            }
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager != null) {
                NotificationBuilder builderToNotify = this.notificationBuilder;
                notificationManager.notify(413, builderToNotify != null ? builderToNotify.build() : null);
            }
            NotificationBuilder builderToReturn = this.notificationBuilder;
            if (builderToReturn != null) {
                return builderToReturn.build();
            }
        }
        return null;
    }

    public final void showProgress(Context context, String title, Integer notificationOffset, int progress, DownloadItem downloadItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadItem, "downloadItem");
        // Progress below 1 shows a string resource and an indeterminate bar; otherwise the text is
        // the number plus a percent sign, so 42 gives 42% and a determinate bar at 42 of 100.
        String progressText = progress < 1 ? context.getString(2132018157) : progress + "%";
        Intrinsics.checkNotNullExpressionValue(progressText, "getString(...)");
        Intent intent = new Intent(context, (Class<?>) DownloadFileService.class);
        // When the cancel action's PendingIntent fires, the service gets the DownloadItem and
        // is_cancel set to true.
        intent.putExtra(DownloadItem.class.getName(), downloadItem);
        intent.putExtra("is_cancel", true);
        int sdkInt = Build.VERSION.SDK_INT;
        // The request code is 579 plus the notification offset, so each shown download keeps its
        // own cancel intent; the flags depend on API level.
        int requestCode = 579 + (notificationOffset != null ? notificationOffset.intValue() : 0);
        PendingIntent service = PendingIntent.getService(context, requestCode, intent, sdkInt >= 23 ? 201326592 : 134217728);
        DownloadFileService downloadFileService = this.service;
        if (downloadFileService != null) {
            NotificationBuilder builder = new NotificationBuilder(downloadFileService, "app.DOWNLOAD_CHANNEL_ID");
            this.notificationBuilder = builder;
            builder.notification.icon = android.R.drawable.stat_sys_download;
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
            builder.contentText = NotificationBuilder.limitCharSequenceLength(progressText);
            builder.visibility = 1;
            builder.category = "progress";
            boolean indeterminate = progress < 1;
            builder.progressMax = 100;
            builder.progress = progress;
            builder.progressIndeterminate = indeterminate;
            String string = context.getString(2132018153);
            builder.actions.add(new NotificationAction(2131230950, string, service));
            if (sdkInt >= 26) {
                createNotificationChannel();
            }
            NotificationBuilder builderForFlags = this.notificationBuilder;
            if (builderForFlags != null) {
                builderForFlags.setFlag(2, true);
            }
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager != null) {
                if (notificationOffset == null) {
                    notificationOffset = Integer.valueOf(0);
                }
                // A null offset counts as 0, so that download shares id 413 with the foreground
                // notification; offset 2 gives id 415 and request code 581.
                int notificationId = notificationOffset.intValue() + 413;
                NotificationBuilder builderToNotify = this.notificationBuilder;
                notificationManager.notify(notificationId, builderToNotify != null ? builderToNotify.build() : null);
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action == null || action.hashCode() != 1122562991 || !action.equals("app.stop")) {
            return;
        }
        // Clears the state so that a later startProgress call registers again and, once service is
        // set again, starts the foreground notification again.
        this.foregroundStarted = false;
        this.receiverRegistered = false;
        this.service = null;
    }
}
