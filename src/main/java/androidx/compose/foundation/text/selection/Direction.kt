package androidx.compose.foundation.text.selection

/**
 * Value class wraps an Int without allocation; only -1, 0 and 1 are named.
 */
@JvmInline
value class Direction(val direction: Int) {
    companion object {
        val BEFORE = Direction(-1)
        val ON = Direction(0)
        val AFTER = Direction(1)
    }
}
