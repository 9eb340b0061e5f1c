/*
 * Holds typed references to the views of the daltavia_item_msg_input layout. They are looked up
 * once at construction and never re-bound, since no variables are declared. The static inflate
 * overloads either let DataBindingUtil inflate and bind, or inflate without a parent and pass the
 * view through bind, whose tag check gates the constructor. After construction one dirty flag is
 * set, and executeBindings clears it without touching any view.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_msg_input layout. It holds references to its id-carrying views and declares
 * no variables.
 */
public class DaltaviaItemMsgInputBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a unique slot from 1 to 11, and slot 0 is the root. Most ids here come from
     * com.dravotra.horoscope.R, and only msg_input_layout comes from me.daltavia.R.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_input_layout, 1);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_edit_text, 2);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_send_button, 3);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_btn_audio_option, 4);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_btn_camera_option, 5);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.btn_gift, 6);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.videoInviteLayout, 7);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.videoInviteBtn, 8);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.experienceCardsCount, 9);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_options_area, 10);
        sViewsWithIds.put(com.dravotra.horoscope.R.id.input_audio_button, 11);
    }
    // views
    @NonNull
    public final ImageView btnGift;
    @NonNull
    public final TextView experienceCardsCount;
    @NonNull
    public final com.daltavia.view.AudioRecordButton inputAudioButton;
    @NonNull
    public final ImageView inputBtnAudioOption;
    @NonNull
    public final ImageView inputBtnCameraOption;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final RelativeLayout inputOptionsArea;
    @NonNull
    public final Button inputSendButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout msgInputLayout;
    @NonNull
    public final ImageView videoInviteBtn;
    @NonNull
    public final RelativeLayout videoInviteLayout;

    public DaltaviaItemMsgInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observed local fields, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Builds 12 slots: the root at 0 plus the eleven ids mapped above. A slot index added
        // above 11 would need this count raised with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnGift = (ImageView) bindings[6];
        this.experienceCardsCount = (TextView) bindings[9];
        // AudioRecordButton is a custom view class, so the layout must declare that class at
        // input_audio_button or this cast throws.
        this.inputAudioButton = (com.daltavia.view.AudioRecordButton) bindings[11];
        this.inputBtnAudioOption = (ImageView) bindings[4];
        this.inputBtnCameraOption = (ImageView) bindings[5];
        this.inputEditText = (EditText) bindings[2];
        this.inputOptionsArea = (RelativeLayout) bindings[10];
        this.inputSendButton = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's layout tag is removed, so a later call to this class's static
        // bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.msgInputLayout = (RelativeLayout) bindings[1];
        this.videoInviteBtn = (ImageView) bindings[8];
        this.videoInviteLayout = (RelativeLayout) bindings[7];
        // Attaches this binding to the root view before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaced by 0x1 once the constructor reaches invalidateAll, because field initializers run
     * before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. It stands for a full rebind and is tied to no variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variable id, and true is returned regardless of the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping in zero under the lock is the whole pass, since no view depends on bound
            // data.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaItemMsgInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil.inflate returns the binding registered for
        // this layout, typed by the generic argument.
        return (DaltaviaItemMsgInputBinding)DataBindingUtil.<DaltaviaItemMsgInputBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_msg_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DaltaviaItemMsgInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the detached root, which bind() then
        // validates.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_msg_input, null, false), bindingComponent);
    }
    @NonNull
    public static DaltaviaItemMsgInputBinding bind(@NonNull View view) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DaltaviaItemMsgInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from daltavia_item_msg_input carries this tag. Any other view, or one
        // with a null tag, throws a RuntimeException.
        if (!"layout/daltavia_item_msg_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemMsgInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
