package com.ellafen.card.tarots.activity

import android.content.Intent
import android.os.Bundle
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ellafen.card.tarots.BaseActivity
import com.ellafen.card.tarots.MyAppication
import com.ellafen.card.tarots.R
import com.ellafen.card.tarots.model.Tarot
import com.ellafen.card.tarots.util.AppConstants
import com.ellafen.card.tarots.util.NetworkUtils
import com.ellafen.card.tarots.util.SharedPrefsHelper
import java.util.ArrayList
import java.util.Calendar

class RevealMeaningActivity : BaseActivity() {

    /**
     * Cards decoded from the intent's JSON; currentIndex indexes both this list and titles. titles
     * has six entries, so every position in the deck must be below six.
     */
    private var tarots = arrayListOf<Tarot>()
    /**
     * Zero-based position of the shown card. The toolbar shows it plus one, so index 0 is titled
     * as card 1.
     */
    private var currentIndex = 0
    private var titles = arrayListOf<String>()
    private var title = ""
    /**
     * Holds the current card's joined text before trimming. The share action sends it.
     */
    private var shareText = ""

    /**
     * Stays null until loadAd runs. updateAdVisibility checks it so the banner is created and
     * added to adsContainer only once.
     */
    private var adView: AdView? = null

    private val mToolbar by lazy { findViewById<Toolbar>(R.id.mToolbar) }
    private val adsContainer by lazy { findViewById<RelativeLayout>(R.id.adsContainer) }
    private val tvDesciption by lazy { findViewById<TextView>(R.id.tvDesciption) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tvContent) }
    private val imvCard by lazy { findViewById<ImageView>(R.id.imvCard) }
    private val imvBack by lazy { findViewById<ImageView>(R.id.imvBack) }
    private val imvNext by lazy { findViewById<ImageView>(R.id.imvNext) }
    private val imvBgr by lazy { findViewById<ImageView>(R.id.imvBgr) }
    /**
     * Builds a smart banner whose unit id comes from the application object, starts loading it,
     * then attaches the listener and adds the banner to adsContainer. Each click raises the stored
     * click count by one, stores the click time, and then asks refreshAdState whether the banner
     * should stay.
     */
    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        adView = AdView(this)
        adView?.adUnitId = MyAppication.getInstance()?.footerID()
        adView?.adSize = AdSize.SMART_BANNER
        adView?.loadAd(adRequest)

        adView?.adListener = object : AdListener() {

            override fun onAdClicked() {
                super.onAdClicked()

                // Handle the ad click event
                val clickCount = SharedPrefsHelper.INSTANCE.getInt(this@RevealMeaningActivity, SharedPrefsHelper.INSTANCE.getClickCountKey())
                SharedPrefsHelper.INSTANCE.putInt(this@RevealMeaningActivity, SharedPrefsHelper.INSTANCE.getClickCountKey(), clickCount + 1)

                // Save the click time
                val now = Calendar.getInstance()
                // The time is stored before refreshAdState runs, so the elapsed time it measures
                // is near zero. The click-count branch decides the outcome. For example, the third
                // click in a day hides the banner at once.
                SharedPrefsHelper.INSTANCE.putLong(this@RevealMeaningActivity, SharedPrefsHelper.INSTANCE.getClickTimeKey(), now.timeInMillis)

                // Refresh the ad state
                refreshAdState()
            }

        }

        adsContainer.addView(adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reveal_meaning)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        this.setupViews()
    }

    /**
     * Compares the time since the last stored click with one day. Past that, the count is reset to
     * 0 and ads are enabled. Within it, a count of 3 or more destroys and hides the banner, turns
     * ads off application-wide, and returns early. For example, count 3 with a click two hours ago
     * hides ads, while the same count 25 hours later resets the count and keeps them.
     */
    fun refreshAdState() {
        val clickCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.getClickCountKey())
        val lastClickTime = SharedPrefsHelper.INSTANCE.getLong(this, SharedPrefsHelper.INSTANCE.getClickTimeKey())
        val now = Calendar.getInstance()
        val elapsedTime = now.timeInMillis - lastClickTime

        if (elapsedTime > AppConstants.INSTANCE.oneDayMillis) {
            // Reset the click count once the interval has passed
            SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.getClickCountKey(), 0)
        } else if (clickCount >= 3) {
            // Hide the ads once the click count reaches 3 within the interval
            adView?.destroy()
            adsContainer?.visibility = View.GONE
            MyAppication.getInstance()?.setAdsEnabled(false)
            return
        }


        MyAppication.getInstance()?.setAdsEnabled(true)
    }


    /**
     * Ads show only when the network is available and the application flag allows them. The
     * interstitial is initialised on every call, but the banner is loaded only the first time.
     */
    private fun updateAdVisibility() {
        val isNetworkConnected = NetworkUtils.isNetworkAvailable(this)
        // The `!!` throws if `MyAppication.getInstance()` is null, since `?.` then yields null before
        // the assertion.
        if (isNetworkConnected && MyAppication.getInstance()?.isAdsEnabled()!!) {
            MyAppication.getInstance()?.initInterstitial(applicationContext)
            adsContainer.visibility = View.VISIBLE
            // Create the adView.
            if (adView == null) {
                loadAd()
            }
        } else {
            adsContainer.visibility = View.GONE
        }
    }

    /**
     * Refreshes every card widget from currentIndex. It also sets arrow visibility, which keeps
     * later index moves in range.
     */
    fun updateCard() {
        this.title = "${getString(R.string.title_card)} ${currentIndex + 1}"
        mToolbar?.findViewById<TextView>(R.id.toolbar_title)?.text = title
        this.tvDesciption.text = this.titles[currentIndex]
        this.tvName.text = this.tarots[currentIndex].name

        // Joins the non-empty strings of content0 to content5 in that order, each followed by a
        // blank line. For example, content0 ["A", ""] and content1 ["B"] give "A\n\nB\n\n". Null
        // lists are skipped.
        var content = ""
        this.tarots[currentIndex].content0?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        this.tarots[currentIndex].content1?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        this.tarots[currentIndex].content2?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        this.tarots[currentIndex].content3?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        this.tarots[currentIndex].content4?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        this.tarots[currentIndex].content5?.forEach {
            if (!it.isNullOrEmpty()){
                content+=(it+"\n\n")
            }
        }
        // trim drops the trailing blank line, so the text above shows as "A\n\nB".
        this.tvContent.text = content.trim()

        // The image address is the stored source prefix followed by the card's image field.
        Glide.with(this)
            .load(SharedPrefsHelper.INSTANCE.getString(this, SharedPrefsHelper.INSTANCE.getSourceKey()) + this.tarots[currentIndex]?.image)
            .into(this.imvCard)

        shareText = content



        // A single card hides both arrows, the first card hides back, and the last hides next. For
        // a deck of 3, index 0 shows only next, index 2 only back, and index 1 both.
        if (tarots.size < 2) {
            imvBack.visibility = View.GONE
            imvNext.visibility = View.GONE
        } else {
            if (currentIndex == 0) {
                imvBack.visibility = View.GONE
                imvNext.visibility = View.VISIBLE
            } else if (currentIndex == tarots.size - 1) {
                imvBack.visibility = View.VISIBLE
                imvNext.visibility = View.GONE
            } else {
                imvBack.visibility = View.VISIBLE
                imvNext.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<Tarot> type at runtime. Gson can then
     * build Tarot elements instead of generic maps.
     */
    class TarotListToken : TypeToken<ArrayList<Tarot>>()
    /**
     * titles must be filled before updateCard reads titles[currentIndex]. The deck and start
     * position both come from the launching intent's extras.
     */
    private fun setupViews() {
        Glide.with(this).load(R.drawable.ic_background_home).into(imvBgr)

        val title1: String = getString(R.string.title_1)
        val title2: String = getString(R.string.title_2)
        val title3: String = getString(R.string.title_3)
        val title4: String = getString(R.string.title_4)
        val title5: String = getString(R.string.title_5)
        val title6: String = getString(R.string.title_6)
        titles = arrayListOf<String>(title1, title2, title3, title4, title5, title6)
        val type = TarotListToken().type
        val gson = Gson()
        val stringChosen = intent?.extras?.getString(AppConstants.INSTANCE.chosenKey)
        tarots = gson.fromJson<ArrayList<Tarot>>(stringChosen, type)


        /**
         * The `!!` throws when the intent carries no extras. With extras but no position entry,
         * Bundle.getInt returns 0, so the first card is shown.
         */
        currentIndex = intent?.extras?.getInt(AppConstants.INSTANCE.positionKey)!!
        this.updateCard()

        /**
         * The activity itself handles these clicks; onClick dispatches on the view id after
         * calling the base handler.
         */
        imvBack.setOnClickListener(this)
        imvNext.setOnClickListener(this)
        mToolbar?.setOnClickListener(this)


        updateAdVisibility()
        loadAdsModel()
    }

    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.imvBack -> {
                getClickSound()?.start()
                // There is no bounds check here. Moving stays in range only because updateCard
                // hides the arrow at each end.
                currentIndex--
                this.updateCard()
            }
            R.id.imvNext -> {
                getClickSound()?.start()
                currentIndex++
                this.updateCard()
            }
            R.id.mToolbar -> {

                val clickCount = SharedPrefsHelper.INSTANCE.getInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey())
                if (clickCount < 3) {
                    SharedPrefsHelper.INSTANCE.putInt(this, SharedPrefsHelper.INSTANCE.getAdCountKey(), clickCount + 2)
                }
            }
        }
    }

    /**
     * Reuses the main menu: the refresh item becomes a share action, and the about item is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        menu.findItem(R.id.action_refresh).setIcon(R.drawable.ic_share)
        menu.findItem(R.id.action_refresh).setTitle(R.string.title_share)
        menu.findItem(R.id.action_about).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends the current card's text as plain text, followed by the app's store page
            // address built from this package name, to any app that handles ACTION_SEND.
            R.id.action_refresh -> {
                getClickSound()?.start()
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareText http://play.google.com/store/apps/details?id=${this.packageName}")
                sharingIntent.type = "text/plain"
                startActivity(sharingIntent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resumes the banner if one has been created.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * The banner is paused before the base pause runs.
     */
    override fun onPause() {
        // Check if adView is not null before pausing it
        adView?.pause()
        super.onPause()
    }

    /**
     * The banner is destroyed before the base class is torn down.
     */
    override fun onDestroy() {
        // Check if adView is not null before destroying it
        adView?.destroy()
        super.onDestroy()
    }
}
