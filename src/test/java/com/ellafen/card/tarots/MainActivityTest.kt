/*
 * Drives the launcher through Robolectric. Taps go to bound RecyclerView items, and the test
 * checks the intents the screen starts and the dialog it shows. Because open goes through the ad
 * step, a started activity is read from nextStartedActivity.
 */
package com.ellafen.card.tarots

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ellafen.card.tarots.activity.CungHoangDaoDetailActivity
import com.ellafen.card.tarots.activity.MainActivity
import com.ellafen.card.tarots.activity.RevealMeaningActivity
import com.ellafen.card.tarots.model.Tarot
import com.ellafen.card.tarots.util.AppConstants
import com.ellafen.card.tarots.util.SharedPrefsHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity {
        // The main looper is idled after setup, so work posted during start, such as the message
        // dialog, has already run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleMain()
        return activity
    }

    private fun tap(activity: MainActivity, list: Int, position: Int) {
        val recycler = activity.findViewById<RecyclerView>(list)
        // Scrolling first and idling lets the RecyclerView bind the holder. The !! fails the test
        // if that position has no bound view.
        recycler.scrollToPosition(position)
        idleMain()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun sixCardsDrawnOpenTheReadingInTheOrderDrawn() {
        val activity = start()
        val count = activity.findViewById<TextView>(R.id.tvCount)
        assertEquals(app.getString(R.string.title_draw, 6), count.text.toString())
        tap(activity, R.id.rvCards, 4)
        // The repeated tap on card 4 is ignored, so the counter drops only once, from 6 to 5.
        tap(activity, R.id.rvCards, 4)
        assertEquals(app.getString(R.string.title_draw, 5), count.text.toString())
        for (position in listOf(0, 7, 2, 5, 1)) {
            // None of the first five cards starts the reading; only the sixth tap does.
            assertNull(shadowOf(activity).nextStartedActivity)
            tap(activity, R.id.rvCards, position)
        }

        val reading = shadowOf(activity).nextStartedActivity
        assertEquals(RevealMeaningActivity::class.java.name, reading.component!!.className)
        val chosen = Gson().fromJson(reading.getStringExtra(AppConstants.INSTANCE.chosenKey), Array<Tarot>::class.java)
        // The ids follow the tap order 4, 0, 7, 2, 5, 1, not the deck order.
        assertEquals(listOf("4", "0", "7", "2", "5", "1"), chosen.map { it.id })
        assertEquals(0, reading.getIntExtra(AppConstants.INSTANCE.positionKey, -1))
        // Once the reading opens, a new draw begins and the counter is back at 6.
        assertEquals(app.getString(R.string.title_draw, 6), count.text.toString())
    }

    @Test
    fun aSignOpensItsHoroscope() {
        val activity = start()
        tap(activity, R.id.rvHoroscope, 2)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(CungHoangDaoDetailActivity::class.java.name, detail.component!!.className)
        // In the test assets, position 2 of the sign grid is Gemini, and its HTML content goes as
        // the detail.
        assertEquals("Gemini", detail.getStringExtra(AppConstants.INSTANCE.horoscopeTitleKey))
        assertEquals("<p><b>Gemini</b></p><p>Curious and talkative.</p>", detail.getStringExtra(AppConstants.INSTANCE.horoscopeDetailKey))
    }

    @Test
    fun theSavedMessageIsShownWithItsButtons() {
        start()
        // With no saved settings, the first start shows no message.
        assertNull(ShadowDialog.getLatestDialog())

        SharedPrefsHelper.INSTANCE.putString(app, SharedPrefsHelper.INSTANCE.saveAdsKey,
            """{"msg":{"msg":"Try the new deck","btnPos":"Open","btnNega":"Later","pkg":"p.k"}}""")
        // Clearing adsModel makes the next loadAdsModel restore the saved settings. showMessage in
        // onCreate then finds the message.
        app.adsModel = null
        val activity = start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Try the new deck", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // The positive button opens a view intent for the store page built from pkg.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("http://play.google.com/store/apps/details?id=p.k", store.dataString)
    }
}
