/*
 * Declares the app's HTTP endpoints as a Retrofit service interface whose implementation Retrofit
 * generates at runtime. Each method only builds a Call, which sends nothing until execute() or
 * enqueue() runs it, and which can run once unless cloned. Annotations map arguments onto the
 * request: @Path fills a {placeholder}, @Query and @QueryMap append URL parameters in parameter
 * order, and @Body goes through the configured converter. @Multipart methods send their @Part
 * values as form parts, while their @Query values still go in the URL. Paths starting with '/'
 * keep only the base URL's host, while paths without it resolve under the base URL's path, so the
 * two forms reach the same place only when the base URL has no path.
 */
package com.elvavik.network;

import com.elvavik.model.Member;
import com.elvavik.model.MemberCreateResponseBody;
import com.elvavik.model.PutMember;
import com.elvavik.network.params.RoomSyncRecord;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.network.response.CreateQuestionResponse;
import com.elvavik.network.response.FemaleHomeResponse;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.network.response.PayDetailResponse;
import com.elvavik.network.response.PayResponse;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.network.response.ProductsResponse;
import com.elvavik.network.response.QuestionsResponse;
import com.elvavik.network.response.RoomSyncResponse;
import com.elvavik.network.response.SelectedQuestionResponse;
import com.elvavik.network.response.UploadAvatarResponse;
import com.elvavik.network.response.UploadDevicesResponse;
import com.elvavik.network.response.UploadInstallListResponse;
import com.elvavik.network.response.UploadMemberResponse;
import com.elvavik.network.response.YeeykPayResponse;
import com.daltavia.model.ApiResult;
import com.daltavia.model.AppVersions;
import com.daltavia.model.Bill;
import com.daltavia.model.BlackMember;
import com.daltavia.model.CashInstruction;
import com.daltavia.model.CashPreview;
import com.daltavia.model.ChatMsgListResponse;
import com.daltavia.model.Configuration;
import com.daltavia.model.Consume;
import com.daltavia.model.Conversation;
import com.daltavia.model.ConversationUnreadCount;
import com.daltavia.model.CreateRosePacketData;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.model.ExtendInfo;
import com.daltavia.model.FavourableCommentUrl;
import com.daltavia.model.Follow;
import com.daltavia.model.Friend;
import com.daltavia.model.FriendList;
import com.daltavia.model.FriendRequest;
import com.daltavia.model.FriendRequestList;
import com.daltavia.model.GuradianGift;
import com.daltavia.model.HighPraiseRose;
import com.daltavia.model.Incomes;
import com.daltavia.model.LikedMeMember;
import com.daltavia.model.LiveContribution;
import com.daltavia.model.LiveDuration;
import com.daltavia.model.LiveDurationsDetail;
import com.daltavia.model.LiveStatus;
import com.daltavia.model.LocationResult;
import com.daltavia.model.Login;
import com.daltavia.model.MembersCheckResponse;
import com.daltavia.model.Moment;
import com.daltavia.model.MomentComment;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;
import com.daltavia.model.RealNameCertification;
import com.daltavia.model.Register;
import com.daltavia.model.ReplyNotification;
import com.daltavia.model.ReportData;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.model.ShareInstruction;
import com.daltavia.model.ShareInvite;
import com.daltavia.model.SharePreview;
import com.daltavia.model.SingleGroup;
import com.daltavia.model.Team;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamLeave;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.model.VideoAuth;
import com.daltavia.model.VideoRewardInstructions;
import com.daltavia.model.VideoRoomHome;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.RoomRequest;
import com.daltavia.model.live.RoomRole;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoChatMsgResponse;
import com.daltavia.model.live.VideoRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Endpoints are grouped by feature under banner comments: login and configuration, video rooms and
 * calls, chats, moments, auth, payments, teams, wallet, friends, live rooms and cupids. Several
 * names are overloaded: apiStat, login, msgs and consumeRoseVideo. For each of these, Java picks
 * the endpoint from the argument list, so the argument types at a call site decide which URL is
 * requested. The interface holds no fields, so calls share no state through it.
 */
public interface Api {

    @POST("/v1/members/login_get_captcha")
    Call<ApiResult> getLoginCaptcha(@Query("phone") String phone);

    /**
     * Shares its name with the v2 login further down but uses a different path, different
     * parameters and a different return type. Plain Login in this file is the daltavia model, so this
     * one is written fully qualified. Overload resolution picks the endpoint, so changing the
     * argument types at a call site can switch which request goes out.
     */
    @POST("/v1/members/login")
    Call<com.elvavik.model.Login> login(@Query("phone") String phone, @Query("captcha") String captcha);

    /**
     * Takes no arguments; the whole Configuration is read from the response body by the converter.
     */
    @GET("/v1/configurations")
    Call<Configuration> getConfigurations();

    /**
     * Posts to /api/count with no body and with every map entry as a URL query parameter, so the
     * map's iteration order sets the parameter order. A null key or value makes Retrofit throw
     * IllegalArgumentException when the Call is executed or enqueued, before anything is sent.
     * Call<Void> means any response body is dropped.
     */
    @POST("/api/count")
    Call<Void> apiStat(@QueryMap Map<String, String> body);

    /**
     * Same endpoint, with count appended after the map entries. For example, a map {type=open}
     * with count 3 yields ?type=open&count=3. If the map also holds a count key, both values are
     * sent.
     */
    @POST("/api/count")
    Call<Void> apiStat(@QueryMap Map<String, String> body, @Query("count") int count);

    /*
     *********************** Video Rooms 视频连接接口 ***********************
     */
    @GET("v2/video_rooms.json?agora_sdk=2.3.1")
    Call<VideoRoom> getVideoRoom(@Query("member_id") String memberId,
                                 @Query("name") String name,
                                 @Query("team_id") String teamId,
                                 @Query("unvisible")
                                 boolean unvisible);

    /**
     * The fixed agora_sdk parameter written into the path string stays in front of the appended
     * ones. For example, id 12, member 5 and status 1 give
     * v2/video_rooms/12.json?agora_sdk=2.3.1&member_id=5&status=1. A null videoRoomId makes
     * Retrofit throw IllegalArgumentException while building the request, because path values
     * cannot be null.
     */
    @GET("v2/video_rooms/{id}.json?agora_sdk=2.3.1")
    Call<VideoRoom> getVideoRoomInfo(@Path("id") String videoRoomId,
                                     @Query("member_id") String memberId,
                                     @Query("status") int status);

    /**
     * The notice travels as a percent-encoded URL query parameter on a PUT, not as a body. A null
     * notice drops the parameter entirely.
     */
    @PUT("v2/video_rooms/{id}/notice")
    Call<VideoRoom> putVideoNotice(@Path("id") String videoId,
                                   @Query("notice") String notice);

    /**
     * Sends both the acting member and the target member; type is a primitive int, so it is always
     * present. The path is relative, so it resolves under the base URL's path, unlike the absolute
     * /v2/video_rooms paths used by some neighbours.
     */
    @POST("v2/video_rooms/{id}/switch.json")
    Call<VideoRoom> postOpenOrOffMic(@Path("id") String videoId,
                                     @Query("member_id") String memberId,
                                     @Query("target_id") String targetId,
                                     @Query("type") int type);

    /**
     * Only the room id and the leaving member are sent; the response is parsed as a VideoRoom.
     */
    @POST("v2/video_rooms/{id}/leave.json")
    Call<VideoRoom> postExitVideoRoom(@Path("id") String videoId,
                                      @Query("member_id") String memberId);

    @POST("v2/video_rooms/{id}/hang_up.json")
    Call<VideoRoom> postHangUpMic(@Path("id") String videoId,
                                  @Query("member_id") String memberId,
                                  @Query("target_id") String targetId);

