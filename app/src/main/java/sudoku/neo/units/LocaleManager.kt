/*
 * Stores the chosen Language under a preference key and builds a Context whose resources use that
 * language; setLocale re-applies the stored or system choice.
 */
package sudoku.neo.units

import android.content.Context
import android.content.res.Configuration
import sudoku.neo.App
import sudoku.neo.enums.Language
import java.util.Locale

object LocaleManager {
    private const val localePrefKey = "localePrefKey"

    fun setLocale(context: Context): Context {
        return setNewLocale(context, getLanguage())
    }

    fun setNewLocale(context: Context, language: Language): Context {
        App.pref.put(localePrefKey, language.code)
        return updateResources(context, language.code)
    }

    /**
     * Uses the stored code, else the default locale's language, and falls back to Language.En when
     * no constant has that code; after updateResources the default locale is the app's own.
     */
    fun getLanguage(): Language {
        return Language.values()
            .firstOrNull {
                it.code ==
                        (App.pref.get(localePrefKey) ?: Locale.getDefault().language)
            } ?: Language.En
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Returns a new Context while the passed one keeps its old configuration, so callers must
        // use the result.
        return context.createConfigurationContext(configuration)
    }
}
