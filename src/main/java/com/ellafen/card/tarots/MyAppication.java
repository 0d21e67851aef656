/*
 * Process-wide application that holds the instance activities reach, the shared AdsModel, and one
 * interstitial ad with frequency limits. onCreate stores the instance, builds two ApiClient keys
 * from native strings, saves the session key as the source when none exists, and initializes
 * Mobile Ads unless recent ad clicks disabled ads. initInterstitial must run before showAd can
 * display anything. showAd shows only once the call counter reaches 3, at least 150 seconds after
 * the previous show, with a loaded ad and a network connection. Leaving the app from an ad counts
 * as a click, and three clicks within a day turn ads off.
 */
package com.ellafen.card.tarots;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ellafen.card.tarots.model.AdsModel;
import com.ellafen.card.tarots.network.ApiClient;
import com.ellafen.card.tarots.util.AppConstants;
import com.ellafen.card.tarots.util.NetworkUtils;
import com.ellafen.card.tarots.util.SharedPrefsHelper;

import java.util.Calendar;

public final class MyAppication extends Application {
    private boolean adLoadFailed,adReady;
    private InterstitialAd interstitialAd;
    private int adLimit = 5;

    /**
     * Implemented in the native library loaded by the static initializer; onCreate and
     * initInterstitial combine their results into keys and the ad unit id.
     */
    public final native String start();
    public final native String apdung();
    public final native String quangcao();
    public final native String fullID();
    public final native String footerID();
    public final native String duoi();
    public final native String ghhdfgd();
    public final native String sdfsdfsdg();
    public final native String ungdung();
    public final native String iphone();



    /**
     * When showAd displays an ad, onAdFinished fires right after show() and onAdDismissed fires
     * when the ad closes. When it does not, only onAdDismissed fires, at once.
     */
    public interface AdCloseListener {

        void onAdDismissed();

        void onAdFinished();
    }

    /**
     * Set in onCreate; both getInstance and Companion.getApplication return null before that.
     */
    private static MyAppication instance;

    static {
        System.loadLibrary("adadss");
    }

    {
        // Defaults in place before onCreate; updateAdsEnabled recomputes adsEnabled there.
        adsModel = null;
        adsEnabled = true;
        adLimit = 5;
    }

