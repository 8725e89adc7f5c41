package io.customer.messaginginapp.compose

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.customer.messaginginapp.type.InAppMessage
import io.customer.messaginginapp.type.InlineMessageActionListener
import io.customer.messaginginapp.ui.InlineInAppMessageView
import kotlinx.coroutines.android.awaitFrame

/**
 * Compose wrapper for inline in-app messages.
 *
 * Inline messages are embedded directly in your UI at specific locations. This composable
 * hosts an [InlineInAppMessageView] inside an [AndroidView].
 *
 * @param elementId The element ID targeting this specific inline message location.
 * @param modifier Optional [Modifier] for styling the container around the message content.
 * The message always fills the available width.
 * @param progressTint Optional color for the message progress indicator (loading spinner).
 * If null, the view's default color is kept.
 * @param onAction Optional callback invoked when user interacts with message actions (e.g., button clicks, links).
 * - **message** – The message the action belongs to
 * - **actionValue** – The action value
 * - **actionName** – The action name
 *
 * ## Usage
 *
 * Place this composable in your UI where you want inline messages to appear:
 *
 * ```kotlin
 * @Composable
 * fun ProductDetailScreen() {
 *     LazyColumn {
 *         item { ProductInfo() }
 *
 *         // Inline promotional message
 *         item {
 *             InlineInAppMessage(
 *                 elementId = "product_detail_banner",
 *                 modifier = Modifier.padding(16.dp),
 *                 progressTint = Color(0xFF007AFF)
 *             ) { message, value, name ->
 *                 // Handle action: message = full InAppMessage, value = action value, name = action name
 *             }
 *         }
 *     }
 * }
 * ```
 *
 * Each [InlineInAppMessage] uses its own remembered [InlineInAppMessageView].
 */
@Composable
fun InlineInAppMessage(
    elementId: String,
    modifier: Modifier = Modifier,
    progressTint: Color? = null,
    onAction: (InAppMessage, String, String) -> Unit = { _, _, _ -> }
) {
    val context = LocalContext.current
    // Remembered without keys, so one view lives for the whole time this call stays in the
    // composition, built with the first Context and tint.
    val view = remember {
        InlineInAppMessageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The tint is set at creation so the first frame already uses it. A null tint skips
            // the call and keeps the view's current color.
            progressTint?.let { setProgressTint(it.toArgb()) }
        }
    }
    LaunchedEffect(progressTint) {
        progressTint?.let { view.setProgressTint(it.toArgb()) }
    }
    // Keyed on onAction, so a new lambda instance relaunches this effect and replaces the
    // listener, keeping the latest callback.
    LaunchedEffect(elementId, onAction) {
        view.setActionListener(object : InlineMessageActionListener {
            override fun onActionClick(message: InAppMessage, actionValue: String, actionName: String) {
                onAction(message, actionValue, actionName)
            }
        })
    }

    // Effects run after composition, so the element ID reaches the view only after it exists. A
    // new elementId relaunches this effect.
    LaunchedEffect(elementId) {
        view.setElementId(elementId)
        awaitFrame()
    }

    // The factory hands back the remembered view rather than building one.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { view }
    )
}
