@file:JvmName("EdgeToEdge")

package androidx.activity

import androidx.core.view.WindowCompat

/**
 * Stand-in for `enableEdgeToEdge` of androidx.activity 1.8+, which needs newer core and lifecycle
 * libraries than the app's set (activity 1.2.4): lays the window out behind the system bars.
 */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
