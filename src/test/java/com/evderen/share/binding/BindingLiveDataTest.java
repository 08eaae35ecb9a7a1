/*
 * Robolectric tests that inflate two data-bound layouts in a themed activity, set their variables
 * by raw id and read the bound views back. setUp builds a fresh ThemedActivity for each test, and
 * its inflater is used for every binding. The history row test runs bindings directly with
 * executePendingBindings. The filter sheet test instead goes through a LifecycleOwner and the main
 * looper, so each of its checks depends on idling the looper after a LiveData change.
 * RecordingResultsView captures the row's click callback, and TestOwner lets the test control the
 * observer lifecycle.
 */
package com.evderen.share.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evderen.share.data.model.SearchHistoryItem;
import com.evderen.share.injection.ShareRepository;
import com.evderen.share.ui.search.SearchResultsView;
import com.evderen.share.ui.search.filter.SearchFilterViewModel;
import com.evderen.shareapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Binds view models and items to bindings the way the screens and adapters do (variable ids 1, 3
 * and 4) and reads the bound views back, also after a LiveData the binding observes changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLiveDataTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so ThemedActivity.onCreate
        // has applied AppTheme before any layout is inflated with its inflater.
        activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
    }

    @Test
    public void searchHistoryRowShowsItsItemAndReportsTheTap() {
        // Inflated with no parent and not attached, so only the explicit executePendingBindings
        // call below runs the pending first pass.
        RetrieveIconBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.item_search_history, null, false);
        RecordingResultsView listener = new RecordingResultsView();
        SearchHistoryItem item = new SearchHistoryItem("holiday photos", 0L);

        // setVariable returns false when the layout declares no variable with that id, so these
        // asserts fail if ids 1 and 3 stop matching the listener and the item.
        assertTrue(binding.setVariable(1, listener));
        assertTrue(binding.setVariable(3, item));
        // Runs the pending bindings synchronously, so the text and the click handler are in place
        // before they are read.
        binding.executePendingBindings();

        // The first TextView in depth-first order is taken as the query label; the same view
        // instance is kept and read again after the rebind, so the row must reuse it.
        TextView text = firstTextView(binding.getRoot());
        assertEquals("holiday photos", text.getText().toString());
        // The click on the root has to reach onResultSelected with the bound item itself;
        // assertSame checks identity, not equality.
        binding.getRoot().performClick();
        assertSame(item, listener.selected);

        // A recycled row shows the next item once its pending bindings run.
        binding.setVariable(3, new SearchHistoryItem("maps", 0L));
        // Setting a variable only marks the binding dirty; the label still reads "holiday photos"
        // until the next executePendingBindings.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("maps", text.getText().toString());
    }

    @Test
    public void searchFilterSheetFollowsTheViewModelsLiveData() throws Exception {
        // unusedRepository yields a ShareRepository whose constructor never ran, so this view
        // model gets a repository whose fields all hold default values.
        SearchFilterViewModel viewModel = new SearchFilterViewModel(unusedRepository());
        BottomSheetSearchFilterBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.bottom_sheet_search_filter, null, false);
        // The rebind that data binding schedules only executes while the root is attached to a
        // window, so the root becomes the content view before any LiveData change.
        activity.setContentView(binding.getRoot());
        TestOwner owner = new TestOwner();
        // TestOwner is already RESUMED, so the observer the binding registers for the view model's
        // LiveData is active at once.
        binding.setLifecycleOwner(owner);
        assertTrue(binding.setVariable(4, viewModel));
        viewModel.getQuery().setValue("first");
        // Idling the main looper runs both the scheduled first pass and the LiveData delivery,
        // after which the input shows "first".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", binding.searchInput.getText().toString());

        // A change of the observed LiveData schedules a rebind on the main thread.
        viewModel.getQuery().setValue("uploader name");
        // Right after setValue the rebind is only scheduled; the false check after idling shows
        // that the looper ran it.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("uploader name", binding.searchInput.getText().toString());

        // Two-way: typing writes back into the LiveData.
        binding.searchInput.setText("typed");
        // The write-back is synchronous: setText updates the LiveData before any looper idle.
        assertEquals("typed", viewModel.getQuery().getValue());
        // Flushes the rebind scheduled by that write-back before the owner changes state.
        shadowOf(Looper.getMainLooper()).idle();

        // Once the owner is destroyed, the LiveData is no longer observed.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        viewModel.getQuery().setValue("after destroy");
        shadowOf(Looper.getMainLooper()).idle();
        // The field still shows "typed": with the owner DESTROYED, "after destroy" never reaches
        // the view even after idling.
        assertEquals("typed", binding.searchInput.getText().toString());
    }

    /**
     * Depth-first search: it returns the view itself if it is a TextView, otherwise the first
     * match among its children in order, and null when the subtree has none.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The filter sheet's bound members never reach the repository, so an instance made without its
     * network and account collaborators is enough here.
     */
    private static ShareRepository unusedRepository() throws Exception {
        // sun.misc.Unsafe is reached by reflection through its private static theUnsafe field.
        // allocateInstance then creates a ShareRepository without running any constructor, so
        // every field is null or zero.
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        java.lang.reflect.Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return (ShareRepository) unsafeClass.getMethod("allocateInstance", Class.class)
                .invoke(unsafe, ShareRepository.class);
    }

    /**
     * Keeps the last item passed to onResultSelected, so the test can compare it by identity;
     * onResultsEmpty does nothing.
     */
    private static class RecordingResultsView implements SearchResultsView {
        SearchHistoryItem selected;

        @Override
        public void onResultSelected(SearchHistoryItem item) {
            selected = item;
        }

        @Override
        public void onResultsEmpty() {
        }
    }

    /**
     * A LifecycleOwner whose state the test sets directly through the registry: RESUMED from
     * construction, then moved to DESTROYED to end observation.
     */
    private static class TestOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        TestOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** A host activity with the app's theme. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the AppCompat views and the theme
            // attributes in the bound layouts resolve against AppTheme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
