/*
 * Gives typed access to the views of activity_video_ring that carry ids; the layout has no
 * variables or expressions, so nothing is ever written to the views. Every static inflate or bind
 * path ends in the constructor, which uses sViewsWithIds to flatten the view tree into a nine-slot
 * array and then casts each slot into its field. The dirty-flag methods only record whether a
 * rebind is pending, because executeBindings has no views to update.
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

import com.daltavia.view.VideoCallInView;

import me.daltavia.R;

public class ActivityVideoRingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView avatarBg;
    @NonNull
    public final VideoCallInView callInView;
    @NonNull
    public final ImageView cupidIcon;
    @NonNull
    public final TextView inviteDesc;
    /**
     * Starts at -1 so every bit is set, but the constructor's invalidateAll immediately replaces
     * it with 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView price;
    @NonNull
    private final RelativeLayout boundView0;
    @NonNull
    public final LinearLayout spendRoses;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarBg, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatar, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.cupidIcon, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.nickname, 4);
        sViewsWithIds.put(R.id.inviteDesc, 5);
        sViewsWithIds.put(R.id.callInView, 6);
        sViewsWithIds.put(R.id.spendRoses, 7);
        sViewsWithIds.put(R.id.price, 8);
    }

    public ActivityVideoRingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // Nine slots hold the root at 0 plus the eight mapped ids at 1 to 8; a view missing from
        // the layout leaves its slot null and the cast field null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        this.avatarBg = (ImageView) bindings[1];
        this.callInView = (VideoCallInView) bindings[6];
        this.cupidIcon = (ImageView) bindings[3];
        this.inviteDesc = (TextView) bindings[5];
        this.boundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a later bind on this same root view fails the tag check
        // and throws.
        this.boundView0.setTag(null);
        this.nickname = (TextView) bindings[4];
        this.price = (TextView) bindings[8];
        this.spendRoses = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks everything dirty, and hasPendingBindings reports true until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags under one lock means an invalidateAll running on
            // another thread either lands before the reset or sets the flag again afterwards, so
            // no request is lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id as handled even though nothing is stored.
        return true;
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoRingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_video_ring, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to verify the root tag before building the
        // binding.
        return bind(inflater.inflate(R.layout.activity_video_ring, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoRingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag, so any other view, including one
        // with a null tag, reaches the exception below.
        if ("layout/activity_video_ring_0".equals(view.getTag())) {
            return new ActivityVideoRingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
