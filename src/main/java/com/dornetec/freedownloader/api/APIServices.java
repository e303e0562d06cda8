/*
 * Declares the endpoints that CommonClassForAPI wraps, each returning an RxJava Observable.
 * Relative paths resolve against the base URL set in CommonClassForAPI, while @Url arguments and
 * the absolute @POST address replace it. Cookies are passed per call as a header, and each
 * @FormUrlEncoded post sends its argument as a single form field.
 */
package com.dornetec.freedownloader.api;

import com.dornetec.freedownloader.model.TiktokModel;
import com.dornetec.freedownloader.model.TwitterResponse;
import com.dornetec.freedownloader.model.story.FullDetailModel;
import com.dornetec.freedownloader.model.story.StoryModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit service used by CommonClassForAPI.
 */
public interface APIServices {

    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie);

    @GET("api/v1/feed/reels_tray/")
    Observable<StoryModel> getStories(@Header("Cookie") String cookie);

    /**
     * max_id is sent empty on every request.
     */
    @GET("api/v1/users/{userId}/full_detail_info?max_id=")
    Observable<FullDetailModel> getFullDetailFeed(@Path("userId") String userId,
                                                  @Header("Cookie") String cookie);

    @FormUrlEncoded
    @POST
    Observable<TwitterResponse> callTwitterApi(@Url String url, @Field("id") String id);

    @FormUrlEncoded
    @POST("https://media-api.example/mxtakatak.php")
    Observable<TiktokModel> callTiktokVideo(@Field("url") String url);
}
