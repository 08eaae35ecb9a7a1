// Stand-in for the AppUpdater library (not served): where update information comes from.
package com.github.javiersantos.appupdater.enums;

/**
 * The library also has other sources, such as GITHUB and XML.
 */
public enum UpdateFrom {
    JSON
}
