// Stands in for com.skydoves.only.Only of the Only library, which the registry does not serve:
// run-once counters kept per name in SharedPreferences.
package com.skydoves.only

import android.content.Context
import android.content.SharedPreferences

object Only {

  private lateinit var preferences: SharedPreferences
  /**
   * Nothing sets this, so isDebugMode is always false, while the library can turn debug mode on.
   */
  private var debugMode = false

  @JvmStatic
  fun init(context: Context) {
    preferences = context.getSharedPreferences("Only", Context.MODE_PRIVATE)
  }

  @JvmStatic
  fun isDebugMode(): Boolean = debugMode

  @JvmStatic
  fun getOnlyTimes(name: String): Int = preferences.getInt(name, 0)

  @JvmStatic
  fun setOnlyTimes(name: String, time: Int) {
    preferences.edit().putInt(name, time).apply()
  }

  @JvmStatic
  fun getOnBeforeDoneExecuted(name: String): Boolean =
    preferences.getBoolean(name + "_onBeforeDone", false)

  @JvmStatic
  fun setOnBeforeDoneExecuted(name: String) {
    preferences.edit().putBoolean(name + "_onBeforeDone", true).apply()
  }
}
