/*
 * The empty default lets implementers skip overriding onError.
 */
package e.d.connection.status

/** Told when the provider check fails. */
interface IspErrorListener {
  fun onError() {}
}
