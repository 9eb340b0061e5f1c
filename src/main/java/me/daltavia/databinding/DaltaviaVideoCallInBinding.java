/*
 * Wraps the daltavia_video_call_in view tree and exposes its accept, reject and cancel groups as
 * typed fields: each group has a layout, a WaveView, an image or button and a label, plus a bottom
 * row and a spend label. Both inflate and bind lead to the constructor, which fills a 16-slot
 * array through mapBindings and sViewsWithIds and casts each slot to its field type. Since no
 * variables are declared, the mDirtyFlags methods only track whether the one initial pass has run.
 * The WaveView fields are typed by com.daltavia.view.WaveView, so the views at those ids must be
 * instances of that class.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.WaveView;

import me.daltavia.R;

/**
 * Holds references to the views of layout daltavia_video_call_in, including three WaveView instances.
 * The layout declares no variables, so nothing is bound into them here.
 */
public class DaltaviaVideoCallInBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for views 1 through 15; slot 0 is the root, which mapBindings finds by its
     * layout tag instead of an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout acceptLayout;
    @NonNull
    public final TextView acceptText;
    @NonNull
    public final WaveView acceptWaveView;
    @NonNull
    public final ImageView cancelBtn;
    @NonNull
    public final LinearLayout cancelInviteLayout;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final WaveView cancelWaveView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout refuseLayout;
    @NonNull
    public final TextView rejectText;
    @NonNull
    public final WaveView rejectWaveView;
    @NonNull
    public final ImageView daltaviaVideoAccept;
    @NonNull
    public final TextView daltaviaVideoBottomContent;
    @NonNull
    public final RelativeLayout daltaviaVideoBottomLayout;
    @NonNull
    public final ImageView daltaviaVideoReject;
    @NonNull
    public final TextView daltaviaVideoSpend;
    /**
     * Pending-pass flag, read and written only while holding this instance's lock.
     */
    private long mDirtyFlags;

    public DaltaviaVideoCallInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are registered, so onFieldChange is never driven by a data change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slots are numbered by the order in the static block, not by field order; for example,
        // refuseLayout sits at 3 and acceptLayout at 8.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.acceptLayout = (LinearLayout) bindings[8];
        this.acceptText = (TextView) bindings[11];
        // A view at slot 9 that is not a WaveView makes this cast throw ClassCastException; the
        // same holds for slots 13 and 4.
        this.acceptWaveView = (WaveView) bindings[9];
        this.cancelBtn = (ImageView) bindings[14];
        this.cancelInviteLayout = (LinearLayout) bindings[12];
        this.cancelText = (TextView) bindings[15];
        this.cancelWaveView = (WaveView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root, after which bind rejects this same view.
        this.mboundView0.setTag(null);
        this.refuseLayout = (LinearLayout) bindings[3];
        this.rejectText = (TextView) bindings[6];
        this.rejectWaveView = (WaveView) bindings[4];
        this.daltaviaVideoAccept = (ImageView) bindings[10];
        this.daltaviaVideoBottomContent = (TextView) bindings[1];
        this.daltaviaVideoBottomLayout = (RelativeLayout) bindings[2];
        this.daltaviaVideoReject = (ImageView) bindings[5];
        this.daltaviaVideoSpend = (TextView) bindings[7];
        // Attaches this binding to the root view so a later lookup from the view returns this
        // instance.
        setRootTag(root);
        // Turns the initial -1 into 1 and requests the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set inside the lock; requestRebind runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the constructor's -1 before invalidateAll replaces it,
            // reports pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id with true and keeps nothing, because the layout defines no
        // variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The pass only copies and zeroes the flag, leaving every view as inflated.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and defers to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which chooses the binding class from the layout id and
        // attaches to root when attachToRoot is true.
        return (DaltaviaVideoCallInBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_video_call_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and checks the root's tag in bind before constructing.
        return bind(inflater.inflate(R.layout.daltavia_video_call_in, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaVideoCallInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaVideoCallInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry "layout/daltavia_video_call_in_0"; a null or different tag
        // ends in the RuntimeException below.
        if ("layout/daltavia_video_call_in_0".equals(view.getTag())) {
            return new DaltaviaVideoCallInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Index order here fixes which slot each constructor cast reads, so a new view needs a new
        // index and a matching cast.
        sViewsWithIds.put(R.id.daltavia_video_bottom_content, 1);
        sViewsWithIds.put(R.id.daltavia_video_bottom_layout, 2);
        sViewsWithIds.put(R.id.refuseLayout, 3);
        sViewsWithIds.put(R.id.rejectWaveView, 4);
        sViewsWithIds.put(R.id.daltavia_video_reject, 5);
        sViewsWithIds.put(R.id.rejectText, 6);
        sViewsWithIds.put(R.id.daltavia_video_spend, 7);
        // Some ids here come from com.dravotra.horoscope.R instead of me.daltavia.R. A key must equal the
        // id the inflated view carries, or no view is found for that slot.
        sViewsWithIds.put(com.dravotra.horoscope.R.id.acceptLayout, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.acceptWaveView, 9);
        sViewsWithIds.put(R.id.daltavia_video_accept, 10);
        sViewsWithIds.put(R.id.acceptText, 11);
        sViewsWithIds.put(R.id.cancelInviteLayout, 12);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.cancelWaveView, 13);
        sViewsWithIds.put(R.id.cancelBtn, 14);
        sViewsWithIds.put(R.id.cancelText, 15);
    }
}
