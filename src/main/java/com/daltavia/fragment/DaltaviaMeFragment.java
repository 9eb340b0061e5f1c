/*
 * Shows the signed-in member's own profile page: header with avatar, name, VIP and sweetheart
 * badges, a horizontal strip of their photos, and a list of account rows such as verification,
 * VIP, roses, wallet, invite codes and settings. Each time the fragment resumes it fetches the
 * member's profile and saves it. It then hands the profile to the three Layout sections: the rows,
 * the photos and the header. Each section fills its views and rebinds its click handlers from that
 * data. Photo deletes and sweetheart releases trigger the same fetch again, so the page always
 * redraws from a fresh profile rather than patching views locally.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.elvavik.EditInfoActivity;
import com.elvavik.ProductVipsActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.adapter.MyPhotoAdapter;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Photo;
import com.elvavik.network.MiApi;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.tianliani.widget.HorizontalListView;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.activity.InputInviteCodeActivity;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MyInviteCodeActivity;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.activity.SendPhotoActivity;
import com.daltavia.activity.SettingActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.activity.WalletActivity;
import com.daltavia.activity.module.ReleaseSweetheartModule;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Member;
import com.daltavia.model.MemberBrand;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.CustomAvatarWithRole;
import com.daltavia.view.CustomDialogContentView;
import com.daltavia.view.FragMeLineItem;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaltaviaMeFragment extends DaltaviaBaseFragment {
    private final String TAG = com.daltavia.fragment.DaltaviaMeFragment.class.getSimpleName();
    private View view;
    private CustomDialog customDialog;
    private CustomDialog uploadAvatar;
    /**
     * True from onCreateView until the next onPause. A profile fetch that completes while it is
     * true may open the upload-avatar prompt. Fetches started by a later onResume that has no new
     * onCreateView will not prompt.
     */
    private boolean into = false;
    private Layout topLayout;
    private Layout photosLayout;
    private Layout lineItems;
    /**
     * Last profile received from the server; null until the first successful fetch, in which case
     * checkMyInfo does nothing.
     */
    private V2Member memberInfo;
    private BlackUtils blackUtils;
    private List<Member> dialogMembers = new ArrayList<>();

    /**
     * Kept index-aligned with PhotosLayout.photoList, so a tapped list position selects the same
     * image in the viewer.
     */
    private ArrayList<String> photoUrlList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every onCreateView call. LineItems.initEvent reads it on each profile
        // refresh to decide whether the VIP row is hidden.
        blackUtils = new BlackUtils(getContext().getApplicationContext());
        // The inflated view is cached and reused across view recreations, so the sections are
        // built and bound to their views only once.
        if (view == null) {
            view = inflater.inflate(R.layout.daltavia_fragment_me, container, false);
            initView(view);
        }
        into = true;
        apiGetRecommends();

        // A reused view may still be attached to the container it was returned to before. A view
        // can have only one parent, so it is detached first, before being handed back.
        ViewGroup mViewGroup = (ViewGroup) view.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(view);
        }
        StatUtil.viewPage(context, "mine");
        return view;
    }

    private void initView(View view) {
        this.lineItems = new LineItems(view);
        this.photosLayout = new PhotosLayout(view);
        this.topLayout = new TopLayout(view.findViewById(R.id.top_layout));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the profile, so edits made in activities launched from this page
        // show up on return.
        apiGetMyInfo();
        if (lineItems != null) {
            // Re-checks only the invite-code row against the saved preference, since that flag can
            // change in another activity without a profile change.
            lineItems.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        into = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void checkMyInfo() {
        if (this.memberInfo == null) {
            return;
        }

        int avatar_status = this.memberInfo.avatar_status;

        // Only avatar states 0 and 1 are accepted. Any other value, e.g. 2, opens the
        // upload-avatar prompt.
        if (avatar_status != 0 && avatar_status != 1) {
            uploadAvatar();
        }
    }

    public void uploadAvatar() {
        // The prompt dialog is created once and reused for later prompts; its button callbacks do
        // nothing here.
        if (uploadAvatar == null) {
            uploadAvatar = new CustomDialog(context, this, null, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {

                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {

                }
            });
        }
        uploadAvatar.uploadAvatarDialog(null, 1, "mine");
    }

    private void apiGetRecommends() {
        // Replaces dialogMembers with the returned list only on a successful response. A failed or
        // unsuccessful call leaves the previous list in place.
        MiApi.getInstance().favourites(currentMember.id, 3).enqueue(new Callback<List<Member>>() {
            @Override
            public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                if (response.isSuccessful()) {
                    dialogMembers.clear();
                    dialogMembers.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Member>> call, Throwable t) {

            }
        });
    }

    /**
     * Photo strip section. It mirrors the member's photos into an adapter-backed list and routes
     * taps to the fragment's photo dialog.
     */
    class PhotosLayout implements Layout, AdapterView.OnItemClickListener {
        HorizontalListView photosListView;
        MyPhotoAdapter photoAdapter;
        List<Photo> photoList = new ArrayList<>();
        ImageView imgUpload;
        ImageView imgArrowRight;

        PhotosLayout(View view) {
            this.imgUpload = (ImageView) view.findViewById(R.id.mi_upload_photo);
            this.photosListView = (HorizontalListView) view.findViewById(R.id.mi_my_photos);
            this.photoAdapter = new MyPhotoAdapter(DaltaviaMeFragment.this.context, DaltaviaMeFragment.this, "me", this.photoList);
            this.photosListView.setAdapter(this.photoAdapter);
            this.photosListView.setOnItemClickListener(this);
            this.imgArrowRight = (ImageView) view.findViewById(R.id.mi_into_my_details);
        }

        public void initData(V2Member member) {
            // Both lists are cleared together. If photoUrlList were not reset, repeated fetches
            // would append duplicate URLs and break the position mapping used by the image viewer.
            this.photoList.clear();
            DaltaviaMeFragment.this.photoUrlList.clear();
            List<Photo> photos = member.photos;
            if (photos != null && photos.size() > 0) {
                this.photoList.addAll(photos);
            }

            // Loops over photoList's size, which is 0 when member.photos is null or empty, so
            // photos is only indexed when it has entries.
            for (int i = 0; i < photoList.size(); i++) {
                DaltaviaMeFragment.this.photoUrlList.add(photos.get(i).getUrl());
            }

            this.photoAdapter.notifyDataSetChanged();
            // Click handlers are rebound on every data load; the listeners themselves do not
            // depend on the member.
            initEvent(member);
        }

        public void refresh() {
        }

        public void initEvent(V2Member member) {
            this.imgUpload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StatUtil.count(DaltaviaMeFragment.this.context, "click_upload_picture", "mine");
                    DaltaviaMeFragment.this.uploadImage("picture");
                }
            });
            this.imgArrowRight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Scrolls only when there is at least one photo, moving by the strip's own
                    // width.
                    if (PhotosLayout.this.photoList.size() > 0) {
                        PhotosLayout.this.photosListView.scrollTo(PhotosLayout.this.photosListView.getWidth());
                    }
                }
            });
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DaltaviaMeFragment.this.onClickPhoto(this.photoList.get(position), position);
        }
    }

    public void uploadImage(String type) {
        Intent uploadIntent = new Intent();
        // Only the exact type "avatar" opens the avatar uploader. Any other value, such as
        // "picture", opens the photo sender with a title extra.
        if ("avatar".equals(type)) {
            uploadIntent.setClass(context, UploadAvatarActivity.class);
        } else {
            uploadIntent.setClass(context, SendPhotoActivity.class);
            uploadIntent.putExtra("title", "上传照片");
        }
        startActivity(uploadIntent);
    }

    private void onClickPhoto(Photo photo, final int position) {
        if (photo == null) {
            return;
        }
        // Built lazily. It is set back to null after an item is picked, so the next tap creates a
        // fresh dialog. A dialog closed some other way stays non-null and is reused.
        if (customDialog == null) {
            customDialog = new CustomDialog(context, this, CustomDialog.DialogType.NO_BUTTON, null);
        }
        customDialog.viewContent.setViewStyle(CustomDialogContentView.ViewType.ITEM_CONTENT, "编辑或替换");
        customDialog.viewContent.setOnItemClickListener(new CustomDialogContentView.OnItemClickListener() {
            @Override
            public void clickItem(CustomDialogContentView.ItemType itemType) {
                customDialog.dismiss();
                customDialog = null;
                // WATCH opens the viewer at the tapped index over all photo URLs, and DELETE
                // removes that photo by id. Any other item only closes the dialog.
                if (itemType == CustomDialogContentView.ItemType.WATCH) {
                    Intent mIntent = new Intent(context, ImageViewerActivity.class);
                    mIntent.putStringArrayListExtra("imgList", photoUrlList);
                    mIntent.putExtra("position", position);
                    context.startActivity(mIntent);
                } else if (itemType == CustomDialogContentView.ItemType.DELETE) {
                    apiDeletePicture(photo.getId());
                }
            }
        });
        customDialog.show();
    }

    private void apiDeletePicture(String pictureId) {
        // An empty or null id returns before any request is made, so no failure toast appears.
        if (TextUtils.isEmpty(pictureId)) return;
        MiApi.getInstance().deletePicture(currentMember.id, pictureId).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                ApiResult result = response.body();
                // Success needs all three: an HTTP success, a non-null body and a result of
                // exactly "success". Anything else shows the failure toast.
                if (response.isSuccessful() && null != result && "success".equals(result.result)) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    // Refetches the whole profile rather than removing the item locally. This
                    // rebuilds both photo lists and keeps them aligned.
                    apiGetMyInfo();
                } else {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Header section. It draws the avatar, blurred banner, name, age, location, VIP mark,
     * sweetheart badge and member ID from the profile.
     */
    class TopLayout implements Layout {
        ImageView imgVip;
        ImageView imgDefault;
        ImageView imgMine;
        ImageView imgBanner;
        ImageView imgArrowRight;
        TextView txtNickName;
        TextView txtAge;
        TextView txtLocation;
        TextView textId;
        Button btnCopy;
        CustomAvatarWithRole releaseSweetheartBtn;

        TopLayout(View view) {
            this.imgVip = (ImageView) view.findViewById(R.id.mi_my_vip);
            this.imgDefault = (ImageView) view.findViewById(R.id.mi_my_avatar_default);
            this.imgMine = (ImageView) view.findViewById(R.id.mi_my_avatar);
            this.imgBanner = (ImageView) view.findViewById(R.id.mi_img_avatar_bg);
            this.imgArrowRight = (ImageView) view.findViewById(com.dravotra.horoscope.R.id.arrow_right);
            this.txtNickName = (TextView) view.findViewById(R.id.mi_my_nickname);
            this.txtAge = (TextView) view.findViewById(R.id.mi_my_age);
            this.txtLocation = (TextView) view.findViewById(R.id.mi_my_location);
            this.textId = (TextView) view.findViewById(R.id.text_id);
            this.btnCopy = (Button) view.findViewById(R.id.btn_copy);
            this.releaseSweetheartBtn = (CustomAvatarWithRole) view.findViewById(R.id.releaseSweetheartBtn);

        }

        public void initData(final V2Member member) {
            // The real avatar is shown for status 1, or for status 0 when the URL has no
            // "/default/" path. For example, status 0 with a URL under /default/ takes the
            // placeholder branch.
            if ((member.avatar_status == 0 && !member.avatar_url.contains("/default/")) || member.avatar_status == 1) {
                ImageDownloader.getInstance().loadCirCle(DaltaviaMeFragment.this, this.imgMine, member.avatar_url, R.drawable.mi_user_upload_avatar);
                this.imgMine.setVisibility(View.VISIBLE);
                this.imgDefault.setVisibility(View.INVISIBLE);
                // blurred copy of the avatar, sized to the banner, as background
                String bgUrl = member.avatar_url.split("@")[0] + "?x-oss-process=image/blur,r_50,s_50,image/resize,m_fill,h_" + imgBanner.getHeight() + ",w_" + imgBanner.getWidth() + ",limit_0";
                Logger.d(TAG, "bgUrl:" + bgUrl);
                ImageDownloader.getInstance().load(DaltaviaMeFragment.this, this.imgBanner, bgUrl, R.drawable.mi_img_me_top_bg);
            } else {
                this.imgDefault.setVisibility(View.VISIBLE);
                this.imgMine.setVisibility(View.INVISIBLE);
                this.imgBanner.setImageResource(R.drawable.mi_img_me_top_bg);
            }
            this.txtNickName.setText(member.nickname);
            this.txtAge.setText(member.age + "岁");
            this.txtLocation.setText(member.location);

            // VIP members get the badge and a red nickname. The non-VIP branch hides the badge but
            // does not set the nickname color.
            if (member.is_vip) {
                this.imgVip.setVisibility(View.VISIBLE);
                this.txtNickName.setTextColor(Color.parseColor("#ff0000"));
            } else {
                this.imgVip.setVisibility(View.GONE);
            }

            // The sweetheart badge is shown only when the member has a sweetheart. It uses that
            // sweetheart's avatar with a ring background and guard icon.
            if (member.hasSweetheart()) {
                this.releaseSweetheartBtn.setAvatar(member.sweetheart_brand.avatar)
                        .setAvatarBackground(R.drawable.daltavia_shape_purple_ring)
                        .setGuardIcon(R.drawable.daltavia_icon_sweetheart);
                this.releaseSweetheartBtn.setVisibility(View.VISIBLE);
            } else {
                this.releaseSweetheartBtn.setVisibility(View.GONE);
            }

            // The ID line and its copy button are shown or hidden together, depending on whether
            // the member has an ID.
            if (!TextUtils.isEmpty(member.getDaltaviaID())) {
                this.btnCopy.setVisibility(View.VISIBLE);
                this.textId.setVisibility(View.VISIBLE);
                this.textId.setText("伊对ID: " + member.getDaltaviaID());
            } else {
                this.btnCopy.setVisibility(View.GONE);
                this.textId.setVisibility(View.GONE);
            }

            // The listener captures this load's member, so the copy button always copies the ID
            // from the most recent profile.
            this.btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    systemService.setText(member.getDaltaviaID());
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }
            });

            initEvent(member);
        }

        public void initEvent(V2Member member) {
            this.imgArrowRight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the member detail page for the locally saved current member's id, not
                    // for the member passed in.
                    CommonUtils.gotoMemberDetail(DaltaviaMeFragment.this.context, CurrentMember.mine(DaltaviaMeFragment.this.context).id, null);
                }
            });
            View.OnClickListener uploadAvatarListener = new View.OnClickListener() {
                public void onClick(View v) {
                    StatUtil.count(DaltaviaMeFragment.this.context, "click_upload_avatar", "mine");
                    DaltaviaMeFragment.this.uploadImage("avatar");
                }
            };
            this.imgDefault.setOnClickListener(uploadAvatarListener);
            this.imgMine.setOnClickListener(uploadAvatarListener);
            // Tapping the badge does nothing if the member has no sweetheart brand. Otherwise it
            // shows a release-confirmation dialog naming the sweetheart. On success,
            // MyApiRequestCallBack refetches the profile so the badge updates.
            this.releaseSweetheartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MemberBrand sweetheart_brand = member.sweetheart_brand;

                    if (sweetheart_brand != null) {
                        StatUtil.count(DaltaviaMeFragment.this.context, "click_sweethear_avatar", "mine");
                        String hint_dialog = DaltaviaMeFragment.this.getActivity().getString(R.string.release_sweetheart_hint_dialog, sweetheart_brand.nickname);
                        ReleaseSweetheartModule releaseSweetheartModule = new ReleaseSweetheartModule();
                        releaseSweetheartModule.showReleaseSweetheartHintDialog(
                                DaltaviaMeFragment.this.context,
                                sweetheart_brand.member_id,
                                hint_dialog,
                                new MyApiRequestCallBack());
                    }
                }
            });
        }

        @Override
        public void refresh() {

        }
    }

    /**
     * Account rows section. Most rows are given a clickIntent to launch and a right-hand status
     * text computed from the profile.
     */
    class LineItems implements Layout {
        FragMeLineItem lineMoment;
        FragMeLineItem lineBasic;
        FragMeLineItem lineAuthPhone;
        FragMeLineItem lineAuthPic;
        FragMeLineItem lineFriends;
        FragMeLineItem lineMyTags;
        FragMeLineItem lineMyInviteCode;
        FragMeLineItem lineInputInviteCode;
        FragMeLineItem lineVip;
        FragMeLineItem lineRose;
        FragMeLineItem lineMoney;
        FragMeLineItem lineSetting;
        V2Member member;

        LineItems(View view) {
            this.lineMoment = (FragMeLineItem) view.findViewById(R.id.my_moment);
            this.lineBasic = (FragMeLineItem) view.findViewById(R.id.basic_item);
            this.lineAuthPhone = (FragMeLineItem) view.findViewById(R.id.phone_auth_item);
            this.lineAuthPic = (FragMeLineItem) view.findViewById(R.id.pic_auth_item);
            this.lineFriends = (FragMeLineItem) view.findViewById(R.id.friends_item);
            this.lineMyTags = (FragMeLineItem) view.findViewById(R.id.tags_item);
            this.lineVip = (FragMeLineItem) view.findViewById(R.id.vip_item);
            this.lineRose = (FragMeLineItem) view.findViewById(R.id.rose_item);
            this.lineMoney = (FragMeLineItem) view.findViewById(R.id.money_item);
            this.lineMyInviteCode = (FragMeLineItem) view.findViewById(R.id.my_invite_code_item);
            this.lineInputInviteCode = (FragMeLineItem) view.findViewById(R.id.input_invite_code_item);
            this.lineSetting = (FragMeLineItem) view.findViewById(R.id.setting_item);
            // Binds the rows with no member, so the rows are clickable before the first fetch.
            // Until initData rebinds them, the moment row ignores taps and the phone and video
            // intents carry no member extras.
            initEvent(null);
        }

        @Override
        public void initData(V2Member member) {
            this.member = member;
            // The moment count is only set when a moment summary exists; otherwise the row keeps
            // its previous text.
            if (this.member.moment != null) {
                this.lineMoment.setTxtRight(member.moment.getCount() + "条动态");
            }

            this.lineBasic.setTxtRight(member.basicFinished() ? "已完善" : "需完善");
            this.lineAuthPhone.setTxtRight(member.phone_validate ? "已认证" : "需认证");
            this.lineFriends.setTxtRight(member.rspProposalFinished() ? "已完善" : "需完善");
            this.lineMyTags.setTxtRight((member.tagsFinished()) ? "已完善" : "需完善");
            String vip_txt = "";
            if (member.is_vip) {
                vip_txt = getActivity().getString(R.string.mi_remain_days, "" + member.vip_remain);
            } else {
                vip_txt = getActivity().getString(R.string.mi_view_privilege_service);

            }
            this.lineVip.setTxtRight(vip_txt);


            this.lineRose.setTxtRight("购买");
            if (member.rose_count > 0) {
                this.lineRose.setTxtRight(member.rose_count + "支");
            } else {
                this.lineRose.setTxtRight("");
            }

            // A positive balance is formatted by WalletsUtils with a currency suffix. Zero or
            // negative clears the text.
            if (member.money > 0) {
                this.lineMoney.setTxtRight(WalletsUtils.getMoney(member.money) + "元");
            } else {
                this.lineMoney.setTxtRight("");
            }

            if (member != null && member.video_auth != null) {
                String status = member.video_auth.status;
                // Only the exact status strings are matched. "refused", any other value and a
                // missing video_auth all show the same needs-verification text.
                if ("checking".equals(status)) {
                    lineAuthPic.setTxtRight("审核中");
                } else if ("avaliable".equals(status)) {
                    lineAuthPic.setTxtRight("已认证");
                } else if ("refused".equals(status)) {
                    lineAuthPic.setTxtRight("需认证");
                } else {
                    lineAuthPic.setTxtRight("需认证");
                }
            } else {
                lineAuthPic.setTxtRight("需认证");
            }

            // Forced visible here, but initEvent runs at the end of this method and hides it again
            // when blackUtils reports danger, so that order decides the final state.
            this.lineVip.setVisibility(View.VISIBLE);

            // The rose row is only ever made visible here, for non-female members. This code never
            // hides it, so female members keep whatever visibility the layout gives it.
            if (!CurrentMember.mine(DaltaviaMeFragment.this.context).isFemale()) {
                this.lineRose.setVisibility(View.VISIBLE);
            }


            // The result may arrive off the main thread, so each branch posts its view updates to
            // the UI thread. These branches cast the context to Activity and to MainActivity, so
            // they need the fragment to be hosted in MainActivity.
            FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
                @Override
                public void onSuccess(final int unReadCount) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lineSetting.showMsgCount(unReadCount, false);
                            MainActivity mainActivity = (MainActivity) context;
                            if (mainActivity != null) {
                                mainActivity.showTabItemUnread(mainActivity.mTabHost.getCurrentTab(), unReadCount);
                            }
                        }
                    });
                }

                @Override
                public void onError(final int code, final String message) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //拉取失败
                            lineSetting.showMsgCount(-1, false);
                            MainActivity mainActivity = (MainActivity) context;
                            if (mainActivity != null) {
                                mainActivity.showTabItemUnread(mainActivity.mTabHost.getCurrentTab(), -1);
                            }
                        }
                    });
                }
            });
            // Rebinds every row's intent with this member, so extras such as the validated phone
            // and video auth state match the latest profile.
            initEvent(member);
        }

        public void initEvent(V2Member member) {
            this.member = member;
            Intent relationProposalIntent = null;
            Intent basicIntent = new Intent(DaltaviaMeFragment.this.context, EditInfoActivity.class);
            relationProposalIntent = new Intent(DaltaviaMeFragment.this.context, EditInfoActivity.class);
            basicIntent.setAction("edit.member.basic");
            relationProposalIntent.setAction("edit.member.relationProposal");

            lineMoment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the initEvent parameter, not the field. Listeners bound by the
                    // constructor's initEvent(null) therefore ignore taps until a profile arrives.
                    if (member == null) {
                        return;
                    }
                    CommonUtils.gotoMemberMoment(context, member.id);
                }
            });

            // Two separate EditInfoActivity intents are created because the basic and
            // relation-proposal rows each need a different action to select which form opens.
            this.lineBasic.clickIntent = basicIntent;
            this.lineAuthPhone.clickIntent = new Intent(DaltaviaMeFragment.this.context, LoginActivity.class);
            this.lineAuthPhone.clickIntent.putExtra("page_from", "me_page");
            this.lineAuthPhone.clickIntent.putExtra("login_type", "validate");
            if (member != null) {
                this.lineAuthPhone.clickIntent.putExtra("validated_phone", member.phone);
            }
            Intent videoAuthIntent = new Intent(DaltaviaMeFragment.this.context, VideoCertificationActivity.class);
            if (member != null) {
                videoAuthIntent.putExtra("videoAuth", member.video_auth);
            }
            this.lineAuthPic.clickIntent = videoAuthIntent;
            this.lineFriends.clickIntent = relationProposalIntent;
            this.lineMyTags.clickIntent = new Intent(DaltaviaMeFragment.this.context, TagsInfosActivity.class);
            this.lineMyTags.clickIntent.putExtra("page_from", "me_page");
            this.lineVip.clickIntent = new Intent(DaltaviaMeFragment.this.context, ProductVipsActivity.class);
            this.lineRose.clickIntent = new Intent(DaltaviaMeFragment.this.context, ProductRosesActivity.class);

            this.lineMoney.clickIntent = new Intent(DaltaviaMeFragment.this.context, WalletActivity.class);

            // Evaluated on every rebind, after initData has set the VIP row visible, so danger
            // status always wins.
            if (blackUtils.isDanger(false)) {
                this.lineVip.setVisibility(View.GONE);
            }

            this.lineMyInviteCode.clickIntent = new Intent(DaltaviaMeFragment.this.context, MyInviteCodeActivity.class);
            this.lineInputInviteCode.clickIntent = new Intent(DaltaviaMeFragment.this.context, InputInviteCodeActivity.class);
            lineMyInviteCode.txtRight.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_primary_red_color));
            lineInputInviteCode.txtRight.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_primary_red_color));

            if (member != null) {
                lineMyInviteCode.txtRight.setText("" + member.invited_member_blind_date_duration_reward_desc);
            }


            // Trace of the three outcomes below. A male matchmaker or cupid gets red-bag wording.
            // Female members are forced out of needToShow but land in the female else-branch,
            // which sets the same red-bag wording. Only male members who are neither cupid nor
            // matchmaker get the rose-reward wording.
            boolean needToShow = false;

            if (currentMember.is_baby_cupid || currentMember.isMatchmaker) {
                needToShow = true;
            }

            if (currentMember.isFemale()) {
                needToShow = false;
            }

            if (needToShow) {
                lineMyInviteCode.txtTitle.setText("邀请红包");
                lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_redbag);
                lineInputInviteCode.txtRight.setText("可领取0.5元红包");
            } else {
                if (currentMember.isFemale()) {
                    lineMyInviteCode.txtTitle.setText("邀请红包");
                    lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_redbag);
                    lineInputInviteCode.txtRight.setText("可领取0.5元红包");
                } else {
                    lineMyInviteCode.txtTitle.setText("邀请奖励");
                    lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_roses);
                    lineInputInviteCode.txtRight.setText("可领取5支玫瑰");
                }
            }
            // Hidden once the preference flag is set or the profile says the member was invited.
            // No code here makes it visible again.
            if (PrefUtils.getBoolean(getContext(), "filled_in_invite_code", false) || (member != null && member.invited)) {
                lineInputInviteCode.setVisibility(View.GONE);
            }
            this.lineSetting.clickIntent = new Intent(DaltaviaMeFragment.this.context, SettingActivity.class);
        }

        @Override
        public void refresh() {
            // Same condition as in initEvent, but using the member stored by the last initData.
            // That lets a preference set in another activity hide the row on resume without a
            // refetch.
            if (PrefUtils.getBoolean(getContext(), "filled_in_invite_code", false) || (member != null && member.invited)) {
                lineInputInviteCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared contract for the three page sections. initData fills views from a profile, initEvent
     * binds click handlers, and refresh re-checks state that can change without a new profile.
     * refresh does nothing in the photo and header sections.
     */
    interface Layout {
        void initData(V2Member paramV2Member);

        void initEvent(V2Member paramV2Member);

        void refresh();
    }

    private void apiGetMyInfo() {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                // Skips all view and toast work when the fragment's context is no longer usable,
                // e.g. after the host has been torn down.
                if (!AppUtils.contextExist(DaltaviaMeFragment.this.context)) {
                    return;
                }
                if (response.isSuccessful()) {
                    V2Member member = response.body();
                    if (member != null) {
                        // Saved before the sections are filled, because LineItems.initData reads
                        // CurrentMember.mine to decide the rose row, so it sees the member just
                        // fetched.
                        CurrentMember.save(DaltaviaMeFragment.this.context, member);
                        DaltaviaMeFragment.this.lineItems.initData(member);
                        DaltaviaMeFragment.this.photosLayout.initData(member);
                        DaltaviaMeFragment.this.topLayout.initData(member);
                        // Stored only after all sections are drawn. checkMyInfo then reads it to
                        // decide on the avatar prompt.
                        DaltaviaMeFragment.this.memberInfo = member;
                        if (DaltaviaMeFragment.this.into) {
                            DaltaviaMeFragment.this.checkMyInfo();
                        }
                    }
                } else {
                    MiApi.makeErrorText(DaltaviaMeFragment.this.context, response);
                }
            }

            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(DaltaviaMeFragment.this.context)) {
                    return;
                }
                MiApi.makeExceptionText(DaltaviaMeFragment.this.context, "请求失败", t);
            }
        });
    }


    /**
     * Callback for the sweetheart release request. Only success has an effect: it refetches the
     * profile so the header and rows redraw. Start, error and end are ignored.
     */
    private class MyApiRequestCallBack implements ApiRequestCallBack {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Object data) {
            apiGetMyInfo();
        }

        @Override
        public void onError(String error_msg) {

        }

        @Override
        public void onEnd() {

        }
    }
}
