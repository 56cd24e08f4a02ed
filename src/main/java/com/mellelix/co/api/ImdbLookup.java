/*
 * Builds typed GET calls on Retrofit and returns them as RxJava Observables that yield the body as
 * a String, as a parsed JsonElement, or as the raw Response. Every public method makes a fresh
 * Service through service(), bound to whatever the static client holds at that moment, so changes
 * to client only reach calls made afterwards. The full URL comes from each caller. The base URL
 * only satisfies the builder. No request is sent until the returned Observable is subscribed.
 */
package com.mellelix.co.api;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

/**
 * The app's HTTP calls, each an Observable. Every call goes through {@link #client}.
 */
public class ImdbLookup {

    /**
     * The one HTTP client of the app; replacing it points every call elsewhere.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    interface Service {
        @GET
        Observable<String> get(@Url String url, @HeaderMap Map<String, String> headers);

        @GET
        Observable<Response<ResponseBody>> getResponse(@Url String url, @HeaderMap Map<String, String> headers);

        @GET
        Observable<JsonElement> getJson(@Url String url, @HeaderMap Map<String, String> headers);
    }

    /**
     * A new Retrofit and Service are built on every call, which lets one caller pass its own
     * client. Scalars is registered before Gson on purpose: Retrofit asks converters in order, so
     * String bodies are taken as plain text, and only JsonElement falls through to Gson. With Gson
     * first, String bodies would be parsed as JSON.
     */
    private static Service service(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://api.themoviedb.org/")
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    public static Observable<String> get(String url) {
        // No extra headers are sent.
        return service(client).get(url, java.util.Collections.<String, String>emptyMap());
    }

    public static Observable<String> getWithHeaders(String url, Map<String, String> headers) {
        return service(client).get(url, headers);
    }

    public static Observable<Response<ResponseBody>> getRedirect(String url, Map<String, String> headers) {
        return service(client).getResponse(url, headers);
    }

    /**
     * Does not follow redirects, so the caller reads the 301/302 and its Location itself.
     */
    public static Observable<Response<ResponseBody>> getRedirectWithRange(String url, Map<String, String> headers) {
        // newBuilder keeps the shared client's timeouts and connection pool and only turns off
        // redirect following for this call. The shared client itself is left as it is.
        return service(client.newBuilder().followRedirects(false).followSslRedirects(false).build())
                .getResponse(url, headers);
    }

    public static Observable<JsonElement> getJson(String url, Map<String, String> headers) {
        return service(client).getJson(url, headers);
    }

    /**
     * Sends the same request as getJson, through the same converter.
     */
    public static Observable<JsonElement> getWithApiHeaders(String url, Map<String, String> headers) {
        return service(client).getJson(url, headers);
    }
}
