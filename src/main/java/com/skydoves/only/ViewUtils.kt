package com.skydoves.only

import android.view.View

/**
 * Shows the view, or hides it with View.GONE so it keeps no space.
 */
fun View.visible(visible: Boolean) {
  // False always sets GONE, never INVISIBLE, so the layout reflows.
  if (visible) visibility = View.VISIBLE
  else visibility = View.GONE
}
