// Stands in for com.google.firebase.perf.network.FirebasePerfOkHttpClient of Firebase Performance
// Monitoring, which the registry does not serve: enqueue hands the call to OkHttp unmeasured.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

  public static void enqueue(Call call, Callback callback) {
    call.enqueue(callback);
  }
}
