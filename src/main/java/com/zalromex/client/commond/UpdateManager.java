/*
 * Checks a server version against the locally stored one, offers an update dialog, downloads the
 * package on a background thread with a progress bar, and opens the system installer after the
 * file's signatures match the running app's. checkUpdateInfo fetches the version off the UI thread
 * and posts the notice dialog through mHandler. Choosing download opens the progress dialog, which
 * starts the download thread. That thread reports progress and completion as DOWN_UPDATE and
 * DOWN_OVER messages and reports failures as posted runnables, so all dialog work runs on
 * mHandler's thread. The volatile interceptFlag carries a cancel from the UI to the download loop,
 * and OnDownError hears about cancels and errors.
 */
package com.zalromex.client.commond;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.github.snowdream.android.util.Log;
import com.zalromex.client.app.R;
import com.zalromex.client.context.AppContext;
import com.dorvevex.server.JDGServiceResponse1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager {
    /* 下载中 */
    public static final int DOWN_UPDATE = 1;
    /* 下载结束 */
    public static final int DOWN_OVER = 2;

    public String updateMsg = "有最新的软件包哦，亲快下载吧~";
    /**
     * Passed through AppContext.address before it is opened; public, so a caller may replace it
     * before downloading.
     */
    public String apkUrl = "http://updates.example/wash/UUCarWashClient.apk";

    private Dialog noticeDialog;
    private Dialog downloadDialog;
    private Dialog errorDialog;
    private ProgressBar mProgress;

    /**
     * Prefix for File.createTempFile; saveFileSuf is its suffix and savePath is the folder under
     * external storage.
     */
    public static final String saveFileName = "UUCarWashClient";
    public static final String saveFileSuf = "apk";
    public static final String savePath = "uuwash";
    /**
     * Percentage written by the download thread and read by mHandler when it gets DOWN_UPDATE.
     */
    private int progress;
    /**
     * Volatile so the cancel button's write on the UI thread is seen by the download loop;
     * downloadApk resets it for each new download.
     */
    private volatile boolean interceptFlag = false;

    private Context mContext;
    OnDownError mErrorListener;
    private AppContext mAppContext;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * construct the manager on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case DOWN_UPDATE:
                // mProgress is set in showDownloadDialog before the download thread starts, so it
                // exists when these messages arrive.
                mProgress.setProgress(progress);
                break;
            case DOWN_OVER:
                installApk();
                break;
            default:
                break;
            }
        }

    };
    /**
     * Written by isLastVersion and by the checkUpdateInfo thread, then read by the posted dialog
     * runnable.
     */
    private String lastVersion;

    public UpdateManager(Context context, OnDownError listener) {
        this.mContext = context;
        // The application must be an AppContext, or this cast throws ClassCastException.
        mAppContext = (AppContext) context.getApplicationContext();
        this.mErrorListener = listener;
    }

    public static long lastUpdateTime = 0;

    /**
     * 清除已有的apk文件
     */
    public void clearApk() {
        // 清理多余的apk文件
        File path = new File(Environment.getExternalStorageDirectory(), savePath);
        // listFiles returns null when the folder does not exist, which the check below covers.
        File[] apks = path.listFiles();
        if (apks != null && apks.length > 0) {
            for (File apk : apks) {
                try {
                    // Every entry in the folder is removed, whatever it is; a failed delete
                    // returns false and is passed over.
                    apk.delete();
                } catch (Exception ex) {
                    Log.w(ex);
                }
            }
        }
    }

    /**
     * 
     * 版本号比较，返回true表示不需要更新
     * 
     * @return
     */
    public boolean isLastVersion() {

        // An unsuccessful reply or any exception counts as up to date, so no update is offered
        // when the version can't be fetched.
        try {
            JDGServiceResponse1 res = mAppContext.getVersion();
            if (res.IsSuccess) {
                lastVersion = res.Result;
            } else {
                return true;
            }
        } catch (Exception e) {

            return true;
        }

        // Locally stored version of the installed app.
        String currentVersion = PreferenceHelper.getVersion(mContext);

        // A value that cannot be parsed throws NumberFormatException out of this method.
        return !isNewer(lastVersion, currentVersion);
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9" and "1.2.1"
     * than "1.2". Text that is not a number throws NumberFormatException.
     */
    public static boolean isNewer(String lastVersion, String currentVersion) {
        // A null argument throws NullPointerException here; an empty part throws
        // NumberFormatException at parseInt.
        String[] last = lastVersion.split("\\."), current = currentVersion.split("\\.");
        // Runs to the longer length and treats missing parts as 0; for example "2.0" against
        // "1.9.9" stops at i = 0 with 2 > 1 and returns true.
        for (int i = 0; i < Math.max(last.length, current.length); i++) {
            int l = i < last.length ? Integer.parseInt(last[i].trim()) : 0;
            int c = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            if (l != c)
                return l > c;
        }
        // Reached only when all parts match, for example "1.2" against "1.2.0", which is not
        // newer.
        return false;
    }

    /**
     * 
     * 检测软件更新
     */
    public void checkUpdateInfo() {
        // The version query runs on a new thread; only the dialog is sent back to mHandler's
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    JDGServiceResponse1 res = mAppContext.getVersion();
                    lastVersion = res.Result;
                    String currentVersion = PreferenceHelper.getVersion(mContext);
                    // An unsuccessful reply, or a version that is not a number, ends the check.
                    if (!res.IsSuccess || !isNewer(lastVersion, currentVersion))
                        return;
                } catch (Exception e) {

                    // Any failure, including a null or non-numeric version, ends the check with no
                    // dialog.
                    return;
                }

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        showNoticeDialog(lastVersion, null);
                    }
                });

            }
        }.start();
    }

    /**
     * The notice has no negative button; the back key cancels it and calls onCancle, while 下载
     * dismisses it and opens the download dialog.
     */
    public void showNoticeDialog(String lastVersion, DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        builder.setMessage("最新版本" + lastVersion + "已经发布啦!\n现在马上更新吧~");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mErrorListener != null) {
                    mErrorListener.onCancle();
                }
            }
        });
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // The progress view is inflated and stored in mProgress before downloadApk starts the
        // thread that updates it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);

        builder.setView(v);
        // Not cancelable, so the only way out is the 取消 button, which sets interceptFlag to stop
        // the loop after its current write.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                interceptFlag = true;
                if (mErrorListener != null) {
                    mErrorListener.onCancle();
                }
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();

        downloadApk();
    }

    /**
     * Closes the progress dialog and any earlier error dialog first, so only one error dialog is
     * shown at a time.
     */
    private void showErrorDialog(String content, DialogInterface.OnClickListener listener) {
        if (downloadDialog != null) {
            downloadDialog.cancel();
            downloadDialog = null;
        }

        if (errorDialog != null) {
            errorDialog.cancel();
            errorDialog = null;
        }

        if (listener == null) {
            // Default action: tell the listener onError, then close the dialog.
            listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mErrorListener != null) {
                        mErrorListener.onError();
                    }
                    dialog.cancel();
                }
            };
        }

        // The one button uses the platform cancel label and runs the given listener.
        errorDialog = new AlertDialog.Builder(mContext).setTitle("发生错误了")
                .setMessage(content)
                .setPositiveButton(mContext.getString(android.R.string.cancel), listener)
                .setCancelable(false).show();
    }

    /**
     * Runs on downLoadThread: clears the folder, checks free space against the content length,
     * streams into a new temp file, and posts progress, completion or an error dialog to mHandler.
     */
    private final Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                clearApk();

                URL url = new URL(AppContext.address(apkUrl));

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength is -1 when the server gives no length, and such a value passes
                // the space check below.
                int length = conn.getContentLength();

                // getAvailableSpaceInB returns 0 when storage is not mounted, so any positive
                // length then shows 本地空间不足.
                long available = getAvailableSpaceInB();
                if (length > available) {
                    conn.disconnect();
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            showErrorDialog("本地空间不足", null);

                        }
                    });
                    return;
                }

                InputStream is = conn.getInputStream();

                File file = new File(Environment.getExternalStorageDirectory(), savePath);
                if (!file.exists()) {
                    // mkdir creates only the last folder level.
                    file.mkdir();
                }

                // createTempFile puts a unique part between prefix and suffix; the path is kept in
                // downloadFile for installApk.
                downloadFile = File.createTempFile(saveFileName, saveFileSuf, file);
                FileOutputStream fos = new FileOutputStream(downloadFile);
                int count = 0;
                byte[] buf = new byte[1024];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Example: 512000 of 1024000 bytes gives (0.5 × 100) = 50.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at end of stream; DOWN_OVER is queued after that pass's
                    // DOWN_UPDATE, so the bar updates before the install runs.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.

                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog("下载过程发生错误", null);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog("下载过程发生错误", null);
                    }
                });
            }
        }
    };

    private Thread downLoadThread;
    private File downloadFile;

    /**
     * 
     * 下载apk
     */
    private void downloadApk() {
        // Clears a cancel left from an earlier download before the new thread reads the flag.
        interceptFlag = false;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 
     * 安装apk
     */
    private void installApk() {
        // Runs on mHandler's thread after DOWN_OVER.
        if (downloadDialog != null) {
            downloadDialog.cancel();
        }
        if (downloadFile == null) {
            return;
        }
        // A file whose signatures don't match the installed app is deleted and reported as a
        // download error instead of installed.
        if (!hasOwnSignature(downloadFile)) {
            downloadFile.delete();
            downloadFile = null;
            showErrorDialog("下载过程发生错误", null);
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri file = Uri.parse("file://" + downloadFile.toString());
        i.setDataAndType(file, "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * getPackageArchiveInfo returns null for a file it can't parse; Arrays.equals then compares
     * both signature arrays element by element in order, and any exception yields false.
     */
    private boolean hasOwnSignature(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            Log.w(e);
            return false;
        }
    }

    /**
     * Free bytes on external storage, or 0 when it is not mounted.
     */
    public long getAvailableSpaceInB() {
        long size = 0;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File filePath = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(filePath.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are long before multiplying, so 4096 × 1,000,000 = 4,096,000,000 does
            // not wrap past the int limit.
            size = availableBlocks * blockSize;
        }

        return size;
    }

    /**
     * onCancle fires when the notice dialog is cancelled or the download is cancelled; onError
     * fires from the default error-dialog button.
     */
    public static interface OnDownError {
        public void onCancle();

        public void onError();
    }
}
