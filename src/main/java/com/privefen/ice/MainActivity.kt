package com.privefen.ice

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.privefen.icenew.navigation.IceNavigation
import com.privefen.icenew.ui.theme.IceNewTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IceNewTheme {

                // handle deep link route
                val data = intent.data
                if (data != null) {
                    // Matching compares the whole URI string exactly, so a trailing slash, query
                    // string or other path matches no branch and composes nothing.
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
                    }
                } else {
                    // Without any deep link, the start route is left to IceNavigation's default.
                    IceNavigation()
                }
            }

        }
    }
}
