/*
 * Watches connectivity and reports it through handler callbacks. The companion keeps one shared
 * instance, and init stores a new one and starts it. refreshStatus builds socket probes for the
 * service host, the ISP-check host and a general internet host, plus a network-state stream. It
 * merges them through StatusCombiner into ConnectionStatusData, and observeStatus maps each
 * emission to one handler. StatusCombiner and refreshStatus read the stored companion instance, so
 * one must be set first.
 */
package e.d.connection

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import e.d.connection.status.ConnectionHandlers
import e.d.connection.status.ConnectionStatusData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

class ConnectionStatus(private val ispCheckUrl: String,
    private val serviceUrl: String,
    private var handlers: ConnectionHandlers,
    private val context: Context) {

  companion object {

    /**
     * Null until init or setInstance runs.
     */
    private var instance: ConnectionStatus? = null

    fun getInstance(): ConnectionStatus? {
      return instance
    }

    fun init(serviceUrl: String, ispCheck: String, handler: ConnectionHandlers,
        context: Context) {
      setInstance(
          ConnectionStatus(ispCheck, serviceUrl, handler, context))
      getInstance()?.refreshStatus()
    }

    fun setInstance(connection: ConnectionStatus?) {
      instance = connection
    }
  }

  /**
   * If no connectivity service is returned, the two check methods below report false.
   */
  private val connectivityManager: ConnectivityManager? = context.getSystemService(
      Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
  private var statusObservable: Observable<ConnectionStatusData>? = null
  private var statusSubscription: Disposable? = null
  private val tag = ConnectionStatus::class.java.simpleName

  /**
   * True only when an active network exists, is connected or connecting, and is mobile; null
   * network info gives false.
   */
  private fun isMobileConnected(): Boolean {
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo != null
        && networkInfo.isConnectedOrConnecting
        && networkInfo.type == ConnectivityManager.TYPE_MOBILE
  }

  private fun isWifiConnected(): Boolean {
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo != null
        && networkInfo.isConnectedOrConnecting
        && networkInfo.type == ConnectivityManager.TYPE_WIFI
  }

  @SuppressLint("CheckResult")
  private fun observeStatus() {
    // Drops the previous subscription so repeated refreshes never leave older streams calling
    // handlers.
    statusSubscription?.dispose()
    // Probes run on the io scheduler, while handlers are called on the main thread.
    statusSubscription = statusObservable?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe { status: ConnectionStatusData ->
          when {
            status.isServiceConnected -> {
              log("SUCCESS")
              handlers.successHandler()?.handle()
            }
            !status.isNetworkConnected -> {
              log("NETWORK ERROR")
              handlers.networkErrorHandler()?.handle()
            }
            !status.isInternetConnected -> {
              log("INTERNET ERROR")
              handlers.internetErrorHandler()?.handle()
            }
            !status.isISPConnected -> {
              log("ISP ERROR")
              handlers.ispErrorHandler()?.handle()
            }
            status.isOnMobileData -> {
              log("MOBILE DATA")
              handlers.mobileDataHandler()?.handle()
            }
            else -> {
              // Reached when network, internet and ISP are all up and the device is not on mobile
              // data, yet the service is unreachable.
              log("SERVICE ERROR")
              handlers.serviceErrorHandler()?.handle()
            }
          }
        }
  }

  private fun log(s: String) {
    Log.i(tag, s)
  }

  /**
   * Builds a fresh combined stream and resubscribes; hosts and context come from the stored
   * companion instance.
   */
  fun refreshStatus() {
    val serviceConfig = InternetObservingSettings.builder()
        .host(instance?.serviceUrl)
        .strategy(SocketInternetObservingStrategy())
        .build()

    val ispConfig = InternetObservingSettings.builder()
        .host(instance?.ispCheckUrl)
        .strategy(SocketInternetObservingStrategy())
        .build()

    val internetConfig = InternetObservingSettings.builder()
        .host(System.getProperty("share.connectivity.url", "https://google.com"))
        .strategy(SocketInternetObservingStrategy())
        .build()

    val serviceCondition = ReactiveNetwork.observeInternetConnectivity(serviceConfig)
    val ispCondition = ReactiveNetwork.observeInternetConnectivity(ispConfig)
    val internetCondition = ReactiveNetwork.observeInternetConnectivity(internetConfig)
    val networkCondition = ReactiveNetwork.observeNetworkConnectivity(instance?.context)

    statusObservable = combineStatus(
        serviceCondition,
        ispCondition,
        internetCondition,
        networkCondition)

    observeStatus()
  }

  fun getHandlers(): ConnectionHandlers = handlers

  /**
   * Forwards data to the handlers, then restarts status watching.
   */
  fun <T> dispatchResult(data: T) {
    handlers.dispatch(data)
    refreshStatus()
  }

  private fun combineStatus(
    serviceCondition: Observable<Boolean>,
    ispCondition: Observable<Boolean>,
    internetCondition: Observable<Boolean>,
    networkCondition: Observable<Connectivity>
  ): Observable<ConnectionStatusData> {
    // Emits only after all four sources have emitted once, then again whenever any source changes.
    return Observable.combineLatest(serviceCondition, ispCondition, internetCondition,
        networkCondition, StatusCombiner)
  }

  private object StatusCombiner :
      Function4<Boolean, Boolean, Boolean, Connectivity, ConnectionStatusData> {
    override fun apply(
      service: Boolean,
      isp: Boolean,
      google: Boolean,
      network: Connectivity
    ): ConnectionStatusData {
      // Network availability comes from the event, while the mobile and wifi flags are read from
      // the stored instance at that moment; getInstance()!! throws if none is set.
      val isNetworkConnected = network.available()
      val isMobileDataActive = getInstance()!!.isMobileConnected()
      val isWifiConnected = getInstance()!!.isWifiConnected()
      return ConnectionStatusData(
          google,
          isp,
          service,
          isNetworkConnected,
          isMobileDataActive,
          isWifiConnected
      )
    }
  }
}
