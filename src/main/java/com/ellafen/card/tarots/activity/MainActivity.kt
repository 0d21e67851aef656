/*
 * Runs the launcher screen. It reads the tarot deck and the horoscope signs from JSON assets into
 * a horizontal card row and a four-column sign grid. Each tapped card is marked and added to
 * chosen until there are six. Then the reading screen opens with those cards as JSON, and the draw
 * resets. Every screen change goes through open, so the ad step runs before each start.
 */
package com.ellafen.card.tarots.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellafen.card.tarots.BaseActivity
import com.ellafen.card.tarots.MyAppication
import com.ellafen.card.tarots.R
import com.ellafen.card.tarots.adapter.CardAdapter
import com.ellafen.card.tarots.adapter.HoroscopeAdapter
import com.ellafen.card.tarots.adapter.TarotClickListener
import com.ellafen.card.tarots.custom.CustomDialog
import com.ellafen.card.tarots.model.CungHoangDao
import com.ellafen.card.tarots.model.Tarot
import com.ellafen.card.tarots.util.AppConstants

/**
 * Launcher: a deck to draw six cards from for a reading, and the horoscope signs.
 */
class MainActivity : BaseActivity() {

    /**
     * The deck read in onCreate, shared with CardAdapter. Each card's choose flag marks it as
     * drawn, and the adapter is refreshed after every flag change.
     */
    private var tarots = listOf<Tarot>()
    /**
     * Cards in the order they were tapped. It never holds more than six, because chooseCard opens
     * the reading and clears the list at six.
     */
    private val chosen = arrayListOf<Tarot>()
    private lateinit var cardAdapter: CardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.app_name)

        val gson = Gson()
        tarots = gson.fromJson(readAssetAsString(assets, "data", "tarot.json"), Array<Tarot>::class.java).toList()
        cardAdapter = CardAdapter(this, tarots, object : TarotClickListener {
            override fun onItemClick(position: Int) = chooseCard(position)
        })
        findViewById<RecyclerView>(R.id.rvCards).apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = cardAdapter
        }

        val signs = gson.fromJson(readAssetAsString(assets, "data", "horoscope.json"), Array<CungHoangDao>::class.java).toList()
        findViewById<RecyclerView>(R.id.rvHoroscope).apply {
            layoutManager = GridLayoutManager(this@MainActivity, 4)
            adapter = HoroscopeAdapter(this@MainActivity, signs, object : TarotClickListener {
                // The position indexes signs, the list this adapter was built from. The sign's key
                // is sent as the title and its content as the detail.
                override fun onItemClick(position: Int) = open(
                    Intent(this@MainActivity, CungHoangDaoDetailActivity::class.java)
                        .putExtra(AppConstants.INSTANCE.horoscopeTitleKey, signs[position].key)
                        .putExtra(AppConstants.INSTANCE.horoscopeDetailKey, signs[position].content)
                )
            })
        }
        // newDraw clears any choose flags the parsed JSON carried and sets the counter to six.
        newDraw()
        loadAdsModel()
        // showMessage reads the settings only once, here. A message shows only if the settings are
        // already set after loadAdsModel, for example when they are restored from saved
        // preferences.
        showMessage()
    }

    private fun newDraw() {
        tarots.forEach { it.choose = false }
        chosen.clear()
        updateDeck()
    }

    private fun updateDeck() {
        cardAdapter.notifyDataSetChanged()
        // Shows how many cards are left to draw: with two drawn, title_draw gets 4.
        findViewById<TextView>(R.id.tvCount).text = getString(R.string.title_draw, 6 - chosen.size)
    }

    // The sixth card opens the reading with the cards in the order drawn; the next draw starts anew.
    private fun chooseCard(position: Int) {
        val tarot = tarots[position]
        // A card that is already drawn is ignored, so a second tap on it plays no sound and does
        // not count.
        if (tarot.choose == true) {
            return
        }
        getClickSound()?.start()
        tarot.choose = true
        chosen.add(tarot)
        updateDeck()
        if (chosen.size == 6) {
            // chosen is turned into JSON before newDraw clears it. So the reading still gets all
            // six cards even when open starts the screen later, after an ad.
            open(
                Intent(this, RevealMeaningActivity::class.java)
                    .putExtra(AppConstants.INSTANCE.chosenKey, Gson().toJson(chosen))
                    .putExtra(AppConstants.INSTANCE.positionKey, 0)
            )
            newDraw()
        }
    }

    // The screen opens once the interstitial is dismissed, which is at once when none is shown.
    private fun open(intent: Intent) {
        MyAppication.getInstance().showAd(object : MyAppication.AdCloseListener {
            override fun onAdDismissed() {
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            }

            override fun onAdFinished() {
            }
        })
    }

    private fun showMessage() {
        // Returns without a dialog when the application instance, its settings or their msg is
        // null.
        val msg = MyAppication.getInstance()?.adsModel?.msg ?: return
        if (msg.msg.isNullOrEmpty()) {
            return
        }
        // Missing button labels become empty strings, and the title is always empty.
        val dialog = CustomDialog.newInstance("", msg.msg, msg.btnPos ?: "", msg.btnNega ?: "")
        dialog.setButtonListener(object : CustomDialog.ButtonListener {
            override fun onPositive() {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${msg.pkg}")))
            }

            override fun onNegative() {
            }
        })
        dialog.show(supportFragmentManager, "msg")
    }
}
