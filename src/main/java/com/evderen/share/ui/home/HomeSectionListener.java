package com.evderen.share.ui.home;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.model.HomeSection;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Home Section List
 */
public interface HomeSectionListener extends ItemCallback<HomeSection<Object>> {

    /**
     * Custom list selection callback
     */
    void onCustomListSelected(@NotNull CustomList customList);

    /**
     * Section title callback
     */
    void onSectionTitle(@NotNull String title);

}