    /**
     * giftCount is a long, so counts beyond the int range are still written out in full, while
     * giftId stays an int. The leading slash makes the path resolve from the host root.
     */
    @POST("/v2/video_rooms/{id}/give_gifts.json")
    Call<ApiResult> VideoRoomPostGifts(@Path("id") String videoRoomId,
                                       @Query("member_id") String memberId,
                                       @Query("target_id") String targetId,
                                       @Query("gift_id") int giftId,
                                       @Query("count") long giftCount);

    /**
     * Only the target and the gag length are sent, with no member_id. videoRoomBlockUser, by
     * contrast, passes the acting member explicitly.
     */
    @POST("/v2/video_rooms/{id}/gag")
    Call<RoomRole> gagFromVideoRoom(@Path("id") String videoId,
                                    @Query("target_id") String targetId,
                                    @Query("gag_seconds") int gagTime);

    @POST("v2/video_rooms/{id}/block_user.json")
    Call<VideoRoom> videoRoomBlockUser(@Path("id") String videoId,
                                       @Query("member_id") String memberId,
                                       @Query("target_id") String targetId);

    /**
     * typeId and page are primitives, so both are sent even when they are 0.
     */
    @GET("/v2/video_rooms/list.json")
    Call<List<VideoRoom>> getVideoRoomList(@Query("member_id") String memberId,
                                           @Query("type_id") int typeId,
                                           @Query("page") int page);

    /**
     * Takes no arguments and GETs the same receiption path word that gotoReceptionRoom POSTs to
     * under a room id.
     */
    @GET("/v2/video_rooms/receiption")
    Call<VideoRoom> getRomoReception();

    /**
     * The {id} placeholder is filled from the parameter named userId, and target_id and page
     * narrow the list. The items are RoomContribution, while the mic_contribution endpoint below
     * returns LiveContribution items.
     */
    @GET("/v2/video_rooms/{id}/mic_list")
    Call<List<RoomContribution>> getVideoRoomContribuitonList(@Path("id") String userId,
                                                              @Query("target_id") String targetId,
                                                              @Query("page") int page);

    /**
     * Same room-id path as the mic list but a different resource. The live-room counterpart,
     * fetchVideoItemInfo, returns the same LiveContribution values keyed in a HashMap rather than
     * as a list.
     */
    @GET("/v2/video_rooms/{id}/mic_contribution")
    Call<List<LiveContribution>> getVideoRoomContribution(@Path("id") String userId);

    //请求匹配视频房间
    @GET("/v2/video_rooms/matching")
    Call<VideoRoom> getRecommendVideo(@Query("timestamp") long timeStamp);

    //进入接待房间
    @POST("/v2/video_rooms/{id}/receiption")
    Call<VideoRoom> gotoReceptionRoom(@Path("id") int videoId);

    //加入队列
    @POST("/v2/video_rooms/{id}/queue.json")
    Call<VideoRoom> sendQueueVideoInvite(@Path("id") String id,
                                         @Query("member_id") String memberId,
                                         @Query("queue_id") String queueId);

    //连麦请求
    @GET("v2/video_rooms/{id}/request.json")
    Call<VideoRoom> requestVideoMicApply(@Path("id") String videoId,
                                         @Query("member_id") String memberId);

    //取消通话
    @POST("v2/video_calls/{id}/cancel.json")
    Call<VideoCall> cancelVideoCallInvite(@Path("id") String videoId,
                                      @Query("member_id") String memberId);

    //连麦接受拒绝
    @POST("/v2/video_invites/{id}/operation")
    Call<VideoRoom> acceptOrRejectVideoInvite(@Path("id") int videoId,
                                          @Query("status") int status);

    /**
     * Posts to video_invite_logs rather than video_invites, with the same int status as
     * acceptOrRejectVideoInvite. The id passed here is the one held in videoInviteLogId, so the
     * two methods do not take the same id.
     */
    @POST("/v2/video_invite_logs/{id}/operation")
    Call<VideoRoom> newAcceptOrRejectVideoInvite(@Path("id") int videoInviteLogId,
                                                 @Query("status") int status);

    //加入team
    @POST("/v2/video_rooms/{id}/add_team.json")
    Call<List<Team>> joinTeamVideo(@Path("id") String id);

    //请求通话
    @POST("v2/video_calls/call.json")
    Call<VideoCall> sendVideoCallInvite(@Query("caller_id") String memberId,
                                        @Query("receiver_id") String targetId);

    // 接收通话
    @POST("v2/video_calls/{id}/operation.json")
    Call<VideoCall> receiveVideoCallInvite(@Path("id") String id,
                                           @Query("member_id") String memberId,
                                           @Query("type") int type);

    //接通连接
    @POST("v2/video_calls/{id}/connect.json")
    Call<VideoCall> postConnected(@Path("id") String id,
                                  @Query("member_id") String memberId);

    //挂电话
    @POST("v2/video_calls/{id}/hung_up.json")
    Call<VideoCall> hangUpVideoCall(@Path("id") String id,
                                @Query("member_id") String memberId);

    //视频直播通话信息
    @GET("v2/video_calls/{id}.json")
    Call<VideoCall> fetchVideoCallInfo(@Path("id") String id,
                                           @Query("member_id") String memberId);

    /**
     * score is an enum, which Retrofit turns into text through the configured string converter, by
     * default toString(). Changing ScoreEnum's toString therefore changes what is sent. Call<Void>
     * drops any response body.
     */
    @POST("v2/video_calls/{id}/score.json")
    Call<Void> videoCallScore(@Path("id") String id,
                                  @Query("member_id") String memberId,
                                  @Query("score") VideoCall.ScoreEnum score);

    /**
     * The boolean is sent as switch=true or switch=false, and it cannot be omitted because it is
     * primitive.
     */
    @POST("v2/video_calls/{id}/switch.json")
    Call<VideoCall> cameraSwitch(@Path("id") String id,
                                     @Query("member_id") String memberId,
                                     @Query("switch") boolean cameraOpened);

    // 普通用户点击视频
    @GET("v2/video_rooms/room.json?agora_sdk=2.3.1")
    Call<VideoRoom> generalUserInviteVideo(@Query("member_id") String memberId,
                                    @Query("matchmaker_id") String matchmakerId);

    //获取视频直播房间列表
    @GET("/v2/video_rooms/home.json")
    Call<List<VideoRoomHome>> getVideoRooms(@Query("member_id") String memberId);

    /*
      聊天 Chat
     */
    @POST("v2/chats/{id}/switch")
    Call<NewConversation> switchChats(@Path("id") int chatId, @Query("switch") int flag);

    /**
     * target_id comes from followUserId and like_type from giftType; either one is left out of the
     * URL when null.
     */
    @POST("/v2/chats/end_gift")
    Call<ApiResult> maleLikeGift(@Query("target_id") String followUserId,
                                 @Query("like_type") String giftType);


    /*
    方案 接口
     */
    @GET("/v1/configurations/agreements")
    Call<List<String>> getAgreements();

    /*
    账户管理 接口
     */

    @GET("/v2/members/black")
    Call<List<BlackMember>> getBlackList(@Query("page") int page);

    /**
     * Same shape as getAgreements and getWalletAgreement: a list of strings read from a
     * configuration .json path.
     */
    @GET("/v1/configurations/cupid_agreement.json")
    Call<List<String>> getCupidAgreement();

    /**
     * A PUT with no parameters at all, so no member id appears anywhere in the request.
     */
    @PUT("v2/members/remove_sweetheart")
    Call<ApiResult> releaseSweetheart();

