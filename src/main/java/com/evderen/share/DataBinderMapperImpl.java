/*
 * Turns an inflated view plus an Android layout resource id into the matching data binding object
 * for this app. A static block fills a SparseIntArray that maps each known R.layout id to a small
 * local code from 1 to 50, and getDataBinder uses that code to pick a switch case. Each case
 * checks that the root view's tag is one exact expected string before constructing its binding
 * class, and throws when it is not. Unregistered layouts produce null, and collectDependencies
 * supplies one further mapper from the data binding library's base adapters.
 */
package com.evderen.share;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evderen.share.binding.BottomNavBindingImpl;
import com.evderen.share.binding.BottomSheetSearchFilterBinding;
import com.evderen.share.binding.CategoriesBinding2;
import com.evderen.share.binding.CategoryItemBinding2;
import com.evderen.share.binding.CategoryItemBindingImpl;
import com.evderen.share.binding.CategoryItemBindingImpl2;
import com.evderen.share.binding.CategoryListItemBinding;
import com.evderen.share.binding.ConstraintLayoutBindingImpl;
import com.evderen.share.binding.CustomListFragmentBinding;
import com.evderen.share.binding.DialogMessageBindingImpl;
import com.evderen.share.binding.DownloadItemBinding;
import com.evderen.share.binding.DownloadingListBinding;
import com.evderen.share.binding.DownloadsContainerBinding;
import com.evderen.share.binding.DownloadsItemBindingImpl;
import com.evderen.share.binding.DownloadsListBinding;
import com.evderen.share.binding.EditAccountBindingImpl;
import com.evderen.share.binding.ExtensionFilterBindingImpl;
import com.evderen.share.binding.FavoritesFragmentBinding;
import com.evderen.share.binding.FeedItemBinding;
import com.evderen.share.binding.FileItemBinding;
import com.evderen.share.binding.FileItemBinding4;
import com.evderen.share.binding.FileItemBinding5;
import com.evderen.share.binding.FileItemBindingImpl;
import com.evderen.share.binding.FileItemBindingImpl2;
import com.evderen.share.binding.FileItemBindingImpl3;
import com.evderen.share.binding.FilePostItemBinding;
import com.evderen.share.binding.FollowerItemBinding2;
import com.evderen.share.binding.FollowersBindingImpl;
import com.evderen.share.binding.HomeBindingImpl;
import com.evderen.share.binding.HomeCategoriesBinding;
import com.evderen.share.binding.HomeCategoryItemBinding;
import com.evderen.share.binding.LoginFormBinding;
import com.evderen.share.binding.PostDetailsBindingImpl;
import com.evderen.share.binding.PostItemBindingImpl;
import com.evderen.share.binding.ProfileBinding2;
import com.evderen.share.binding.ProfileButtonBindingImpl;
import com.evderen.share.binding.RegisterFormBinding;
import com.evderen.share.binding.RetrieveIconBinding;
import com.evderen.share.binding.SearchBinding2;
import com.evderen.share.binding.SearchItemBindingImpl;
import com.evderen.share.binding.SelectCategoryBindingImpl;
import com.evderen.share.binding.SettingsFragmentBinding;
import com.evderen.share.binding.SortOptionsBinding;
import com.evderen.share.binding.SortedFilesBinding;
import com.evderen.share.binding.StatusViewBinding;
import com.evderen.share.binding.SubCategoriesBinding;
import com.evderen.share.binding.TopUploadersBinding;
import com.evderen.share.binding.UploadFilterBindingImpl;
import com.evderen.share.binding.UserProfileBinding;
import com.evderen.shareapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; the only state is the static lookup table and the constants, so all
 * instances behave the same and share that table once the class is loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes are the contiguous integers 1 through 50, one per registered layout, and
   * serve as switch labels in getDataBinder. They start at 1 because SparseIntArray.get returns 0
   * for a missing key, so 0 must stay free to mean an unknown layout; adding a layout means adding
   * a new unique positive code, a put entry and a matching case.
   */
  private static final int LAYOUT_ACTIVITYIDENTITIY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSELECTCATEGORY = 3;

  private static final int LAYOUT_ACTIVITYSELECTEXTENSION = 4;

  /**
   * Codes 1 through 8 cover the activity, bottom sheet and dialog layouts.
   */
  private static final int LAYOUT_BOTTOMSHEETNEWUPLOAD = 5;

  private static final int LAYOUT_BOTTOMSHEETSEARCHFILTER = 6;

  private static final int LAYOUT_BOTTOMSHEETSORT = 7;

  private static final int LAYOUT_DIALOGMESSAGE = 8;

  /**
   * Codes 9 through 28 cover the fragment layouts; a code only has to match its put call and
   * switch label by name, not by position in the file.
   */
  private static final int LAYOUT_FRAGMENTCATEGORIES = 9;

  private static final int LAYOUT_FRAGMENTCUSTOMLIST = 10;

  private static final int LAYOUT_FRAGMENTDOWNLOADCONTAINER = 11;

  private static final int LAYOUT_FRAGMENTDOWNLOADING = 12;

  private static final int LAYOUT_FRAGMENTDOWNLOADS = 13;

  private static final int LAYOUT_FRAGMENTEDITACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTFAV = 15;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTLOGIN = 18;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 19;

  private static final int LAYOUT_FRAGMENTPROFILE = 20;

  private static final int LAYOUT_FRAGMENTREGISTER = 21;

  private static final int LAYOUT_FRAGMENTSEARCH = 22;

  private static final int LAYOUT_FRAGMENTSETTINGS = 23;

  private static final int LAYOUT_FRAGMENTSORTEDFILES = 24;

  private static final int LAYOUT_FRAGMENTSUBCATEGORIES = 25;

  private static final int LAYOUT_FRAGMENTTOPUPLOADERS = 26;

  private static final int LAYOUT_FRAGMENTUPLOAD = 27;

  private static final int LAYOUT_FRAGMENTUSERFILES = 28;

  /**
   * Codes 29 through 49 cover the list item and section layouts.
   */
  private static final int LAYOUT_ITEMCATEGORY = 29;

  private static final int LAYOUT_ITEMCOMMENT = 30;

  private static final int LAYOUT_ITEMDOWNLOADING = 31;

  private static final int LAYOUT_ITEMDOWNLOADS = 32;

  private static final int LAYOUT_ITEMFEATUREDFILE = 33;

  private static final int LAYOUT_ITEMFEATUREDSECTION = 34;

  private static final int LAYOUT_ITEMFOLLOWER = 35;

  private static final int LAYOUT_ITEMHOMESECTION = 36;

  private static final int LAYOUT_ITEMHOMEUPLOADERSECTION = 37;

  private static final int LAYOUT_ITEMPOSTHOME = 38;

  private static final int LAYOUT_ITEMPOSTHORIZONTAL = 39;

  private static final int LAYOUT_ITEMPOSTHORIZONTALNOACTION = 40;

  private static final int LAYOUT_ITEMPOSTSEARCH = 41;

  private static final int LAYOUT_ITEMPOSTSLIDER = 42;

  private static final int LAYOUT_ITEMPOSTVERTICAL = 43;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 44;

  private static final int LAYOUT_ITEMSEARCHHISTORYCLEAR = 45;

  private static final int LAYOUT_ITEMSELECTABLECATEGORY = 46;

  private static final int LAYOUT_ITEMSLIDERSECTION = 47;

  private static final int LAYOUT_ITEMSUBFILE = 48;

  private static final int LAYOUT_ITEMUPLOADER = 49;

  /**
   * The highest code, 50, equals the number of put calls below and the initial capacity given to
   * the lookup table.
   */
  private static final int LAYOUT_VIEWSTATUS = 50;

  /**
   * Keys are R.layout resource ids as passed in by callers, values are the local codes above. The
   * capacity of 50 is only an initial size; SparseIntArray grows if more entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // The static block runs once when the class is loaded, so the table is complete before any
    // getDataBinder call reads it. SparseIntArray.put replaces an existing key, so listing the
    // same R.layout id twice would keep only the later code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identitiy, LAYOUT_ACTIVITYIDENTITIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_category, LAYOUT_ACTIVITYSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_extension, LAYOUT_ACTIVITYSELECTEXTENSION);
    // Binding class names need not match layout names: this layout's case returns
    // UploadFilterBindingImpl, so go by the switch when tracing which class serves which layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_new_upload, LAYOUT_BOTTOMSHEETNEWUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_search_filter, LAYOUT_BOTTOMSHEETSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sort, LAYOUT_BOTTOMSHEETSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_list, LAYOUT_FRAGMENTCUSTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_container, LAYOUT_FRAGMENTDOWNLOADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloading, LAYOUT_FRAGMENTDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloads, LAYOUT_FRAGMENTDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_account, LAYOUT_FRAGMENTEDITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fav, LAYOUT_FRAGMENTFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sorted_files, LAYOUT_FRAGMENTSORTEDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_categories, LAYOUT_FRAGMENTSUBCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_uploaders, LAYOUT_FRAGMENTTOPUPLOADERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_files, LAYOUT_FRAGMENTUSERFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloading, LAYOUT_ITEMDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloads, LAYOUT_ITEMDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_file, LAYOUT_ITEMFEATUREDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_section, LAYOUT_ITEMFEATUREDSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follower, LAYOUT_ITEMFOLLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_section, LAYOUT_ITEMHOMESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_uploader_section, LAYOUT_ITEMHOMEUPLOADERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_home, LAYOUT_ITEMPOSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_horizontal, LAYOUT_ITEMPOSTHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_horizontal_no_action, LAYOUT_ITEMPOSTHORIZONTALNOACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_search, LAYOUT_ITEMPOSTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_slider, LAYOUT_ITEMPOSTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_vertical, LAYOUT_ITEMPOSTVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_clear, LAYOUT_ITEMSEARCHHISTORYCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable_category, LAYOUT_ITEMSELECTABLECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider_section, LAYOUT_ITEMSLIDERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_file, LAYOUT_ITEMSUBFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uploader, LAYOUT_ITEMUPLOADER);
    // Last of the 50 entries; a layout absent from this table gets 0 from the lookup and is
    // treated as unknown by both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_status, LAYOUT_VIEWSTATUS);
  }

  /**
   * Returns a fresh one-element list on each call, holding the mapper from the library's
   * baseAdapters package, so that mapper is the only dependency this one reports.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns a new binding instance when layoutId is
   * registered and the tag matches, and null when layoutId is unregistered; a registered layout
   * with a missing or wrong tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId, including 0, yields the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive codes go on; a 0 skips straight to the final return null without touching the
    // view.
    if(localizedLayoutId > 0) {
      // view must be non-null for registered layouts, since getTag is called on it without a
      // check.
      final Object tag = view.getTag();
      // The null check runs before the switch, so every registered layout throws RuntimeException
      // for an untagged view, whichever case would have applied.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and the codes stored in the table are
      // exactly the 50 case labels, so no registered layout leaves this switch without a result.
      // Each comparison is written literal-first, so a tag of any Object type can be passed to
      // equals, and any tag that is not the equal String ends in IllegalArgumentException naming
      // the received value.
      switch(localizedLayoutId) {
        // Worked example: R.layout.activity_identitiy maps to code 1; a view tagged
        // "layout/activity_identitiy_0" returns a ConstraintLayoutBindingImpl, while any other
        // non-null tag throws with that tag in the message.
        case  LAYOUT_ACTIVITYIDENTITIY: {
          if ("layout/activity_identitiy_0".equals(tag)) {
            return new ConstraintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identitiy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new BottomNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCATEGORY: {
          if ("layout/activity_select_category_0".equals(tag)) {
            return new SelectCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
        }
        // activity_select_extension is served by ExtensionFilterBindingImpl, again a class whose
        // name differs from its layout.
        case  LAYOUT_ACTIVITYSELECTEXTENSION: {
          if ("layout/activity_select_extension_0".equals(tag)) {
            return new ExtensionFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNEWUPLOAD: {
          if ("layout/bottom_sheet_new_upload_0".equals(tag)) {
            return new UploadFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_new_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSEARCHFILTER: {
          if ("layout/bottom_sheet_search_filter_0".equals(tag)) {
            return new BottomSheetSearchFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSORT: {
          if ("layout/bottom_sheet_sort_0".equals(tag)) {
            return new SortOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new CategoriesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMLIST: {
          if ("layout/fragment_custom_list_0".equals(tag)) {
            return new CustomListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_list is invalid. Received: " + tag);
        }
        // fragment_download_container, fragment_downloading and fragment_downloads each get a
        // distinct binding class in this and the next two cases.
        case  LAYOUT_FRAGMENTDOWNLOADCONTAINER: {
          if ("layout/fragment_download_container_0".equals(tag)) {
            return new DownloadsContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADING: {
          if ("layout/fragment_downloading_0".equals(tag)) {
            return new DownloadingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADS: {
          if ("layout/fragment_downloads_0".equals(tag)) {
            return new DownloadsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITACCOUNT: {
          if ("layout/fragment_edit_account_0".equals(tag)) {
            return new EditAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAV: {
          if ("layout/fragment_fav_0".equals(tag)) {
            return new FavoritesFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWERS: {
          if ("layout/fragment_followers_0".equals(tag)) {
            return new FollowersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(component, view, R.layout.fragment_home) looks up code 17,
        // lands here, and with tag "layout/fragment_home_0" returns a new HomeBindingImpl; a view
        // tagged "layout/fragment_login_0" passed with that same layoutId throws, since each case
        // accepts only its own layout's tag.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTDETAILS: {
          if ("layout/fragment_post_details_0".equals(tag)) {
            return new PostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new RegisterFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSORTEDFILES: {
          if ("layout/fragment_sorted_files_0".equals(tag)) {
            return new SortedFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sorted_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCATEGORIES: {
          if ("layout/fragment_sub_categories_0".equals(tag)) {
            return new SubCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPUPLOADERS: {
          if ("layout/fragment_top_uploaders_0".equals(tag)) {
            return new TopUploadersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_uploaders is invalid. Received: " + tag);
        }
        // fragment_upload maps to ProfileButtonBindingImpl, so changes to that class affect the
        // fragment_upload layout.
        case  LAYOUT_FRAGMENTUPLOAD: {
          if ("layout/fragment_upload_0".equals(tag)) {
            return new ProfileButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERFILES: {
          if ("layout/fragment_user_files_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        // item_comment is bound by PostItemBindingImpl, not by a class named after comments.
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new PostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADING: {
          if ("layout/item_downloading_0".equals(tag)) {
            return new DownloadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADS: {
          if ("layout/item_downloads_0".equals(tag)) {
            return new DownloadsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloads is invalid. Received: " + tag);
        }
        // The numbered file item classes are spread over several layouts: FileItemBindingImpl3
        // here, FileItemBinding5 for item_post_horizontal, FileItemBinding for item_post_search,
        // FileItemBindingImpl for item_post_slider, FileItemBindingImpl2 for item_post_vertical
        // and FileItemBinding4 for item_uploader.
        case  LAYOUT_ITEMFEATUREDFILE: {
          if ("layout/item_featured_file_0".equals(tag)) {
            return new FileItemBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDSECTION: {
          if ("layout/item_featured_section_0".equals(tag)) {
            return new CategoryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWER: {
          if ("layout/item_follower_0".equals(tag)) {
            return new FollowerItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESECTION: {
          if ("layout/item_home_section_0".equals(tag)) {
            return new HomeCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_section is invalid. Received: " + tag);
        }
        // item_home_uploader_section is served by HomeCategoriesBinding, while item_home_section
        // just above uses HomeCategoryItemBinding.
        case  LAYOUT_ITEMHOMEUPLOADERSECTION: {
          if ("layout/item_home_uploader_section_0".equals(tag)) {
            return new HomeCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_uploader_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTHOME: {
          if ("layout/item_post_home_0".equals(tag)) {
            return new FeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTHORIZONTAL: {
          if ("layout/item_post_horizontal_0".equals(tag)) {
            return new FileItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_horizontal is invalid. Received: " + tag);
        }
        // CategoryItemBindingImpl2 is also returned for item_selectable_category, so its
        // constructor is reached with views from two different layouts and any change to it
        // affects both.
        case  LAYOUT_ITEMPOSTHORIZONTALNOACTION: {
          if ("layout/item_post_horizontal_no_action_0".equals(tag)) {
            return new CategoryItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_horizontal_no_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTSEARCH: {
          if ("layout/item_post_search_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTSLIDER: {
          if ("layout/item_post_slider_0".equals(tag)) {
            return new FileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTVERTICAL: {
          if ("layout/item_post_vertical_0".equals(tag)) {
            return new FileItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_vertical is invalid. Received: " + tag);
        }
        // item_search_history maps to RetrieveIconBinding and item_search_history_clear in the
        // next case to SearchItemBindingImpl.
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new RetrieveIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORYCLEAR: {
          if ("layout/item_search_history_clear_0".equals(tag)) {
            return new SearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history_clear is invalid. Received: " + tag);
        }
        // Second layout served by CategoryItemBindingImpl2, alongside
        // item_post_horizontal_no_action.
        case  LAYOUT_ITEMSELECTABLECATEGORY: {
          if ("layout/item_selectable_category_0".equals(tag)) {
            return new CategoryItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDERSECTION: {
          if ("layout/item_slider_section_0".equals(tag)) {
            return new CategoryListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slider_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBFILE: {
          if ("layout/item_sub_file_0".equals(tag)) {
            return new FilePostItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADER: {
          if ("layout/item_uploader_0".equals(tag)) {
            return new FileItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uploader is invalid. Received: " + tag);
        }
        // Last case, code 50. A new layout needs its own case here besides its constant and put
        // entry; with only those two, a correctly tagged view of it would match no label and fall
        // through to return null.
        case  LAYOUT_VIEWSTATUS: {
          if ("layout/view_status_0".equals(tag)) {
            return new StatusViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every case ends in return or throw; callers
    // get null for layouts this mapper does not register.
    return null;
  }

  /**
   * Overload for layouts supplied as several root views. Null or empty arrays give null; otherwise
   * only the first view's tag is examined, and only for registered layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a result of 0 means unregistered and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are not read, and views[0] itself must
      // be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A registered layout whose first view is untagged throws the same RuntimeException as the
        // single-view path.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, for registered and unregistered layouts
    // alike.
    return null;
  }
}
