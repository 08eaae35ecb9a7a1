/*
 * Binds an upload filter layout to a ProfileDetailPresenter. Only two views take part: on the
 * initial pass, the image view gets a click listener that calls the presenter's onDetailClick, and
 * the title view shows the privacy policy string underlined as HTML. setPresenter stores the
 * presenter and flags bit 0x1. Because the click reads the presenter at tap time, a presenter set
 * after the first pass is still the one called.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

public class UploadFilterBindingImpl extends ProfileBinding implements ItemClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen views without binding expressions are found by view id and placed in slots 3 to
        // 15. Slots 1 and 2 hold the tagged image and title views, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_upload, 3);
        sViewsWithIds.put(R.id.sort_divider, 4);
        sViewsWithIds.put(R.id.textView13, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
        sViewsWithIds.put(R.id.imageView9, 7);
        sViewsWithIds.put(R.id.textView14, 8);
        sViewsWithIds.put(R.id.textView15, 9);
        sViewsWithIds.put(R.id.txt_filter_uploader_name, 10);
        sViewsWithIds.put(R.id.textView16, 11);
        sViewsWithIds.put(R.id.recyclerView2, 12);
        sViewsWithIds.put(R.id.radioButton, 13);
        sViewsWithIds.put(R.id.textView17, 14);
        sViewsWithIds.put(R.id.button_upload, 15);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback6;

    public UploadFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, one for each index from 0 to 15 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UploadFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ProfileBinding's parameter order, so slot 1 becomes imageView and slot
        // 2 becomes titleView, the two views bound in executeBindings.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatButton) bindings[15]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (RadioButton) bindings[13]
            , (RecyclerView) bindings[12]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (EditText) bindings[10]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass bit and the only bit that executeBindings tests, so
                // every pass that does work starts from invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on the initial pass. The text is the privacy_policy string wrapped in HTML
            // underline tags and rendered through setHtmlText, so it tracks the string resource
            // rather than any variable.
            this.imageView.setOnClickListener(mCallback6);
            BindingAdapters.setHtmlText(this.titleView, "<u>" + this.titleView.getResources().getString(R.string.privacy_policy) + "</u>");
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4, the presenter, is accepted. Any other id returns false.
        if (4 == variableId) {
            setPresenter((com.evderen.share.ui.profile.options.detail.ProfileDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.evderen.share.ui.profile.options.detail.ProfileDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings(), so a new presenter triggers no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The image view's listener is the only one, created with source id 1, so the id is not
     * inspected.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // presenter
        com.evderen.share.ui.profile.options.detail.ProfileDetailPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A tap made before any presenter is set does nothing.
        if (presenterJavaLangObjectNull) {




            presenter.onDetailClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
