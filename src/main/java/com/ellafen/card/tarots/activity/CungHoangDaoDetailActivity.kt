/*
 * Displays a detail screen built from intent extras: a title in the toolbar, an asset image chosen
 * by that title, and HTML detail text that the user can also share. onCreate sets up the toolbar,
 * then populateContent fills the views and calls refreshAds, which creates a banner only when
 * there is a network connection and the app-wide ads flag is set. Each banner click is stored in
 * shared preferences as a count plus a timestamp, and updateAdState uses those two values to hide
 * the banner or turn ads back on. The AdView follows the activity's pause, resume and destroy
 * calls.
 */
package com.ellafen.card.tarots.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ellafen.card.tarots.BaseActivity
import com.ellafen.card.tarots.MyAppication
import com.ellafen.card.tarots.R
import com.ellafen.card.tarots.util.AppConstants
import com.ellafen.card.tarots.util.NetworkUtils
import com.ellafen.card.tarots.util.SharedPrefsHelper

import java.util.Calendar
import java.util.Locale

class CungHoangDaoDetailActivity : BaseActivity() {

    /**
     * The built-in title is turned off so that the TextView inside the toolbar, filled in
     * populateContent, is the only title shown. populateContent runs last because it needs the
     * inflated layout.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_cunghoangdao_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        populateContent()
    }

    /**
     * Stays null until refreshAds calls createAdView, so the lifecycle methods use safe calls and
     * do nothing before a banner exists.
     */
    private var adView: AdView? = null
    /**
     * Reuses the shared main menu: the refresh item is turned into a share action and the about
     * item is hidden, which is why onOptionsItemSelected treats action_refresh as share.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        menu.findItem(R.id.action_refresh).setIcon(R.drawable.ic_share)
        menu.findItem(R.id.action_refresh).setTitle(R.string.title_share)
        menu.findItem(R.id.action_about).setVisible(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            clickSound?.start()
            val shareIntent =
                Intent()
            shareIntent.action = Intent.ACTION_SEND
            val shareText = StringBuilder()

            // Reads the detail extra again and strips its HTML, using the flagged overload on API
            // 24 and later, so the shared plain text matches what populateContent shows.
            val detail = intent?.extras?.getString(AppConstants.INSTANCE.horoscopeDetailKey)

            val spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    detail,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(
                    detail
                )

            // The shared text is the plain detail, then a space, then a fixed store address ending
            // in this app's package name.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareText.append(spanned.toString()).append(" http://play.google.com/store/apps/details?id=")
                    .append(packageName).toString()
            )
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Builds the banner with the unit id supplied by the application object, then attaches the
     * listener after loadAd has been called. Each click increments the stored count, records the
     * click time and calls updateAdState, so the third click inside the interval hides the banner.
     */
    private fun createAdView() {
        val adRequest = AdRequest.Builder().build()
        adView = AdView(this)
        adView?.adUnitId = MyAppication.getInstance()?.footerID()
        adView?.adSize = AdSize.SMART_BANNER
        adView?.loadAd(adRequest)
        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                val clickCount = SharedPrefsHelper.INSTANCE.getInt(this@CungHoangDaoDetailActivity, SharedPrefsHelper.INSTANCE.clickCountKey)
                SharedPrefsHelper.INSTANCE.putInt(this@CungHoangDaoDetailActivity, SharedPrefsHelper.INSTANCE.clickCountKey, clickCount + 1)
                SharedPrefsHelper.INSTANCE.putLong(this@CungHoangDaoDetailActivity, SharedPrefsHelper.INSTANCE.clickTimeKey, Calendar.getInstance().timeInMillis)
                updateAdState()
            }
        }
        // refreshAds calls this only while adView is null, so the activity adds at most one
        // banner.
        findViewById<RelativeLayout>(R.id.adsContainer).addView(adView)
    }

    // Resets the click count after the interval has passed; otherwise hides the banner once it reaches 3.
    fun updateAdState() {
        val clickCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.clickCountKey)
        val lastClickTime = SharedPrefsHelper.INSTANCE.getLong(this, SharedPrefsHelper.INSTANCE.clickTimeKey)
        val timeDiff = Calendar.getInstance().timeInMillis - lastClickTime

        // Example: with a stored count of 3 and timeDiff not above oneDayMillis, the second branch
        // destroys the banner, hides the container and clears the app-wide flag. Once timeDiff
        // exceeds oneDayMillis, the count returns to 0 and the flag is set again.
        if (timeDiff > AppConstants.INSTANCE.oneDayMillis) {
            SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.clickCountKey, 0)
            MyAppication.getInstance()?.isAdsEnabled = true
        } else if (clickCount >= 3) {
            adView?.destroy()
            findViewById<RelativeLayout>(R.id.adsContainer)?.visibility = View.GONE
            MyAppication.getInstance()?.isAdsEnabled = false
        } else {
            MyAppication.getInstance()?.isAdsEnabled = true
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mToolbar -> {
                val adCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.adCountKey)
                // The value only grows by 2 while it is below 3. Starting from a stored 0, taps on
                // the toolbar give 2, then 4, and after that it no longer changes.
                if (adCount < 3) {
                    SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.adCountKey, adCount + 2)
                }
            }
        }
    }

    private var horoscopeTitle: String? = ""

    fun refreshAds() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The flag is read with !!, so it must be non-null at this point. initInterstitial
            // runs every time this branch is taken.
            if (MyAppication.getInstance()?.isAdsEnabled!!) {
                MyAppication.getInstance()?.initInterstitial(applicationContext)
                findViewById<RelativeLayout>(R.id.adsContainer).visibility = View.VISIBLE
                if (adView == null) {
                    createAdView()
                }
            } else {
                findViewById<RelativeLayout>(R.id.adsContainer).visibility = View.GONE
            }
        } else {
            findViewById<RelativeLayout>(R.id.adsContainer).visibility = View.GONE
        }
    }

    fun populateContent() {
        Glide.with(this)
            .load(R.drawable.ic_background_home)
            .into(findViewById<ImageView>(R.id.imvBgr))

        // The title extra serves as the toolbar text and also, lowercased with the default locale,
        // as the file name of the asset image. For example, the title "Leo" loads
        // image_horoscope/leo.png.
        horoscopeTitle = intent?.extras?.getString(AppConstants.INSTANCE.horoscopeTitleKey)
        findViewById<View>(R.id.mToolbar)?.findViewById<TextView>(R.id.toolbar_title)?.text =
            horoscopeTitle
        Glide.with(this)
            .load("file:///android_asset/image_horoscope/" + intent?.extras?.getString(AppConstants.INSTANCE.horoscopeTitleKey)
                ?.lowercase(Locale.getDefault()) + ".png")
            .into(findViewById<ImageView>(R.id.imvHoroscope))

        val tvDetail: TextView = findViewById(R.id.wvDetail)

        val detail = intent?.extras?.getString(AppConstants.INSTANCE.horoscopeDetailKey)

        // Uses the same version-dependent HTML parsing as the share action.
        val content =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                detail,
                Html.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(
                detail
            )

        tvDetail.text = content
        // Ads are checked only after the content is set. The toolbar is then registered with
        // onClick, and loadAdsModel runs last.
        refreshAds()
        findViewById<View>(R.id.mToolbar)?.setOnClickListener(this@CungHoangDaoDetailActivity)
        loadAdsModel()
    }
}