    private boolean shouldShowAd() {
        long currentSystemTime = System.currentTimeMillis();
        long timeShowFull = currentSystemTime - SharedPrefsHelper.INSTANCE.getLong(this, SharedPrefsHelper.INSTANCE.getTimeShowFullKey());
        // Example: after three counted showAd calls and 150000 ms (150 s) since the last show,
        // with ads enabled, network up and an ad loaded, this returns true.
        return NetworkUtils.INSTANCE.isNetworkAvailable(this) && interstitialAd != null && interstitialAd.isLoaded() && SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey()) >= 3 &&
                timeShowFull >= 150000 && adsEnabled;
    }

    private boolean adsEnabled;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes in secondary dex files are loadable from the start.
        MultiDex.install(this);
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        synchronized public MyAppication getApplication() {
            return instance;
        }
    }

    public static MyAppication getInstance() {
        return instance;
    }

    private AdCloseListener adCloseListener;

    private AdsModel adsModel;

    public AdsModel getAdsModel() {
        return adsModel;
    }

    public void setAdsModel(AdsModel adsModel) {
        this.adsModel = adsModel;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
    /**
     * The one-day window runs from the most recent click: three clicks within it disable ads, and
     * the first check more than a day after the last click resets the count to 0 and re-enables
     * them.
     */
    public void updateAdsEnabled(){
        int clickCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.getClickCountKey());
        long lastClickTime = SharedPrefsHelper.INSTANCE.getLong(this, SharedPrefsHelper.INSTANCE.getClickTimeKey());
        Calendar now = Calendar.getInstance();

        if (now.getTimeInMillis() - lastClickTime > AppConstants.INSTANCE.getOneDayMillis()) {
            SharedPrefsHelper.INSTANCE.putInt(this,SharedPrefsHelper.INSTANCE.getClickCountKey(), 0);
            adsEnabled = true;
        } else {
            if (clickCount >= 3) {
                adsEnabled = false;
            } else {
                adsEnabled = true;
            }
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The session key becomes the default source URL below; BaseActivity reports that stored
        // source on errors and through onUrlLoaded.
        ApiClient.INSTANCE.setSessionKey(start() + AppConstants.INSTANCE.getPathSeparator() +
                AppConstants.INSTANCE.getPathSeparator() +
                apdung() +
                "." +
                ApiClient.INSTANCE.concatPartsOrderB(NetworkUtils.INSTANCE.splitByDot(ghhdfgd())) +
                "." +
                duoi() + AppConstants.INSTANCE.getPathSeparator());
        ApiClient.INSTANCE.setDummyKey(start() + AppConstants.INSTANCE.getPathSeparator() +
                AppConstants.INSTANCE.getPathSeparator() +
                apdung() +
                "." +
                ApiClient.INSTANCE.concatPartsOrderA(NetworkUtils.INSTANCE.splitByDot(sdfsdfsdg())) +
                "." +
                duoi() + AppConstants.INSTANCE.getPathSeparator());
        String source = SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSourceKey());
        if (source == null || source.length() == 0) {
            SharedPrefsHelper.INSTANCE.putString(this, SharedPrefsHelper.INSTANCE.getSourceKey(),ApiClient.INSTANCE.getSessionKey());
        }
        updateAdsEnabled();
        // Mobile Ads is initialized only here, so if ads are disabled at launch they are not
        // initialized for this process even if later re-enabled.
        if (adsEnabled) {
            MobileAds.initialize(this, getString(R.string.app_unit_id));
        }
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }
    public void initInterstitial(Context context) {
        // With ads disabled, nothing is created, and showAd then always takes its no-show path.
        if (!adsEnabled){
            return;
        }
        // Đảm bảo timeShowFull được khởi tạo đúng
        if (SharedPrefsHelper.INSTANCE.getLong(this, SharedPrefsHelper.INSTANCE.getTimeShowFullKey()) == 0L) {
            // Seeding the last-show time with now means the first ad cannot appear until 150
            // seconds after the first call here.
            SharedPrefsHelper.INSTANCE.putLong(this, SharedPrefsHelper.INSTANCE.getTimeShowFullKey(), System.currentTimeMillis());
        }

        // Kiểm tra nếu interstitialAd chưa được khởi tạo
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(fullID());

            // Đăng ký callback quảng cáo đầy đủ
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (adCloseListener != null) {
                        adCloseListener.onAdDismissed();
                    }
                    // Starts loading the next ad as soon as one closes.
                    loadAdIfNeeded();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Allows a single automatic retry after a failed load; the flag resets only
                    // when showAd displays an ad.
                    if (!adLoadFailed) {
                        adLoadFailed = true;
                        loadAdIfNeeded();
                    }
                }
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    // Leaving the app from an ad is counted as a click and timestamped, then the
                    // click limit is re-checked at once.
                    int clickCount = SharedPrefsHelper.INSTANCE.getInt(MyAppication.this, SharedPrefsHelper.INSTANCE.getClickCountKey());
                    SharedPrefsHelper.INSTANCE.putInt(MyAppication.this, SharedPrefsHelper.INSTANCE.getClickCountKey(), clickCount + 1);
                    SharedPrefsHelper.INSTANCE.putLong(MyAppication.this, SharedPrefsHelper.INSTANCE.getClickTimeKey(), Calendar.getInstance().getTimeInMillis());
                    updateAdsEnabled();
                }
            });

            // Tải quảng cáo ban đầu
            loadAdIfNeeded();
        }

    }

    public int getAdLimit() {
        return adLimit;
    }

    public void setAdLimit(int adLimit) {
        this.adLimit = adLimit;
    }

    // Chỉ tải quảng cáo nếu chưa được tải
    private void loadAdIfNeeded() {
        // Skips the request while an ad is absent, loading or already loaded, so repeated calls
        // never stack loads.
        if ((interstitialAd != null) && !interstitialAd.isLoading() && !interstitialAd.isLoaded())
        // Kiểm tra xem quảng cáo đã được tải chưa
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // Hiển thị quảng cáo nếu đủ điều kiện
    public void showAd(AdCloseListener adCloseListener) {
        // Every call is counted, even while ads are disabled, and the click limit is re-evaluated
        // before deciding.
        int clickCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey());
        SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey(), clickCount + 1);
        updateAdsEnabled();
        if (shouldShowAd()) {
            adLoadFailed = false;
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
            adCloseListener.onAdFinished();

            // Showing restarts both limits: three more calls and 150 more seconds before the next
            // ad.
            SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey(), 0);
            SharedPrefsHelper.INSTANCE.putLong(this, SharedPrefsHelper.INSTANCE.getTimeShowFullKey(), System.currentTimeMillis());
        } else {
            // Prepares an ad for a later call, then lets the caller continue at once.
            loadAdIfNeeded();
            adCloseListener.onAdDismissed();
        }
    }

}
