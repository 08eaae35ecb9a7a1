/*
 * Empty final class with no members; it holds no state and declares no behavior.
 */
package com.evderen.share.data.model;

public final class ModelMarker {
}
