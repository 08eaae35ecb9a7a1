/*
 * Runs Google sign-in and exchanges its server auth code for a Google access token. The Task from
 * the intent built by createSignInIntent goes to requestAccessToken, which posts the code and
 * Google credentials to the token endpoint asynchronously. The result never returns to the caller:
 * TokenCallback reports it to the one shared listener, onMessage with the token or onDismiss on
 * failure, so setListener must run before a request.
 */
package com.evderen.usermanagement.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evderen.usermanagement.data.model.ClientInformation
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object GoogleSignInHelper {

    fun createSignInIntent(activity: Activity, googleClientId: String): Intent {
        // Asking for a server auth code here is what gives requestAccessToken a code to exchange
        // later.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(googleClientId)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, googleSignInOptions).signInIntent
    }

    /**
     * When sign-in failed, getResult throws ApiException. That is printed and the listener
     * gets onDismiss.
     */
    fun requestAccessToken(task: Task<GoogleSignInAccount>, clientInformation: ClientInformation) {
        try {
            val result = task.getResult(ApiException::class.java)!!
            val okHttpClient = OkHttpClient()
            val tokenCallback = TokenCallback()
            val formBody = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", clientInformation.googleClientId)
                .add("client_secret", clientInformation.googleSecret)
                .add("redirect_uri", "")
                .add("code", result.serverAuthCode!!)
                .build()
            val request = Request.Builder()
                .url(System.getProperty("share.google.token.url", "https://www.googleapis.com/oauth2/v4/token"))
                .post(formBody)
                .build()
            val call = okHttpClient.newCall(request)
            // Enqueue returns at once, and TokenCallback runs later on an OkHttp worker thread, so
            // listener calls arrive off the calling thread.
            FirebasePerfOkHttpClient.enqueue(call, tokenCallback)
        } catch (tr: ApiException) {
            tr.printStackTrace()
            listener?.onDismiss()
        }
    }

    /**
     * Null until setListener runs, and while it is null each safe call drops the outcome.
     */
    private var listener: ViewCallback? = null

    fun setListener(value: ViewCallback) {
        listener = value
    }

    /**
     * Nested rather than inner, it reads listener through the enclosing object, so it reports to
     * whatever listener is set when the response arrives.
     */
    class TokenCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            listener?.onDismiss()
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // string() reads the whole body and closes it, so it can be read only once.
                val json = response.body()?.string()
                // An error status or a body without access_token reports onDismiss. A null body
                // makes JSONObject throw, which reports onDismiss.
                val googleAccessToken = JSONObject(json).optString("access_token")
                if (!response.isSuccessful || googleAccessToken.isEmpty()) {
                    listener?.onDismiss()
                } else {
                    listener?.onMessage(googleAccessToken)
                }
            } catch (tr: Exception) {
                tr.printStackTrace()
                listener?.onDismiss()
            }
        }
    }
}
