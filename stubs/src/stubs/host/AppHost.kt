/*
 * STAND-IN for the device: host glue, not a test. It starts the backend stand-in, points the app at
 * it, starts com.privefen.ice.MainActivity under Robolectric (the app's host on this machine),
 * optionally with a deep link (-Dice.uri=ice://open/...), prints the texts of the screen it lands
 * on and writes a PNG screenshot of it (-Dice.screenshot, default target/screen.png).
 * Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dice.uri=...]
 */
package stubs.host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.privefen.ice.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = BackendStub.start()
        System.setProperty("ice.backend.url", backend.url)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("ice.uri")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // Let the screen's first requests to the stand-in come back.
            repeat(20) {
                Thread.sleep(100)
                compose.waitForIdle()
            }
            val root = compose.onRoot(useUnmergedTree = true)
            println("---- screen texts ----")
            printTexts(root.fetchSemanticsNode())
            val file = File(System.getProperty("ice.screenshot") ?: "target/screen.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("---- screenshot: ${file.absolutePath} ----")
        }
        backend.stop()
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("[field] ${it.text}") }
        node.children.forEach(::printTexts)
    }
}
