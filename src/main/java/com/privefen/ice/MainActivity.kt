/*
 * Sets the app's Compose content inside its theme and chooses where navigation starts from the URI
 * of the intent that launched the activity. Each of three exact link strings passes its own start
 * route name to IceNavigation, while any other link, or no link, calls it with no argument.
 */
package com.privefen.ice

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.privefen.icenew.navigation.IceNavigation
import com.privefen.icenew.ui.theme.IceNewTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IceNewTheme {

                // handle deep link route
                val data = intent.data
                // A null URI means the launch carried no link, so the no-argument start is used.
                if (data != null) {
                    // Matching compares the whole URI string exactly; any other link (a trailing
                    // slash, a query string) opens the login screen, as no link does.
                    when {
                        data.toString() == "ice://open/https://www.app-host.example" -> {
                            IceNavigation("HomeScreen")

                        }
                        data.toString() == "ice://open/https://www.app-host.example/verify" -> {
                            IceNavigation("VerifyIcsScreen")

                        }
                        data.toString() == "ice://open/https://www.app-host.example/zinaf" -> {
                            IceNavigation("ZinafReportScreen")

                        }
                        else -> IceNavigation()
                    }
                } else {
                    IceNavigation()
                }
            }

        }
    }
}

/**
 * Renders the themed navigation at its no-argument start, for the design-time preview only.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    IceNewTheme {
        IceNavigation()
    }
}
