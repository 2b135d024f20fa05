/*
 * Wraps a private SharedPreferences file named preferences; put writes asynchronously through
 * apply, and get gives null for an unset key.
 */
package sudoku.neo.units

import android.content.Context

class Preferences(context: Context) {
    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = preferences.getString(key, null)
}
