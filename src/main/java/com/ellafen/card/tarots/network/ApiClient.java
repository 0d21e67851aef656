/*
 * Process-wide holder of one Retrofit instance and one OkHttpClient with 60-second connect, read
 * and write timeouts. getClient joins a stored preference value with strings from the application
 * object: it refreshes cachePath on every call but builds the Retrofit base URL only on the first
 * call or after setRetrofit(null). createApiService goes through getClient, so each service
 * creation also refreshes cachePath.
 */
package com.ellafen.card.tarots.network;

import android.content.Context;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.ellafen.card.tarots.MyAppication;
import com.ellafen.card.tarots.util.AppConstants;
import com.ellafen.card.tarots.util.SharedPrefsHelper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Rewritten by every getClient call; empty before the first one.
     */
    private static String cachePath = "";
    private static Retrofit retrofit = null;
    /**
     * Changed only through setSessionKey and read back through getSessionKey.
     */
    private static String sessionKey = "";
    private static OkHttpClient okHttpClient;

    static {
        // Built once at class load and shared by every Retrofit this class creates, so the
        // timeouts apply to all its calls.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    private ApiClient() {
    }

    public final String getSessionKey() {
        return sessionKey;
    }

    public final Retrofit getClient(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringBuilder sb = new StringBuilder();
        // The prefix comes from the stored source preference, read fresh on each call.
        sb.append(SharedPrefsHelper.INSTANCE.getString(context, SharedPrefsHelper.INSTANCE.getSourceKey()));
        MyAppication instance = MyAppication.getInstance();
        // If the application instance is null, StringBuilder appends the text "null" here instead
        // of failing.
        sb.append(instance != null ? instance.apdung() : null);
        sb.append(AppConstants.INSTANCE.getPathSeparator());
        MyAppication instance2 = MyAppication.getInstance();
        sb.append(instance2 != null ? instance2.quangcao() : null);
        sb.append(".txt");
        cachePath = sb.toString();
        // The base URL is only read here, so a later change to the stored preference has no effect
        // until setRetrofit(null) clears the cached instance.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(SharedPrefsHelper.INSTANCE.getString(context, SharedPrefsHelper.INSTANCE.getSourceKey()));
            MyAppication instance3 = MyAppication.getInstance();
            sb2.append(instance3 != null ? instance3.iphone() : null);
            sb2.append(AppConstants.INSTANCE.getPathSeparator());
            MyAppication instance4 = MyAppication.getInstance();
            sb2.append(instance4 != null ? instance4.ungdung() : null);
            sb2.append(AppConstants.INSTANCE.getPathSeparator());
            // baseUrl throws IllegalArgumentException when the joined string is not an absolute
            // http or https URL, for example when the preference was never set.
            builder.baseUrl(sb2.toString());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.client(okHttpClient);
            retrofit = builder.build();
        }
        // Reads the field once into a local so the check and the return see the same value.
        Retrofit client = retrofit;
        if (client != null) {
            return client;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getCachePath() {
        return cachePath;
    }

    // Joins the parts in the order 1, 3, 2, 0.
    public final String concatPartsOrderA(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "adssda");
        // For ["a","b","c","d"] this returns "bdca"; fewer than four items throws
        // IndexOutOfBoundsException, and items after the fourth are ignored.
        return list.get(1) + list.get(3) + list.get(2) + list.get(0);
    }

    // Joins the parts in the order 2, 1, 0.
    public final String concatPartsOrderB(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "adssda");
        // For ["a","b","c"] this returns "cba"; fewer than three items throws
        // IndexOutOfBoundsException.
        return list.get(2) + list.get(1) + list.get(0);
    }

    public final AdsApiService createApiService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Each call creates a new service proxy from the shared Retrofit.
        AdsApiService service = getClient(context).create(AdsApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "getClient(context).creat\u2026ApiInterface::class.java)");
        return service;
    }

    public final void setSessionKey(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        sessionKey = value;
    }

    // The value is only checked, not stored.
    public final void setDummyKey(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    /**
     * Passing null makes the next getClient call build a new client from the current preferences.
     */
    public final void setRetrofit(Retrofit client) {
        // A non-null client replaces the cached one and is returned unchanged by later getClient
        // calls.
        retrofit = client;
    }
}
