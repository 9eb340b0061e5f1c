/*
 * Gives typed access to the ten id-bearing views of activity_cupid and to its root. Each factory
 * either inflates through DataBindingUtil or inflates directly and calls bind. bind checks the
 * root tag before the constructor maps the tree into an eleven-slot array and casts each slot into
 * its field. The layout declares no variables, so the flag methods only record and clear a single
 * pending pass.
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

import com.daltavia.view.Loading;
import com.daltavia.view.TagTextView;
import com.daltavia.view.VideoPlayerView;

import me.daltavia.R;

public class ActivityCupidBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView btnVideoCall;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout layoutTags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TagTextView tag1;
    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final TextView txtNick;
    @NonNull
    public final VideoPlayerView videoView;
    /**
     * All bits set at start, so a pass counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.videoView, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.txtNick, 4);
        sViewsWithIds.put(R.id.txtInfo, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatar, 6);
        sViewsWithIds.put(R.id.layoutTags, 7);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.tag1, 8);
        sViewsWithIds.put(R.id.btnVideoCall, 9);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.progressBar, 10);
    }

    public ActivityCupidBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 11 is the ten mapped ids plus the root. If the layout loses one of these ids, its slot
        // stays null and the matching field is null despite @NonNull.
        final Object[] views = mapBindings(component, view, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) views[6];
        this.bg = (ImageView) views[1];
        this.btnVideoCall = (TextView) views[9];
        this.headerLayout = (RelativeLayout) views[3];
        this.layoutTags = (LinearLayout) views[7];
        this.rootLayout = (RelativeLayout) views[0];
        // With the plain tag now null, passing this root to bind again fails the tag check.
        this.rootLayout.setTag(null);
        this.progressBar = (Loading) views[10];
        this.tag1 = (TagTextView) views[8];
        this.txtInfo = (TextView) views[5];
        this.txtNick = (TextView) views[4];
        this.videoView = (VideoPlayerView) views[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is written under the lock, but the rebind request is made outside it, and the
        // pass itself runs later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields are registered, so nothing reaches here
        // and false marks nothing dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            // Snapshot-and-clear under one lock, so a concurrent invalidateAll after this point
            // leaves its flag for the next pass.
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passing root and attachToRoot lets the inflater resolve the root's layout parameters
        // against that parent.
        return (ActivityCupidBinding) DataBindingUtil.<ActivityCupidBinding>inflate(inflater, R.layout.activity_cupid, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_cupid, null, false), component);
    }

    @NonNull
    public static ActivityCupidBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCupidBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A mismatch includes the tag actually found in the message; a null tag, as left by an
        // earlier bind, also throws.
        if (!"layout/activity_cupid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCupidBinding(component, view);
    }
}
