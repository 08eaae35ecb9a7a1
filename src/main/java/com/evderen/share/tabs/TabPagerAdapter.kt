package com.evderen.share.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [TabPagerAdapter] is the [FragmentPagerAdapter] responsible for managing the [Fragment]'s
 * shown as tabs, together with their titles.
 */

class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Titles and fragments are parallel lists: index i in each describes the same tab.
     */
    private val tabTitles = ArrayList<String>()
    private val tabContents = ArrayList<Fragment>()

    override fun getCount(): Int = tabContents.size

    override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]

    override fun getItem(position: Int): Fragment = tabContents[position]

    /**
     * Adds a tab to the adapter from the given [name] and [content].
     *
     * @param name The title associated to the new tab.
     * @param content The content displayed on the new tab.
     */

    fun addTab(name: String, content: Fragment) {
        // Both lists grow together, so a count taken from the fragments is also valid for indexing
        // titles.
        tabTitles.add(name)
        tabContents.add(content)
    }
}
