/*
 * A Robolectric run that imitates launching the app. It starts the stub backend, follows the chain
 * of activities from the launcher intent by starting each one that the previous one starts, and
 * lets queued work settle. It then prints the last screen's class and the texts it is showing. The
 * backend is always stopped in finally, even when a screen throws.
 */
package com.valmerix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valmerix.backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (see README): runs the app from the manifest's launcher with the stub backend
 * up, follows the screens it opens, and prints the screen it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val backend = StubBackend().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The package manager resolves the launcher activity from the manifest.
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity")
            var screen: Activity? = null
            var hops = 0
            // hops is tested before it is incremented, so at most 10 screens start, and the loop
            // stops early once a screen starts nothing.
            while (intent != null && hops++ < 10) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, intent).setup().get()
                // Idling the main looper runs work each screen has posted, such as a delayed jump
                // to the next screen.
                shadowOf(Looper.getMainLooper()).idle()
                println("started ${type.name}")
                // nextStartedActivity removes the intent from the queue, so each intent is
                // followed once.
                intent = shadowOf(screen).nextStartedActivity
            }
            // This is never null, because the launcher intent makes the loop run at least once.
            val shown = screen!!
            // Let the backend's first answers (slides and the like) reach the screen.
            val end = System.currentTimeMillis() + 1500
            // Answers arrive on background threads, so the looper is idled repeatedly for 1.5 s
            // rather than once.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            println("Screen: ${shown.javaClass.name}")
            visibleTexts(shown.window.decorView).forEach { println("  $it") }
        } finally {
            backend.stop()
        }
    }

    /**
     * Hidden views and their whole subtree are skipped. A TextView, EditText included, yields its
     * text, or else its hint in brackets, so an empty field with the hint Email prints "[Email]".
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
