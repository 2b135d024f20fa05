/*
 * Sets up app-wide shared objects on the companion object and loads full-screen interstitial ads.
 * Preferences are built in attachBaseContext, before the locale-adjusted context is passed up. The
 * Room database and then GridRepo are built in onCreate. adLoad starts a request, and its callback
 * either stores the loaded ad in mInterstitialAd with the shared full-screen callback attached, or
 * clears it on failure.
 */
package sudoku.neo

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDexApplication
import androidx.room.Room

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import sudoku.neo.dao.AppDatabase
import sudoku.neo.repos.GridRepo
import sudoku.neo.units.LocaleManager
import sudoku.neo.units.Preferences

class App : MultiDexApplication() {
    companion object {
        lateinit var instance: App
        lateinit var database: AppDatabase
        var mInterstitialAd: InterstitialAd? = null
        lateinit var pref: Preferences
        lateinit var gridRepo: GridRepo
    }

    override fun attachBaseContext(base: Context) {
        // Assigned before super.attachBaseContext, so pref is set from the earliest lifecycle
        // hook.
        pref = Preferences(base)
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // allowMainThreadQueries lets GridRepo run its DAO calls synchronously on whatever thread
        // calls it.
        database = Room.databaseBuilder(
            this,
            AppDatabase::class.java, "database"
        )
            .allowMainThreadQueries()
            .build()

        // Must come after database is assigned, because GridRepo reads App.database in its field
        // initializers.
        gridRepo = GridRepo()
    }

    private val adRequest = AdRequest.Builder().build()
    /**
     * Empty callback, so no full-screen events are handled.
     */
    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {}

    fun adLoad() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, adLoadCallback)
    }

    private val adLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("adRequest", "onAdFailedToLoad")
            // On failure the ad is cleared, so callers see null rather than an old ad.
            mInterstitialAd = null
        }
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("adRequest", "onAdLoaded")
            mInterstitialAd = interstitialAd
            mInterstitialAd?.fullScreenContentCallback = fullScreenCallback
        }
    }

    fun getFullScreenCallback() = fullScreenCallback
}
