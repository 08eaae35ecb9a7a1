/*
 * Keeps the latest success and provider-error listeners and wraps each in a Handler; other
 * outcomes always get null.
 */
package e.d.connection.status

/**
 * What ConnectionStatus runs for each outcome. Listeners handed to dispatch are kept and told of
 * the outcome they listen for; an outcome with no listener has no handler.
 */
class ConnectionHandlers {

  fun interface Handler {
    fun handle()
  }

  private var serviceSuccessListener: ServiceSuccessListener? = null
  private var ispErrorListener: IspErrorListener? = null

  fun <T> dispatch(data: T) {
    // Only the first matching branch runs, so an object implementing both interfaces is kept only
    // as the success listener; other values are ignored.
    when (data) {
      is ServiceSuccessListener -> serviceSuccessListener = data
      is IspErrorListener -> ispErrorListener = data
    }
  }

  fun successHandler(): Handler? = serviceSuccessListener?.let { Handler { it.onSuccess() } }

  fun ispErrorHandler(): Handler? = ispErrorListener?.let { Handler { it.onError() } }

  fun networkErrorHandler(): Handler? = null

  fun internetErrorHandler(): Handler? = null

  fun mobileDataHandler(): Handler? = null

  fun serviceErrorHandler(): Handler? = null
}
