/*
 * Static helpers used across screens: the folders where media is saved, one app-wide progress
 * dialog, download queuing through the system DownloadManager, and launching other apps or the
 * store page. The *Show folders are built once, when the class loads. Each is the public Downloads
 * folder plus the same relative path that startDownload takes as subPath, so a file queued with
 * RootDirectoryFacebook appears later in RootDirectoryFacebookShow. isNetworkAvailable and
 * whatsAppStatusPath are instance methods; the instance holds the context it was given.
 */
package com.dornetec.freedownloader.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.databinding.ProgressDialogBinding;

import java.io.File;

public class Utils {

    /**
     * Each path starts and ends with a slash, so subPath + fileName in startDownload joins into a
     * valid path under Downloads.
     */
    public static final String RootDirectoryInsta = "/StatusSaver/Instagram/";
    public static final String RootDirectoryTwitter = "/StatusSaver/Twitter/";
    public static final String RootDirectoryFacebook = "/StatusSaver/Facebook/";

    // Each folder below lies in the public Downloads folder, where startDownload saves.
    public static final File RootDirectoryInstaShow = downloadsFolder(RootDirectoryInsta);
    public static final File RootDirectoryTwitterShow = downloadsFolder(RootDirectoryTwitter);
    public static final File RootDirectoryFacebookShow = downloadsFolder(RootDirectoryFacebook);
    public static final File RootDirectoryWhatsappShow = downloadsFolder("/StatusSaver/WhatsApp/");
    public static final File ROOTDIRECTORYMXSHOW = downloadsFolder("/StatusSaver/Mxtakatak/");

    /**
     * This one dialog is shared by every screen, and each show replaces the last, so only one is
     * held at a time.
     */
    private static Dialog dialog;

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    private static File downloadsFolder(String folder) {
        // The folder string begins with a slash, so plain concatenation puts it under Downloads
        // with no missing separator.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folder);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public String whatsAppStatusPath() {
        // This path is built from the external storage root, not from the Downloads folder like
        // the folders above.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    }

    public static void createFileFolder() {
        File[] folders = {RootDirectoryInstaShow, RootDirectoryTwitterShow, RootDirectoryFacebookShow,
                RootDirectoryWhatsappShow, ROOTDIRECTORYMXSHOW};
        for (File folder : folders) {
            if (!folder.exists()) {
                // mkdirs also makes missing parents, so the first call creates the shared
                // StatusSaver folder as well.
                folder.mkdirs();
            }
        }
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Some screens call this twice before one hide, so an earlier dialog is closed first.
     */
    public static void showProgressDialog(Activity activity) {
        hideProgressDialog(activity);
        dialog = new Dialog(activity);
        dialog.setContentView(ProgressDialogBinding.inflate(activity.getLayoutInflater()).getRoot());
        // Back presses and outside taps can't close the dialog; only hideProgressDialog does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        // If no dialog has been shown, or it is already closed, this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void startDownload(String url, String subPath, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The notification stays up after the download finishes, not only while it runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands at Downloads + subPath + fileName. For example, "/StatusSaver/Facebook/"
        // and "facebook_1700000000000.mp4" give
        // Downloads/StatusSaver/Facebook/facebook_1700000000000.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath + fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The toast means only that the request was queued; the system service does the download
        // later.
        setToast(context, "Download started");
    }

    public static void OpenApp(Context context, String packageName) {
        // The result is null when the package isn't installed or has no launcher activity, and the
        // toast below is shown instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            setToast(context, context.getString(R.string.app_not_available));
        }
    }

    public static void RateApp(Activity activity) {
        String packageName = activity.getPackageName();
        // Tries the store app's market: link first; if no app handles it, falls back to the
        // store's web page for the same package.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
