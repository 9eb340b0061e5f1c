/*
 * Builds a vertical, settings-style block: a header (title, second title, right texts, arrow, left
 * image and a RecyclerView) followed by rows that the add methods append. Every row goes through
 * the two-argument addItem. It inflates the row, applies the placeholder and colour rules, and
 * records the row in mItemHolders so that earlier rows get their bottom divider. The other add
 * methods then attach a click handler that builds a CustomDialog seeded from the row's current
 * right text. On the dialog's positive button the chosen value goes to the caller's listener and
 * is written back into that right text, which the next click parses again.
 */
package com.elvavik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.Option;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.V2Member;
import com.daltavia.view.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import me.daltavia.R;

/**
 * A LinearLayout whose first child is the header inflated in initView. Rows are added after it, so
 * they appear in call order.
 */
public class BlockListView extends LinearLayout {

    /**
     * Log tag for the option-logging addItem methods.
     */
    private static final String TAG = BlockListView.class.getSimpleName();

    /**
     * The return value decides whether the typed text is written back into the row (true) or left
     * out of the row display (false).
     */
    public interface TextListener {
        boolean onTextChanged(String value);
    }

    /**
     * Receives one Option: the picked option for a single wheel, the second-level option for the
     * two-level wheel, or a built min/max Option for the range row.
     */
    public interface SelectListener {
        void onChanged(Option option);
    }

    /**
     * Receives the three-level result as one string joined with "-".
     */
    public interface SelectListener2 {
        void onChanged(String option);
    }

    /**
     * Receives the ticked options in the order of the option list.
     */
    public interface MultipleSelectListener {
        void onChanged(List<Option> options);
    }

    private LinearLayout mHeaderLine; //title上面的标题分割线
    private RelativeLayout mHeaderLayoutTop; //title头部
    private LinearLayout mHeaderLayout;
    /**
     * addRecyclerList sets it VISIBLE when it is given members.
     */
    private RecyclerView recycler;
    private ImageView lefImg;
    private TextView mHeaderTextTitle, mHeaderTextRight, mHeaderTextRight2, mHeaderSecondTitle;
    private ImageView mHeaderImgArrow;
    /**
     * Kept to inflate rows and build dialogs after construction.
     */
    private Context context;

    private String appStyle;
    /**
     * Holds every row built by the two-argument addItem, in order. It is used only to turn on the
     * earlier rows' bottom dividers when a new row arrives.
     */
    private List<ItemHolder> mItemHolders = new ArrayList<>();
    /**
     * Read when the single-wheel addItem is called, not on click, so setAtional must come before
     * that call.
     */
    private boolean isAtional; //是否有“全国”

    /**
     * Code-only constructor. It passes null attributes, so initView skips reading the XML title.
     */
    public BlockListView(Context context) {
        super(context);
        this.context = context;
        // Rows stack under the header, as the layouts' android:orientation="vertical" gives.
        setOrientation(VERTICAL);
        initView(null);
    }

    /**
     * XML constructor. The blockTitle attribute, when present, becomes the header title.
     */
    public BlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    /**
     * Inflates the header and caches its child views, then adds it as the first child. Both
     * constructors call it first, because every getter and add method relies on these fields.
     */
    private void initView(AttributeSet attrs) {
        appStyle = DeviceUtils.getMetaValue(context, "MI_APP_STYLE");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout's root params are dropped and the addView below
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.mi_block_listview_header, null);
        mHeaderLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        mHeaderLayoutTop = (RelativeLayout) view.findViewById(R.id.top_layout);
        mHeaderTextTitle = (TextView) view.findViewById(me.sugar.R.id.title);
        mHeaderSecondTitle = (TextView) view.findViewById(R.id.header_second_title);
        mHeaderLine = (LinearLayout) view.findViewById(R.id.header_line);
        mHeaderTextRight = (TextView) view.findViewById(com.dravotra.horoscope.R.id.right_text);
        mHeaderTextRight2 = (TextView) view.findViewById(R.id.right_text2);
        mHeaderImgArrow = (ImageView) view.findViewById(com.dravotra.horoscope.R.id.arrow_right);
        lefImg = (ImageView) view.findViewById(R.id.img_left);
        recycler = (RecyclerView) view.findViewById(com.dravotra.horoscope.R.id.recycler);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // With no attributes there is no title to read, and the header keeps whatever text its
        // layout sets.
        if (attrs == null) return;

