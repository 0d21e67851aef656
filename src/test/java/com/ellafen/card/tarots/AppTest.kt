/*
 * Tests the application and BaseActivity against a local MockWebServer whose root URL is stored as
 * the content source. RxJava's io scheduler is replaced by a trampoline, so requests run on the
 * test thread. idleMain then delivers their results to the main looper. Each test reads results
 * from the prefs, from app.adsModel and from what a ProbeActivity recorded through handleError.
 */
package com.ellafen.card.tarots

import com.ellafen.card.tarots.model.AdsModel
import com.ellafen.card.tarots.network.ApiClient
import com.ellafen.card.tarots.util.AppConstants
import com.ellafen.card.tarots.util.SharedPrefsHelper
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen of the app that keeps what reaches handleError. */
class ProbeActivity : BaseActivity() {
    /**
     * Each call to handleError is stored as [url, message, status, isErrorQC], so a whole error
     * can be compared with a single list.
     */
    val errors = arrayListOf<List<Any>>()

    override fun handleError(url: String, errorMessage: String, statusCode: Int, isErrorQC: Boolean) {
        errors.add(listOf(url, errorMessage, statusCode, isErrorQC))
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val prefs = SharedPrefsHelper.INSTANCE
    private val server = MockWebServer()
    private val adsText = """{"type":1,"google":{"id_full":"full-1"},"msg":{"msg":"Hello","btnPos":"Yes","btnNega":"No","pkg":"p.k"}}"""

    @Before
    fun serveContent() {
        server.start()
        // The source is stored before ApiClient's Retrofit is cleared. The tests expect every
        // request to reach this server.
        prefs.putString(app, prefs.sourceKey, server.url("/").toString())
        ApiClient.INSTANCE.setRetrofit(null)
        // Trampoline runs io-scheduled work right away on the calling thread. This keeps the tests
        // from racing a background thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        setOnline(true)
    }

    @After
    fun stopServer() {
        RxJavaPlugins.reset()
        server.shutdown()
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun probe() = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()

    private fun loadAdsModel(): ProbeActivity {
        val probe = probe()
        // Any result posted back to the main looper is handled only after idleMain.
        probe.loadAdsModel()
        idleMain()
        return probe
    }

    @Test
    fun startStoresTheSessionKeyAsSourceOnlyOnceAndAppliesTheClickLimit() {
        // With an empty source, onCreate writes its own default. A source that is already stored
        // survives later starts.
        prefs.putString(app, prefs.sourceKey, "")
        app.onCreate()
        assertEquals("http://apdung.fgdhdgh.duoi/", prefs.getString(app, prefs.sourceKey))
        prefs.putString(app, prefs.sourceKey, "http://127.0.0.1:8000/")
        app.onCreate()
        assertEquals("http://127.0.0.1:8000/", prefs.getString(app, prefs.sourceKey))

        // Three clicks with a recent click time leave ads off. A click time one day plus 1000 ms
        // old turns them back on and resets the count to 0.
        prefs.putInt(app, prefs.clickCountKey, 3)
        prefs.putLong(app, prefs.clickTimeKey, System.currentTimeMillis())
        app.onCreate()
        assertFalse(app.isAdsEnabled)
        prefs.putLong(app, prefs.clickTimeKey, System.currentTimeMillis() - AppConstants.INSTANCE.oneDayMillis - 1000)
        app.onCreate()
        assertTrue(app.isAdsEnabled)
        assertEquals(0, prefs.getInt(app, prefs.clickCountKey))
    }

    @Test
    fun adsSettingsAreFetchedInBothFormsAndSaved() {
        // The settings are parsed both as a bare object and wrapped in a msgCode/msgContent/result
        // envelope.
        for (body in listOf(adsText, """{"msgCode":1,"msgContent":"ok","result":$adsText}""")) {
            app.adsModel = null
            prefs.putString(app, prefs.saveAdsKey, "")
            server.enqueue(MockResponse().setBody(body))
            val probe = loadAdsModel()

            // Both forms are read from this path under the source, and the fetched JSON is saved
            // under saveAdsKey.
            assertEquals("/apdung/quangcao.txt", server.takeRequest().path)
            assertEquals(listOf<Any>(), probe.errors)
            assertEquals("Hello", app.adsModel.msg.msg)
            assertEquals("full-1", app.adsModel.google.idFull)
            assertEquals("p.k", app.adsModel.msg.pkg)
            assertEquals("Yes", Gson().fromJson(prefs.getString(app, prefs.saveAdsKey), AdsModel::class.java).msg.btnPos)
        }
    }

    @Test
    fun savedAdsSettingsAreRestoredWithoutARequest() {
        app.adsModel = null
        // Settings that are already saved are used as they are, with zero requests to the server.
        prefs.putString(app, prefs.saveAdsKey, adsText)
        loadAdsModel()
        assertEquals("No", app.adsModel.msg.btnNega)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun failuresReachHandleError() {
        val source = server.url("/").toString()
        val cachePath = server.url("/apdung/quangcao.txt").toString()
        val failure = app.getString(R.string.title_load_data_error)

        server.enqueue(MockResponse().setResponseCode(500))
        // MockWebServer reports code 500 with the reason "Server Error". It is passed on with the
        // request URL and isErrorQC true.
        assertEquals(listOf(listOf(cachePath, "Server Error", 500, true)), loadAdsModel().errors)

        // A non-success msgCode passes msgContent and the code on, whether result is null or
        // missing.
        server.enqueue(MockResponse().setBody("""{"msgCode":2,"msgContent":"refused","result":null}"""))
        assertEquals(listOf(listOf(cachePath, "refused", 2, true)), loadAdsModel().errors)
        server.enqueue(MockResponse().setBody("""{"msgCode":2,"msgContent":"refused"}"""))
        assertEquals(listOf(listOf(cachePath, "refused", 2, true)), loadAdsModel().errors)

        server.enqueue(MockResponse().setBody("not json"))
        val probe = probe()
        val url = server.url("/cards.json").toString()
        // A body that is not JSON, fetched with both flags false, reports the load error text,
        // status -1 and isErrorQC false.
        probe.fetchData(ApiClient.INSTANCE.createApiService(probe).downloadFile(url), false, false)
        idleMain()
        assertEquals(listOf(listOf(url, failure, -1, false)), probe.errors)

        setOnline(false)
        val offline = loadAdsModel()
        // Offline, the error carries the source URL and status 404, and adsModel stays null. Four
        // requests in all (three loads plus one download) show that the offline load sent none.
        assertEquals(listOf(listOf(source, app.getString(R.string.message_connection_fail), 404, true)), offline.errors)
        assertNull(app.adsModel)
        assertEquals(4, server.requestCount)
    }

    // An interstitial shows from the third call on, 150 s after the last show; then both start again.
    @Test
    fun interstitialShowsOnlyWhenDue() {
        val events = arrayListOf<String>()
        val listener = object : MyAppication.AdCloseListener {
            override fun onAdDismissed() {
                events.add("dismissed")
            }

            override fun onAdFinished() {
                events.add("shown")
            }
        }
        // The last show is 151 s ago, just past the 150 s gap.
        prefs.putLong(app, prefs.timeShowFullKey, System.currentTimeMillis() - 151_000)
        app.initInterstitial(app)
        repeat(3) { app.showAd(listener) }
        // Three calls give four events: the third call both dismisses and shows. The ad count then
        // goes back to 0.
        assertEquals(listOf("dismissed", "dismissed", "dismissed", "shown"), events)
        assertEquals(0, prefs.getInt(app, prefs.adCountKey))

        events.clear()
        repeat(3) { app.showAd(listener) }
        // Right after a show, three more calls only dismiss, because the 150 s gap has not passed
        // again.
        assertEquals(listOf("dismissed", "dismissed", "dismissed"), events)
    }
}
