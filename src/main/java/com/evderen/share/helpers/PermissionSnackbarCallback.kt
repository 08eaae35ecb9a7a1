/*
 * Overrides nothing, so every Snackbar event keeps the default no-op behaviour.
 */
package com.evderen.share.helpers

import com.google.android.material.snackbar.Snackbar

internal class PermissionSnackbarCallback : Snackbar.Callback() {
}
