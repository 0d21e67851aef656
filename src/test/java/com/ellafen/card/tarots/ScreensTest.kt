/*
 * Checks the reading and horoscope screens opened with the extras that MainActivity sends. It
 * covers paging through the chosen cards, the text each screen shares, the banner click limit and
 * the sizing of the card views. Sharing is started from the action_refresh menu item and read back
 * as the ACTION_SEND intent it fires.
 */
package com.ellafen.card.tarots

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.RelativeLayout
import android.widget.TextView
import com.ellafen.card.tarots.activity.CungHoangDaoDetailActivity
import com.ellafen.card.tarots.activity.RevealMeaningActivity
import com.ellafen.card.tarots.custom.CustomCardImageView
import com.ellafen.card.tarots.custom.CustomCardImageView2
import com.ellafen.card.tarots.custom.CustomCardView
import com.ellafen.card.tarots.util.AppConstants
import com.ellafen.card.tarots.util.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * The leading space is part of what both screens append at the end of the shared text.
     */
    private val storeLink = " http://play.google.com/store/apps/details?id=com.ellafen.card.tarots"

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun sharedText(activity: BaseActivity): String {
        // Clicks the action_refresh menu item and returns EXTRA_TEXT from the send intent it
        // starts.
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        return sent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    private fun reading(chosen: String) = Robolectric.buildActivity(RevealMeaningActivity::class.java,
        Intent(app, RevealMeaningActivity::class.java)
            .putExtra(AppConstants.INSTANCE.chosenKey, chosen)
            .putExtra(AppConstants.INSTANCE.positionKey, 0)).setup().get()

    private fun horoscope(title: String, detail: String) = Robolectric.buildActivity(CungHoangDaoDetailActivity::class.java,
        Intent(app, CungHoangDaoDetailActivity::class.java)
            .putExtra(AppConstants.INSTANCE.horoscopeTitleKey, title)
            .putExtra(AppConstants.INSTANCE.horoscopeDetailKey, detail)).setup().get()

    @Test
    fun readingShowsEachChosenCardInTurnAndSharesIt() {
        // Card One has an empty line in content_0, no content_1 and one line in content_2.
        val activity = reading("""[{"name":"One","content_0":["a",""],"content_2":["b"]},{"name":"Two"},{"name":"Three"}]""")
        val root = activity.window.decorView
        val back = activity.findViewById<View>(R.id.imvBack)
        val next = activity.findViewById<View>(R.id.imvNext)

        assertEquals(app.getString(R.string.title_card) + " 1", text(root, R.id.toolbar_title))
        assertEquals(app.getString(R.string.title_1), text(root, R.id.tvDesciption))
        assertEquals("One", text(root, R.id.tvName))
        // Empty lines are skipped, and the remaining lines are joined with one blank line: "a", ""
        // and "b" give "a\n\nb".
        assertEquals("a\n\nb", text(root, R.id.tvContent))
        // On the first card only the next arrow shows, and on the last card only the back arrow.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(back.visibility, next.visibility))
        assertEquals("a\n\nb\n\n$storeLink", sharedText(activity))

        next.performClick()
        assertEquals(app.getString(R.string.title_card) + " 2", text(root, R.id.toolbar_title))
        assertEquals(app.getString(R.string.title_2), text(root, R.id.tvDesciption))
        assertEquals("Two", text(root, R.id.tvName))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(back.visibility, next.visibility))

        next.performClick()
        assertEquals("Three", text(root, R.id.tvName))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(back.visibility, next.visibility))
        back.performClick()
        assertEquals("Two", text(root, R.id.tvName))
    }

    @Test
    fun horoscopeShowsTheSignAndSharesItsPlainText() {
        val activity = horoscope("Leo", "<p><b>Leo</b> is warm.</p>")

        assertEquals("Leo", text(activity.window.decorView, R.id.toolbar_title))
        // wvDetail shows the HTML as text, with tags removed; trim drops the whitespace that the
        // rendering adds around it.
        assertEquals("Leo is warm.", text(activity.window.decorView, R.id.wvDetail).trim())
        val shared = sharedText(activity)
        // The shared text is the tag-free detail followed by the store link.
        assertTrue(shared, shared.startsWith("Leo is warm.") && shared.endsWith(storeLink) && !shared.contains("<"))
    }

    // Both screens count banner clicks the same way: the third within a day hides the banner and
    // turns ads off; once the last click is more than a day old the count starts again.
    @Test
    fun threeBannerClicksInADayHideAdsUntilTheDayHasPassed() {
        setOnline(true)
        val prefs = SharedPrefsHelper.INSTANCE
        val detail = horoscope("Leo", "")
        val reading = reading("""[{"name":"One"}]""")
        for (activity in listOf(detail, reading)) {
            // Each screen starts with zero clicks and ads on, so the count from the first screen
            // does not carry over.
            prefs.putInt(app, prefs.clickCountKey, 0)
            app.isAdsEnabled = true
            val ads = activity.findViewById<RelativeLayout>(R.id.adsContainer)
            assertEquals(View.VISIBLE, ads.visibility)
            // Child 0 of adsContainer is the banner, and a tap on it counts as one ad click.
            repeat(2) { ads.getChildAt(0).performClick() }
            assertEquals(View.VISIBLE, ads.visibility)
            assertTrue(app.isAdsEnabled)
            ads.getChildAt(0).performClick()
            assertEquals(View.GONE, ads.visibility)
            assertFalse(app.isAdsEnabled)
        }

        // The last click is now a day and a second old. updateAdState resets the count to 0 and
        // turns ads back on.
        prefs.putLong(app, prefs.clickTimeKey, System.currentTimeMillis() - AppConstants.INSTANCE.oneDayMillis - 1000)
        detail.updateAdState()
        assertEquals(0, prefs.getInt(app, prefs.clickCountKey))
        assertTrue(app.isAdsEnabled)
        prefs.putInt(app, prefs.clickCountKey, 3)
        // The click time is still more than a day old, so refreshAdState also resets a count of 3
        // and turns ads back on.
        reading.refreshAdState()
        assertEquals(0, prefs.getInt(app, prefs.clickCountKey))
        assertTrue(app.isAdsEnabled)
    }

    @Test
    fun cardViewsKeepTheCardShape() {
        val attrs = Robolectric.buildAttributeSet().build()
        val exactly = { size: Int -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) }
        val free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (view in listOf(CustomCardImageView(app, attrs), CustomCardView(app, attrs))) {
            view.measure(exactly(240), free)
            // With a fixed width of 240, the height comes out at 400, a width-to-height ratio of
            // 3:5.
            assertEquals(listOf(240, 400), listOf(view.measuredWidth, view.measuredHeight))
        }
        val sideways = CustomCardImageView2(app, attrs)
        // This view works from a fixed height instead: 400 high gives 240 wide.
        sideways.measure(free, exactly(400))
        assertEquals(listOf(240, 400), listOf(sideways.measuredWidth, sideways.measuredHeight))
    }
}
