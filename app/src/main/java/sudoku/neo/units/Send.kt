/*
 * Starts external apps: a share chooser with a link built from an encoded grid string, an email
 * chooser for bug reports, and the store page of a package.
 */
package sudoku.neo.units

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import sudoku.neo.R

fun Activity.shareGrid(str: String) {
    // The grid string is passed through MyBaseCoder.encode before being appended to the link.
    val url = "http://share.example/" + MyBaseCoder.encode(str)
    ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setChooserTitle(R.string.share_sudoku)
        .setText(url)
        .startChooser()
}

fun Activity.sendMail() {
    val subject = getString(R.string.settings_bug_report)
    val email = "feedback@mail.example"
    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses; the
    // body is left empty.
    val emailIntent = Intent(Intent.ACTION_SENDTO)
        .setData(Uri.parse("mailto:$email"))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, "")
    startActivity(Intent.createChooser(emailIntent, subject))
}

fun Context.openStore(packageName: String) {
    // If no app handles the market scheme, ActivityNotFoundException is caught and the same
    // package page is opened as a web link instead.
    try {
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + packageName)))
    }
}
