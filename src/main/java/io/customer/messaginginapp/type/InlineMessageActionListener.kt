/*
 * Called with the message, the action value and then the action name when an inline button is
 * tapped.
 */
package io.customer.messaginginapp.type

interface InlineMessageActionListener {
    fun onActionClick(message: InAppMessage, actionValue: String, actionName: String)
}