    /*
         资料上传 接口
     */
    @Multipart
    @POST("v1/members/{id}/upload_avatar.json")
    Call<UploadAvatarResponse> uploadAvatar(
            @Path("id") String id,
            @Part MultipartBody.Part photo,
            @QueryMap Map<String, String> info
    );

    /**
     * Sends putMember as the request body through the converter. apiUpdateMember, by contrast,
     * puts the fields into the query string of /v1/members/{id}, without .json.
     */
    @PUT("v1/members/{id}.json")
    Call<UploadMemberResponse> uploadMember(
            @Path("id") String id,
            @Body PutMember putMember);

    /**
     * Each element of tagIds becomes its own tag_ids[] parameter, so {4, 9} yields
     * tag_ids[]=4&tag_ids[]=9 and an empty array sends none. A null tagTypeId leaves tag_type_id
     * out. user_id and token are passed explicitly, as in the other v1 calls that take them.
     */
    @POST("/v1/tags.json")
    Call<Void> setTags(@Query("user_id") String userId,
                       @Query("token") String token,
                       @Query("tag_type_id") Integer tagTypeId,
                       @Query("tag_ids[]") int[] tagIds);


    /*
    * 钱包 接口
    */
    @GET("/v1/configurations/wallet_agreement.json")
    Call<List<String>> getWalletAgreement();

    /**
     * Reads /v2/members/praise_count into AdvCountResponse, the same type that advCount returns.
     */
    @GET("/v2/members/praise_count")
    Call<AdvCountResponse> followersCount();

    /**
     * The body holds a single unnamed part, so the MultipartBody.Part must carry its own form-data
     * name. user_id and token stay in the URL rather than becoming parts.
     */
    @Multipart
    @POST("v1/pictures.json")
    Call<ApiResult> postPictures(
            @Query("user_id") String userId,
            @Query("token") String token,
            @Part MultipartBody.Part photo
    );

    // uploads the diagnostics zip (LogUploader)
    @Multipart
    @POST("v2/logs.json")
    Call<Void> uploadLogs(@Part("key") RequestBody key,
                          @Part("sign") RequestBody sign,
                          @Part("file_name") RequestBody fileName,
                          @Part MultipartBody.Part file);

    /**
     * A PUT carrying only the two member ids as query parameters, with no body.
     */
    @PUT("/v1/private_msgs/set_readed")
    Call<ApiResult> setPrivateMsgRead(@Query("user_id") String userId,
                                      @Query("target_member_id") String targetMemberId);

    /**
     * Each list element is added as a separate part, in list order. With an empty or null list no
     * part is added, and OkHttp refuses to build a multipart body with no parts, so the call fails
     * with IllegalStateException. creatMoments below posts to the same path with only the content.
     */
    @Multipart
    @POST("/v2/moments.json")
    Call<Moment> creatMoment(@Query("content") String content,
                             @Part ArrayList<MultipartBody.Part> photo);
    /**
     * Text-only variant of creatMoment on the same path. Content is a query parameter and the POST
     * body is empty.
     */
    @POST("/v2/moments.json")
    Call<Moment> creatMoments(@Query("content") String content);
    /*
        动态朋友圈 评论
    */
    @POST("v2/moment_comments/{id}/like")
    Call<MomentComment> praiseMomentComment(@Path("id") int comment_id,
                                            @Query("operate") String operate);

    /**
     * parent_id is a primitive int, so it is always sent, even as 0. replied_id is a String and is
     * dropped when null. The moment id is a String here, while comment ids are ints in the
     * neighbouring methods.
     */
    @POST("v2/moments/{id}/comment")
    Call<MomentComment> postComment(
            @Path("id") String moment_id,
            @Query("parent_id") int parent_id,
            @Query("replied_id") String replied_id,
            @Query("content") String content);

    /**
     * Paged by last_id rather than by a page number; last_id is a primitive int, so it is always
     * present.
     */
    @GET("v2/moments/{id}/comment")
    Call<List<MomentComment>> getCommentList(
            @Path("id") String moment_id,
            @Query("last_id") int last_id);

    /**
     * Uses the same last_id paging as getCommentList, but under a comment id from moment_comments
     * rather than under a moment id.
     */
    @GET("v2/moment_comments/{id}/comment")
    Call<List<MomentComment>> getSubCommentList(
            @Path("id") int comment_id,
            @Query("last_id") int last_id);

    @GET("v2/moment_comments/{id}")
    Call<MomentComment> getMomentCommentDetail(@Path("id") int momentId);

    /**
     * A DELETE carrying only the comment id.
     */
    @DELETE("v2/moment_comments/{id}")
    Call<ApiResult> deleteComment(@Path("id") int comment_id);

    /**
     * operate is a free string sent as given; praiseMomentComment uses the same operate parameter
     * for comments.
     */
    @POST("/v2/moments/{id}/like.json")
    Call<Moment> praiseMoment(@Path("id") String moment_id,
                              @Query("operate") String operate);

    /**
     * Removes the moment by a PUT to destroy.json rather than by HTTP DELETE, unlike
     * deleteComment.
     */
    @PUT("/v2/moments/{id}/destroy.json")
    Call<Moment>deleteMoment(@Path("id") String moment_id);

    /**
     * Paged by page number, unlike the comment lists, which page by last_id.
     */
    @GET("v2/moments/{id}/like")
    Call<List<LikedMeMember>> getLikedMeList(@Path("id") String id,
                                             @Query("page") int page);

    @GET("v2/moments/{id}")
    Call<Moment> getMomentDetail(@Path("id") String moment_id);

    /**
     * moment_id is an Integer, so null leaves it out of the URL while member_id is still sent.
     */
    @GET("/v2/moments/list")
    Call<List<Moment>> getMemberMoments(@Query("member_id") String member_id,
                                        @Query("moment_id") Integer moment_id);

    /**
     * Follows the same nullable moment_id rule as getMemberMoments, but without a member filter.
     */
    @GET("/v2/moments.json")
    Call<List<Moment>> getMoments(@Query("moment_id") Integer moment_id);

    /**
     * The body is parsed straight into a String array.
     */
    @GET("v1/configurations/guides.json")
    Call<String[]> guide();

    /*
     Reply  聊天
     */
    @POST("v2/conversations/{conversation_id}/answer.json")
    Call<Msg> answer(@Path("conversation_id") int conversation_id,
                     @Query("member_id") String member_id,
                     @Query("answer_id") int answer_id);

    /*
      100%认证 操作
     */
    @Multipart
    @POST("v2/members/{id}/photo_auth.json")
    Call<ApiResult> photoAuth(@Path("id") String id,
                              @Part MultipartBody.Part pic);

    /**
     * A single unnamed video part at an absolute path; unlike photoAuth, there is no member id in
     * the path.
     */
    @Multipart
    @POST("/v2/auths/video_auth.json")
    Call<VideoAuth> upLoadVideoAuth(@Part MultipartBody.Part video);


    /*
    微信，手机号 注册
     */
    @POST("v2/auths/phone_auth.json")
    Call<Register> phoneAuth(@QueryMap Map<String, String> info);

    @PUT("v2/auths/send_captcha.json")
    Call<PhoneValidateResponse> phoneCaptchaNew(@QueryMap Map<String, String> info);

    /**
     * Same Register result and same map-to-query handling as phoneAuth, but under wx_auth.json.
     */
    @POST("v2/auths/wx_auth.json")
    Call<Register> wxAuth(@QueryMap Map<String, String> info);

    /**
     * The path id comes first, then every map entry follows as a query parameter.
     */
    @PUT("v1/members/{id}/validate_captcha.json")
    Call<PhoneValidateResponse> phoneValidate(@Path("id") String id, @QueryMap Map<String, String> info);

    /*
    拉起支付相关接口
     */
    @POST("v1/pays/launch_yeeykpay.json")
    Call<YeeykPayResponse> yeeykPay(@QueryMap Map<String, String> info);

