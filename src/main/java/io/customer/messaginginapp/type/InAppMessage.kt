/*
 * Holds an inline message's actions, mapping each button label to its action value.
 */
package io.customer.messaginginapp.type

data class InAppMessage(val actions: Map<String, String>)
