/*
 * Checks that the InlineInAppMessage composable shows a spinner tinted with progressTint while its
 * element ID has no stored message. It then checks that, once the ID changes to one with a stored
 * message, a button tap passes that message, the action value and the action name to the callback.
 */
package io.customer.messaginginapp.compose

import android.widget.Button
import android.widget.ProgressBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import io.customer.messaginginapp.gist.presentation.GistSdk
import io.customer.messaginginapp.type.InAppMessage
import io.customer.messaginginapp.ui.InlineInAppMessageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class InlineInAppMessageTest {
    @Test
    fun showsTintedSpinnerThenReportsActionTaps() {
        val message = InAppMessage(mapOf("open" to "link", "close" to "dismiss"))
        GistSdk.inlineMessages["banner"] = message
        // Compose state, so assigning a new ID later makes the content recompose with that ID.
        val elementId = mutableStateOf("none")
        var tapped: Any? = null
        val root = ComposeView(getApplication())
        root.setContent { InlineInAppMessage(elementId.value, progressTint = Color.Red) { m, v, n -> tapped = Triple(m, v, n) } }
        // Runs the pending main-thread work so that the first composition is applied before the
        // views are read.
        idleMainLooper()
        val view = root.getChildAt(0) as InlineInAppMessageView
        assertEquals(Color.Red.toArgb(), (view.getChildAt(0) as ProgressBar).indeterminateTintList!!.defaultColor)

        elementId.value = "banner"
        idleMainLooper()
        (view.getChildAt(1) as Button).performClick()
        // The entry "close" to "dismiss" became child 1 because mapOf keeps insertion order, and
        // the value comes before the name.
        assertEquals(Triple(message, "dismiss", "close"), tapped)
    }
}
