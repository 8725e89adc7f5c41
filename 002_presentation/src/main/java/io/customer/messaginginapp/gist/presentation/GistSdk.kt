package io.customer.messaginginapp.gist.presentation

/**
 * Inlined at compile time, so callers in other modules need recompiling after changes.
 */
const val GIST_TAG = "[CIO]"