    /**
     * pay_method picks the endpoint by becoming part of the path, so "abc" gives v1/pays/abc.json.
     * Path values are percent-encoded, so a slash inside pay_method becomes %2F rather than adding
     * a path segment.
     */
    @POST("v1/pays/{pay_method}.json")
    Call<PayResponse> pay(@Path("pay_method") String pay_method,
                          @QueryMap Map<String, String> info);

    /**
     * The lookup key is out_trade_no alone; no member id or token is sent.
     */
    @GET("v1/pays/detail.json")
    Call<PayDetailResponse> payDetail(@Query("out_trade_no") String out_trade_no);


    /*
    获取产品信息
     */
    @GET("v1/products.json")
    Call<ProductsResponse> products(@QueryMap Map<String, String> info);

    //产品v2信息
    @GET("v2/products/auto_score.json")
    Call<FavourableCommentUrl> getFavourableCommentUrl(@Query("category") int category);

    /**
     * A POST with no parameters that returns a HighPraiseRose.
     */
    @POST("/v2/products/score_get_rose")
    Call<HighPraiseRose> getHighPraiseRose();

    /**
     * Unlike phoneCaptchaNew, token, id and phone are fixed, named query parameters rather than
     * map entries.
     */
    @PUT("v2/members/send_captcha.json")
    Call<PhoneValidateResponse> phoneCaptchaV2(@Query("token") String token,
                                               @Query("id") String id,
                                               @Query("phone") String phone);

    /**
     * The request id sits in the path, and type is a String that is sent as given.
     */
    @POST("v2/video_bd_requests/{id}.json")
    Call<VideoBlindDateRequest> postChatVideoInviteResult(@Path("id") String id,
                                                 @Query("member_id") String member_id,
                                                 @Query("type") String type);

    /**
     * All four parameters are Strings, and any null one is left out of the URL.
     */
    @POST("v2/video_bd_requests.json")
    Call<VideoBlindDateRequest> sendChatVideoLiveInvite(@Query("member_id") String member_id,
                                                        @Query("target_id") String target_id,
                                                        @Query("scene_type") String scene_type,
                                                        @Query("video_room_id") String video_room_id);
    /*
    用户系统
     */
    @POST("v2/login.json")
    Call<ApiResult> login(@Body Login login);

    /**
     * Same v2/members/{id}/black resource as defriend, but with DELETE instead of POST. The path
     * here is absolute, while defriend's is relative.
     */
    @DELETE("/v2/members/{id}/black")
    Call<ApiResult> cancelBlack(@Path("id") String id);

    /**
     * city_id is primitive and always sent, while bs and bs_type are dropped when null.
     */
    @POST("/v1/members/check")
    Call<MembersCheckResponse> checkBlack(@Query("member_id") String memberId,
                                          @Query("city_id") int cityId,
                                          @Query("bs") String bs,
                                          @Query("bs_type") String bsType);

    @POST("/v2/members/check_huawei_pay")
    Call<ApiResult> checkHuaweiPay();

    /**
     * page and source are both primitives, so both always appear in the URL.
     */
    @GET("v2/single_groups/leader")
    Call<List<SingleGroup>> getSingleGroups(@Query("page") int page,
                                            @Query("source") int source);

    @GET("v2/single_groups/leader/{id}/conversation")
    Call<NewConversation> getSingleGroupConversation(@Path("id") int id);

    @GET("v2/single_groups/leader/search")
    Call<List<SingleGroup>> searchSingleGroups(@Query("search_key") String searchKey,
                                               @Query("page") int page);

    /**
     * The flag is sent as top=true or top=false on a PUT.
     */
    @PUT("v2/single_groups/leader/{id}/top")
    Call<SingleGroup> setTop(@Path("id") int id,
                             @Query("top") boolean top);

    @DELETE("v2/single_groups/leader/{id}")
    Call<ApiResult> deleteSingleGroup(@Path("id") int id);

    @GET("v2/chats/recent_visitor")
    Call<List<LikedMeMember>> getVisitorRecord(@Query("page") int page);

    /**
     * Posts only target_id and returns the NewConversation; sendWechat has the same shape but uses
     * a relative path.
     */
    @POST("/v2/chats/free")
    Call<NewConversation> matchmakerFreeChat(@Query("target_id") String targetId);

    @POST("v2/chats/wechat")
    Call<NewConversation> sendWechat(@Query("target_id") String targetId);

    /**
     * Pages the gift list of the member given as member_id, not necessarily the caller.
     */
    @GET("/v2/gifts/member_gift_list")
    Call<List<GuradianGift>> getGiftList(@Query("member_id") String memberId,
                                         @Query("page") int page);

    /**
     * Invites targetId into team id on behalf of memberId; joinOrRejectTeam answers with a PUT to
     * the same invite.json path.
     */
    @POST("/v2/teams/{id}/invite.json")
    Call<TeamRequest> inviteFriend(@Path("id")String id,
                            @Query("member_id")String memberId,
                            @Query("target_id")String targetId);

    /**
     * The team path id is an int here, although inviteFriend passes it as a String. status is a
     * String, while the invite id is a primitive int that is always sent.
     */
    @PUT("/v2/teams/{id}/invite.json")
    Call<TeamJoin> joinOrRejectTeam(@Path("id")int id,
                            @Query("member_id")String memberId,
                            @Query("team_invite_id")int teamId,
                            @Query("status")String status);


    /**
     * Returns every team of the given member in one response, with no paging parameter.
     */
    @GET("/v2/teams.json")
    Call<List<Team>> getMyTeams(@Query("member_id")String memberId);

    /**
     * The request is multipart only for the cover image; name, desc, location, city and status go
     * in the URL under team[...] keys, such as team[name]=x. If cover is null, Retrofit adds no
     * part and the empty multipart body cannot be built, so the call fails.
     */
    @Multipart
    @POST("/v2/teams.json")
    Call<Team> apiCreatTeam(@Query("member_id")String memberId,
                            @Query("team[name]")String name,
                            @Query("team[desc]")String desc,
                            @Part MultipartBody.Part cover,
                            @Query("team[location_id]")int locatio_id,
                            @Query("team[city_id]")int city_id,
                            @Query("team[status]")String status);

    @GET("/v2/teams/recommend.json")
    Call<List<Team>> getTeamRecommend(@Query("member_id")String memberId,
                                      @Query("page")int page);

    /**
     * The team id is an int here, while most team calls take it as a String; page is always sent.
     */
    @GET("/v2/teams/{id}/active_members.json")
    Call<List<TeamMembers>> getTeamActivityMember(@Path("id")int id,
                                      @Query("page")int page);

    @GET("/v2/teams/{id}.json")
    Call<Team> getTeamInfo(@Path("id")String id,
                           @Query("member_id")String memberId);

    /**
     * Has no page parameter, so a single request returns whatever the server sends for the
     * keyword.
     */
    @GET("/v2/teams/search.json")
    Call<List<Team>> getTeamSearch(@Query("key_word")String keyWord);

    @POST("/v2/teams/{id}/request.json")
    Call<TeamJoin> requestJoinTeam(@Path("id")String id,
                           @Query("member_id")String memberId);

    /**
     * Sends the acting member and the target together, with the team id in the path.
     */
    @POST("v2/teams/{id}/remove.json")
    Call<TeamMembers> removeTeam(@Path("id")String teamId,
                           @Query("member_id")String memberId,
                           @Query("target_id")String targetId);

    /**
     * role is a free string; setRole and setVideoRoomRole pass roles the same way for rooms.
     */
    @POST("v2/teams/{id}/manager.json")
    Call<TeamMembers> setManager(@Path("id")String id,
                        @Query("member_id")String memberId,
                        @Query("target_id")String targetId,
                        @Query("role")String role);

