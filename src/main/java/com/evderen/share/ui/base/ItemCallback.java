package com.evderen.share.ui.base;

/**
 * Callback interface for list items
 */
public interface ItemCallback<T> {

}
