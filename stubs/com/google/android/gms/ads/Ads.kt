/*
 * Stand-in for the ads service, which is not rebuilt here: plain classes that let the app's ad
 * code run.
 */
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
}

/**
 * Carries no code or message, unlike the SDK's LoadAdError.
 */
class LoadAdError
