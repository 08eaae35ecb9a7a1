/*
 * Answers whether the device has a connected active network, looked up through the application
 * context's ConnectivityManager.
 */
package com.evderen.share.injection.api

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import com.evderen.share.ShareApplication

class NetworkChecker {

    companion object {

        /**
         * Declared nullable, but the block only ever yields true or false.
         */
        fun hasNetwork(): Boolean? =

            run {
                Log.i("CONNECTION_CHECK", "hasNetwork called")
                var isConnected: Boolean? = false
                // If getInstance() or its context is null, the cast to ConnectivityManager throws
                // instead of reporting no network.
                val connectivityManager =
                    (ShareApplication.getInstance()?.applicationContext)?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) {
                    isConnected = true
                }
                Log.i("CONNECTION_CHECK", isConnected.toString())

                isConnected
            }
    }
}
