package io.customer.messaginginapp.gist.presentation

import io.customer.messaginginapp.type.InAppMessage

/**
 * Inlined at compile time, so callers in other modules need recompiling after changes.
 */
const val GIST_TAG = "[CIO]"

object GistSdk {
    /** Inline messages delivered to this device, by element ID. */
    val inlineMessages = mutableMapOf<String, InAppMessage>()
}
