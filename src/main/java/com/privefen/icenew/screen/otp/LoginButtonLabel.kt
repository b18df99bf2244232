/*
 * Chooses the login button's content from a shared boolean flag, showing a loading caption with a
 * spinner while it is true and the plain login caption otherwise.
 */
package com.privefen.icenew.screen.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.privefen.ice.R

/**
 * Declared on RowScope, so it can only be placed directly inside a Row, such as a button's
 * content; both branches use the caller's font size and bold weight, so the button text does not
 * change style between states.
 */
@Composable
fun RowScope.LoginButtonLabel(
   btnLoginIsClicked: MutableState<Boolean>,
   fontSize: TextUnit) {
    // Reading the MutableState value during composition subscribes to it, so this label recomposes
    // whenever the flag flips; LoginClick hands the same kind of state to loginButtonClicked.
    if (btnLoginIsClicked.value) {
        // Show a loading label with a spinner while the login request runs
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Under the right-to-left direction set above, Start is the right edge, so the text
            // sits rightmost and the spinner follows to its left, with their tops aligned.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.loading),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold
                )
                // A fixed 20dp square keeps the spinner about the height of the text beside it.
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp),
                    color = colorResource(R.color.white)
                )
            }
        }
    } else{
        // Idle state, with the same size and weight as the loading caption.
        Text(
            text = stringResource(R.string.btn_login),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
