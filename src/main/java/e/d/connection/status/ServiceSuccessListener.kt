/*
 * The empty default body makes overriding onSuccess optional.
 */
package e.d.connection.status

/** Told when the service answers. */
interface ServiceSuccessListener {
  fun onSuccess() {}
}
