/*
 * Shared no-op () -> Unit callback; invoking it does nothing.
 */
package com.privefen.icenew.screen.home

object HomeScreenNoOp : () -> Unit {
    override fun invoke() {}
}
