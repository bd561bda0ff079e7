package net.zalvelia.ikev2

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The start (not a test; `mvn -B test -Dtest=AppStart`): starts the stand-in backend, boots the
 * Application from the manifest and its launcher activity under Robolectric, follows the activities
 * the app starts, then writes the visible screen to target/start/screen.png and its view tree, with
 * ids and texts, to target/start/view-tree.txt.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        StandInBackend.start()
        try {
            // The Application (the manifest's) is created and started here, after the backend.
            val app = RuntimeEnvironment.getApplication()
            // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity")
            var activity = Robolectric.buildActivity(activityClass(launch.component!!.className), launch).setup().get()
            settle()
            // Follows each activity that the visible one starts.
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                val className = next.component?.className ?: break
                println("start: ${activity.javaClass.simpleName} started ${className.substringAfterLast('.')}")
                activity = Robolectric.buildActivity(activityClass(className), next).setup().get()
                settle()
            }
            write(activity)
        } finally {
            StandInBackend.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<out Activity>

    /** Lets background work (server fetch, coroutines) post its results, for about three seconds. */
    private fun settle() {
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun write(activity: Activity) {
        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val tree = StringBuilder("${activity.javaClass.name}\n")
        dump(root, 1, tree)
        // A dialog shown over the activity is drawn over it, centred, as it would appear.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
            ?.takeIf { it.isShowing && (it.ownerActivity == null || it.ownerActivity === activity) }
        dialog?.window?.decorView?.let { view ->
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
            tree.append("dialog ${dialog.javaClass.name}\n")
            dump(view, 1, tree)
        }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "view-tree.txt").writeText(tree.toString())
        println(tree)
        println("start: screenshot ${File(out, "screen.png").absolutePath}")
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
            if (name != null) out.append(" #").append(name)
        }
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " (gone)" else " (invisible)")
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }
}
