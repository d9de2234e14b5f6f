package com.sylador.tvwebbrowser.service.downloads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.sylador.tvwebbrowser.R;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppGlobals;
import unnamed.CoroutineScope2;
import unnamed.DownloadWorker;
import unnamed.FlowHandle;
import unnamed.MessageHandler;
import unnamed.ObjectWrapper;
import unnamed.ProxySettings;
import unnamed.ProxyType;

/**
 * The app's download service: bound clients send it commands through a Messenger (see
 * MessageHandler, kind 0); it runs one worker thread per download and stays in the foreground with
 * a progress notification while any download is being started or running.
 */
public final class DownloadService extends Service {
    /** What onStartCommand returns: a killed service is not restarted. */
    public static final int MODE = Service.START_NOT_STICKY;

    private static final String CHANNEL_ID = "downloads";
    private static final int NOTIFICATION_ID = 1;
    /** Progress refreshes of the notification closer together than this are skipped unless forced. */
    private static final long NOTIFICATION_INTERVAL_MS = 1000;

    /** Main-thread handler: takes the client commands, and the workers post their updates to it. */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this, (byte) 0));
    public final Messenger messenger = new Messenger(handler);
    /** The running workers by download id, in start order. */
    public final LinkedHashMap<Long, DownloadWorker> activeDownloads = new LinkedHashMap<>();
    /** Ids of downloads cancelled while no worker ran for them; their records are being removed. */
    public final HashSet<Long> pendingResumeIds = new HashSet<>();
    public final CoroutineScope2 scope = new CoroutineScope2();
    /** Threads the workers run on. */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /** Enqueue commands whose worker is not started yet. */
    public int startCount;
    /** Downloads finished since the service started. */
    public int completedCount;

    private boolean foreground;
    private long lastNotificationTime;

    /** Registers the service app-wide (see DownloadWorker.getServiceRef()) while it runs. */
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.instance().services().downloadServiceRef = new ObjectWrapper(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return MODE;
    }

    @Override
    public void onDestroy() {
        AppGlobals.instance().services().downloadServiceRef = null;
        scope.cancel();
        executor.shutdown();
        super.onDestroy();
    }

    /** The threads the running service's workers run on (see DownloadWorker.getServiceRef()). */
    public static ExecutorService executor() {
        return ((DownloadService) DownloadWorker.getServiceRef().value).executor;
    }

    /** The proxy the command's requests go through, from the keys ProxySettings.toBundle writes; null without one. */
    public static FlowHandle readFlowHandle(Bundle data) {
        String type = data.getString("proxyType");
        if (type == null) {
            return null;
        }
        return new ProxySettings(ProxyType.valueOf(type), data.getString("proxyHost"), data.getInt("proxyPort"),
                data.getString("proxyUsername"), data.getString("proxyPassword"));
    }

    /** Puts the service in the foreground with its notification, once. */
    public void ensureForeground() {
        if (foreground) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.downloads_panel_title), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, buildNotification());
        foreground = true;
        lastNotificationTime = SystemClock.elapsedRealtime();
    }

    /** Refreshes the progress notification; without force at most once a second. */
    public void updateNotification(boolean force) {
        if (!foreground) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (!force && now - lastNotificationTime < NOTIFICATION_INTERVAL_MS) {
            return;
        }
        lastNotificationTime = now;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, buildNotification());
    }

    /** Leaves the foreground and stops the service when nothing is starting, running or being removed. */
    public void stopIfIdle() {
        if (!activeDownloads.isEmpty() || startCount > 0 || !pendingResumeIds.isEmpty()) {
            return;
        }
        if (foreground) {
            stopForeground(true);
            foreground = false;
        }
        stopSelf();
    }

    /** Running count, finished count and the summed progress of the running downloads with a known size. */
    private android.app.Notification buildNotification() {
        long received = 0;
        long total = 0;
        for (DownloadWorker worker : activeDownloads.values()) {
            long size = worker.download.getSize();
            if (size > 0) {
                received += worker.download.getBytesReceived();
                total += size;
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.downloads_panel_title))
                .setContentText(getString(R.string.download_service_status, activeDownloads.size(), completedCount))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (total > 0) {
            builder.setProgress(1000, (int) (received * 1000 / total), false);
        } else if (!activeDownloads.isEmpty()) {
            builder.setProgress(0, 0, true);
        }
        return builder.build();
    }
}
