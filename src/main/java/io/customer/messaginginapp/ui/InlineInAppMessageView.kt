/*
 * Shows the message stored in GistSdk.inlineMessages for an element ID as one button per action,
 * or a progress spinner when none is stored. Each tap goes to the listener given to
 * setActionListener, so that listener may be set before or after setElementId.
 */
package io.customer.messaginginapp.ui

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.customer.messaginginapp.gist.presentation.GistSdk
import io.customer.messaginginapp.type.InlineMessageActionListener

/** Shows the inline message delivered for an element ID, or a spinner. */
class InlineInAppMessageView(context: Context) : LinearLayout(context) {
    /**
     * Built once, so a tint set through setProgressTint stays when setElementId later adds it
     * back.
     */
    private val progress = ProgressBar(context).also { addView(it) }
    private var actionListener: InlineMessageActionListener? = null

    fun setProgressTint(color: Int) = progress.setIndeterminateTintList(ColorStateList.valueOf(color))

    fun setActionListener(listener: InlineMessageActionListener) {
        actionListener = listener
    }

    fun setElementId(elementId: String) {
        removeAllViews()
        // The map is read only during this call, so a message stored afterwards shows only after
        // another setElementId call.
        val message = GistSdk.inlineMessages[elementId] ?: return addView(progress)
        message.actions.forEach { (name, value) ->
            addView(Button(context).apply {
                text = name
                // The listener is read when the tap happens, so taps do nothing while none is set.
                setOnClickListener { actionListener?.onActionClick(message, value, name) }
            })
        }
    }
}
