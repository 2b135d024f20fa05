/*
 * Each subclass gets its base context wrapped by LocaleManager.setLocale before attaching, so its
 * resources use that locale.
 */
package sudoku.neo.ui.activities

import android.content.Context
import androidx.activity.ComponentActivity
import sudoku.neo.units.LocaleManager

/**
 * The base of every screen: it gives each one the stored language.
 */
abstract class ParentActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }
}
