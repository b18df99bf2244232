/*
 * Fills a lazy list with one bulleted text row per reason name, all using the given font size.
 */
package com.privefen.icenew.screen.ics_report

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import com.privefen.icenew.model.identification.ReasonData

class ReasonsLazyListContent(private val reasons: MutableState<List<ReasonData>>,private val fontSize10:TextUnit): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Reads the current list on each call, and an empty list adds no rows.
        lazyColumn.items(reasons.value){ item ->
            Text(text = " * " + item.name, modifier = Modifier, fontSize = fontSize10)
        }
    }
}