    /**
     * gag and gag_seconds are primitives and both always sent, so a call with gag=false still
     * carries gag_seconds.
     */
    @POST("v2/teams/{id}/gag.json")
    Call<TeamMembers> gagFromTeam(@Path("id")String id,
                        @Query("member_id")String memberId,
                        @Query("target_id")String targetId,
                        @Query("gag")boolean gag,
                        @Query("gag_seconds")int gag_seconds);

    /**
     * Only the disturb flag is sent besides the team id, with no member id.
     */
    @POST("v2/teams/{id}/disturb.json")
    Call<TeamMembers> uploadMuteToServer(@Path("id")String id,
                        @Query("disturb")boolean disturb);

    @GET("v2/teams/{id}/member_list.json")
    Call<List<TeamMembers>> getTeamMembers(@Path("id") String id,
                                           @Query("page") int page);

    /**
     * GETs the cash-request instructions, like getRewardInstructions and getShareInstruction do
     * for their features.
     */
    @GET("v2/cash_requests/instructions.json")
    Call<CashInstruction> getInstructions();

    @GET("/v2/incomes.json")
    Call<List<Incomes>> getIncomnes(@Query("page") int page);

    /**
     * All six values are query parameters on a POST with no body. rose and count are primitives
     * and always sent, while a null range or play is omitted. getCreateRosePacketData reads the
     * same v2/red_packets path with GET and only the scene keys.
     */
    @POST("v2/red_packets")
    Call<RosePacketDetail> sendRosePacket(@Query("scene_id")String sceneId,
                                          @Query("scene_type")String sceneType,
                                          @Query("rose")int rose,
                                          @Query("count")int count,
                                          @Query("range")String range,
                                          @Query("play")String play);

    @GET("v2/red_packets")
    Call<CreateRosePacketData> getCreateRosePacketData(@Query("scene_id")String sceneId,
                                                       @Query("scene_type")String sceneType);

    @GET("v2/live_durations.json")
    Call<List<LiveDurationsDetail>> getLiveDurations(@Query("page")int page);

    @GET("/v2/cash_requests.json")
    Call<List<CashPreview>> getCashHistroy(@Query("page")int page);

    /**
     * A POST with no parameters; any response body is dropped.
     */
    @POST("v2/invite_codes/shared.json")
    Call<Void> shareOK();

    @GET("v2/invite_codes/invited.json")
    Call<List<ShareInvite>> getInvitedHistory(@Query("page")int page);

    @GET("/v2/members/duration")
    Call<LiveDuration> getLiveDuration();

    @GET("v2/live_durations/instructions.json")
    Call<List<VideoRewardInstructions>> getRewardInstructions();

    /**
     * Reads the packet by GET; getRosePacket below POSTs to the same path and returns the same
     * RosePacketDetail type.
     */
    @GET("v2/red_packets/{id}")
    Call<RosePacketDetail> getRosePacketDetail(@Path("id") int id);

    @POST("v2/red_packets/{id}")
    Call<RosePacketDetail> getRosePacket(@Path("id") int id);

    @GET("/v2/wallets.json")
    Call<Bill> getBillInfo();

    /**
     * amount is an Integer and is left out when null; cashRequests posts an amount the same way.
     */
    @GET("v2/cash_requests/preview.json")
    Call<CashPreview> getCashPreview(@Query("amount") Integer amount);

    /**
     * A POST with no parameters that returns the same Bill type that getBillInfo reads.
     */
    @POST("/v2/rose_exchange_records")
    Call<Bill> exchangeRose();

    /**
     * scene_id is an int here, while getMemberInfo takes it as a String; both send scene_type as a
     * string.
     */
    @GET("/v2/members/{id}/ext")
    Call<ExtendInfo> getExtendInfo(@Path("id") String id,
                                   @Query("scene_id") int scene_id,
                                   @Query("scene_type")String sceneType);

    /**
     * Every map entry becomes a query parameter, so the whole payload travels in the URL, with the
     * map's order as the parameter order. uploadDevices handles its map the same way.
     */
    @POST("v1/devices/post_package.json")
    Call<UploadInstallListResponse> uploadInstallList(@QueryMap Map<String, String> info);

    @POST("v1/devices.json")
    Call<UploadDevicesResponse> uploadDevices(@QueryMap Map<String, String> info);

    /**
     * ReportData goes in the body through the converter. postReportScene, by contrast, sends
     * scene, type and reason as query parameters to v2/reports.
     */
    @POST("v1/reports.json")
    Call<ApiResult> postReport(@Body ReportData reportData);

    @POST("v2/reports")
    Call<ApiResult> postReportScene(@Query("scene_id") int scene_id,
                                   @Query("scene_type")String sceneType,
                                   @Query("reason")String reason);

    /**
     * id fills the path and every map entry follows as a query parameter.
     */
    @POST("v1/advertisements/{id}/count.json")
    Call<AdvCountResponse> advCount(@Path("id")String id,
                                    @QueryMap Map<String, String> info);

    /**
     * Each list element becomes its own ids[] parameter, so ["3","7"] gives ids[]=3&ids[]=7. An
     * empty list sends no ids, and a null element is skipped. The result uses the daltavia Member
     * model.
     */
    @GET("v2/members.json")
    Call<List<com.daltavia.model.Member>> getMembers(@Query("ids[]") List<String> ids);

    /**
     * Both scene parameters are Strings and are dropped when null.
     */
    @GET("v2/members/{id}.json")
    Call<V2Member> getMemberInfo(@Path("id") String id,
                                 @Query("scene_type") String scene_type,
                                 @Query("scene_id") String scene_id);

    /**
     * No id is passed; the mine path selects the member.
     */
    @GET("v2/members/mine.json")
    Call<V2Member> getMyInfo();

    /**
     * Both maps are appended to the URL of a POST, info first and then textInfo, one query
     * parameter per entry. A null key or value in either map throws IllegalArgumentException when
     * the Call is executed or enqueued. A key present in both maps is sent twice. Values go
     * through the string converter, by default toString, so Integer 25 becomes 25.
     */
    @POST("/v2/members/{id}.json")
    Call<V2Member> updateMember(@Path("id") String id,
                                 @QueryMap Map<String, Integer> info,
                                 @QueryMap Map<String, String> textInfo);

    /**
     * Sends memberCreateResponseBody as the request body through the converter, and returns the
     * same Register type as the auth endpoints.
     */
    @POST("v2/members/create.json")
    Call<Register> newCreateMember(@Body MemberCreateResponseBody memberCreateResponseBody);


    /**
     * Same map-to-query handling and Register result as phoneAuth and wxAuth.
     */
    @POST("v2/auths/huawei.json")
    Call<Register> huaweiAuth(@QueryMap Map<String, String> info);

    /**
     * Member here is com.elvavik.model.Member from the imports; the daltavia Member is always
     * written fully qualified in this file. The token is appended before both maps, and the maps
     * follow the same null and duplicate rules as updateMember.
     */
    @PUT("/v1/members/{id}")
    Call<Member> apiUpdateMember(@Path("id") String id,
                                              @Query("token") String token,
                                              @QueryMap Map<String, Integer> info,
                                              @QueryMap Map<String, String> textInfo);

    /**
     * The path id is an int and count is a primitive that is always sent; the four String
     * parameters drop out when null.
     */
    @POST("/v2/gifts/{id}")
    Call<GiftConsumeRecord> sendGift(@Path("id") int id,
                         @Query("target_id") String targetId,
                         @Query("scene_type") String sceneType,
                         @Query("scene_id") String sceneId,
                         @Query("count") int count,
                         @Query("box_category") String boxCategory);

