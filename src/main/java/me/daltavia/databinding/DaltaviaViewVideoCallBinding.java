/*
 * Wraps the daltavia_view_video_call layout in typed fields, without variables or expressions. The
 * constructor maps a 23-slot array, with slot 0 the root and slots 1 to 22 from sViewsWithIds, and
 * casts each slot to its field. The inflate overloads go through DataBindingUtil.inflate, or
 * inflate detached and pass the root to bind, which checks the root's tag first. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll and cleared by executeBindings, which has
 * no views to update.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.AgoraNetView;

import me.daltavia.R;

/**
 * Holds typed references to the views of daltavia_view_video_call. It binds no variables. Each cast
 * in the constructor must match the view class used in the layout, or construction throws
 * ClassCastException.
 */
public class DaltaviaViewVideoCallBinding extends ViewDataBinding {
    /**
     * Null means mapBindings has no included layouts to process.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot index; written only in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 22. baseInfoLayout, nickname, baseInfo and avatar use com.dravotra.horoscope.R,
        // and the rest use me.daltavia.R. Any id the layout lacks leaves its slot null.
        sViewsWithIds.put(R.id.otherVideo, 1);
        sViewsWithIds.put(R.id.otherVideoBg, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.baseInfoLayout, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.nickname, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.baseInfo, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.avatar, 6);
        sViewsWithIds.put(R.id.closeChat, 7);
        sViewsWithIds.put(R.id.myVideoLayout, 8);
        sViewsWithIds.put(R.id.myVideo, 9);
        sViewsWithIds.put(R.id.myVideoBg, 10);
        sViewsWithIds.put(R.id.timeLayout, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.txtNetwork, 13);
        sViewsWithIds.put(R.id.cameraBtnLayout, 14);
        sViewsWithIds.put(R.id.cameraBtn, 15);
        sViewsWithIds.put(R.id.cameraTxt, 16);
        sViewsWithIds.put(R.id.buttonListLayout, 17);
        sViewsWithIds.put(R.id.reportBtn, 18);
        sViewsWithIds.put(R.id.privateLiveBtn, 19);
        sViewsWithIds.put(R.id.editInfoBtn, 20);
        sViewsWithIds.put(R.id.inviteJoinTeamBtn, 21);
        sViewsWithIds.put(R.id.bugRosesBtn, 22);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView baseInfo;
    @NonNull
    public final RelativeLayout baseInfoLayout;
    @NonNull
    public final Button bugRosesBtn;
    @NonNull
    public final LinearLayout buttonListLayout;
    @NonNull
    public final ImageView cameraBtn;
    @NonNull
    public final LinearLayout cameraBtnLayout;
    @NonNull
    public final TextView cameraTxt;
    @NonNull
    public final ImageView closeChat;
    @NonNull
    public final Button editInfoBtn;
    @NonNull
    public final Button inviteJoinTeamBtn;
    /**
     * The root in slot 0, held privately so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout myVideo;
    @NonNull
    public final ImageView myVideoBg;
    @NonNull
    public final RelativeLayout myVideoLayout;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final RelativeLayout otherVideo;
    @NonNull
    public final ImageView otherVideoBg;
    @NonNull
    public final Button privateLiveBtn;
    @NonNull
    public final Button reportBtn;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final AgoraNetView txtNetwork;
    /**
     * -1 makes hasPendingBindings true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 locally observed fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 23 is one root slot plus 22 ids; it must stay above the highest slot, 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Fields are assigned from their slots; for example, avatar's id maps to 6, so it reads
        // bindings[6].
        this.avatar = (ImageView) bindings[6];
        this.baseInfo = (TextView) bindings[5];
        this.baseInfoLayout = (RelativeLayout) bindings[3];
        this.bugRosesBtn = (Button) bindings[22];
        this.buttonListLayout = (LinearLayout) bindings[17];
        this.cameraBtn = (ImageView) bindings[15];
        this.cameraBtnLayout = (LinearLayout) bindings[14];
        this.cameraTxt = (TextView) bindings[16];
        this.closeChat = (ImageView) bindings[7];
        this.editInfoBtn = (Button) bindings[20];
        this.inviteJoinTeamBtn = (Button) bindings[21];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the layout tag cleared, a later bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.myVideo = (RelativeLayout) bindings[9];
        this.myVideoBg = (ImageView) bindings[10];
        this.myVideoLayout = (RelativeLayout) bindings[8];
        this.nickname = (TextView) bindings[4];
        this.otherVideo = (RelativeLayout) bindings[1];
        this.otherVideoBg = (ImageView) bindings[2];
        this.privateLiveBtn = (Button) bindings[19];
        this.reportBtn = (Button) bindings[18];
        this.time = (TextView) bindings[12];
        this.timeLayout = (LinearLayout) bindings[11];
        this.txtNetwork = (AgoraNetView) bindings[13];
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever set after construction; there are no per-variable bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean executeBindings has not yet run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; every variableId is answered with true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates into root, attaching when attachToRoot is true, and
        // returns this layout's binding.
        return (DaltaviaViewVideoCallBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_video_call, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then hands the view to bind's tag
        // check.
        return bind(inflater.inflate(R.layout.daltavia_view_video_call, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewVideoCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout's tag passes; any other tag, or null, throws
        // a RuntimeException.
        if (!"layout/daltavia_view_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoCallBinding(bindingComponent, view);
    }
}
