/*
 * Shared base activity that runs network requests and hands their results to overridable hooks,
 * plus helpers for screen transitions, reading assets and loading the ads model. fetchData
 * subscribes to a Retrofit call and unwraps the JSON envelope in onNext. The result goes through
 * handleData to onDataReceived, or to cacheAdsData for ad requests; failures go through
 * handleError to the logging methods. requestManager and clickSound are created in onCreate and
 * released in onDestroy, so fetchData issues nothing if called before onCreate. loadAdsModel tries
 * the application's in-memory model, then the saved JSON, then the network.
 */
package com.ellafen.card.tarots;

import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.ellafen.card.tarots.model.AdsModel;
import com.ellafen.card.tarots.network.ApiClient;
import com.ellafen.card.tarots.util.NetworkUtils;
import com.ellafen.card.tarots.util.SharedPrefsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Collects the observer of each request fetchData starts, so onDestroy can stop all their
     * callbacks with one dispose.
     */
    private CompositeDisposable requestManager;
    /**
     * Built in onCreate from the raw click resource; MediaPlayer.create returns null when the
     * sound cannot be prepared, so getClickSound callers should expect null.
     */
    private MediaPlayer clickSound;
    /**
     * Starts the given activity class and replaces the default transition with the two slide
     * animations.
     */
    public void openActivity(Class<?> act) {
        Intent intent = new Intent(this, act);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Reads the asset at subdirectory + "/" + filename, for example ("cards", "a.json") opens
     * "cards/a.json", and decodes all its bytes with the platform default charset. A missing
     * file's IOException escapes unchecked through sneakyThrow.
     */
    public final String readAssetAsString(AssetManager assets, String subdirectory, String filename) {
        try {
            InputStream it = assets.open(subdirectory + "/" + filename);
            // Holds the read failure so closeFinally can add a close failure to it as suppressed
            // instead of replacing it.
            Throwable failure = null;
            try {
                byte[] bytes = ByteStreamsKt.readBytes(it);
                return new String(bytes, Charset.defaultCharset());
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(it, failure);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * Writes three log lines, each prefixed with this activity's local class name.
     */
    public void logLoadError(String url, String errorMessage, int statusCode) {
        NetworkUtils.INSTANCE.log(getLocalClassName() + " getError code : " + statusCode);
        NetworkUtils.INSTANCE.log(getLocalClassName() + " getError url : " + url);
        NetworkUtils.INSTANCE.log(getLocalClassName() + " getError errorMessage : " + errorMessage);
    }

    /**
     * fetchData passes its isAdsRequest flag as isErrorQC, so failed ad requests log only a short
     * marker while others log code, URL and message.
     */
    public void handleError(String url, String errorMessage, int statusCode, boolean isErrorQC) {
        if (isErrorQC) {
            logQcError();
        } else {
            logLoadError(url, errorMessage, statusCode);
        }
    }

    public void logQcError() {
        NetworkUtils.INSTANCE.log(getLocalClassName() + " getErrorQC");
    }

    /**
     * Empty default for subclasses that register this activity as a click listener.
     */
    @Override
    public void onClick(View view) {
    }

    public final MediaPlayer getClickSound() {
        return clickSound;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestManager must exist before any fetchData call, since fetchData silently skips the
        // request while it is null.
        super.onCreate(savedInstanceState);
        requestManager = new CompositeDisposable();
        clickSound = MediaPlayer.create(this, R.raw.click);
    }

    /**
     * Disposes any pending requests, so callbacks no longer reach this destroyed activity, and
     * releases the click sound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clickSound != null) {
            clickSound.release();
        }

        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    /**
     * Receives non-ad results on the main thread: the envelope's result field as text, or the raw
     * body for .txt URLs.
     */
    public void onDataReceived(String url, String data) {
    }

    /**
     * With isAdsRequest set, the data goes only to the ads cache, and subclasses never see it in
     * onDataReceived.
     */
    public void handleData(String url, String data, boolean isAdsRequest) {
        NetworkUtils.INSTANCE.log(getLocalClassName() + " url : " + url);
        NetworkUtils.INSTANCE.log(getLocalClassName() + " data : " + data);

        if (isAdsRequest) {
            cacheAdsData(url, data);
        } else {
            onDataReceived(url, data);
        }
    }

    /**
     * Parses data into an AdsModel for the application and saves the raw string under the ads key,
     * which loadAdsModel reads back on later launches. If Gson throws, the string is not saved;
     * with no application instance it is still saved.
     */
    public void cacheAdsData(String url, String data) {
        try {
            MyAppication ma =MyAppication.companion.getApplication();
            if (ma != null) {
                ma.setAdsModel(new Gson().fromJson(data,  AdsModel.class));
            }
            SharedPrefsHelper.INSTANCE.putString(this, SharedPrefsHelper.INSTANCE.getSaveAdsKey(),data);
        } catch (Exception ignored) {
            // Unparseable data is neither applied nor cached
        }

    }
    /**
     * With isMain, the stored source URL is reported through onUrlLoaded before any request.
     * Without a network connection, apiCall is never subscribed and a failure is reported instead.
     */
    public final void fetchData(Observable<Response<ResponseBody>> apiCall, boolean isMain, boolean isAdsRequest) {
        if (isMain) {
            onUrlLoaded(SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSourceKey()));
        }
        if (NetworkUtils.INSTANCE.isNetworkAvailable(this)) {
            if (requestManager != null) {
                // The request runs on the io scheduler and every callback returns on the main
                // thread, so hooks may update views.
                Observable<Response<ResponseBody>> observable = apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                DisposableObserver<Response<ResponseBody>> observer = new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the Retrofit instance ApiClient holds. The stored source URL is
                        // reported with code -1, because the failed request's URL is not available
                        // in onError.
                        ApiClient.INSTANCE.setRetrofit(null);
                        String url = SharedPrefsHelper.INSTANCE.getString(BaseActivity.this, SharedPrefsHelper.INSTANCE.getSourceKey());
                        String errorMessage = BaseActivity.this.getString(R.string.title_load_data_error);
                        BaseActivity.this.handleError(url, errorMessage, -1, isAdsRequest);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // The answering endpoint's URL is read from the raw request, so hooks can
                        // tell apart several fetches made by one activity.
                        String url = responseBodyResponse.raw().request().url().toString();

                        try {
                            String errorMessage;
                            // Non-2xx responses report the HTTP status message and code.
                            if (!responseBodyResponse.isSuccessful()) {
                                errorMessage = responseBodyResponse.message();
                                BaseActivity.this.handleError(url, errorMessage, responseBodyResponse.code(), isAdsRequest);
                                return;
                            }

                            ResponseBody body = responseBodyResponse.body();
                            if (body == null) {
                                errorMessage = BaseActivity.this.getString(R.string.title_load_data_error);
                                BaseActivity.this.handleError(url, errorMessage, responseBodyResponse.code(), isAdsRequest);
                                return;
                            }

                            // Reads the whole body at once; a read failure throws IOException and
                            // is handled by the outer catch.
                            String value = body.string();

                            if (value == null) {
                                errorMessage = BaseActivity.this.getString(R.string.title_load_data_error);
                                BaseActivity.this.handleError(url, errorMessage, -1, isAdsRequest);
                                return;
                            }

                            try {
                                // Expects an envelope such as
                                // {"msgCode":1,"msgContent":"ok","result":{...}}: msgCode 1 with a
                                // result passes the result's text on. Any other msgCode reports
                                // msgContent with msgCode as the code, and a missing msgCode or
                                // msgContent throws into the catch below.
                                int msgCode = (new JSONObject(value)).getInt("msgCode");
                                String msgContent = (new JSONObject(value)).getString("msgContent");
                                Object result = (new JSONObject(value)).opt("result");
                                if (msgCode == 1 && result != null) {
                                    BaseActivity.this.handleData(url, result.toString(), isAdsRequest);
                                } else {
                                    BaseActivity.this.handleError(url, msgContent, msgCode, isAdsRequest);
                                }
                            } catch (Exception jsonError) {
                                // Plain text responses are passed on unparsed
                                if (StringsKt.endsWith(url, ".txt", false)) {
                                    // endsWith ignores case here, so a URL ending in ".TXT" is
                                    // also passed on as raw text.
                                    BaseActivity.this.handleData(url, value, isAdsRequest);
                                } else {
                                    // Non-JSON bodies from any other URL are reported as the
                                    // generic load error with code -1.
                                    errorMessage = BaseActivity.this.getString(R.string.title_load_data_error);
                                    BaseActivity.this.handleError(url, errorMessage, -1, isAdsRequest);
                                }
                            }
                        } catch (IOException readError) {
                            readError.printStackTrace();
                            String message = readError.getMessage();
                            // A read error without a message is reported with the generic one.
                            if (message == null) {
                                message = BaseActivity.this.getString(R.string.title_load_data_error);
                            }

                            // The code is the HTTP status, so a read failure on a successful
                            // response is reported with 200.
                            BaseActivity.this.handleError(url, message, responseBodyResponse.code(), isAdsRequest);
                        }

                    }
                };
                observable.subscribe(observer);
                // Added after subscribe; disposing requestManager then disposes this observer and
                // drops any pending callbacks.
                requestManager.add(observer);
            }
        } else {
            String url = SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSourceKey());
            String errorMessage = this.getString(R.string.message_connection_fail);
            // 404 is passed as the code although no request was made.
            this.handleError(url, errorMessage, 404, isAdsRequest);
        }

    }

    /**
     * Always runs with isAdsRequest set, so the result only refreshes the ads model and its cache.
     */
    public final void fetchDefaultData() {
        // Requests the file at ApiClient's cache path; fetchData gets isMain false so onUrlLoaded
        // is not called, and isAdsRequest true.
        Observable<Response<ResponseBody>> apiCall = ApiClient.INSTANCE.createApiService(this).downloadFile(ApiClient.INSTANCE.getCachePath());
        fetchData(apiCall, false, true);
    }

    public void onUrlLoaded(String url) {
    }

    public final void loadAdsModel() {
       MyAppication ma = MyAppication.companion.getApplication();
        // A missing application instance counts as having no model, so the saved or network path
        // is taken.
        if ((ma != null ? ma.getAdsModel() : null) == null) {
            String savedAds = SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSaveAdsKey());
            if (savedAds == null || savedAds.length() == 0) {
                // With nothing saved, the model arrives asynchronously through cacheAdsData.
                fetchDefaultData();
            } else {
                ma = MyAppication.companion.getApplication();
                if (ma != null) {
                    // Gson failures here are not caught and propagate to the caller, unlike in
                    // cacheAdsData.
                    ma.setAdsModel(new Gson().fromJson(SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSaveAdsKey()), AdsModel.class));
                }
            }
        }

    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown without a checked declaration; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
