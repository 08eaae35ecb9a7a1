/*
 * Binds one downloads list row: a FileModel supplies the title and size text, and a
 * DownloadsListView handler receives open and delete actions. Each setter stores its value, sets a
 * dirty bit under the object lock and requests a rebind; executeBindings takes and clears those
 * bits, then updates only the views they cover. Click and swipe listeners are attached once and
 * call back into onItemClick or apply. Those read the current handler and model when the event
 * fires, so replacing either later needs no listener rewiring.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.listeners.IndexInvoker;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsListView;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public class DownloadsItemBindingImpl extends DownloadItemBindingBase implements ItemClickListener.ClickCallback, IndexInvoker.IndexCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final View mDivider;
    @NonNull
    private final CardView mCardView;
    @NonNull
    private final Function0 mSwipeListener;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    /**
     * Bit 1 is the model, bit 2 the handler and bit 4 a full invalidation; starting at -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 6 and 7 hold views that have ids but no bound expressions; they are still handed
        // to the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_remove_download, 6);
        sViewsWithIds.put(R.id.layout_downloads_item, 7);
    }

    public DownloadsItemBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root
    ) {
        this(
            binding,
            root,
            mapBindings(binding, root, 8, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(
        int variableId,
        @Nullable Object variable
    ) {
        boolean handled = true;
        // Ids 3 and 1 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (3 == variableId) {
            this.setFileModel((FileModel) variable);
        } else if (1 == variableId) {
            this.setDownloadsItemActions((DownloadsListView) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setDownloadsItemActions(@Nullable DownloadsListView downloadsItemActions) {
        this.handler = downloadsItemActions;
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings read and reset
        // under the same monitor.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFileModel(@Nullable FileModel fileModel) {
        this.model = fileModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Swipe callback from the IndexInvoker built with index 1; the index is ignored, and the row
     * is opened only when a handler is set, with a model that may be null.
     */
    @Override
    public final Unit apply(int index) {
        DownloadsListView handler = this.handler;
        FileModel fileModel = this.model;
        if ((handler != null) == true) {
            handler.onOpenClick(fileModel);
        }
        return null;
    }

    @Override
    public final void onItemClick(
        int sourceId,
        View view
    ) {
        DownloadsListView handler = null;
        FileModel fileModel = null;
        Boolean nonNull = true;
        // Source 2 is the divider's listener and opens the file; source 3 is the card's listener
        // and asks the handler to delete it.
        switch (sourceId) {
            case 2:
                handler = this.handler;
                fileModel = this.model;
                if ((handler != null) == nonNull) {
                    handler.onOpenClick(fileModel);
                }
                break;
            case 3:
                handler = this.handler;
                fileModel = this.model;
                if ((handler != null) == nonNull) {
                    handler.onDeleteClick(fileModel);
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Bits are cleared before any view is touched, so a setter that runs during this pass
            // sets fresh bits and schedules another one.
            this.mDirtyFlags = 0L;
        }

        FileModel fileModel = this.model;
        String title = null;
        Long totalPostSize = null;
        // Mask 5 is the model bit or the invalidation bit, so the first pass after invalidateAll
        // (flags 4) also writes the texts, passing nulls when no model is set.
        long modelDirty = dirtyFlags & 5L;
        if (modelDirty != 0L && fileModel != null) {
            title = fileModel.getTitle();
            totalPostSize = fileModel.getTotalPostSize();
        }

        // The handler bit 2 has no branch here; listeners only need attaching on a full
        // invalidation because they look the handler up when fired.
        if ((dirtyFlags & 4L) != 0L) {
            this.mDivider.setOnClickListener(this.mCallback2);
            this.mCardView.setOnClickListener(this.mCallback3);
            BindingAdapters.setSwipeCallback(this.swipeLayout, this.mSwipeListener);
        }

        if (modelDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            BindingAdapters.setFileSizeFromLong(this.sizeText, totalPostSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object data,
        int fieldId
    ) {
        return false;
    }

    private DownloadsItemBindingImpl(
        @Nullable DataBindingComponent binding,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // Slot 6 is the remove button, 7 the item layout, 1 the swipe layout, 4 the title and 5
        // the size text; the 0 means this binding observes no fields.
        super(binding, root, 0, (ImageView) bindings[6], (ConstraintLayout) bindings[7], (SwipeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mDivider = (View) bindings[2];
        this.mDivider.setTag(null);
        this.mCardView = (CardView) bindings[3];
        this.mCardView.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        this.setRootTag(root);
        // Listeners are created before invalidateAll, because the first executeBindings attaches
        // them to the views.
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mSwipeListener = new IndexInvoker(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        this.invalidateAll();
    }
}
