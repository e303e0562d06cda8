/*
 * Wraps the Retrofit service in a lazily created single instance whose base URL is the Instagram
 * API host. Each public method builds one request and passes it, together with the caller's
 * observer, to subscribe. Apart from the shared service, no state is kept between calls.
 */
package com.dornetec.freedownloader.api;

import com.dornetec.freedownloader.model.TiktokModel;
import com.dornetec.freedownloader.model.TwitterResponse;
import com.dornetec.freedownloader.model.story.FullDetailModel;
import com.dornetec.freedownloader.model.story.StoryModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the app's web requests off the main thread and hands results and failures to the given
 * observer on the main thread.
 */
public class CommonClassForAPI {
    /**
     * Created on the first getInstance call and then reused.
     */
    private static CommonClassForAPI instance;
    private final APIServices apiServices;

    private CommonClassForAPI() {
        // Uses an OkHttpClient with default settings and no interceptors; Gson parses the bodies
        // and the RxJava2 adapter turns calls into Observables.
        apiServices = new Retrofit.Builder()
                .baseUrl("https://i.instagram.com/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIServices.class);
    }

    public static CommonClassForAPI getInstance() {
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(apiServices.callResult(url, cookie), observer);
    }

    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        subscribe(apiServices.getStories(cookie), observer);
    }

    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId,
                                  String cookie) {
        subscribe(apiServices.getFullDetailFeed(userId, cookie), observer);
    }

    public void callTwitterApi(DisposableObserver<TwitterResponse> observer, String apiUrl,
                               String tweetId) {
        subscribe(apiServices.callTwitterApi(apiUrl, tweetId), observer);
    }

    public void callTiktokVideo(DisposableObserver<TiktokModel> observer, String videoUrl) {
        subscribe(apiServices.callTiktokVideo(videoUrl), observer);
    }

    // Each screen keeps one observer for all its requests, and an observer may be subscribed only
    // once, so every request gets its own subscriber that hands on to it until the screen
    // disposes the observer.
    private static <T> void subscribe(Observable<T> request, DisposableObserver<T> observer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(value -> !observer.isDisposed())
                .subscribe(observer::onNext, error -> {
                    // Checked again on the main thread, so a dispose that happens between a
                    // failure and this callback drops the error.
                    if (!observer.isDisposed()) observer.onError(error);
                }, () -> {
                    if (!observer.isDisposed()) observer.onComplete();
                });
    }
}