    /**
     * The message content is one unnamed part, while member_id and meta_type go in the URL. A null
     * body part leaves the multipart body with no parts, and such a body cannot be built.
     */
    @Multipart
    @POST("v2/conversations/{conversation_id}/msgs.json")
    Call<Msg> send_msg(@Path("conversation_id") Integer conversation_id,
                       @Query("member_id") String member_id,
                       @Query("meta_type") String meta_type,
                       @Part MultipartBody.Part body);

    /**
     * Overloaded with the next method. This one requests msgs.json with msg_id only, while the
     * three-argument form requests msgs/before.json and adds member_id. A null msg_id is left out.
     */
    @GET("v2/conversations/{conversation_id}/msgs.json")
    Call<Msg[]> msgs(@Path("conversation_id") Integer conversation_id,
                     @Query("msg_id") Integer msg_id);

    /**
     * Same Msg[] result as the two-argument msgs, but from the before.json path with the member id
     * added.
     */
    @GET("v2/conversations/{conversation_id}/msgs/before.json")
    Call<Msg[]> msgs(@Path("conversation_id") Integer conversation_id,
                     @Query("member_id") String member_id,
                     @Query("msg_id") Integer msg_id);

    /**
     * Only member_id is sent, as a query parameter on a POST with no body.
     */
    @POST("v2/questions/create_question_bank.json")
    Call<CreateQuestionBankResponse> createQuestionBank(@Query("member_id") String member_id);

    /**
     * question_bank_id is primitive and always sent, and the content travels as a single unnamed
     * part.
     */
    @Multipart
    @POST("v2/questions/create.json")
    Call<CreateQuestionResponse> postCreateQuestion(
                                  @Query("question_bank_id") int question_bank_id,
                                  @Query("member_id") String member_id,
                                  @Query("meta_type") String meta_type,
                                  @Part MultipartBody.Part body);

    /**
     * nickname is dropped when null, while page is always sent.
     */
    @GET("v2/chats/search_by_nickname")
    Call<List<NewConversation>> searchFriendConversations(@Query("nickname")String nickname,
                                                          @Query("page")int page);

    @GET("v2/chats")
    Call<List<NewConversation>> getFriendConversations(@Query("page")int page);

    /**
     * data_info is sent as true or false from isInfo.
     */
    @GET("v2/chats/{id}")
    Call<NewConversation> fetchChatWithId(@Path("id") int id,
                                          @Query("data_info") boolean isInfo);

    /**
     * chat_type is a String filter and is dropped when null.
     */
    @GET("v2/chats/list")
    Call<List<NewConversation>> getLikedPeopleConversations(@Query("chat_type")String chatType,
                                                    @Query("page")int page);

    @GET("/v2/chats/search")
    Call<NewConversation> searchChat(@Query("target_id")String targetId);

    @GET("v2/chats/unread_count")
    Call<ConversationUnreadCount> getConversationUnreadCount();

    /**
     * page is always sent, while star and sex are Integers and are left out when null, so passing
     * null for both removes those filters from the URL.
     */
    @GET("v2/conversations.json")
    Call<Conversation[]> getConversations(@Query("page") int page, @Query("star") Integer star, @Query("sex") Integer sex);

    /**
     * Same Conversation[] result as getConversations, filtered by nickname instead of by star and
     * sex.
     */
    @GET("v2/conversations/search.json")
    Call<Conversation[]> searchConversations(@Query("nickname") String nickname, @Query("page") int page);

    @GET("v2/conversations/{id}.json")
    Call<Conversation> getConversation(@Path("id") int id);

    /** action is a Conversation.Action's getValue(). */
    @PUT("v2/conversations/{id}.json")
    Call<Conversation> updateConversation(@Path("id") int id, @Query("action") int action);

    /**
     * The picture is removed by a POST with picture_id as a query parameter, not by DELETE.
     */
    @POST("v2/members/{id}/delete_picture.json")
    Call<ApiResult> deletePicture(@Path("id") String id,
                                  @Query("picture_id") String pictureId);

    /**
     * Every map entry becomes a query parameter on the POST.
     */
    @POST("v2/questions/choose.json")
    Call<SelectedQuestionResponse> postSelectedQuestion(@QueryMap Map<String, String> info);

    /**
     * Sends member_id and desc as query parameters to a crash_reports path; any response body is
     * dropped.
     */
    @POST("v2/crash_reports/log_request.json")
    Call<Void> logRequest(@Query("member_id") String member_id,
                          @Query("desc") String desc);

    /**
     * The log travels as the single unnamed part, with member_id in the URL.
     */
    @Multipart
    @POST("v2/crash_reports/upload_log.json")
    Call<Void> uploadLog(@Query("member_id") String member_id,
                         @Part  MultipartBody.Part log);

    /**
     * Every map entry becomes a query parameter on the GET.
     */
    @GET("v2/questions/tpls.json")
    Call<QuestionsResponse> getQuestions(@QueryMap Map<String, String> info);

    /**
     * user_id and token are explicit query parameters, as in the other v1 calls, and page is
     * always sent.
     */
    @GET("v1/private_msgs/get_by_member.json")
    Call<ChatMsgListResponse> getPrivateMsg(@Query("target_member_id")String targetMemberId,
                                            @Query("user_id")String userId,
                                            @Query("page")int page,
                                            @Query("token")String token);

    /**
     * All three values are Strings and are dropped when null.
     */
    @GET("v2/app_versions.json")
    Call<AppVersions> getAppVersions(@Query("version_num") String versionNumber,
                                     @Query("api_key") String api_key,
                                     @Query("channel_key") String channel_key);

    @GET
    Call<LocationResult> location(@Url String url, @Query("key")String ak);

    /**
     * source is a free string sent as given.
     */
    @POST("v2/friend_requests")
    Call<FriendRequest> inviteBecomeFriend(@Query("target_id")String targetId,
                                           @Query("source")String source);

    /**
     * status and page are primitives and always sent; nickname drops out when null.
     */
    @GET("v2/friend_requests/search")
    Call<List<FriendRequest>> searchFriendsRequest(@Query("nickname")String nickname,
                                                   @Query("status")int status,
                                                   @Query("page")int page);

    @GET("v2/friends/search")
    Call<List<Friend>> searchMyFriends(@Query("nickname")String nickname,
                                                   @Query("page")int page);

    @GET("v2/friends")
    Call<FriendList> getFriends(@Query("page")int page);

    /**
     * status is an int here, while agreeBecomeFriend sends status as a String.
     */
    @GET("v2/friend_requests")
    Call<FriendRequestList> getFriendsRequestList(@Query("status")int status,
                                         @Query("page")int page);

    @POST("v2/friend_requests/{id}")
    Call<FriendRequest> agreeBecomeFriend(@Path("id")int id,
                                           @Query("status")String status);

    /**
     * A DELETE with an int path id that returns a Friend.
     */
    @DELETE("v2/friends/{id}")
    Call<Friend> cancelFriend(@Path("id")int id);

    /**
     * Same resource as cancelBlack, but posted with a relative path.
     */
    @POST("v2/members/{id}/black")
    Call<ApiResult> defriend(@Path("id")String id);

    /**
     * The conversation id is a String here but an Integer in send_msg; gift_id is a String and
     * count is a long.
     */
    @POST("v2/conversations/{conversation_id}/gift.json")
    Call<Msg> conversationSendGift(@Path("conversation_id") String conversationId,
                            @Query("member_id") String memberId,
                            @Query("gift_id") String giftId,
                            @Query("count") long giftCount);

