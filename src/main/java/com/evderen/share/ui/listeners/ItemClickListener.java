package com.evderen.share.ui.listeners;

import android.view.View;

/**
 * The position is fixed when the listener is built. Every click reports that stored value to the
 * callback, whatever the view's current position.
 */
public final class ItemClickListener implements View.OnClickListener {


    final ClickCallback callback;

    final int position;

    public ItemClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /** Called when a view has been clicked.
     *
     * @param v The view that was clicked. */
    @Override
    public void onClick(View v) {

        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        /** Called when a view has been clicked.
         *
         * @param v The view that was clicked. */
        void onItemClick(int position, View v);
    }
}
