/*
 * Builds one Retrofit instance, lazily and under a lock, and its OkHttp client rewrites each
 * request before it goes out. Services come from create. A request with the header named by
 * Constants.BASE_URL_HEADER_KEY gets its scheme, host and port replaced with the URL stored in the
 * manifest meta-data under the header's value, and the header is removed. Meta-data is read
 * through LibraryInit, so init must have run before first use.
 */
package com.peltero.library.retrofit;

import android.content.Context;
import android.content.pm.PackageManager;

import com.peltero.library.LibraryInit;
import com.peltero.library.util.Constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the base URL of the manifest meta-data BASE_URL_MOODA. A request carrying the header
 * Constants.BASE_URL_HEADER_KEY goes to the base URL of the meta-data named by its value.
 */
public class ApiRetrofit {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ApiRetrofit instance;

    private final Retrofit retrofit;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs for every call this client makes, so the rewrite also applies to
                        // requests without the header, which pass through unchanged.
                        return chain.proceed(switchBaseUrl(chain.request()));
                    }
                })
                .build();
        // The default base URL is read once here, and a missing or malformed entry makes this
        // constructor throw.
        retrofit = new Retrofit.Builder()
                .baseUrl(getMetaData(Constants.BASE_URL_MOODA))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads calling at the same time cannot build two clients.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Keeps the path Retrofit resolved and swaps scheme, host and port for the named base URL.
     */
    private static Request switchBaseUrl(Request request) {
        // A request without the header keeps the URL that Retrofit resolved against the default
        // base.
        String name = request.header(Constants.BASE_URL_HEADER_KEY);
        if (name == null) {
            return request;
        }
        // HttpUrl.get throws on a malformed value, so a name with no valid entry fails the call.
        HttpUrl base = HttpUrl.get(getMetaData(name));
        // Only scheme, host and port change, while path and query stay as Retrofit built them. For
        // example, a call to /v1/x on the default host goes to /v1/x on the named host, and any
        // path inside the named base URL is ignored.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        // The header only steers this interceptor and is removed before the request is sent.
        return request.newBuilder()
                .removeHeader(Constants.BASE_URL_HEADER_KEY)
                .url(url)
                .build();
    }

    private static String getMetaData(String name) {
        Context context = LibraryInit.getInstance().getApplicationContext();
        try {
            // metaData is null when the application declares none, and getString returns null for
            // an absent key.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped as unchecked, so callers, including the interceptor, need not handle it.
            throw new IllegalStateException(e);
        }
    }
}