    /**
     * gift_id and count are ints here, unlike conversationSendGift, and the result is a
     * GiftConsumeRecord.
     */
    @POST("v2/teams/{id}/gifts.json")
    Call<GiftConsumeRecord> teamConversationSendGift(@Path("id") String id,
                                   @Query("member_id") String memberId,
                                   @Query("target_id") String targetId,
                                   @Query("gift_id") int gift_id,
                                   @Query("count") int count);

    @GET("v2/members/{id}/follower.json")
    Call<com.daltavia.model.Member> follower(@Path("id") String id,
                                              @Query("target_id") String target_id);

    /**
     * member_id comes from the parameter named id and follower_id from follower_id; both are
     * dropped when null.
     */
    @POST("v2/follows.json")
    Call<Follow> follow(@Query("member_id") String id,
                        @Query("follower_id") String follower_id);

    @GET("v2/members/female_home.json")
    Call<FemaleHomeResponse> femaleHome(@Query("id") String femaleId);

    /**
     * Returns a NewConversation, as maleLike does, while dislike on the ignore path returns only
     * an ApiResult.
     */
    @POST("/v2/members/{id}/female_like")
    Call<NewConversation> feLike(@Path("id") String userId);

    @POST("/v2/members/{id}/ignore")
    Call<ApiResult> dislike(@Path("id") String userId);

    @POST("/v2/members/{id}/male_like")
    Call<NewConversation> maleLike(@Path("id") String userId);

    /**
     * count is primitive and always sent.
     */
    @GET("/v2/members/praise")
    Call<List<com.daltavia.model.Member>> maleFollows(@Query("count") int count);

    /**
     * count is an Integer and omitted when null, while favourites takes a primitive count that is
     * always sent.
     */
    @GET("v2/members/recommends.json")
    Call<List<com.daltavia.model.Member>> recommends(@Query("id") String userId,
                                                  @Query("count") Integer count);

    @GET("v2/members/{id}/favourite.json")
    Call<List<com.daltavia.model.Member>> favourites(@Path("id") String userId,
                                                  @Query("count") int count);

    /**
     * Each entry of company becomes one invite_ids[] parameter, and an empty list sends none.
     */
    @POST("v2/video_invites/{id}/invite")
    Call<ApiResult> femaleVideoInvite(@Path("id") int videoInviteId,
                                      @Query("invite_ids[]") List<String> company);

    @POST("/v2/video_invites/{id}/ask_gift")
    Call<ApiResult> apiAskGift(@Path("id") int videoInviteId);

    /**
     * Takes only the invite id and returns a list of daltavia Member.
     */
    @GET("v2/video_invites/{id}/recommends")
    Call<List<com.daltavia.model.Member>> getFemaleChooseRecommends(@Path("id") int videoInviteId);

    //女用户邀请男用户进入视频房间
    @POST("v2/video_rooms/invite.json")
    Call<ApiResult> matchmakerVideoInvite(@Query("member_id")String femaleId,
                                   @Query("invite_ids[]") List<String> company,
                                   @Query("is_free_invite")boolean isFree,
                                   @Query("status")int status);

    //发送视频房间消息
    @POST("/v2/video_rooms/{id}/push_msg")
    Call<VideoChatMsgResponse> sendVideoChatMessage(@Path("id")String videoId,
                                                    @Query("content")String content);
    //男给女打
    @POST("v2/video_rooms/private")
    Call<VideoRoom> invitePrivateLive(@Query("female_id")String femaleId);

    //提交评分
    @POST("/v2/video_rooms/score.json")
    Call<Void> liveVideoScore(@Query("member_id") String femaleId,
                           @Query("target_id") String target_id,
                           @Query("video_invite_id") int videoInviteId,
                           @Query("score") String score);

    //请求连麦
    @POST("v2/video_rooms/{id}/request")
    Call<VideoRoom> applyPrivateBlindDate(@Path("id")String videoRoomId);

    //获取待连麦用户列表
    @GET("v2/video_rooms/{id}/wait_invite.json")
    Call<com.daltavia.model.Member[]> waitVideoInvite(@Path("id") String id,
                                       @Query("member_id") String member_id,
                                       @Query("status") Integer status,
                                       @Query("page")int page);

    //接受拒绝
    @POST("v2/video_rooms/invite_after.json")
    Call<VideoRoom> acceptOrRejectInvite(@Query("member_id") String member_id,
                                         @Query("video_invite_id") String inviteId,
                                         @Query("status") int status);

    //男用户支付玫瑰
    @POST("v2/video_rooms/{id}/gift.json")
    Call<ApiResult> consumeRoseVideo(@Path("id") String videoRoomId,
                              @Query("member_id") String member_id,
                              @Query("type") int type);

    /**
     * Overload of consumeRoseVideo that takes only the room id and posts to
     * /v2/video_rooms/{id}/connect. The three-argument form posts to gift.json with member_id and
     * type, so the two differ in path, not just in parameters.
     */
    @POST("/v2/video_rooms/{id}/connect")
    Call<ApiResult> consumeRoseVideo(@Path("id") String videoRoomId);

    /**
     * member_id and card_id are Strings and are dropped when null.
     */
    @POST("v2/video_rooms/{id}/card.json")
    Call<ExperienceCards> consumeExperienceCards(@Path("id") String videoRoomId,
                              @Query("member_id") String member_id,
                              @Query("card_id") String card_id);

    //赠送礼物
    @POST("v2/rooms/{id}/gifts.json")
    Call<ApiResult> postGifts(@Path("id") String liveId,
                              @Query("member_id") String self_id,
                              @Query("target_id") String gift_id,
                              @Query("gift_id") int gift_name,
                              @Query("count") long count);

    //开关麦
    @POST("v2/rooms/{id}/switch.json")
    Call<Room> roomMicSwitch(@Path("id") String liveId,
                             @Query("member_id") String self_id,
                             @Query("target_id") String gift_id,
                             @Query("type") int gift_name);

    /**
     * Same member_id and target_id pair as videoRoomBlockUser, but under v2/rooms and returning a
     * Room.
     */
    @POST("v2/rooms/{id}/block_user.json")
    Call<Room> roomBlockUser(@Path("id") String id,
                                @Query("member_id") String memberId,
                                @Query("target_id") String targetId);

    /**
     * The RoomSyncRecord goes in the body through the converter, with the room id in the path.
     */
    @POST("v2/rooms/{id}/sync.json")
    Call<RoomSyncResponse> syncRoom(@Path("id")String roomId,
                                    @Body RoomSyncRecord roomSyncRecord);

    /**
     * The list is read from requests.json; postApplyMic uses requests2.json, and putApplyMic uses
     * PUT on requests.json.
     */
    @GET("v2/rooms/{id}/requests.json")
    Call<List<MicRequests>> getApplyList(@Path("id")String liveId);

    @POST("v2/rooms/{id}/requests2.json")
    Call<MicRequests> postApplyMic(@Path("id")String liveId,
                                   @Query("member_id") String self_id);

    /**
     * Reads the gift list with a POST; scene is a String and is dropped when null.
     */
    @POST("v2/gifts/gift_list.json")
    Call<GiftResponse> getGifts(
            @Query("member_id") String member_id,
            @Query("scene") String scene);

    /**
     * Each id in applyIds becomes its own ids[] parameter on the PUT, and an empty list sends
     * none.
     */
    @PUT("v2/rooms/{id}/requests.json")
    Call<Room> putApplyMic(@Path("id") String liveId,
                           @Query("member_id") String self_id,
                           @Query("ids[]") List<String> applyIds);

    @POST("/v2/rooms/{id}/guardian_angel")
    Call<ApiResult> guardianAngel(@Path("id")String liveId,
                                  @Query("target_id") String target_id);