        // TypedArray和AttrSet配合从XML中读取值
        int[] attrTitle = {R.attr.blockTitle};
        // Index 0 of the result maps to the only entry in attrTitle, blockTitle.
        TypedArray a = this.context.obtainStyledAttributes(attrs, attrTitle);
        String titleText = a.getString(0); //对应attr.xml中定义的<attr>
        // An absent attribute makes getString return null, which setText shows as empty text.
        mHeaderTextTitle.setText(titleText);
        a.recycle(); //回收资源
    }

    /**
     * Replaces the header title, including one read from XML.
     */
    public void setTitle(String title) {
        mHeaderTextTitle.setText(title);
    }

    /**
     * The header getters expose the views themselves, so callers can restyle them directly without
     * going through this class.
     */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public RelativeLayout getHeaderTopLayout() {
        return mHeaderLayoutTop;
    }

    public LinearLayout getHeaderLine() {
        return mHeaderLine;
    }

    public TextView getHeaderTextTitle() {
        return mHeaderTextTitle;
    }

    public TextView getHeaderSecondTitle() {
        return mHeaderSecondTitle;
    }

    public TextView getHeaderTextRight() {
        return mHeaderTextRight;
    }

    public TextView getHeaderTextRight2() {
        return mHeaderTextRight2;
    }

    public ImageView getHeaderImgArrow() {
        return mHeaderImgArrow;
    }

    /**
     * Returns the list that addRecyclerList fills.
     */
    public RecyclerView getRecyclerView() {
        return recycler;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden left image frees its space.
     */
    public void setLeftImgVisible(boolean isShow) {
        lefImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Null or empty input returns before touching the list, so its visibility and any earlier
     * adapter stay as they were. Otherwise each call installs a new layout manager and adapter.
     */
    public void addRecyclerList(List<V2Member> members) {
        if (members == null || members.size() == 0) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        FriendsAdapter adapter = new FriendsAdapter(context, members, false);

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setVisibility(VISIBLE);

        // Tapping a member passes its id to CommonUtils.gotoMemberDetail with the tag
        // "member_detail".
        adapter.setListener(new FriendsAdapter.clickInviteListener() {
            @Override
            public void clickItem(V2Member member) {
                CommonUtils.gotoMemberDetail(context,member.id,"member_detail");

            }

            @Override
            public void clickInvite(V2Member member) {

            }
        });
    }

    /**
     * Builds a standalone title view from the alert-header layout and returns it without adding it
     * here. The caller decides where it goes.
     */
    public View inflateAlertHeader(String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.mi_block_listview_alert_header, null);
        TextView text = (TextView) view.findViewById(me.sugar.R.id.title);
        text.setText(title);
        return view;
    }

    /**
     * Caches one row's child views. right_edittext is cast to EditText, so that id in the row
     * layout must be an EditText, or construction throws ClassCastException.
     */
    class ItemHolder {
        RelativeLayout root;
        TextView textTitle;
        TextView textRight;
        ImageView imgArrowRight;
        TextView editTextRight;
        LinearLayout lineBottom;

        ItemHolder(RelativeLayout root) {
            this.root = root;
            textTitle = (TextView) root.findViewById(me.sugar.R.id.title);
            textRight = (TextView) root.findViewById(com.dravotra.horoscope.R.id.right_text);
            editTextRight = (EditText) root.findViewById(R.id.right_edittext);
            imgArrowRight = (ImageView) root.findViewById(com.dravotra.horoscope.R.id.arrow_right);
            lineBottom = (LinearLayout) root.findViewById(R.id.bottom_line);
        }
    }

    /**
     * Base row builder that every other add method calls. The arrow and this row's divider start
     * INVISIBLE, which keeps their space so rows line up. The methods that make a row clickable
     * show the arrow afterwards.
     */
    public ItemHolder addItem(String title, String right) {
        RelativeLayout addBlock = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mi_block_listview_item, null);
        ItemHolder itemHolder = new ItemHolder(addBlock);

        itemHolder.textTitle.setText(title);
        // Shows right as the value unless it is empty or "保密" (secret); those cases show "请选择"
        // (please choose). For example, "170" shows "170" and "保密" shows "请选择".
        itemHolder.textRight.setText(!TextUtils.isEmpty(right) && !"保密".equals(right) ? right : "请选择");
        itemHolder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));
        // Yellow marks only a real value. "170" is yellow, while empty, "保密" and "请选择" all get the
        // light dark colour, so a placeholder never looks like a chosen value.
        itemHolder.textRight.setTextColor(ContextCompat.getColor(context, (!TextUtils.isEmpty(right) && !right.equals("保密") && !right.equals("请选择")) ? R.color.mi_text_yellow_color : R.color.mi_text_light_dark_color));
        itemHolder.lineBottom.setPadding(0, 0, 0, 0);
        itemHolder.lineBottom.setVisibility(INVISIBLE);
        itemHolder.imgArrowRight.setVisibility(INVISIBLE);

        /**
         * 有多个item的时候,上个item的下划线显示，最后个item不显示
         */
        for (ItemHolder itemHolderTemp : mItemHolders) itemHolderTemp.lineBottom.setVisibility(VISIBLE);

        // Added after the divider loop, so the new row's own divider stays hidden until a later
        // row arrives. With rows A, B and C, only A and B show dividers.
        mItemHolders.add(itemHolder);
        // Appended after the header and all earlier rows.
        addView(addBlock, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return itemHolder;
    }

    /**
     * 点击行，弹出DiaLog，当前条目值是文本编辑框
     * @param title
     * @param right
     * @param listener
     */
    public void addItem(String title, String right, final TextListener listener) {
        // The row is created even when listener is null. It then stays a plain display row with no
        // arrow and no click handler, and the other add methods follow the same rule.
        final ItemHolder itemHolder = addItem(title, right);

        if (listener == null) return;

        itemHolder.imgArrowRight.setVisibility(VISIBLE);
        itemHolder.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new edit dialog is built on every click and seeded from the row's current
                // text, so editing starts from the last accepted value.
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.EDIT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        // Read from the dialog's edit box at confirm time. If the listener returns
                        // false, both the row text and its colour stay as they were.
                        String result = customDialog.editTextContent.getText().toString();
                        if (listener.onTextChanged(result)) {
                            itemHolder.textRight.setText(result);
                            itemHolder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                        }
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });
                // When the dialog has no view, the header and edit box are not filled.
                if (dialog == null || dialog.getDialogView() == null)
                    return;
                // The header reads "修改" (modify) followed by the row title.
                dialog.textHeader.setText("修改" + itemHolder.textTitle.getText());
                dialog.editTextContent.setText(itemHolder.textRight.getText());
                // Puts the cursor at the end of the prefilled text.
                dialog.editTextContent.setSelection(itemHolder.textRight.getText().length());

            }
        });
    }

    /**
     * 该行直接显示文本编辑框，编辑框的值变化时回调watcher
     * @param title
     * @param right
     * @param hint
     * @param watcher
     */
    public void addItem(String title, String right, String hint, final TextWatcher watcher) {
        // Turns the row into an inline edit box. The title, value text and arrow become GONE, and
        // only the EditText with its hint shows.
        final ItemHolder ih = addItem(title, right);
        if (watcher == null) return;

        // The trimmed value is prefilled only when it is non-empty, so otherwise the hint shows.
        if (!TextUtils.isEmpty(right))
            ih.editTextRight.setText(right.trim());
        ih.editTextRight.setHint(hint);
        // The watcher is added after setText, so the prefill does not trigger it; only user edits
        // do.
        ih.editTextRight.addTextChangedListener(watcher);
        ih.editTextRight.setVisibility(VISIBLE);
        ih.textRight.setVisibility(GONE);
        ih.imgArrowRight.setVisibility(GONE);
        ih.textTitle.setVisibility(GONE);
    }

    /**
     * Takes effect only for single-wheel addItem calls made after it, because the flag is read
     * when the options are prepared.
     */
    public void setAtional(boolean isAtional) {
        this.isAtional = isAtional;
    }

    /**
     * 点击行，弹出单列滑轮选择
     * @param title
     * @param right
     * @param options
     * @param listener
     */
    public void addItem(String title, String right, List<Option> options, SelectListener listener) {

        // Logs the options as passed in, before any "全国" entry is inserted.
        Logger.i(TAG, "addItem,options:" + options);

        ItemHolder itemHolderItem = addItem(title, right);
        if (listener == null)
            return;

        List<String> texts = new ArrayList<>();
        // With isAtional set, an Option with value 0 and text "全国" (nationwide) is inserted at
        // index 0 of the caller's own list, so options must be modifiable. Inserting before texts
        // is built keeps the wheel entries and the option indexes aligned.
        if (isAtional){
            options.add(0,new Option(0,"全国"));
        }
        // texts matches options index for index. The wheel shows texts, and the confirm callback
        // maps the picked index back to options.
        for (Option option : options) {
            texts.add(option.getText());
        }

        itemHolderItem.imgArrowRight.setVisibility(VISIBLE);
        final ItemHolder holder = itemHolderItem;
        itemHolderItem.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        // A negative or out-of-range index leaves the row and the listener
                        // untouched.
                        if (customDialog.SELECT_INDEX < 0 || customDialog.SELECT_INDEX >= options.size()) return;
                        Option result = options.get(customDialog.SELECT_INDEX);
                        listener.onChanged(result);
                        holder.textRight.setText(result.getText());
                        holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });
                if (dialog == null || dialog.getDialogView() == null)
                    return;
                // The current row text is matched against the option texts. A placeholder or
                // unmatched text selects index 0; with isAtional set, that preselects "全国".
                String right = "" + holder.textRight.getText();

                dialog.textHeader.setText("修改" + title);
                dialog.setWheeSelectItems(texts, getSelectedOptionIndex(options, right));
            }
        });
    }


    /**
     * 二级联动选择
     * @param title
     * @param right
     * @param professionMap
     * @param listener
     */
    public void addTwinStageItem(String title, String right, final LinkedHashMap<String, List<Option>> professionMap, final SelectListener listener) {
        // Two-level picker. The first column lists the map's keys, and the second lists the
        // options of the chosen key.
        final ItemHolder itemHolderItem = addItem(title, right);
        if (listener == null)
            return;

        itemHolderItem.imgArrowRight.setVisibility(VISIBLE);
        itemHolderItem.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row text is expected as "first second", separated by a space, as the confirm
                // callback writes it. "A x" gives firstItem "A" and secondItem "x"; a single word
                // such as "请选择" gives both that word.
                String nowValue = "" + itemHolderItem.textRight.getText();
                String[] nowValues = nowValue.split(" ");
                String firstItem = nowValues[0];
                String secondItem = nowValues[nowValues.length - 1];

                List<String> levelText = new ArrayList<>();
                List<String> levelText2 = new ArrayList<>();
                String SELECTED_KEY = "";
                List<Option> SELECTED_LIST = new ArrayList<>();

                // The first pass collects every key in map order. If the first word equals a key,
                // it takes that key's options as the second column.
                for (String key : professionMap.keySet()) {
                    levelText.add(key);

                    if (firstItem.equals(key)) {
                        List<Option> keyList = professionMap.get(key);
                        if (keyList != null) {
                            SELECTED_LIST.clear();
                            SELECTED_LIST.addAll(keyList);
                        }
                        SELECTED_KEY = key;
                    }
                }

                // 一级未匹配时，按二级的值查找所属的一级
                if (TextUtils.isEmpty(SELECTED_KEY)) {
                    // levelText is cleared and rebuilt so that keys are not listed twice. The
                    // SELECTED_KEY emptiness check lets only the first key whose options contain
                    // secondItem be taken.
                    levelText.clear();
                    for (String key : professionMap.keySet()) {
                        levelText.add(key);

                        List<Option> keyList = professionMap.get(key);
                        if (keyList != null && TextUtils.isEmpty(SELECTED_KEY)) {
                            for (Option item : keyList) {
                                if (secondItem.equals(item.getText())) {
                                    SELECTED_LIST.clear();
                                    SELECTED_LIST.addAll(keyList);
                                    SELECTED_KEY = key;
                                }
                            }
                        }
                    }
                }

                // Fallback when nothing matched or the matched list was empty: with keys [A, B, C]
                // it picks B, and with a single key it picks that key. An empty map makes get(0)
                // throw, so the map needs at least one key.
                if (SELECTED_LIST.size() == 0) {
                    SELECTED_LIST.clear();
                    SELECTED_KEY = levelText.get(levelText.size() > 1 ? 1 : 0);
                    SELECTED_LIST.addAll(professionMap.get(SELECTED_KEY));
                }

                // levelText2 lists texts in SELECTED_LIST order, so an index found in
                // SELECTED_LIST is valid for the second wheel.
                for (Option option : SELECTED_LIST) {
                    levelText2.add(option.getText());
                }

                final List<String> finalLevelText = levelText;
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_RANGE_SELECT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        // Here SELECT_INDEX2 is the first-column index. An out-of-range value ends
                        // the callback without any change.
                        if (finalLevelText.size() <= 0 || customDialog.SELECT_INDEX2 < 0 || customDialog.SELECT_INDEX2 >= finalLevelText.size())
                            return;
                        String result1 = finalLevelText.get(customDialog.SELECT_INDEX2);

                        // The picked option comes from the dialog's twoLevelList rather than
                        // SELECTED_LIST. SELECTED_LIST only reflects the key preset when the
                        // dialog opened.
                        List<Option> list = customDialog.twoLevelList;
                        if (list.size() <= 0 || customDialog.SELECT_INDEX3 < 0 || customDialog.SELECT_INDEX3 >= list.size()) return;
                        Option result2 = list.get(customDialog.SELECT_INDEX3);
                        // First "A" with second "x" shows "A x". A second of "不限" (no limit) or
                        // empty text shows just "A". Only result2 reaches the listener, and the
                        // key appears only in the row text.
                        String result = result1 + (!TextUtils.isEmpty(result2.getText()) && !result2.getText().equals("不限") ? " " + result2.getText() : "");
                        listener.onChanged(result2);
                        itemHolderItem.textRight.setText(result);
                        itemHolderItem.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });

                if (dialog == null || dialog.getDialogView() == null)
                    return;
                dialog.textHeader.setText("修改" + title);
                // The first wheel gets the whole map and is preset to SELECTED_KEY's position. The
                // second wheel is preset to secondItem within SELECTED_LIST, or index 0.
                dialog.setOneLevelWheeSelectItems(levelText, levelText.indexOf(SELECTED_KEY), professionMap);
                dialog.setWheeSelectItems3(levelText2, getSelectedOptionIndex(SELECTED_LIST, secondItem));
            }
        });
    }

    /**
     * 三级滑轮选择，结果以“-”连接
     * @param title
     * @param right
     * @param listener
     */
    public void addThreeStageItem(final String title, final String right, final int age, final List<String> tempList, final LinkedHashMap<String, List<Option>> astroMap, final SelectListener2 listener) {
        // Three-column picker. Its columns are tempList, then the keys of astroMap, then the
        // options of the chosen key.
        final ItemHolder itemHolderItem = addItem(title, right);
        if (listener == null)
            return;

        itemHolderItem.imgArrowRight.setVisibility(VISIBLE);
        itemHolderItem.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row text is split on "-", as the callback joins it. "1990-B-y" gives
                // secondItem "B" and thirdItem "y". Text without a "-" leaves both empty, so only
                // the fallbacks below choose the preset.
                String nowValue = "" + itemHolderItem.textRight.getText();
                String[] nowValues = nowValue.split("-");

                // The first column's preset never comes from the row text. It is the year from
                // DateUtils.getBirthdayYear for a positive age, otherwise "1995".
                String firstItem = age > 0 ? "" + DateUtils.getBirthdayYear(age) : "1995";
                String secondItem = nowValues.length > 1 ? nowValues[1] : "";
                String thirdItem = (nowValues.length > 1 ? nowValues[nowValues.length - 1] : "");
                List<String> levelText = new ArrayList<>();
                final List<String> levelText2 = new ArrayList<>();
                List<String> levelText3 = new ArrayList<>();
                // tempList is copied at click time, and the callback indexes that copy.
                levelText.addAll(tempList);

                String SELECTED_KEY = "";
                List<Option> SELECTED_LIST = new ArrayList<>();


                // Uses the same two-pass lookup as addTwinStageItem, shifted one column: the keys
                // form the second column, and the matched key's options form the third.
                for (String key : astroMap.keySet()) {

                    levelText2.add(key);

                    if (secondItem.equals(key)) {
                        List<Option> keyList = astroMap.get(key);
                        if (keyList != null) {
                            SELECTED_LIST.clear();
                            SELECTED_LIST.addAll(keyList);
                        }
                        SELECTED_KEY = key;
                    }
                }

                // 二级未匹配时，按三级的值查找所属的二级
                if (TextUtils.isEmpty(SELECTED_KEY)) {
                    // Rebuilt so that each key appears once. The first key whose options contain
                    // thirdItem is taken.
                    levelText2.clear();
                    for (String key : astroMap.keySet()) {
                        levelText2.add(key);

                        List<Option> keyList = astroMap.get(key);
                        if (keyList != null && TextUtils.isEmpty(SELECTED_KEY)) {
                            for (Option item : keyList) {
                                if (thirdItem.equals(item.getText())) {
                                    SELECTED_LIST.clear();
                                    SELECTED_LIST.addAll(keyList);
                                    SELECTED_KEY = key;
                                }
                            }
                        }
                    }
                }

                // When nothing matched, this takes the second key if there are two or more, else
                // the first. astroMap needs at least one key, and the chosen key needs a non-null
                // list, or addAll throws.
                if (SELECTED_LIST.size() == 0) {
                    SELECTED_LIST.clear();
                    SELECTED_KEY = levelText2.get(levelText2.size() > 1 ? 1 : 0);
                    SELECTED_LIST.addAll(astroMap.get(SELECTED_KEY));
                }

                for (Option option : SELECTED_LIST) {
                    levelText3.add(option.getText());
                }

                final List<String> finalLevelText2 = levelText2; //二级列表
                final List<String> finalLevelText = levelText; //一级列表，放的是年份列表

                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_THREE_SELECT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        // SELECT_INDEX indexes the first column, SELECT_INDEX2 the second, and
                        // SELECT_INDEX3 the dialog's twoLevelList. Any out-of-range index ends the
                        // callback without change.
                        if (finalLevelText.size() <= 0 || customDialog.SELECT_INDEX < 0 || customDialog.SELECT_INDEX >= finalLevelText.size())
                            return;
                        String result1 = finalLevelText.get(customDialog.SELECT_INDEX);

                        if (finalLevelText2.size() <= 0 || customDialog.SELECT_INDEX2 < 0 || customDialog.SELECT_INDEX2 >= finalLevelText2.size())
                            return;
                        String result2 = finalLevelText2.get(customDialog.SELECT_INDEX2);

                        List<Option> list = customDialog.twoLevelList;
                        if (list.size() <= 0 || customDialog.SELECT_INDEX3 < 0 || customDialog.SELECT_INDEX3 >= list.size()) return;
                        Option result3 = list.get(customDialog.SELECT_INDEX3);
                        // "1990", "B" and "y" give "1990-B-y". A third value of "不限" or empty
                        // gives "1990-B". The same string goes to the listener and to the row.
                        String result = result1 + "-" + result2 + (!TextUtils.isEmpty(result3.getText()) && !result3.getText().equals("不限") ? "-" + result3.getText() : "");
                        listener.onChanged(result);
                        itemHolderItem.textRight.setText(result);
                        itemHolderItem.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });

                if (dialog == null || dialog.getDialogView() == null)
                    return;
                dialog.textHeader.setText("修改" + title);
                // The second and third columns are set before the first.
                dialog.setOneLevelWheeSelectItems(levelText2, levelText2.indexOf(SELECTED_KEY), astroMap);
                dialog.setWheeSelectItems3(levelText3, getSelectedOptionIndex(SELECTED_LIST, thirdItem));
                // indexOf returns -1 when the age-derived year is not in tempList, and that value
                // is passed on as is.
                dialog.setWheeSelectItems(finalLevelText, finalLevelText.indexOf(firstItem));
            }
        });
    }

    /**
     * 范围选择，弹出DiaLog，两列滑轮
     * @param title
     * @param right
     * @param options
     * @param options2
     * @param listener
     */
    public void addItem2(String title, String right, final List<Option> options,
                         final List<Option> options2, final SelectListener listener) {
        // Range row built from two wheels, a lower pick from options and an upper pick from
        // options2.
        final ItemHolder itemHolderItem = addItem(title, right);
        if (listener == null)
            return;

        // 选项文字为两位时按年龄处理，否则按身高处理
        final String jumpName = (options.get(0).getText().length() == 2 ? "25" : "160");
        final String unit = (options.get(0).getText().length() == 2 ? "岁" : "cm");

        final List<String> options_age = new ArrayList<>();
        // Display texts carry the unit, for example "25岁". options2 uses the unit judged from
        // options, and matching later uses the plain option texts.
        for (Option option : options) options_age.add(option.getText() + unit);

        final List<String> options2_age2 = new ArrayList<>();
        for (Option option : options2) options2_age2.add(option.getText() + unit);

        itemHolderItem.imgArrowRight.setVisibility(VISIBLE);
        itemHolderItem.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_RANGE_SELECT,
                        new CustomDialog.CustomDialogCallback() { //点击确定，滑轮最大值，最小值
                            @Override
                            public void onPositiveBtnClick(CustomDialog customDialog) {
                                // SELECT_INDEX2 indexes the options wheel and SELECT_INDEX3 the
                                // options2 wheel.
                                if (customDialog.SELECT_INDEX2 < 0 || customDialog.SELECT_INDEX2 >= options.size())
                                    return;
                                if (customDialog.SELECT_INDEX3 < 0 || customDialog.SELECT_INDEX3 >= options2.size())
                                    return;

                                Option result = options.get(customDialog.SELECT_INDEX2);
                                Option result2 = options2.get(customDialog.SELECT_INDEX3);
                                // Option is reused as a pair. Its value holds the smaller number
                                // and its text holds the larger one as a string.
                                Option result3;
                                if (result.getValue() < result2.getValue()) // 选择区间value小的值放在前面（比如：80-100）
                                    result3 = new Option(result.getValue(), "" + result2.getValue());
                                else
                                    result3 = new Option(result2.getValue(), "" + result.getValue());
                                listener.onChanged(result3);
                                // Picks of 30 and 25 give Option(25, "30") and row text "25-30".
                                // Equal values take the else branch, for example "25-25". The next
                                // click splits this text and matches each half against the option
                                // texts.
                                itemHolderItem.textRight.setText(result3.getValue() + "-" + result3.getText());
                                itemHolderItem.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));

                            }

                            @Override
                            public void onNegativeBtnClick(CustomDialog customDialog) {

                            }
                        });

                if (dialog == null || dialog.getDialogView() == null)
                    return;

                // The header reads "修改" plus the title plus "范围" (range).
                dialog.textHeader.setText("修改" + title + "范围");

                String StrRight = "" + itemHolderItem.textRight.getText();

                // The byte count equals the char count only when every character is single-byte in
                // the default charset, so "25-30" takes this branch and "请选择" does not. A text
                // without a "-" has no right_age[1] and shows the default too.
                if (StrRight.getBytes().length == StrRight.length() && StrRight.contains("-")) { //ASCII
                    // right_age[0] presets the first wheel and right_age[1] the second, each
                    // matched against texts without the unit.
                    String right_age[] = StrRight.split("-");
                    dialog.setWheeSelectItems2(options_age, getSelectedOptionIndex(options, right_age[0]));
                    dialog.setWheeSelectItems3(options2_age2, getSelectedOptionIndex(options2, right_age[1]));
                } else { //显示默认值（里面区分当前属于年龄还是身高）
                    // Both wheels start at the default "25" or "160", or at index 0 when that text
                    // is not among the options.
                    dialog.setWheeSelectItems2(options_age, getSelectedOptionIndex(options, jumpName));
                    dialog.setWheeSelectItems3(options2_age2, getSelectedOptionIndex(options2, jumpName));
                }
            }
        });
    }

    /**
     * 单个选择，弹出单列滑轮
     * @param title
     * @param rightText
     * @param hintText
     * @param options
     * @param selectListener
     */
    public void addItem(String title, String rightText, final String hintText, final List<Option> options, final SelectListener selectListener) {
        // Single wheel whose fallback preset is hintText, or the height default.
        Logger.i(TAG, "addItem,options:" + options);

        ItemHolder holder = addItem(title, rightText);
        if (selectListener == null)
            return;

        final List<String> items = new ArrayList<>();
        // items matches options index for index, so the picked wheel index maps straight back to
        // an Option.
        for (Option option : options) items.add(option.getText());

        holder.imgArrowRight.setVisibility(VISIBLE);
        holder.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        if (customDialog.SELECT_INDEX < 0 || customDialog.SELECT_INDEX >= options.size()) return;
                        Option result = options.get(customDialog.SELECT_INDEX);
                        selectListener.onChanged(result);
                        holder.textRight.setText(result.getText());
                        holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                });

                String right = "" + holder.textRight.getText();
                int index = getSelectedOptionIndex(options, right);
                // Index 0 means either the first option matched or nothing did, so both cases
                // retry with a default. For a "身高" (height) row after
                // changeHeightDefaultText(true, text), the default is that text; otherwise it is
                // hintText. With the row showing "请选择" and hintText "170", the wheel opens at
                // "170" if that option exists.
                if (index == 0) index = getSelectedOptionIndex(options, ("身高".equals(title) && isChange ? heightText : hintText));
                if (dialog == null || dialog.getDialogView() == null) return;
                dialog.textHeader.setText("修改" + title);
                dialog.setWheeSelectItems(items, index);
            }
        });
    }

    /**
     * Set by changeHeightDefaultText and read on each click, so a change also applies to rows
     * already added.
     */
    private boolean isChange;
    private String heightText;

    /**
     * Affects only rows from the hint addItem whose title is exactly "身高".
     */
    public void changeHeightDefaultText(boolean change, String text) {
        isChange = change;
        heightText = text;
    }

    /**
     * 点击行，弹出多选对话框
     * @param title
     * @param right
     * @param splitArr 分隔标志
     * @param options
     * @param listener
     */
    public void addItem(String title, String right, final String splitArr, final List<Option> options, final MultipleSelectListener listener) {
        // Multiple-choice row. The row text stores the ticked option texts joined by splitArr.
        Logger.i(TAG, "addItem,options:" + options);
        final ItemHolder holder = addItem(title, right);
        if (listener == null)
            return;

        holder.imgArrowRight.setVisibility(VISIBLE);
        holder.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取原有的选中项
                String right = String.valueOf(holder.textRight.getText());
                // split takes a regular expression, so a splitArr such as "|" or "." is treated as
                // a pattern, not literal text.
                String[] rightArr = right.split(splitArr);

                //创建对话框的选项数组及选中状态
                final String[] optionsTexts = new String[options.size()];
                final List<Boolean> SELECTED = new ArrayList<>();

                // SELECTED[i] starts true when option i's text equals one part of the row text.
                // The row "A,B" with "," ticks A and B, while a placeholder ticks nothing.
                for (int i = 0; i < options.size(); i++) {
                    optionsTexts[i] = options.get(i).getText();
                    SELECTED.add(false);
                    for (int k = 0; k < rightArr.length; k++) {
                        if (optionsTexts[i].equals(rightArr[k])) {
                            SELECTED.set(i, true);
                            break;
                        }
                    }
                }

                // SELECTED is handed to the dialog below and read back here on confirm, so the
                // ticks counted are those held in that same list.
                final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.MULTIPLE_SELECT, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        List<Option> result = new ArrayList<>();
                        for (int i = 0; i < SELECTED.size(); i++) {
                            if (SELECTED.get(i)) {
                                result.add(options.get(i));
                            }
                        }
                        // Joined in option order, with splitArr between items, which is the
                        // separator the next click splits on. With nothing ticked, the row shows
                        // empty text and the listener gets an empty list.
                        StringBuffer sb = new StringBuffer();
                        for (int j = 0; j < result.size(); j++) {
                            sb.append(result.get(j).getText());
                            if (j != result.size() - 1) {
                                sb.append(splitArr);
                            }
                        }
                        listener.onChanged(result);
                        holder.textRight.setText(sb);
                        holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                        customDialog.dismiss();
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {
                    }

                });
                if (dialog == null || dialog.getDialogView() == null)
                    return;
                dialog.setMultiChoiceItems(Arrays.asList(optionsTexts), SELECTED);
                dialog.textHeader.setText("修改" + title);
            }
        });
    }

    /**
     * Returns the first index whose option text equals the trimmed right. It returns 0 when right
     * is null or nothing matches, so a match at 0 looks the same as no match. With options ["18",
     * "25"], " 25 " gives 1 and "请选择" gives 0.
     */
    private int getSelectedOptionIndex(List<Option> options, String right) {
        int lastIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            if (right != null && right.trim().equals(options.get(i).getText())) {
                lastIndex = i;
                break;
            }
        }
        return lastIndex;
    }

    /**
     * ListAdapter over Options that uses the platform single-choice row and shows each option's
     * text.
     */
    private class SingleSelectdapter extends BaseAdapter {

        private List<Option> items;
        private LayoutInflater inflater;

        public SingleSelectdapter(List<Option> items, Context context) {
            this.items = items;
            inflater = LayoutInflater.from(context);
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
            // The position doubles as the id, so ids follow the list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView textView;
            // A fresh row is inflated only when there is no convertView. The CheckedTextView is
            // stored in the tag, so a reused row skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.select_dialog_singlechoice, null);
                textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(textView);
            } else {
                textView = (CheckedTextView) convertView.getTag();
            }
            textView.setText(items.get(position).getText());
            return convertView;
        }
    }

}
