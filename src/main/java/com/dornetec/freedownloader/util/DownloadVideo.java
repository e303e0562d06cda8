package com.dornetec.freedownloader.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fetches a post's page off the main thread and downloads the video named by its last og:video
 * meta tag into Utils.RootDirectoryFacebook, where the downloads screen lists both sources.
 */
public class DownloadVideo {

    /**
     * The flag is kept for the callers, which all pass false; nothing reads it.
     */
    public static void Start(Context context, String url, Boolean flag) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String videoUrl;
            try {
                Document doc = Jsoup.connect(url).get();
                Element last = doc.select("meta[property=\"og:video\"]").last();
                videoUrl = last == null ? "" : last.attr("content");
            } catch (Exception e) {
                // Malformed links land here too, not only network failures.
                e.printStackTrace();
                mainHandler.post(() -> Utils.setToast(context, "Failed to fetch the page"));
                return;
            }
            mainHandler.post(() -> {
                if (videoUrl.isEmpty()) {
                    Utils.setToast(context, "No video found");
                } else {
                    String source = url.contains("tiktok") ? "tiktok_" : "facebook_";
                    Utils.startDownload(videoUrl, Utils.RootDirectoryFacebook, context,
                            source + System.currentTimeMillis() + ".mp4");
                }
            });
        }).start();
    }
}