    /**
     * Same target_id and gag_seconds pair and RoomRole result as gagFromVideoRoom, but under
     * /v2/rooms.
     */
    @POST("/v2/rooms/{id}/gag")
    Call<RoomRole> gagFromLiveRoom(@Path("id")String liveId,
                                     @Query("target_id") String target_id,
                                     @Query("gag_seconds") int gag_seconds);

    /**
     * Parsed into a HashMap keyed by String, while getVideoRoomContribution for video rooms
     * returns a List instead.
     */
    @GET("v2/rooms/{id}/mic_contribution")
    Call<HashMap<String, LiveContribution>> fetchVideoItemInfo(@Path("id") String id);

    /**
     * Same parameters as getVideoRoomContribuitonList, but under /v2/rooms.
     */
    @GET("/v2/rooms/{id}/mic_list")
    Call<List<RoomContribution>> getLiveRoomContribuitonList(@Path("id") String liveId,
                                                             @Query("target_id") String targetId,
                                                             @Query("page") int page);

    @GET("/v2/cupids.json")
    Call<List<Cupid>> getMatchMakerList(@Query("member_id") String member_id,
                                @Query("page") int page);

    /**
     * amount is an Integer and is left out of the URL when null.
     */
    @POST("/v2/cash_requests.json")
    Call<ApiResult> cashRequests(@Query("amount") Integer amount);

    /**
     * The three text fields go in the URL and only photo is a part. A null photo leaves a
     * multipart body with no parts, which cannot be built.
     */
    @Multipart
    @POST("v2/cash_requests/real_name_certifications.json")
    Call<RealNameCertification> postRealNameCertifications(@Query("alipay_login") String alipayLogin,
                                                           @Query("real_name") String realName,
                                                           @Query("id_card_no") String idCardNo,
                                                           @Part MultipartBody.Part photo);

    /**
     * member_id goes in the URL, and the RoomRequest goes in the body through the converter.
     */
    @POST("v2/rooms.json")
    Call<Room> postCreateRoom(@Query("member_id")String self_id,
                       @Body RoomRequest roomRequest);

    /**
     * Reads with a POST; count and page are primitives and always sent.
     */
    @POST("v2/rooms/{id}/contribution.json")
    Call<List<RoomContribution>> getRoomContribution(@Path("id")String liveId,
                                                     @Query("count")int count,
                                                     @Query("page")int page);
    @GET("v2/rooms/list")
    Call<List<Room>> getRooms(@Query("page")int page);

    /**
     * join_channel and timestamp are always sent; timestamp is a long, so values above 2147483647
     * are sent in full.
     */
    @GET("v2/rooms/{id}.json")
    Call<Room> getRoom(@Path("id")String liveId,
                       @Query("join_channel")boolean joinChannel,
                       @Query("timestamp") long time);

    @GET("/v2/consume_records.json")
    Call<List<Consume>> getRoseConsume(@Query("page")int page);

    @GET("v2/lives")
    Call<List<LiveStatus>> getBlindDateMoment(
            @Query("page") int page);

    /**
     * sex is an Integer and is omitted when null, while page is always sent.
     */
    @GET("/v2/teams/{id}/search_members.json")
    Call<List<V2Member>> getTeamInviteFriends(@Path("id")String teamId,
                                                @Query("member_id") String memberId,
                                                @Query("sex") Integer sex,
                                                @Query("page") int page);

    @GET("/v2/teams/key_word.json")
    Call<List<String>> getTeamKeyword();

    /**
     * Takes the team id and member; releaseTeam below posts the same pair to dismiss.json.
     */
    @POST("/v2/teams/{id}/leave.json")
    Call<TeamLeave> leaveTeam(@Path("id")String id,
                           @Query("member_id") String memberId);

    @POST("/v2/teams/{id}/dismiss.json")
    Call<Team> releaseTeam(@Path("id")String teamId,
                              @Query("member_id") String memberId);

    /**
     * A multipart update that carries a new cover. updateTeamInfo2 sends the same fields to the
     * same PUT path with no part, which is what allows an update without a cover, since a
     * multipart body with no parts cannot be built.
     */
    @Multipart
    @PUT("/v2/teams/{id}.json")
    Call<Team> updateTeamInfo(@Path("id")String id,
                              @Query("member_id")String memberId,
                              @Query("team[name]")String name,
                              @Query("team[desc]")String desc,
                              @Query("team[location_id]")int location_id,
                              @Query("team[city_id]")int city_id,
                              @Query("team[status]")String status,
                              @Part MultipartBody.Part cover);

    /**
     * Sends the same team[...] query parameters as updateTeamInfo with an empty body; location_id
     * and city_id are primitives and always sent.
     */
    @PUT("/v2/teams/{id}.json")
    Call<Team> updateTeamInfo2(@Path("id")String id,
                              @Query("member_id")String memberId,
                              @Query("team[name]")String name,
                              @Query("team[desc]")String desc,
                              @Query("team[location_id]")int location_id,
                              @Query("team[city_id]")int city_id,
                              @Query("team[status]")String status);

    /**
     * type is always sent, and the file travels as the single unnamed part.
     */
    @Multipart
    @POST("/v2/teams/{id}/team_msg")
    Call<ApiResult> sendTeamFileMsg(@Path("id")int id,
                                 @Query("type") int type,
                                 @Part MultipartBody.Part body);


    /**
     * The code is sent as a query parameter, and any response body is dropped.
     */
    @POST("v2/invite_codes/fill_in.json")
    Call<Void> fillInInviteCode(@Query("invite_code") String invite_code);

    @GET("v2/invite_codes/share_preview.json")
    Call<SharePreview> getSharePreview();

    @GET("v2/invite_codes/instruction.json")
    Call<ShareInstruction> getShareInstruction();

    /**
     * The video is the only part, and wechat stays in the URL.
     */
    @Multipart
    @POST("/v2/cupids/cupid")
    Call<Cupid> upLoadVideo(@Part MultipartBody.Part video,
                            @Query("wechat") String wechat);

    @GET("v2/cupids/{id}.json")
    Call<Cupid> cupid(@Path("id") String match_maker_id,
                      @Query("member_id") String self_id);

    @GET("/v2/cupids/cupid_instructions")
    Call<CupidApplyInfo> getCupidInstructions();

    /**
     * Same target_id, role and status strings as setVideoRoomRole, but on v2/rooms/{id}/role.json.
     */
    @POST("v2/rooms/{id}/role.json")
    Call<RoomRole> setRole(@Path("id")String roomId,
                           @Query("target_id") String target_id,
                           @Query("role") String role,
                           @Query("status") String status);

    @POST("v2/video_rooms/{id}/role")
    Call<RoomRole> setVideoRoomRole(@Path("id")String roomId,
                           @Query("target_id") String target_id,
                           @Query("role") String role,
                           @Query("status") String status);

    /**
     * Posts only a target_id to the room's operate.json and returns a Room.
     */
    @POST("v2/rooms/{id}/operate.json")
    Call<Room> blindDateOperate(@Path("id") String video_room_id,
                                @Query("target_id") String target_id);
    /**
     * Paged by last_id, which is a primitive int and always sent.
     */
    @GET("v2/chats/notification")
    Call<List<ReplyNotification>> getReplyNotificationList(@Query("last_id") int last_id);

    /**
     * Takes a room id and a target, while releaseSweetheart sends neither.
     */
    @POST("v2/rooms/{id}/sweetheart")
    Call<ApiResult> setSweetheart(@Path("id") String roomId,
                   @Query("target_id") String target_id);

    /**
     * Uses the same last_id paging as getReplyNotificationList, returning LikedMeMember items as
     * getVisitorRecord does.
     */
    @GET("v2/chats/video_blind_date")
    Call<List<LikedMeMember>> getBlindDateRecord(@Query("last_id") int last_id);
}
