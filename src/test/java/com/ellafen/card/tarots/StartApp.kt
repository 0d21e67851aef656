/*
 * Starts the launcher as the app would start, optionally pointing the content source at the URL
 * passed as the source system property. It waits up to five seconds for the ads settings, then
 * prints the source, the settings and every visible text. Finally it draws the window into
 * target/start-app.png, using native graphics so the bitmap holds real pixels.
 */
package com.ellafen.card.tarots

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellafen.card.tarots.activity.MainActivity
import com.ellafen.card.tarots.util.SharedPrefsHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would, under Robolectric: `mvn -q test -Dtest=StartApp -Dsource=URL`.
 * Prints the texts the launcher shows and saves a screenshot to target/start-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        System.getProperty("source")?.let {
            // Without the property, the source already stored in prefs is used.
            SharedPrefsHelper.INSTANCE.putString(app, SharedPrefsHelper.INSTANCE.sourceKey, it)
        }
        setOnline(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The ads settings arrive from the content server on a background thread.
        val deadline = System.currentTimeMillis() + 5000
        // Checks every 100 ms and idles the main looper each time so posted results are delivered.
        // After 5000 ms it goes on anyway, and the settings print as null.
        while (app.adsModel == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idleMain()
        }
        println("Source: " + SharedPrefsHelper.INSTANCE.getString(app, SharedPrefsHelper.INSTANCE.sourceKey))
        println("Ads settings: " + app.adsModel)
        val root = activity.window.decorView
        printTexts(root)
        // The bitmap matches the decor view's laid-out size, so the view must have been measured
        // by setup().
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-app.png")
    }

    private fun printTexts(view: View) {
        // Walks the tree depth-first and prints only TextViews that are shown and not empty.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) {
            println("Text: " + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTexts(view.getChildAt(i))
            }
        }
    }
}
