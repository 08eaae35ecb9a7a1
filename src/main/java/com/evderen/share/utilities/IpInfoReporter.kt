/*
 * Asks five endpoints for the device's address, then posts the results with the device ID to a
 * user-info endpoint when they differ from the last report. fetchAllIps starts five asynchronous
 * GETs, and each callback stores its result in a field and calls sendNetworkInfoIfChanged.
 * Callbacks may arrive in any order, so each answer triggers the check, and the check passes only
 * once all five fields are non-null and at least one differs from the value saved in prefsManager.
 * sendNetworkInfo builds a JSON payload inside a form body. When the server answers, it writes the
 * five values back to prefsManager so the same set is not sent again.
 */
package com.evderen.share.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class IpInfoReporter(
    val ctx: Context,
    private val client: OkHttpClient,
    val prefsManager: ContextStringHelper
) {
    private val logTag: String = "checkNetworkInfo"
    /**
     * These keys hold the last values sent; hasIpChanged reads them and sendNetworkInfo's callback
     * writes them.
     */
    private val prefKeyCinemana: String = "lastSentCinemanaIP"
    private val prefKeyShare: String = "lastSentShareIP"
    private val prefKeyPublic: String = "lastSentPublicIP"
    private val prefKeyTv: String = "lastTVIP"
    private val prefKeyGoogle: String = "lastSentGoogleRedirector"

    /**
     * Each URL can be overridden by the JVM system property of the given name; otherwise the
     * literal default is used.
     */
    private val cinemanaUrl: String = System.getProperty("share.ipinfo.mediaUrl", "https://media.provider.example/whatismyip")
    private val shareUrl: String = System.getProperty("share.ipinfo.shareUrl", "https://files.provider.example/whatismyip")
    private val tvUrl: String = System.getProperty("share.ipinfo.tvUrl", "https://video.provider.example/whatismyip")
    private val clipUrl: String = System.getProperty("share.ipinfo.clipUrl", "https://provider.example/clip")
    private val redirectorUrl: String = System.getProperty("share.ipinfo.redirectorUrl", "https://redirector.googlevideo.com/report_mapping?di=no")
    private val userInfoUrl =
        System.getProperty("share.ipinfo.userInfoUrl", "https://media.provider.example/api/info/userInfo")

    /**
     * A null field means the request has not answered yet, and an empty string means it failed.
     * hasIpChanged depends on this distinction to wait for all five results.
     */
    private var cinemanaIp: String? = null
    private var shareIp: String? = null
    private var tvIp: String? = null
    private var publicIp: String? = null
    private var googleRedirectorIp: String? = null

    /**
     * Builds and posts one report. Its callback saves the sent values on any HTTP response,
     * whatever the status code. A network failure saves nothing, so the next fetchAllIps compares
     * against the old values and reports again.
     */
    private fun sendNetworkInfo() {

        val callback = object : Callback {

            override fun onResponse(call: Call, response: Response) {
                Log.i(logTag, "sendNetworkInfo : ${response.code()}")

                // remember the values that were sent
                prefsManager.putString(prefKeyCinemana, cinemanaIp!!, ctx)
                prefsManager.putString(prefKeyShare, shareIp!!, ctx)
                prefsManager.putString(prefKeyTv, tvIp!!, ctx)
                prefsManager.putString(prefKeyPublic, publicIp!!, ctx)
                prefsManager.putString(prefKeyGoogle, googleRedirectorIp!!, ctx)
            }

            // Failures are ignored here; leaving the stored values untouched is what lets a later
            // run resend.
            override fun onFailure(call: Call, e: IOException) {
            }
        }
        val jsonObject = JSONObject()
        try {
            @SuppressLint("SimpleDateFormat") val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val dateString = sdf.format(Date())
            var rsrv = "2"
            if (cinemanaIp != "" && shareIp != "" && tvIp != "") {
                rsrv = if (cinemanaIp == shareIp && cinemanaIp == tvIp) {
                    "0"
                } else {
                    "1"
                }
                // rsrv:
                //  0    :  the 3 IPs are identical
                //  1    :  the 3 IPs are not all identical
                //  2    :  at least one of the IPs is empty, so comparing is not useful
            }

            jsonObject.put("pbip", publicIp)
            jsonObject.put("prip", cinemanaIp)
            jsonObject.put("refrrer", "5")
            jsonObject.put("check_ip1", cinemanaIp)
            jsonObject.put("check_ip2", shareIp)
            jsonObject.put("check_ip3", tvIp)
            jsonObject.put("rsrv", rsrv)
            jsonObject.put("ggc_info", googleRedirectorIp)
            Log.i(logTag, jsonObject.toString())

            // The JSON travels as a string in the info form field. clientDate carries the local
            // time in the fixed English-locale pattern.
            val formBody = FormBody.Builder()
                .add("info", jsonObject.toString())
                .add("clientDate", dateString)
                .build()

            // The Device-ID header carries the ANDROID_ID returned by getDeviceId.
            val request = Request.Builder()
                .url(userInfoUrl).header("Device-ID", getDeviceId(ctx))
                .post(formBody)
                .build()
            // FirebasePerfOkHttpClient.enqueue wraps the asynchronous call so Firebase Performance
            // records it. The callback runs on an OkHttp worker thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
        } catch (e: java.lang.Exception) {
            // Any error while building the payload or request is only printed; no report is sent
            // and nothing is stored.
            e.printStackTrace()
        }
    }

    // Requests all IPs; each answer checks whether the report can be sent
    fun fetchAllIps() {
        // None of these calls waits, so this method returns before any IP is known.
        fetchCinemanaIp()
        fetchShareIp()
        fetchTvIp()
        fetchPublicIp()
        fetchGoogleRedirectorIp()
    }

    // ========== Individual IP Fetching Methods ==========

    private fun fetchCinemanaIp() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Failure stores "" rather than null, so the overall check can still run and
                // report this endpoint as unreachable.
                cinemanaIp = ""
                sendNetworkInfoIfChanged()
            }

            override fun onResponse(call: Call, response: Response) {
                // The raw body text is taken as the IP. string() reads and closes the body, and a
                // missing body leaves the field null, which keeps the report waiting.
                cinemanaIp = response.body()?.string()
                sendNetworkInfoIfChanged()
            }
        }
        val request = Request.Builder().url(cinemanaUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    private fun fetchShareIp() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareIp = ""
                sendNetworkInfoIfChanged()
            }

            override fun onResponse(call: Call, response: Response) {
                shareIp = response.body()?.string()
                sendNetworkInfoIfChanged()
            }
        }
        val request = Request.Builder().url(shareUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    private fun fetchTvIp() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                tvIp = ""
                sendNetworkInfoIfChanged()
            }

            override fun onResponse(call: Call, response: Response) {
                tvIp = response.body()?.string()
                sendNetworkInfoIfChanged()
            }
        }
        val request = Request.Builder().url(tvUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    private fun fetchPublicIp() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                publicIp = ""
                sendNetworkInfoIfChanged()
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()?.string()
                try {
                    val jsonObject = JSONObject(responseBody)
                    publicIp = jsonObject.getString("ip")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    publicIp = ""
                }
                sendNetworkInfoIfChanged()
            }
        }
        val request = Request.Builder().url(clipUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    private fun fetchGoogleRedirectorIp() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                googleRedirectorIp = ""
                sendNetworkInfoIfChanged()
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()?.string()
                // The full response text is stored unparsed and sent as ggc_info.
                googleRedirectorIp = responseBody
                sendNetworkInfoIfChanged()
            }
        }
        val request = Request.Builder().url(redirectorUrl).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    // Sends the collected IPs once all are known and any of them differs from the last sent ones
    private fun sendNetworkInfoIfChanged() {
        if (!hasIpChanged()) {
            return // Nothing new to send
        }
        // A send is attempted only from here, after a callback has stored its result.
        sendNetworkInfo()
    }

    // Checks if any of the IPs have changed compared to the last sent values
    private fun hasIpChanged(): Boolean {

        // Stored values are read fresh on every call, so they reflect the last answered send,
        // including one from an earlier run.
        val lastCinemanaIp = prefsManager.getString(prefKeyCinemana, ctx)
        val lastShareIp = prefsManager.getString(prefKeyShare, ctx)
        val lastTvIp = prefsManager.getString(prefKeyTv, ctx)
        val lastPublicIp = prefsManager.getString(prefKeyPublic, ctx)
        val lastGoogleRedirectorIp = prefsManager.getString(prefKeyGoogle, ctx)

        // If any field is still null, that request has not answered. For example, after four
        // answers publicIp is still null and this returns false; the fifth answer then reaches the
        // comparison.
        if (cinemanaIp != null && tvIp != null && shareIp != null && publicIp != null && googleRedirectorIp != null) {
            // All five must match for no change; a single differing value, such as only publicIp
            // moving, resends the whole report.
            if (cinemanaIp == lastCinemanaIp && shareIp == lastShareIp && tvIp == lastTvIp && publicIp == lastPublicIp && googleRedirectorIp == lastGoogleRedirectorIp) {
                Log.i(logTag, "No Changes!")
                return false
            }
        } else {
            Log.i(logTag, "Not All requests completed!")
            return false
        }
        return true
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // ANDROID_ID is read from Settings.Secure through the content resolver.
        val deviceId: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return deviceId
    }
}
