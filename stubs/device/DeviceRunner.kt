// Device runner stand-in (the host's part: it stands in for a phone). It builds the activity under
// Robolectric, hosts its Compose content at phone size in the desktop test harness and answers
// commands read from standard input, one per line: show, tap TEXT, type TEXT, back, wait MS, scroll TEXT, shot FILE, restart,
// hold (the clock then moves only by wait), data COLLECTION (prints the data store's documents there).
// It has no browser: a link the app opens is printed as "opened URL".
// The device.location setting (LAT,LNG) gives the phone location permission and a GPS fix there,
// reported again after each command as a phone's GPS keeps reporting. device.offline=true leaves the phone with no network.
package device

import android.Manifest
import android.location.Location
import android.net.ConnectivityManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.google.firebase.firestore.FirebaseFirestore
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlin.system.exitProcess

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DeviceRunner {
    /** Answers go straight to file descriptor 1; main sends System.out (everyone else's output) to stderr. */
    private val out = PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8")

    @Test
    fun run() {
        val name = System.getProperty("runner.activity", "app.MainActivity")
        val activityClass = Class.forName(name).asSubclass(ComponentActivity::class.java)
        fun start() = Robolectric.buildActivity(activityClass).setup().get()
            .also { checkNotNull(it.content) { "$name did not call setContent" } }
        var activity = start()
        if (fix != null) {
            shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        if (System.getProperty("device.offline") == "true") {
            shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        }
        val content = mutableStateOf(activity.content!!)
        val links = object : UriHandler {
            override fun openUri(uri: String) = out.println("opened $uri")
        }
        runDesktopComposeUiTest(WIDTH, HEIGHT) {
            // The harness never clears its surface: a white window background, as on a phone, keeps frames apart.
            setContent {
                CompositionLocalProvider(LocalUriHandler provides links) {
                    // A new activity's content starts afresh.
                    Box(Modifier.fillMaxSize().background(Color.White)) { key(content.value) { content.value() } }
                }
            }
            idle()
            val input = System.`in`.bufferedReader()
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line.isEmpty()) continue
                val arg = line.substringAfter(' ', "").trim()
                try {
                    when (line.substringBefore(' ')) {
                        "show" -> screen().forEach { (_, texts) -> texts.forEach(out::println) }
                        "tap" -> tap(arg)
                        "scroll" -> scroll(arg)
                        "type" -> onNode(isFocused()).performTextInput(arg)
                        "back" -> back(activity)
                        // A new activity in the same app: the preferences and the process's state stay.
                        "restart" -> {
                            activity = start()
                            content.value = activity.content!!
                        }
                        "wait" -> arg.toLongOrNull()?.let { ms ->
                            mainClock.advanceTimeBy(ms)
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
                            // The app's background threads get as long in real time; what they hand back is taken meanwhile.
                            val end = System.nanoTime() + ms * 1_000_000
                            while (System.nanoTime() < end) {
                                Thread.sleep(50)
                                shadowOf(Looper.getMainLooper()).idle()
                                waitForIdle()
                            }
                        } ?: out.println("unknown command: $line")
                        // From here on the clock moves only by wait: a tap's effects settle, but nothing runs ahead in time.
                        "hold" -> mainClock.autoAdvance = false
                        "data" -> FirebaseFirestore.getInstance().collection(arg).get().result.forEach { out.println("${it.id} ${it.data}") }
                        "shot" -> {
                            val image = Image.makeFromBitmap(captureToImage().asSkiaBitmap())
                            File(arg).writeBytes(image.encodeToData(EncodedImageFormat.PNG)!!.bytes)
                        }
                        else -> out.println("unknown command: $line")
                    }
                } catch (e: AssertionError) {
                    out.println("failed: $line: ${e.message?.lineSequence()?.first()}")
                }
                idle()
            }
        }
    }

    private val fix = System.getProperty("device.location")?.split(',')?.map { it.trim().toDouble() }

    /** Lets posted Android work and Compose settle. */
    private fun SkikoComposeUiTest.idle() {
        if (fix != null) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = fix[0]
                longitude = fix[1]
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        shadowOf(Looper.getMainLooper()).idle()
        waitForIdle()
    }

    /** The on-screen nodes that carry text, top to bottom then left to right, each with its texts. */
    private fun SkikoComposeUiTest.screen(): List<Pair<SemanticsNode, List<String>>> =
        onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .filter { n ->
                val b = n.boundsInRoot
                // A node counts as on screen when its bounds overlap the window, even if a dialog,
                // a sheet or another node covers it. Show and tap therefore see text that a phone
                // user could not.
                b.right > 0 && b.bottom > 0 && b.left < WIDTH && b.top < HEIGHT
            }
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
            .map { it to texts(it) }
            .filter { it.second.isNotEmpty() }

    /** Scrolls the last off-screen node showing TEXT (a card's name rather than its image) into view, as a swipe would. */
    private fun SkikoComposeUiTest.scroll(text: String) {
        val shown = screen().map { it.first.id }.toSet()
        val node = onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .lastOrNull { it.id !in shown && texts(it).any { t -> text in t } }
        if (node == null) out.println("no such text off screen: $text")
        else onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true).performScrollTo()
    }

    private fun texts(node: SemanticsNode): List<String> {
        val c = node.config
        // Content descriptions count as text here, so an icon with a description is listed and can
        // be tapped by it, though a phone draws descriptions nowhere and gives them only to
        // accessibility services.
        return (c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text) +
            c.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }
    }

    /** As a phone's back: the topmost sheet or dialog (a window over the activity's) takes it first, else the activity. */
    private fun SkikoComposeUiTest.back(activity: ComponentActivity) {
        val windows = onAllNodes(isRoot())
        val count = windows.fetchSemanticsNodes().size
        if (count > 1) windows[count - 1].performKeyInput { pressKey(Key.Escape) }
        else runOnUiThread { activity.pressBack() }
    }

    private fun SkikoComposeUiTest.tap(text: String) {
        // A tap lands on what is on top: the nodes of the last window opened (a sheet, a dialog) come first.
        val roots = onAllNodes(isRoot()).fetchSemanticsNodes().map { it.id }
        val nodes = screen().sortedByDescending { (n, _) -> roots.indexOf(generateSequence(n) { it.parent }.last().id) }
        // An exact match anywhere wins over a partial one before window order counts. With "Save
        // draft" in a sheet on top and "Save" under it, tap Save picks the node underneath.
        val node = nodes.firstOrNull { (_, t) -> text in t }?.first
            ?: nodes.firstOrNull { (_, t) -> t.any { text in it } }?.first
        if (node == null) out.println("no such text: $text")
        else onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true).performClick()
    }

    companion object {
        const val WIDTH = 411
        const val HEIGHT = 891

        @JvmStatic
        fun main(args: Array<String>) {
            System.setOut(System.err)
            val result = JUnitCore().run(DeviceRunner::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
