/*
 * Offers a newer version and, once the user agrees, downloads the package through the system
 * DownloadManager and hands the file to the system installer. startUpdate shows either a confirm
 * dialog or a toast. The dialog's positive button calls downloadApk, which enqueues the request,
 * keeps its id in mDownloadId and registers a receiver on the application context. When the
 * completion broadcast for that id arrives, the receiver unregisters itself and passes the
 * downloaded file's uri to installApk.
 */
package com.selsadex.container.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.selsadex.container.R;
import com.selsadex.container.util.ToastUtils;

/**
 * 版本更新：有新版本时弹框提示，确认后用系统下载管理器下载安装包，下载完成后交给系统安装
 */
public class UpdateManager {

    /**
     * The same MIME type goes on the download request and on the install intent, so the file
     * opened at the end is typed as an Android package.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private Context mContext;
    // 安装包下载地址
    private String mUrl;
    // 安装包保存的文件名
    private String mFileName;
    /**
     * Set by enqueue; the receiver compares each completion broadcast's id against it and ignores
     * any other download.
     */
    private long mDownloadId;

    public UpdateManager(String url, String fileName, Context context) {
        this.mUrl = url;
        this.mFileName = fileName;
        this.mContext = context;
    }

    /**
     * @param hasNewVersion 服务器版本号是否高于本地版本号
     */
    public void startUpdate(boolean hasNewVersion) {
        if (hasNewVersion) {
            showNoticeDialog();
        } else {
            ToastUtils.showToast(mContext, "当前已是最新版本");
        }
    }

    private void showNoticeDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * 安装包存到应用外部存储的Download目录，通知栏显示进度
     */
    private void downloadApk() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription("正在下载新版本");
        request.setMimeType(APK_TYPE);
        // The notification stays visible while downloading and remains after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, mFileName);
        final DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The dialog has already been dismissed by the time this runs, so only the toast and the
        // notification show that the download started.
        mDownloadId = downloadManager.enqueue(request);
        ToastUtils.showToast(mContext, "开始下载新版本");

        // The receiver lives on the application context, which outlives an activity passed as
        // mContext. Unregistering must use this same context, which is why onReceive calls
        // appContext rather than its own context argument.
        final Context appContext = mContext.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // A broadcast for another download returns early and leaves the receiver
                // registered, still waiting for this one.
                if (id != mDownloadId) {
                    return;
                }
                // Unregistering before installing makes the receiver run at most once for this
                // download.
                appContext.unregisterReceiver(this);
                // getUriForDownloadedFile returns null for a download that did not succeed;
                // installApk turns that into a failure toast.
                installApk(appContext, downloadManager.getUriForDownloadedFile(id));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 下载完成的广播来自系统下载程序，Android 13起动态注册须注明可接收外部广播
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * 下载失败时下载管理器给不出文件地址
     */
    private void installApk(Context context, Uri apkUri) {
        // A null uri means there is nothing to install, so the user gets a toast and no activity
        // is started.
        if (apkUri == null) {
            ToastUtils.showToast(context, "新版本下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_TYPE);
        // NEW_TASK is needed because the context here is the application context, not an activity;
        // the read grant lets the handling app open the download's content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
