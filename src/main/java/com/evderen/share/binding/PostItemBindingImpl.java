/*
 * Binds a Comment to a comment row and forwards taps on one text view to a PostDetailsListener.
 * setPost and setActionHandler OR in dirty bits and request a rebind. executeBindings reads the
 * comment text, date, author name, avatar URL and deletable flag, and pushes them through
 * BindingAdapters. On the initial pass it attaches the single click listener. onItemClick reads
 * the handler and comment current when the tap happens.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;

public class PostItemBindingImpl extends PostDetailsBinding implements ItemClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Held here rather than in the base class, because this class sets both its visibility and its
     * click listener.
     */
    private final TextView subtitleView;
    // listeners
    private final View.OnClickListener mCallback1;

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root, slots 1 to 4 go to the base-class views, and slot 5 is
        // the extra text view held here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.avatar.setTag(null);
        this.bodyText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit and appears in both masks of executeBindings.
                mDirtyFlags = 0x4L;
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
        java.lang.String indicatorModelDate = null;
        java.lang.String indicatorModelUserName = null;
        com.evderen.share.data.model.Comment indicatorModel = mPost;
        java.lang.String indicatorModelUserPicUrl = null;
        java.lang.String indicatorModelComment = null;
        boolean indicatorModelIsDeletable = false;

        // Mask 0x5 combines post 0x1 and initial 0x4. For example, setPost alone leaves the flags
        // at 0x1: 0x1 & 0x5 rebinds the text, date, avatar and visibility, while 0x1 & 0x4 is 0,
        // so the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no comment set, the strings stay null and isDeletable stays false, so
            // setVisibleWhenTrue receives false.
            if(indicatorModel != null) {
                // read indicatorModel.date
                indicatorModelDate = indicatorModel.getCommentDate();
                // read indicatorModel.userName
                indicatorModelUserName = indicatorModel.getUserName();
                // read indicatorModel.userPicUrl
                indicatorModelUserPicUrl = indicatorModel.getUserPicUrl();
                // read indicatorModel.comment
                indicatorModelComment = indicatorModel.getComment();
                // read indicatorModel.isDeletable
                indicatorModelIsDeletable = indicatorModel.isDeletable();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // bodyText receives the comment text as HTML and authorText receives the user name.
            BindingAdapters.setHtmlText(this.bodyText, indicatorModelComment);
            BindingAdapters.setRelativeDate(this.dateText, indicatorModelDate);
            BindingAdapters.loadUserAvatar(this.avatar, indicatorModelUserPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, indicatorModelUserName);
            // The tappable text view's visibility follows isDeletable. Its listener is attached
            // separately, only on the initial pass.
            BindingAdapters.setVisibleWhenTrue(this.subtitleView, indicatorModelIsDeletable);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.subtitleView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 carries a Comment into setPost and id 1 carries a PostDetailsListener. Any other id
        // returns false.
        if (3 == variableId) {
            setPost((com.evderen.share.data.model.Comment) variable);
        }
        else if (1 == variableId) {
            setActionHandler((com.evderen.share.ui.postDetails.PostDetailsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPost(com.evderen.share.data.model.Comment Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, the same id that setVariable routes to setPost.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask of executeBindings(), so setting only the handler rebinds nothing.
     */
    public void setActionHandler(com.evderen.share.ui.postDetails.PostDetailsListener ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * The only listener is created with source id 1, and the id is not inspected. Each tap calls
     * onPostClick with the comment current at tap time, which may be null. Nothing happens while
     * no handler is set.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // post
        com.evderen.share.data.model.Comment post = mPost;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // actionHandler
        com.evderen.share.ui.postDetails.PostDetailsListener actionHandler = mActionHandler;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {




            actionHandler.onPostClick(post);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
