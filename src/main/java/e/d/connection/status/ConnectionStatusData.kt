/*
 * Snapshot of connectivity check results, where every flag defaults to false unless supplied.
 */
package e.d.connection.status

data class ConnectionStatusData(
  var isInternetConnected: Boolean = false,
  var isISPConnected: Boolean = false,
  var isServiceConnected: Boolean = false,
  var isNetworkConnected: Boolean = false,
  var isOnMobileData: Boolean = false,
  var isOnWifi: Boolean = false
)
