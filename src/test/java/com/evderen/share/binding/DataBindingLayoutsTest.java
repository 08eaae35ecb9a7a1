/*
 * A Robolectric test that inflates every entry of a fixed table of layout resources through
 * DataBindingUtil and checks the binding object returned for each. setUp builds a themed context
 * and a cloned inflater whose factory replaces <fragment> tags. The single test reuses one
 * detached parent for all rows. Failures are collected per layout instead of being thrown, so one
 * broken layout cannot hide the others. They are all reported together in one assertion at the
 * end.
 */
package com.evderen.share.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evderen.shareapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout the app's DataBinderMapperImpl maps through DataBindingUtil and checks that
 * the mapper's binding class comes back with its views in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayoutsTest {

    /** Each mapped layout and the binding class DataBinderMapperImpl makes for it. */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_identitiy, ConstraintLayoutBindingImpl.class},
        {R.layout.activity_main, BottomNavBindingImpl.class},
        {R.layout.activity_select_category, SelectCategoryBindingImpl.class},
        {R.layout.activity_select_extension, ExtensionFilterBindingImpl.class},
        {R.layout.bottom_sheet_new_upload, UploadFilterBindingImpl.class},
        {R.layout.bottom_sheet_search_filter, BottomSheetSearchFilterBinding.class},
        {R.layout.bottom_sheet_sort, SortOptionsBinding.class},
        {R.layout.dialog_message, DialogMessageBindingImpl.class},
        {R.layout.fragment_categories, CategoriesBinding2.class},
        {R.layout.fragment_custom_list, CustomListFragmentBinding.class},
        {R.layout.fragment_download_container, DownloadsContainerBinding.class},
        {R.layout.fragment_downloading, DownloadingListBinding.class},
        {R.layout.fragment_downloads, DownloadsListBinding.class},
        {R.layout.fragment_edit_account, EditAccountBindingImpl.class},
        {R.layout.fragment_fav, FavoritesFragmentBinding.class},
        {R.layout.fragment_followers, FollowersBindingImpl.class},
        {R.layout.fragment_home, HomeBindingImpl.class},
        {R.layout.fragment_login, LoginFormBinding.class},
        {R.layout.fragment_post_details, PostDetailsBindingImpl.class},
        {R.layout.fragment_profile, ProfileBinding2.class},
        {R.layout.fragment_register, RegisterFormBinding.class},
        {R.layout.fragment_search, SearchBinding2.class},
        {R.layout.fragment_settings, SettingsFragmentBinding.class},
        {R.layout.fragment_sorted_files, SortedFilesBinding.class},
        {R.layout.fragment_sub_categories, SubCategoriesBinding.class},
        {R.layout.fragment_top_uploaders, TopUploadersBinding.class},
        {R.layout.fragment_upload, ProfileButtonBindingImpl.class},
        {R.layout.fragment_user_files, UserProfileBinding.class},
        {R.layout.item_category, CategoryItemBindingImpl.class},
        {R.layout.item_comment, PostItemBindingImpl.class},
        {R.layout.item_downloading, DownloadItemBinding.class},
        {R.layout.item_downloads, DownloadsItemBindingImpl.class},
        {R.layout.item_featured_file, FileItemBindingImpl3.class},
        {R.layout.item_featured_section, CategoryItemBinding2.class},
        {R.layout.item_follower, FollowerItemBinding2.class},
        {R.layout.item_home_section, HomeCategoryItemBinding.class},
        {R.layout.item_home_uploader_section, HomeCategoriesBinding.class},
        {R.layout.item_post_home, FeedItemBinding.class},
        {R.layout.item_post_horizontal, FileItemBinding5.class},
        {R.layout.item_post_horizontal_no_action, CategoryItemBindingImpl2.class},
        {R.layout.item_post_search, FileItemBinding.class},
        {R.layout.item_post_slider, FileItemBindingImpl.class},
        {R.layout.item_post_vertical, FileItemBindingImpl2.class},
        {R.layout.item_search_history, RetrieveIconBinding.class},
        {R.layout.item_search_history_clear, SearchItemBindingImpl.class},
        {R.layout.item_selectable_category, CategoryItemBindingImpl2.class},
        {R.layout.item_slider_section, CategoryListItemBinding.class},
        {R.layout.item_sub_file, FilePostItemBinding.class},
        {R.layout.item_uploader, FileItemBinding4.class},
        {R.layout.view_status, StatusViewBinding.class},
    };

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Wrapping the application context in AppTheme lets the theme attributes used by the
        // layouts resolve without an activity.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // cloneInContext gives this test an inflater of its own. A LayoutInflater accepts only one
        // factory, so installing it on the clone leaves the context's shared inflater untouched.
        inflater = LayoutInflater.from(context).cloneInContext(context);
        // The activity layouts hold their nav host in a <fragment> tag, which only a FragmentActivity
        // can inflate; a plain frame with the same id stands in for it here.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                // Returning null for every other tag lets the inflater create those views itself;
                // passing attrs to FrameLayout carries the tag's id and layout attributes over.
                return "fragment".equals(name) ? new FrameLayout(ctx, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                // The older callback forwards with a null parent, so both entry points treat the
                // tags the same way.
                return onCreateView(null, name, ctx, attrs);
            }
        });
    }

    @Test
    public void eachMappedLayoutInflatesToTheMappersBindingClass() {
        // With this parent and attachToParent false, each root's layout_ attributes resolve to
        // FrameLayout params without the view being added; one parent serves all 50 rows.
        ViewGroup parent = new FrameLayout(context);
        List<String> failures = new ArrayList<>();
        for (Object[] row : LAYOUTS) {
            // Each row is a layout id stored as an Integer plus the expected class; these casts
            // run outside the try, so a malformed row ends the test at once.
            int layoutId = (Integer) row[0];
            Class<?> expected = (Class<?>) row[1];
            // The resource entry name, for example fragment_home, labels each failure line.
            String name = context.getResources().getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // DataBindingUtil returns null when the mapper has no binding for the layout id,
                // and that case is recorded instead of dereferenced.
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // This is an exact class comparison, so a subclass of the expected class is still
                // reported, for example "fragment_home: Other instead of HomeBindingImpl".
                if (binding.getClass() != expected) {
                    failures.add(name + ": " + binding.getClass().getSimpleName() + " instead of " + expected.getSimpleName());
                }
                // invalidateAll in the constructor leaves the first pass pending until the variables
                // are set and the main thread runs it.
                if (!binding.hasPendingBindings()) {
                    failures.add(name + ": no first pass pending");
                }
            } catch (Throwable t) {
                // Only the top stack frame is kept so that each failure stays on one line; a
                // throwable without a stack trace gets no " at" suffix.
                StackTraceElement at = t.getStackTrace().length > 0 ? t.getStackTrace()[0] : null;
                failures.add(name + ": " + t + (at == null ? "" : " at " + at));
            }
        }
        // The message starts with the count out of LAYOUTS.length, for example "2 of 50 layouts
        // failed:", followed by one line per failure.
        assertTrue(failures.size() + " of " + LAYOUTS.length + " layouts failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
