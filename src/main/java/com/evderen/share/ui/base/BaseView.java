package com.evderen.share.ui.base;

/**
 * Base interface for view callbacks
 */
public interface BaseView {

}
