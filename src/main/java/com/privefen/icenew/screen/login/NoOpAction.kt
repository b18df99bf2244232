/*
 * A function object whose call does nothing, usable where a () -> Unit is required.
 */
package com.privefen.icenew.screen.login

private object NoOpAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
