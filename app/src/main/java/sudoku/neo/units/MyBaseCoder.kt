/*
 * Base64-encodes the UTF-8 bytes of a string; SendTest decodes the result back from a share link's
 * path.
 */
package sudoku.neo.units

import android.util.Base64

object MyBaseCoder {
    /**
     * URL-safe Base64 without padding or line breaks, so the result can stand in a link's path.
     */
    fun encode(str: String): String =
        Base64.encodeToString(str.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
