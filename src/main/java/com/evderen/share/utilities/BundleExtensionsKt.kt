/*
 * Copies a nullable Bundle into a new HashMap, empty when the bundle is null, and re-posts a
 * LiveData value so observers fire again.
 */
package com.evderen.share.utilities

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.util.HashMap

fun Bundle?.toMap(): Map<String, Any> {
    val map = HashMap<String, Any>()
    if (this != null) {
        for (key in keySet()) {
            map[key] = get(key)!!
        }
    }
    return map
}

fun <T> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}
