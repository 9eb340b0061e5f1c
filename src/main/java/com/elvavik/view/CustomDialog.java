/*
 * Shows one dialog whose visible sections are chosen at build time from a DialogType, then filled
 * in by whichever setter or prompt method the caller uses next. The constructor stores its
 * arguments and calls show(), which runs onCreate right away; that inflates one shared layout,
 * binds every view and lets initDialogStyle hide or reveal sections for the type. Choices made in
 * list, wheel or multi-choice content are written to the public SELECT_INDEX fields or to the
 * caller's own selection list, and the callback receives the dialog so it can read them. The
 * prompt methods switch the same dialog to an add-data layout whose button starts another
 * activity. The updateType field decides whether back presses and touches may close the dialog.
 */
package com.elvavik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Option;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.view.CustomDialogContentView;
import com.daltavia.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;

/**
 * Every button and list confirmation goes through the single CustomDialogCallback, passing this
 * dialog back so the handler can read the selection state kept in the public fields below.
 */
public class CustomDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = CustomDialog.class.getSimpleName();

    /**
     * Chosen position in the single-select list or the first wheel; stays -1 until a setter or a
     * selection writes it.
     */
    public int SELECT_INDEX = -1;
    /**
     * Chosen position in the second wheel, written by setWheeSelectItems2 or
     * setOneLevelWheeSelectItems and by that wheel's listener.
     */
    public int SELECT_INDEX2 = -1;
    /**
     * Chosen position in the third wheel; it indexes the same way as twoLevelList when the
     * cascading wheels are in use.
     */
    public int SELECT_INDEX3 = -1;
    /**
     * Option objects behind the third wheel's current texts, refilled whenever the second wheel's
     * first-level pick changes, so the handler can map SELECT_INDEX3 back to an Option.
     */
    public List<Option> twoLevelList = new ArrayList<>();

    /**
     * WHEEL_RANGE_SELECT shows only the second and third wheels, while WHEEL_THREE_SELECT shows
     * all three; CONTENT and NO_BUTTON both swap in the custom content view.
     */
    public enum DialogType {
        CONFIRM_WITH_TITLE,
        CONFIRM_NO_TITLE,
        CONTENT_WITH_CHECKBOX,
        EDIT, WHEEL_SELECT, WHEEL_RANGE_SELECT,
        SELECT, MULTIPLE_SELECT, CONTENT,
        NO_BUTTON,
        WHEEL_THREE_SELECT;
    }

    /**
     * A null callback is swapped for a do-nothing one, so onClick and the list and wheel listeners
     * can call it without checks. Because show() runs onCreate before returning, every view field
     * is bound by the time the constructor returns, and the setters can be called at once.
     */
    public CustomDialog(Context context, Fragment fragment, DialogType type, CustomDialogCallback callback) {
        super(context);
        this.type = type;
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
        if (this.callback == null) {
            this.callback = new CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog mDialog) {

                }

                @Override
                public void onNegativeBtnClick(CustomDialog mDialog) {
                }
            };
        }
        // Must stay after the field assignments: onCreate reads context and initDialogStyle reads
        // type.
        show();
    }

    /**
     * Both methods get the dialog itself; onClick calls them before dismiss(), so the handler
     * still sees the dialog and its fields as they were at the click.
     */
    public interface CustomDialogCallback {
        void onPositiveBtnClick(CustomDialog mDialog);

        void onNegativeBtnClick(CustomDialog mDialog);
    }

    private DialogType type;
    private Context context;
    private Fragment fragment;
    private CustomDialogCallback callback;

    private RelativeLayout layoutBase;
    private LinearLayout layoutRoot;
    public LinearLayout layoutTop;
    private LinearLayout layoutMiddle;
    private LinearLayout layoutBottom;
    public View bottomLine;
    public LinearLayout layoutBtnGroup;
    public ListView multipleContent;
    public TextView textHeader;
    public TextView textContent;
    public ScrollView textScroll;
    private TextView textScrollContent;
    public EditText editTextContent;
    public WheelView wheeListContent;
    private ListView listViewContent;
    public CheckBox btnCheckbox;
    private ImageView imgRabbit;

    private LinearLayout wheeListLinearLayout;
    private LinearLayout wheeListLinearLayout2;
    private LinearLayout wheeListLinearLayout3;
    private com.daltavia.view.WheelView wheeListContent2;
    private com.daltavia.view.WheelView wheeListContent3;

    public View layoutTopBottomLine;

    public Button btnNegative;
    public Button btnPositive;
    public Button btnPositiveBig;

    /** ---- 两个旧弹窗相关提示 ---- */
    //手机提示需要移除的控件
    private LinearLayout layoutAddData;
    //手机按钮关闭弹窗的控件，个人资料页一开始无资料弹窗的关闭控件
    private LinearLayout dialogClosePhoto;
    //手机剩余次数、个人资料页资料弹窗图片
    private ImageView dialogShowAvatar;
    //手机剩余次数、个人资料页资料弹窗提示文字
    private TextView dialogShowText;
    //手机弹框添加手机号按钮、个人资料资料按钮
    private Button dialogGotoAddData;

    /**
     * Root of the inflated layout, kept for getDialogView.
     */
    private View convertView;
    /**
     * 0, the int default, lets back presses and touches act normally; any other value blocks back
     * and consumes touches, see onTouchEvent and onBackPressed.
     */
    private int updateType;

    /**
     * The layout is inflated with no parent and passed to setContentView, and initDialogStyle runs
     * last because it needs every view field already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.mi_dialog_custom, null);
        layoutBase = (RelativeLayout) convertView.findViewById(R.id.mi_dialog_base_layout);
        layoutRoot = (LinearLayout) convertView.findViewById(R.id.mi_dialog_root);
        layoutTop = (LinearLayout) convertView.findViewById(R.id.mi_dialog_layout_top);
        layoutMiddle = (LinearLayout) convertView.findViewById(R.id.mi_dialog_layout_middle);
        layoutBottom = (LinearLayout) convertView.findViewById(R.id.mi_dialog_layout_bottom);
        bottomLine = convertView.findViewById(R.id.mi_dialog_bottom_line);
        layoutBtnGroup = (LinearLayout) convertView.findViewById(R.id.mi_dialog_btn_group);
        multipleContent = (ListView) convertView.findViewById(R.id.mi_dialog_multiple_content);
        imgRabbit = (ImageView) convertView.findViewById(R.id.mi_dialog_img_rabbit);
        textHeader = (TextView) convertView.findViewById(R.id.mi_dialog_text_header);
        textContent = (TextView) convertView.findViewById(R.id.mi_dialog_text_content);
        editTextContent = (EditText) convertView.findViewById(R.id.mi_dialog_edit_content);
        wheeListContent = (WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content);
        listViewContent = (ListView) convertView.findViewById(R.id.mi_dialog_listview_content);
        btnCheckbox = (CheckBox) convertView.findViewById(R.id.mi_dialog_check_btn);
        wheeListLinearLayout = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout);
        wheeListLinearLayout2 = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout2);
        wheeListLinearLayout3 = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout3);
        wheeListContent2 = (com.daltavia.view.WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content2);
        wheeListContent3 = (com.daltavia.view.WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content3);
        layoutTopBottomLine = convertView.findViewById(R.id.mi_dialog_layout_top_bottom_line);
        textScroll = (ScrollView) convertView.findViewById(R.id.mi_dialog_scroll);
        textScrollContent = (TextView) convertView.findViewById(R.id.mi_dialog_text_scroll);
        btnNegative = (Button) convertView.findViewById(R.id.mi_dialog_btn_negative);
        btnPositive = (Button) convertView.findViewById(R.id.mi_dialog_btn_positive);
        btnPositiveBig = (Button) convertView.findViewById(R.id.mi_dialog_big_btn_positive);


        layoutAddData = (LinearLayout) convertView.findViewById(R.id.mi_dialog_add_data_prompt);
        dialogClosePhoto = (LinearLayout)convertView.findViewById(R.id.mi_dialog_close);
        dialogShowAvatar = (ImageView)convertView.findViewById(R.id.mi_dialog_show_avatar);
        dialogShowText = (TextView)convertView.findViewById(R.id.mi_dialog_show_word);
        dialogGotoAddData = (Button)convertView.findViewById(R.id.mi_dialog_btn_goto_add_data);


        // Custom content area shown only for the CONTENT and NO_BUTTON types.
        viewContent = (CustomDialogContentView) convertView.findViewById(R.id.mi_dialog_custom_content);

        setContentView(convertView);

        initDialogStyle();
    }

    /**
     * Wires the buttons and sets visibility for the chosen type; the layout's own defaults hold
     * for anything a case does not touch.
     */
    private void initDialogStyle() {

        // A transparent window background lets the layout's own shape and margins define the
        // dialog's look.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // allow the soft keyboard to show for the dialog's input fields
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Listeners are set before the type check, so a dialog built with a null type still has
        // working buttons on the default layout.
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        btnPositiveBig.setOnClickListener(this);

        if(type == null){
            return;
        }

        switch (type) {
            case CONFIRM_NO_TITLE:
                layoutTop.setVisibility(View.GONE);
                break;
            case CONTENT_WITH_CHECKBOX:
                layoutTop.setVisibility(View.GONE);
                btnCheckbox.setVisibility(View.VISIBLE);
                // setPadding takes pixels, so this bottom padding is a raw 12 px, not dp, and it
                // only changes the bottom edge.
                textContent.setPadding(textContent.getPaddingLeft(), textContent.getPaddingTop(),
                        textContent.getPaddingRight(), 12);

                break;
            case EDIT:
                editTextContent.setVisibility(View.VISIBLE);
                textContent.setVisibility(View.GONE);
                break;
            case WHEEL_SELECT:
                textContent.setVisibility(View.GONE);
                wheeListContent.setVisibility(View.VISIBLE);
                // Selections from this wheel are later reduced by getOffset(), so with offset 2 a
                // reported index of 5 becomes SELECT_INDEX 3.
                wheeListContent.setOffset(2);
                bottomLine.setVisibility(View.GONE);
                // Wheel types confirm with the single wide button instead of the negative and
                // positive pair.
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                setRootTopMargin0();
                break;
            case WHEEL_RANGE_SELECT:
                textContent.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                // Hides the first wheel's container, so only the second and third wheels are
                // visible for a range.
                wheeListLinearLayout.setVisibility(View.GONE);
                wheeListLinearLayout2.setVisibility(View.VISIBLE);
                wheeListLinearLayout3.setVisibility(View.VISIBLE);
                wheeListContent2.setOffset(2);
                wheeListContent3.setOffset(2);
                setRootTopMargin0();
                break;
            case WHEEL_THREE_SELECT:
                textContent.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                wheeListLinearLayout.setVisibility(View.VISIBLE);
                wheeListLinearLayout2.setVisibility(View.VISIBLE);
                wheeListLinearLayout3.setVisibility(View.VISIBLE);
                wheeListContent.setOffset(2);
                wheeListContent2.setOffset(2);
                wheeListContent3.setOffset(2);
                setRootTopMargin0();
                break;
            case SELECT:
                textContent.setVisibility(View.GONE);
                listViewContent.setVisibility(View.VISIBLE);
                // SELECT has no buttons at all; tapping an item confirms, see setSelectItems.
                layoutBottom.setVisibility(View.GONE);
                setRootTopMargin0();
                break;
            case MULTIPLE_SELECT:
                textContent.setVisibility(View.GONE);
                multipleContent.setVisibility(View.VISIBLE);
                setRootTopMargin0();
                break;
            // Unlike NO_BUTTON, CONTENT keeps the bottom buttons under the custom view.
            case CONTENT:
                layoutTop.setVisibility(View.GONE);
                layoutMiddle.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);
                break;
            case NO_BUTTON:
                layoutTop.setVisibility(View.GONE);
                layoutMiddle.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    //关于手机号码弹出dialog 设置相应的布局内容
    public void uploadPhoneValidateDialog(String avatarUrl, final String scene){

        // Switches to the add-data layout and shows the dialog if it is not already showing.
        hideOldDialog();


        StatUtil.count(context, "show_complete_dialog_phone",scene);

        // The fragment overload is used whenever a fragment was passed to the constructor,
        // otherwise the context one.
        if(fragment == null){
            ImageDownloader.getInstance().load(context,dialogShowAvatar,avatarUrl, R.drawable.daltavia_icon_phone);
        }else {
            ImageDownloader.getInstance().load(fragment,dialogShowAvatar,avatarUrl, R.drawable.daltavia_icon_phone);
        }

        dialogShowText.setText(R.string.mi_dialog_upload_photoNumber_text);
        dialogGotoAddData.setText(R.string.mi_dialog_upload_phone);
        dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context,"click_complete_phone",scene);
                // Opens LoginActivity with a login_type extra of "validate"; this button then
                // closes the dialog without calling the callback.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("login_type","validate");
                context.startActivity(intent);
                dismiss();
            }
        });
    }


    //个人资料页面，提示上传个人资料dialog 设置相应的布局内容
    public void uploadDataDialog(final String avatarUrl, final int infoType, final String scene){
        hideOldDialog();

        StatUtil.count(context, "show_complete_dialog_info", scene);

        // Only a null URL hides the image; any other value, even an empty string, is handed to the
        // loader.
        if (avatarUrl == null) {
            dialogShowAvatar.setVisibility(View.GONE);
        } else {
            dialogShowAvatar.setVisibility(View.VISIBLE);
            if (fragment == null) {
                ImageDownloader.getInstance().loadCirCle(context, dialogShowAvatar, avatarUrl, R.drawable.daltavia_icon_avatar);
            } else {
                ImageDownloader.getInstance().loadCirCle(fragment, dialogShowAvatar, avatarUrl, R.drawable.daltavia_icon_avatar);
            }

        }

        // infoType 1 selects the first prompt text; every other value, including 0, selects the
        // second.
        dialogShowText.setText(infoType == 1?R.string.mi_dialog_upload_data_text1:R.string.mi_dialog_upload_data_text2);
        dialogGotoAddData.setText(R.string.mi_dialog_upload_data);

        dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,EditInfoActivity.class);
                intent.setAction("edit.member.basic");
                context.startActivity(intent);
                StatUtil.count(context,"click_complete_info",scene);
                dismiss();
            }
        });
    }

    public void uploadPicAuthDialog(String message) {
        hideOldDialog();
        // Takes the avatar from the signed-in member instead of a parameter, always loads it
        // through the context overload, and records no stat events.
        CurrentMember cmember = CurrentMember.mine(getContext());
        // The image is hidden both when no member is returned and when the member has no avatar
        // URL.
        if (cmember == null || TextUtils.isEmpty(cmember.avatar_url)) {
            dialogShowAvatar.setVisibility(View.GONE);
        } else {
            dialogShowAvatar.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().loadCirCle(context,
                dialogShowAvatar, cmember.avatar_url, R.drawable.daltavia_icon_avatar);
        }
        dialogShowText.setText(message);
        dialogGotoAddData.setText(R.string.mi_dialog_upload_pic_auth);
        dialogGotoAddData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts VideoCertificationActivity with no extras and closes the dialog.
                Intent intent = new Intent(context, VideoCertificationActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    //个人资料页面，提示上传头像dialog 设置相应的布局内容
    public void uploadAvatarDialog(String avatarUrl,int avatarType,final String scene){

        hideOldDialog();

        StatUtil.count(context,"show_complete_dialog_avatar",scene);

        // Same null-URL rule as uploadDataDialog.
        if (avatarUrl == null) {
            dialogShowAvatar.setVisibility(View.GONE);
        } else {
            dialogShowAvatar.setVisibility(View.VISIBLE);
            if(fragment == null){
                ImageDownloader.getInstance().loadCirCle(context,dialogShowAvatar,avatarUrl,R.drawable.daltavia_icon_avatar);
            }else {
                ImageDownloader.getInstance().loadCirCle(fragment, dialogShowAvatar, avatarUrl, R.drawable.daltavia_icon_avatar);
            }

        }

        dialogGotoAddData.setText(R.string.mi_dialog_upload_avatar);
        // avatarType 1 selects the first avatar text; any other value selects the second.
        dialogShowText.setText(avatarType ==1 ? R.string.mi_dialog_upload_avatar_text1:R.string.mi_dialog_upload_avatar_text2);
        dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,UploadAvatarActivity.class);
                context.startActivity(intent);

                StatUtil.count(context,"click_complete_avatar",scene);
                dismiss();
            }
        });
    }

    //缺少个人资料弹框，隐藏之前的dialog
    public void hideOldDialog(){
        // Only the header, the plain text and the button row are hidden; the middle layout stays
        // visible, so the add-data block appears in its place.
        textContent.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        layoutTop.setVisibility(View.GONE);

        layoutAddData.setVisibility(View.VISIBLE);

        // The close control only dismisses; the callback is not called.
        dialogClosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The constructor already showed the dialog, so this only re-shows one that was dismissed.
        if(!isShowing()){
            show();
        }

    }



    /**
     * updateType is stored first so the back and touch rules apply as soon as the dialog shows: 0
     * is an optional update with a later button, any other value forces it.
     */
    public void checkUpdateDialog(int updateType, String text, final String url) {
        this.updateType = updateType;
        textContent.setVisibility(View.GONE);

        textHeader.setText(R.string.mi_check_update_version);

        textScroll.setVisibility(View.VISIBLE);
        textScrollContent.setText(text);
        layoutTopBottomLine.setVisibility(View.GONE);
        btnPositive.setText(R.string.mi_check_update_right_away);
        // Replaces the listener set in initDialogStyle, so the positive path in onClick no longer
        // runs for this button; here the download starts and the dialog closes before the callback
        // is told.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundDownload(url);
                dismiss();

                if (callback != null) {
                    callback.onPositiveBtnClick(CustomDialog.this);
                }
            }
        });
        // With a nonzero updateType the negative button is hidden and back and touch are blocked,
        // leaving the positive button as the only way out.
        if (updateType == 0) {
            btnNegative.setText(R.string.mi_check_update_exit_later);
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        if (!isShowing()) {
            show();
        }

    }

    /**
     * Hands the download to PushNotifyService as a started service, passing the URL in the apk_url
     * extra under a fixed action.
     */
    private void backgroundDownload(String url) {
        Intent intent = new Intent(context, PushNotifyService.class);
        intent.setAction("com.daltavia.download_apk");
        intent.putExtra("apk_url", url);
        context.startService(intent);
    }

    /**
     * getDimension returns pixels as a float, and adding 0.5 before the cast rounds to the nearest
     * pixel: 36.6 becomes 37.1 and then 37.
     */
    public void showTitleImageRabbit() {
        imgRabbit.setVisibility(View.VISIBLE);
        int dimension = (int) (context.getResources().getDimension(R.dimen
            .daltavia_dialog_base_layout_top) + 0.5f);
        // Top padding on the base layout leaves room for the image above the dialog box.
        layoutBase.setPadding(0, dimension, 0, 0);

    }

    /**
     * Assumes layoutRoot's parent is a RelativeLayout, since its params are cast to that type;
     * setLayoutParams applies the change and requests a new layout.
     */
    private void setRootTopMargin0() {
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) layoutRoot
                .getLayoutParams();
        rootLayoutParams.topMargin = 0;
        layoutRoot.setLayoutParams(rootLayoutParams);
    }

    /**
     * Each tap writes SELECT_INDEX before calling the callback, so the handler reads the tapped
     * position; the dialog then closes with no separate confirm step.
     */
    public void setSelectItems(List<String> values) {
        listViewContent.setAdapter(new ArrayAdapter<>(context, R.layout
                .mi_dialog_custom_select_item, values));
        listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SELECT_INDEX = position;

                callback.onPositiveBtnClick(CustomDialog.this);
                dismiss();
            }
        });
    }

    /**
     * SELECT_INDEX is preset to pos, so confirming without scrolling reports the starting item.
     */
    public void setWheeSelectItems(List<String> values, int pos){
        wheeListContent.setItems(values);
        wheeListContent.setSeletion(pos);
        SELECT_INDEX = pos;
        wheeListContent.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel reports indices that include its offset; with WHEEL_SELECT's offset of
                // 2, a reported 2 maps to item 0.
                SELECT_INDEX = selectedIndex - wheeListContent.getOffset();
                Logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onSureSelected() {
                // Confirming on the wheel acts like the big positive button: callback, then
                // dismiss.
                super.onSureSelected();
                callback.onPositiveBtnClick(CustomDialog.this);
                dismiss();
            }
        });
    }

    /**
     * Same flow as setWheeSelectItems, but for the second wheel and SELECT_INDEX2.
     */
    public void setWheeSelectItems2(List<String> values, int pos) {
        wheeListContent2.setItems(values, 5);
        wheeListContent2.setSeletion(pos);
        SELECT_INDEX2 = pos;
        wheeListContent2.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                SELECT_INDEX2 = selectedIndex - wheeListContent2.getOffset();
                Logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onSureSelected() {
                super.onSureSelected();
                callback.onPositiveBtnClick(CustomDialog.this);
                dismiss();
            }
        });
    }

    /**
     * Same flow for the third wheel and SELECT_INDEX3; the cascading listener also calls it to
     * refill the wheel.
     */
    public void setWheeSelectItems3(List<String> values, int pos) {
        wheeListContent3.setItems(values, 3);
        wheeListContent3.setSeletion(pos);
        SELECT_INDEX3 = pos;
        wheeListContent3.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                SELECT_INDEX3 = selectedIndex - wheeListContent3.getOffset();
                Logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onSureSelected() {
                super.onSureSelected();
                callback.onPositiveBtnClick(CustomDialog.this);
                dismiss();
            }
        });
    }

    /**
     * The second wheel shows the first level, and twoLevel maps each first-level text to its
     * options. pos must be a valid index and its text must be a key, or addAll receives null and
     * throws. At first only twoLevelList is filled; the third wheel gets items when the second
     * wheel reports a selection or when the caller fills it.
     */
    public void setOneLevelWheeSelectItems(final List<String> oneLevel, int pos, final HashMap<String, List<Option>> twoLevel) {
        wheeListContent2.setItems(oneLevel, 5);
        wheeListContent2.setSeletion(pos);
        SELECT_INDEX2 = pos;
        twoLevelList.clear();
        twoLevelList.addAll(twoLevel.get(oneLevel.get(SELECT_INDEX2)));
        wheeListContent2.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                SELECT_INDEX2 = selectedIndex - wheeListContent2.getOffset();
                Logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);

                // After the offset is removed the index can fall outside the list, so out-of-range
                // picks change nothing.
                if (SELECT_INDEX2 >= 0 && SELECT_INDEX2 < oneLevel.size()) {
                    List<Option> opList = twoLevel.get(oneLevel.get(SELECT_INDEX2));
                    twoLevelList.clear();
                    twoLevelList.addAll(opList);
                    List<String> orList = new ArrayList<>();
                    for (Option o : opList) {
                        orList.add(o.getText());
                    }
                    // Resets the third wheel to its first item and SELECT_INDEX3 to 0, keeping its
                    // texts in step with twoLevelList by index.
                    setWheeSelectItems3(orList, 0);
                }
            }

            @Override
            public void onSureSelected() {
                // Confirming on the second wheel neither calls the callback nor closes the dialog.
                super.onSureSelected();
            }
        });
    }

    /**
     * Sets the value that onTouchEvent and onBackPressed check, without any other changes that
     * checkUpdateDialog makes.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * The adapter and the click listener share defaultSelection and change it in place, so the
     * caller's list holds the final choices when the callback runs. It must be as long as items
     * and allow set().
     */
    public void setMultiChoiceItems(List<String> items, List<Boolean> defaultSelection) {

        MultipleSelectAdapter adapter = new MultipleSelectAdapter(items, defaultSelection);
        multipleContent.setAdapter(adapter);
        multipleContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips only the tapped entry; the adapter reads the same list, so
                // notifyDataSetChanged redraws the checkbox.
                defaultSelection.set(position, !defaultSelection.get(position));
                adapter.notifyDataSetChanged();
            }
        });

        int maxHeight = 400;
        // The cast applies after the multiply, so only the fraction of the product is dropped. For
        // example, density 2.75 gives 2.75 × 400 = 1100 px.
        int height = (int) (context.getResources().getDisplayMetrics().density * maxHeight);
        // New LayoutParams replace any from the layout file, leaving only a full width and this
        // fixed height.
        layoutMiddle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, height));

    }

    /**
     * Both positive buttons share one path; the callback runs before dismiss(), and btnPositive
     * only reaches this method while checkUpdateDialog has not replaced its listener.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.mi_dialog_btn_positive) {
            callback.onPositiveBtnClick(this);
            dismiss();

        } else if (viewId == R.id.mi_dialog_big_btn_positive) {
            callback.onPositiveBtnClick(this);
            dismiss();

        } else if (viewId == R.id.mi_dialog_btn_negative) {
            callback.onNegativeBtnClick(this);
            dismiss();

        }
    }

    /**
     * Returning true for a nonzero updateType consumes every touch, so the default touch handling,
     * which can cancel the dialog, never runs.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return updateType == 0 ? super.onTouchEvent(event) : true;
    }

    /**
     * Only updateType 0 passes the press on to the default handling, which cancels the dialog;
     * otherwise the press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (updateType == 0) {
            super.onBackPressed();
        }
    }

    /**
     * items and selections are parallel lists read by position, and selections is the caller's
     * list itself.
     */
    private class MultipleSelectAdapter extends BaseAdapter {

        private List<String> items;
        private List<Boolean> selections;

        public MultipleSelectAdapter(List<String> items, List<Boolean> selections) {
            this.items = items;
            this.selections = selections;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ItemHolder stored in the row's tag, inflating and
         * binding new rows only when no row is offered.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.mi_dialog_custom_multiple_select_item, null);

                holder = new ItemHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_checkbox);
                holder.textView = (TextView) convertView.findViewById(R.id.select_text);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // The checked state is set on every bind because a recycled row still shows the state
            // of its previous item.
            holder.checkBox.setChecked(selections.get(position));
            holder.textView.setText(items.get(position));

            return convertView;
        }

        class ItemHolder {
            CheckBox checkBox;
            TextView textView;
        }
    }

    /**
     * Root of the inflated layout; it is already set once the constructor returns, because show()
     * ran onCreate.
     */
    public View getDialogView() {
        return convertView;
    }


    /**
     * Bound in onCreate and shown only for the CONTENT and NO_BUTTON types.
     */
    public CustomDialogContentView viewContent;


    public void showLiveBlindDateEndDialog(){
    }
}
