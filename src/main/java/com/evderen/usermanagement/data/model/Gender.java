/*
 * Two-value gender enumeration that can travel in serialized form.
 */
package com.evderen.usermanagement.data.model;

import java.io.Serializable;

public enum Gender implements Serializable {
    MALE, FEMALE;
}
