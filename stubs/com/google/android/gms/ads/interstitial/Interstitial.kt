/*
 * Stand-in for the ads service, which is not rebuilt here: every load hands a new ad to
 * onAdLoaded, unless a test has set nextLoadError, and show reports to the ad's callback.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Displays nothing, unlike the SDK.
     */
    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
    }

    companion object {
        /**
         * Makes the next load fail with this error; only tests set it.
         */
        var nextLoadError: LoadAdError? = null

        /**
         * Calls back at once and ignores adUnitId and request; the SDK loads asynchronously.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            val error = nextLoadError
            nextLoadError = null
            if (error != null) callback.onAdFailedToLoad(error) else callback.onAdLoaded(InterstitialAd())
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
