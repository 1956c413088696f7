/*
 * Wraps an address string in its own type, and equality compares that string.
 */
package com.estimote.internal_plugins_api.scanning_stack

data class MacAddress(val address: String)
