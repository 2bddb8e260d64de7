/*
 * Resolves a numeric request type to a server URL and starts a POST for it on the AsyncTask thread
 * pool. httpRequest first applies a repeat filter built from ClickFilter and the last request type
 * sent. It then optionally shows the host activity's loading dialog, builds a fresh parser and
 * HttpTask, starts the task and passes it to an optional callback. initUrl is one large switch
 * from Constants codes to endpoint paths, most of them appended to Constants.BASEURL. The last
 * request type is held in a static field, so every HttpManger instance shares the repeat filter.
 */
package com.obdeno.mdschool.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.BaseFragmentActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.model.base.BasePaserMessageUtil;
import com.obdeno.mdschool.util.ClickFilter;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.ServerAddress;
import java.util.Map;

/**
 * 目前接口调用类,提交
 */

public class HttpManger {
    /**
     * Handed to every HttpTask this instance starts; the manager itself never posts to it.
     */
    private   Handler mHandler;
    /**
     * Used in two ways: it is tested against the two base activity types to reach their loading
     * dialog, and it is passed on to each HttpTask.
     */
    private Context mContext;
    /**
     * Replaced by a new BasePaserMessageUtil on each accepted request, so no two requests from
     * this manager share a parser instance.
     */
    private BasePaserMessageUtil paseUtil;
    /**
     * Holds only the most recently started task. An earlier task keeps running after the next
     * accepted request overwrites this reference.
     */
    private HttpTask httpTask;
    /**
     * Set only by the three-argument constructor; when it is null, started tasks are reported to
     * no one.
     */
    private AsyncTaskCallback controlcurrentThread;

    /**
     * Static, so all HttpManger instances in the process share it, not just one per screen. It
     * starts at -1, so the first request of any type other than -1 passes the repeat check even
     * during a fast click.
     */
    static int lastRequestType = -1;


    /**
     * Use this form when the caller needs the running HttpTask; the callback receives each
     * accepted request's task right after it is submitted to the executor.
     */
    public HttpManger(Context context, Handler mHandler,AsyncTaskCallback controlcurrentThread) {
        mContext = context;
        this.mHandler = mHandler;
        this.controlcurrentThread=controlcurrentThread;
    }
    /**
     * Leaves controlcurrentThread null, so the task hand-off at the end of httpRequest is skipped
     * for managers built this way.
     */
    public HttpManger(Context context, Handler mHandler ) {
        mContext = context;
        this.mHandler = mHandler;
    }

    /**
     * Sends one POST for requestType unless the repeat filter drops it. cache, paseModel and isZip
     * are not read here and go straight into HttpTask; isShowLoading only controls the dialog.
     * Nothing is returned, and a dropped request leaves only the parameter-name log line. body
     * must be non-null because its key set is read before anything else.
     */
    public void httpRequest(int requestType, Map body, boolean cache, Class paseModel, boolean isShowLoading,boolean isZip){
        // 只记录参数名，避免密码等敏感值写入日志
        Log.e(requestType+"请求参数", body.keySet().toString());
        // The request goes ahead when ClickFilter reports no fast click, or when the type differs
        // from the last one sent. Example: types 5 then 5 inside the fast-click window send once,
        // while 5 then 7 in the same window send both. isFastClick is evaluated on every call
        // because it is the left operand of the OR.
        if(!ClickFilter.isFastClick()||lastRequestType != requestType){
            // Only BaseActivity and BaseFragmentActivity hosts get a dialog. Any other Context
            // sends with no dialog even when isShowLoading is true.
            if(mContext instanceof BaseActivity){
                // The isShowing check keeps show from being called again when an earlier request
                // has left the dialog up, so overlapping requests share one dialog. Nothing in
                // this class dismisses it.
                if(isShowLoading&&!((BaseActivity) mContext).loadingDialog.isShowing()){
                    ((BaseActivity) mContext).loadingDialog.show();
                }
            }else if(mContext instanceof BaseFragmentActivity){
                // Same rule as the BaseActivity branch, applied to fragment-based hosts.
                if(isShowLoading&&!((BaseFragmentActivity) mContext).loadingDialog.isShowing()){
                    ((BaseFragmentActivity) mContext).loadingDialog.show();
                }
            }
            // Recorded before the task starts, so a repeat of this type that arrives within the
            // fast-click window is filtered even while this request is still running.
            lastRequestType = requestType;
            Log.d("httpRequest", "httpRequest发送");

            paseUtil = new BasePaserMessageUtil();
            // initUrl returns null for a code it does not know, and that null is passed to
            // HttpTask without a check here.
            String initUrl = initUrl(requestType);
            // requestType travels with the task alongside the URL, so codes that share one
            // endpoint still reach the task as distinct values.
            httpTask = new HttpTask(requestType,mHandler,initUrl, mContext,body,cache,paseModel,paseUtil,isZip);
            // THREAD_POOL_EXECUTOR lets requests run in parallel instead of queueing on
            // AsyncTask's default serial executor. RequestMethod.POST is the only execute
            // argument.
            httpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RequestMethod.POST);
            // Invoked only after executeOnExecutor returns, so the task the callback receives has
            // already been submitted.
            if(controlcurrentThread!=null){
                controlcurrentThread.getControlcurrentThread(httpTask);
            }
        }
    }

    /**
     * 判断requestCode的接口url
     *
     * @param requestCode 请求类型
     * @return 判断requestCode的接口url，未知类型返回null
     */
    private String initUrl(int requestCode) {
        // Builds an absolute URL by appending an endpoint path to this base. A few cases instead
        // pass a full literal address through ServerAddress.url, and those do not move when
        // BASEURL changes.
        String baseUrl = Constants.BASEURL;
        // Reads the same constant as baseUrl, so the datewalk cases written against
        // MeetWalkBaseUrl land on the same base. Giving that group its own host would mean
        // changing only this assignment.
        String MeetWalkBaseUrl = Constants.BASEURL;
        // Stays null when no case matches, and that null is what httpRequest passes on.
        String url = null;
        // Every case label is a compile-time constant and must be unique; two Constants entries
        // with equal values, or a literal equal to one of them, stop the class from compiling.
        // Every case ends in break, so no case falls through; a new case added without break would
        // take the next case's URL.
        switch (requestCode) {
            case Constants.HOT_LIST://查询十大焦点列表
                url = baseUrl + "show/queryHotFocusList.action";
                break;
            case Constants.HOT_CREATE://创建十大焦点
                url = baseUrl + "show/createHotFocus.action";
                break;
            case Constants.HOT_WATERFALL://首页热点列表
                // MOOD_LIST resolves to this same show-list path, so moving the endpoint means
                // editing both cases.
                url = baseUrl + "show/queryShowList.action";
                break;
            case Constants.HOT_LABELS:
                url = baseUrl + "show/queryHotTabs.action";
                break;
            case Constants.VIEW_DETAIL://查询相册详情
                // MOOD_DETIAL further down also uses queryAlbumDetail; a server-side rename has to
                // be applied to both cases.
                url = baseUrl + "album/queryAlbumDetail.action";
                break;
            case Constants.ALBUM_ZAN:
                // PHOTO_ADD_ZAN maps to the same createAlbumPraise path, while PHOTO_CANCLE_ZAN
                // has its own cancel endpoint.
                url = baseUrl + "album/createAlbumPraise.action";
                break;
            case Constants.SPORT_LIST://查询活动列表
                url = baseUrl+"activity/queryActivityList.action";
                break;
            case Constants.SPORT_PIC:
                url = baseUrl + "activity/queryFocusActivityList.action";
                break;
            case Constants.SPORT_PLAN:
                url = baseUrl + "activity/queryActivityPlan.action";
                break;
            case Constants.SPORT_DETAIL:
                url = baseUrl + "activity/queryActivityInfoFromFocusPic.action";
                break;
            case Constants.SPORT_DETAIL_MEMBER:
                // COMMUNITY_DETAIL_MEMBER reuses this member query.
                url = baseUrl + "activity/queryActivityMember.action";
                break;
            case Constants.SPORT_JOIN://创建活动报名
                // JOIN_COMMUNITY_ACTIVITY also posts here, and CANCEL_JOIN_ACTIVITY and
                // EXIT_COMMUNITY_ACTIVITY share cancelJoinActivity.
                url = baseUrl + "activity/createActivityMember.action";
                break;
            case Constants.SPORT_PHOTO:
                url = baseUrl + "album/queryDefaultAlbumList.action";
                break;
            case Constants.SPORT_COMMENT:
                url = baseUrl + "comment/queryMaxComment.action";
                break;
            case Constants.SPORT_DES:
                url = baseUrl + "activity/queryActivityExtendInfo.action";
                break;
            case Constants.PHOTO_LIST://查询用户相册
                url = baseUrl + "album/queryAlbumList.action";
                break;
            case Constants.SPORT_ATTENT://创建关注
                // Eight attention codes share two endpoints. SPORT_ATTENT, ATTENTION_COMMUNITY and
                // ATTENTION_VENUES post to createAttent. SPORT_CANCLEATTENT, DELETE_ATTENTION,
                // EXIT_ATTENTION_COMMUNITY, EXIT_ATTENTION_VENUES and EXIT_ATTENTION_COACH post to
                // deleteAttent. The URL does not say what kind of object is being followed.
                url = baseUrl + "attention/createAttent.action";
                break;
            case Constants.SPORT_CANCLEATTENT://删除关注
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case Constants.SPORT_PHOTO_DETAIL:
                url = baseUrl + "album/queryAlbumPhotoList.action";
                break;
            case Constants.PHOTO_ADD_ZAN:
                url = baseUrl + "album/createAlbumPraise.action";
                break;
            case Constants.PHOTO_CANCLE_ZAN://取消喜欢
                url = baseUrl + "album/cancelAlbumPraise.action";
                break;
            case Constants.PHOTO_DEL://删除相册
                url = baseUrl + "album/deleteAlbum.action";
                break;
            case Constants.PHOTO_CREATE://创建新的相册
                url = baseUrl + "album/createAlbum.action";
                break;
            case Constants.MY_ACTIVITY_LIST:
                url = baseUrl + "activity/queryMyActivityList.action";
                break;
            case Constants.DELETE_ACTIVITY:
                // CANCEL_COMMUNITY_ACTIVITY resolves to this same deleteActivity path.
                url = baseUrl + "activity/deleteActivity.action";
                break;
            case Constants.CANCEL_JOIN_ACTIVITY://取消参加活动
                url = baseUrl + "activity/cancelJoinActivity.action";
                break;
            case Constants.DELETE_ATTENTION:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case Constants.FriendsDynamic:
                // PERSONAL_DYNAMIC later maps to this dynamic query, and PERSONAL_HOME shares
                // queryPersonalHomePage with QUERYPERSONALHOMEPAGE.
                url = baseUrl + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case Constants.VISITOR_LIST://查看我的足迹
                url = baseUrl + "personalVisitor/queryMyVisitorList.action";
                break;
            case Constants.MY_JOINED_VENUES:
                // MY_VENUES further down resolves to the same queryMyVenue path.
                url = baseUrl + "myVenue/queryMyVenue.action";
                break;
            case Constants.COMMUNITY_LIST:
                // COMMUNITY_SELECTE_LIST reuses this club list path.
                url = baseUrl + "club/queryClubList.action";
                break;
            case Constants.COMMUNITY_VIEWPAGER://关注中的俱乐部列表
                url = baseUrl + "club/queryFocusClubList.action";
                break;
            case Constants.COMMUNITY_CREATE:
                // Club create, join, leave, activity list and edit go to clubone paths, while
                // list, audit and detail queries use club. Both prefixes sit on the same base.
                url = baseUrl + "clubone/insertQmjsClub.action";
                break;
            case Constants.COMMUNITY_MEMBER_MANAGER://查询俱乐部审核状态
                url = baseUrl + "club/queryClubMemberAuditStatus.action";
                break;
            case Constants.COMMUNITY_MEMBER_REVIEW://俱乐部审核
                url = baseUrl + "club/auditClubMember.action";
                break;
            case Constants.COMMUNITYDETAIL://通过id查询俱乐部信息
                url = baseUrl + "club/queryClubInfoById.action";
                break;
            case Constants.JION_COMMUNITY://加入俱乐部
                url = baseUrl + "clubone/joinQmjsClub.action";
                break;
            case Constants.COMMUNITY_ACTIVITES_LIST://查询俱乐部活动
                url = baseUrl + "clubone/queryClubActivity.action";
                break;
            case Constants.MEMBER_COMMUNITY_LIST:
                // MY_CLUB_LIST resolves to this same path.
                url = baseUrl + "club/queryMyClubList.action";
                break;
            case Constants.EXIT_COMMUNITY:
                url = baseUrl + "clubone/updateClubMember.action";
                break;
            case Constants.EDIT_COMMUNITY://修改俱乐部
                url = baseUrl + "clubone/updateQmjsClub.action";
                break;
            case Constants.ATTENTION_COMMUNITY:
                url = baseUrl + "attention/createAttent.action";
                break;
            case Constants.EXIT_ATTENTION_COMMUNITY:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case Constants.CREATE_COMMUNITY_ACTIVITY:
                // CREATEACTIVITY further down also posts to createActivity.
                url = baseUrl+"activity/createActivity.action";
                break;
            case Constants.CANCEL_COMMUNITY_ACTIVITY:
                url = baseUrl + "activity/deleteActivity.action";
                break;
            case Constants.JOIN_COMMUNITY_ACTIVITY:
                url = baseUrl + "activity/createActivityMember.action";
                break;
            case Constants.EXIT_COMMUNITY_ACTIVITY:
                url = baseUrl + "activity/cancelJoinActivity.action";
                break;
            case Constants.COMMUNITY_DETAIL_MEMBER:
                url = baseUrl + "activity/queryActivityMember.action";
                break;
            case Constants.COMMUNITY_SELECTE_LIST:
                url = baseUrl + "club/queryClubList.action";
                break;
            case Constants.VENUES_LIST://场馆展示列表
                url = baseUrl + "venue/queryVenueList.action";
                break;
            case Constants.VENUES_VIEWPAGER://已关注的场馆列表
                url = baseUrl + "venue/queryFocusVenueList.action";
                break;
            case Constants.ATTENTION_VENUES:
                url = baseUrl + "attention/createAttent.action";
                break;
            case Constants.EXIT_ATTENTION_VENUES:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case Constants.VENUES_DETAIL:
                url = baseUrl + "venueOne/queryVenue.action";
                break;
            case Constants.VENUES_SUB_DETAIL:
                url = baseUrl + "venueOne/queryOtherVenue.action";
                break;
            case Constants.VENUES_CARD:
                url = baseUrl + "venueOne/queryVenueCard.action";
                break;
            case Constants.VENUES_SUB_CARD:
                url = baseUrl + "venueOne/queryOtherVenueCard.action";
                break;
            case Constants.SELL_ORDER_LIST:
                // SIMPLE_REASION later maps to a querySellOrders path as well. The CZ and venue
                // sell-order codes just below use separate endpoints.
                url = baseUrl + "/venue/querySellOrders.action";
                break;
            case Constants.VENUES_SUB_LIST:
                url = baseUrl + "venueOne/queryVenueByProvince.action";
                break;
            case Constants.VENUES_ORDER_CONFIRM:
                // This case, PAYMENT_CARD and CZ_MATCH_PAYMENT all create orders through
                // createOrderInfo. VENUES_ORDER_CONFIRM_NEW uses createMixOrder instead.
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case Constants.COACH_FOCUS:
                url = baseUrl + "coach/queryFocusCoachList.action";
                break;
            case Constants.VENUES_ORDER_CONFIRM_NEW:
                url = baseUrl + "payment/createMixOrder.action";
                break;
            case Constants.CLUB_NOTICE_LIST:
                url = baseUrl + "clubAnnounce/queryClubAnnounceList.action";
                break;
            case Constants.CLUB_NOTICE_CREATE://创建俱乐部公告
                url = baseUrl + "club/createAnnounce.action";
                break;
            case Constants.CLUB_MEMBER_LIST:
                url = baseUrl + "clubone/queryClubMemberForAnalyse.action";
                break;
            case Constants.SYSTEM_SETTING_POHONE_CLOSE:
                // Unlike the surrounding cases, the whole address is a literal wrapped by
                // ServerAddress.url rather than built from baseUrl, so changing BASEURL leaves it
                // where it is. The next case uses the identical literal.
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case Constants.SYSTEM_SETTING_POHONE_BIND:
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case Constants.SELL_ORDER_LIST_CZ:
                url = baseUrl + "/venue/querySellOrdersCZ.action";
                break;
            case Constants.VENUES_SELL_ORDER_LIST:
                url = baseUrl + "/venue/queryVenueSellOrder.action";
                break;
            case Constants.SENDMESSAGE://发送短信验证码
                // Also a literal passed through ServerAddress.url, but a different literal from
                // the phone-number and code-check cases, so each is edited on its own.
                url = ServerAddress.url("http://203.0.113.11:8088/qmjs_FEP/commons/sendMessage.action");
                break;
            case Constants.CREATEREGISTERUSER://注册用新用户
                url = baseUrl+"user/createRegisterUser.action";
                break;
            case Constants.CHECKVAILCODE:
                // CHECK_VAILCODE further down uses this identical literal address.
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/checkVailCode.action");
                break;
            // Matched by a raw number, not a Constants name. A constant later given this value
            // would clash with this label and stop compilation.
            case 1006:
                url = baseUrl+"user/registerUserAndLogin.action";
                break;
            case Constants.USERLOGIN:
                // USERLOGIN2 resolves to the same login query.
                url = baseUrl+"user/queryLoginInfo.action";
                break;
            case Constants.THIRDPARTYLOGININFO:
                url = baseUrl+"user/thirdPartyLoginInfo.action";
                break;
            case Constants.CREATEACTIVITY://创建活动
                url = baseUrl+"activity/createActivity.action";
                break;
            case Constants.QUERYCODEMXLIST:
                // MOOD_REPORT_LIST reuses this code list endpoint.
                url = baseUrl+"code/queryCodemxList.action";
                break;
            case Constants.QUERYCOMMENTLIST://查询评论列表
                url = baseUrl+"comment/queryCommentList.action";
                break;
            case Constants.CREATECOMMENT://创建评论
                url = baseUrl+"comment/createComment.action";
                break;
            case Constants.DELETECOMMENT://删除评论
                url = baseUrl+"comment/deleteComment.action";
                break;
            case Constants.QUERYSPORTPROJECTSETLIST://查询运动项目
                url = baseUrl+"sportProjectSet/querySportProjectSetList.action";
                break;
            case Constants.QUERYACTIVITYMEMBERAUDITSTATUS://查询活动报名审核结果
                url = baseUrl+"activity/queryActivityMemberAuditStatus.action";
                break;
            case Constants.AUDITACTIVITYMEMBER://审核活动报名
                url = baseUrl+"activity/auditActivityMember.action";
                break;
            case Constants.UPDATEPERSONINFO://修改用户资料
                url = baseUrl+"user/updatePersonInfo.action";
                break;
            case Constants.QUERYPERSONALHOMEPAGE://查询个人主页
                url = baseUrl+"personalVisitor/queryPersonalHomePage.action";
                break;
            case Constants.UPDATEACTIVITY:
                url = baseUrl + "activity/updateActivity.action";
                break;
            case Constants.QUERYHOMEFOCUSLIST://首页分站焦点信息列表查询
                url = baseUrl + "home/queryHomeFocusList.action";
                break;
            case Constants.PUSHTOHOT://推至热点
                url = baseUrl + "show/pushToHot.action";
                break;
            case Constants.QUERYSIGNORDERS://查询已签约的订单
                url = baseUrl + "orders/querySignOrders.action";
                break;
            case Constants.SIGNORDERS://签约
                url = baseUrl + "orders/signOrders.action";
                break;
            case Constants.UPDATE_APP://查询版本更新信息
                url = baseUrl + "version/getCurVersionByType.action";
                break;
            case Constants.QUERYADSLIST://查询广告信息
                url = baseUrl + "home/queryAdsList.action";
                break;
            case Constants.QUERYCITYLIST: // 查询分站城市
                // SELECT_CITY maps to the same city list.
                url = baseUrl + "home/queryCityList.action";
                break;
            case Constants.QUERYCOACH://查询教练列表
                url = baseUrl+"coach/queryCoachList.action";
                break;
            case Constants.QUERYSPORTLIST:
                url = baseUrl + "sport/querySportList.action";
                break;
            case Constants.CREATESPORT://创建运动
                url = baseUrl + "sport/createSport.action";
                break;
            case Constants.YYD_INFO://查询运动详情
                url = baseUrl + "sport/querySportInfo.action";
                break;
            case Constants.YDRJ_INFO://查询热点详情
                url = baseUrl + "show/queryShowInfo.action";
                break;
            case Constants.QUERYSELFTESTTOPICTYPELIST:
                url = baseUrl + "selfTest/querySelfTestTopicTypeList.action";
                break;
            case Constants.QUERY_WEATHER: //查询当前城市的天气
                url = baseUrl + "/datewalk/queryWeather.action";
                break;
            case Constants.QUERYHOTORGCODES:
                url = baseUrl + "home/queryHotOrgCodes.action";
                break;
            case Constants.QUERYHOTORGCODESBYNAME:
                url = baseUrl + "home/queryHotOrgCodesByName.action";
                break;
            case Constants.USERLOGIN2://查询个人登录信息
                url = baseUrl + "user/queryLoginInfo.action";
                break;
            case Constants.MEETWALK_DETAIL:
                // Starts the group written against MeetWalkBaseUrl. SCHOOL_RESULT_LIST_SEARCH and
                // the rank queries in this area use baseUrl instead, which yields the same string
                // because both locals hold the same value.
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkInfo.action";
                break;
            case Constants.MEETWALK_SCAN:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkSearch.action";
                break;
            case Constants.CREATE_MEETWALK:
                url = MeetWalkBaseUrl + "datewalk/createDateWalk.action";
                break;
            case Constants.MEETWALK_LIST:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkList.action";
                break;
            case Constants.MEETWALK_MAP_LIST:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkByMap.action";
                break;
            case Constants.MEETWALK_SIGN:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkMember.action";
                break;
            case Constants.MEETWALK_OUT:
                url = MeetWalkBaseUrl + "datewalk/updateDateWalkIng.action";
                break;
            case Constants.MEETWALK_WENHOU:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkSayHello.action";
                break;
            case Constants.MEETWALK_STEP_START:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkStep.action";
                break;
            case Constants.MEETWALK_STEP_UPDATE:
                url = MeetWalkBaseUrl + "datewalk/updateDateWalkStep.action";
                break;
            case Constants.MEETWALK_STEP_END:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkStepHis.action";
                break;
            case Constants.MEETWALK_STEP_NEAR:
                url = MeetWalkBaseUrl + "datewalk/queryStepCountingNearby.action";
                break;
            case Constants.MEETWALK_FINISH:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkRecord.action";
                break;
            case Constants.MEETWALK_START:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkIng.action";
                break;
            case Constants.MEETWALK_JOIN_MEMBER:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkIngMembers.action";
                break;
            case Constants.WALK_SPORT_DETAIL_MEMBER:
                url = MeetWalkBaseUrl + "datewalk/queryDWMembers.action";
                break;
            case Constants.QUERY_DWTODAY_ACHIEVEMENT:
                url = MeetWalkBaseUrl + "datewalk/queryDWTodayAchievement.action";
                break;
            case Constants.SCHOOL_START_STEP:
                url = MeetWalkBaseUrl + "datewalk/createDWXYStep.action";
                break;
            case Constants.SCHOOL_MARK_CENTER:
                url = MeetWalkBaseUrl + "datewalk/updateDWXYStepMiddle.action";
                break;
            case Constants.SCHOOL_FINISH_STEP:
                url = MeetWalkBaseUrl + "datewalk/updateDWXYStepEnd.action";
                break;
            case Constants.SCHOOL_RESULT_LIST_SEARCH:
                url = baseUrl + "datewalk/queryXYSteps.action";
                break;
            case Constants.SCHOOL_GET_STARTPOSITION:
                url = MeetWalkBaseUrl + "datewalk/queryXYStepCons.action";
                break;
            case Constants.QUERY_DWTODAY_MOREACHIEVEMENT:
                url = MeetWalkBaseUrl + "datewalk/queryDWAchievementHis.action";
                break;
            case Constants.HISTORY_SCORE_DATA:
                url = MeetWalkBaseUrl + "datewalk/queryDWHisAchievement.action";
                break;
            case Constants.QUERY_DWACHIEVE_FRIEND_RANK:
                url = MeetWalkBaseUrl + "datewalk/queryDWAchieveFriendRank.action";
                break;
            case Constants.QUERY_HEALTH_SPORT_RANK:
                // QUERY_RTING_RANKING and QUERY_STEP_PHONE_RANKING map to this same rank query, so
                // the three codes reach the server with identical URLs.
                url = baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_CLUB_SPORT_RANK:
                url = baseUrl +"datewalk/queryClubSportRank.action";
                break;
            case Constants.QUERY_CLUB_INNERSPORT_RANK:
                url =  baseUrl +"datewalk/queryClubInnerSportRank.action";
                break;
            case Constants.BOUND_WRISTSTRAP_STEP1:  //手环绑定接口
                url = baseUrl + "handloop/bindHandLoop.action";
                break;
            case Constants.BOUND_WRISTSTRAP_STEP2:
                url = baseUrl + "handloop/bindHandLoopUuid.action";
                break;
            case Constants.UNBOUND_WRISTSTRAP: //手环解绑接口
                url = baseUrl + "handloop/unBindHandLoop.action";
                break;
            case Constants.GET_BOUND_WRISTSTRAP_INFO:  //手环信息查询
                url = baseUrl + "handloop/queryHandLoopInfo.action";
                break;
            case Constants.UPLOAD_WRISTSTRAP_DAYSPORT_INFO:
                url = baseUrl + "handloop/submitSportInfo.action";
                break;
            case Constants.UPLOAD_WRISTSTRAP_DAYSLEEP_INFO:
                url = baseUrl + "handloop/submitSleepInfo.action";
                break;
            case Constants.SET_WRISTSTRAP_ALARM:  //设置闹钟
                url = baseUrl + "handloop/setAlarmClock.action";
                break;
            case Constants.SET_WRISTSTRAP_CALORY:  //设置目标步数
                url = baseUrl + "handloop/setGoalSteps.action";
                break;
            case Constants.SET_WRISTSTRAP_LONG_SIT:
                url = baseUrl + "handloop/setLongSit.action";
                break;
            case Constants.QUERY_RTING_RANKING:
                url =   baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_RTING_HISTORY:
                url =   baseUrl +"handloop/queryHistory.action";
                break;
            case Constants.QUERY_STEP_PHONE_RANKING:
                url = baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_STEP_PHONE_HISTORY:
                url = baseUrl + "datewalk/queryHealthSportHis.action";
                break;
            case Constants.CREATE_HEALTH_SPORT:
                // The literal case 6025 further down shares this endpoint.
                url = baseUrl + "datewalk/createHealthSport.action";
                break;
            case Constants.GET_SLEEP_DATA_INFO:
                url = baseUrl + "datewalk/queryHealthSportSleep.action";
                break;
            case Constants.CREATE_SPORT_TRACK:
                url = baseUrl + "datewalk/createSportTrack.action";
                break;
            case Constants.QUARY_SPORT_NEAR_MAN:
                url = baseUrl + "datewalk/querySportNearby.action";
                break;
            case Constants.CREATE_SPORT_IMG:
                url = baseUrl + "datewalk/createSportImg.action";
                break;
            case Constants.QUERY_SPORT_TRACK:
                url = baseUrl + "datewalk/querySportTrack.action";
                break;
            case Constants.QUERY_SPORT_TRACK_DETAIL:
                url = baseUrl + "datewalk/querySportTrackDetail.action";
                break;
            case Constants.QUERY_TARGET_LIST:
                // The only case that adds a query string. The user id is read from the login
                // session when initUrl runs, so a session must exist before this code is
                // requested. The read happens only inside this case, so other codes do not depend
                // on the session.
                url = baseUrl + "target/queryTeamPersonalByUserId.action?userId=" + AppContext.UserSession.getLoginEntity().getUserId();
                break;
            case Constants.MY_ORDER_FORM://查询我的消费订单列表
                url = baseUrl + "payment/queryMyOrderList.action";
                break;
            case Constants.MY_ORDER_FORM_CLOSE:
                url = baseUrl + "payment/closeOrder.action";
                break;
            case Constants.MY_ORDER_FORM_DELETE://删除订单
                url = baseUrl + "payment/delOrder.action";
                break;
            case Constants.MY_ORDER_REMAIN_TIME:
                url = baseUrl + "payment/getRemainTime.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_DWXY_RANK:
                url = baseUrl + "datewalk/queryDWXYRank.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_NEARY_PERSON:
                url = baseUrl + "datewalk/queryXYStepNearby.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_PERSON_INFO:
                url = baseUrl + "datewalk/queryDWXYStepInfo.action";
                break;
            case 6025:
                // Another raw-number label, like 1006; it gives CREATE_HEALTH_SPORT's path to a
                // code with no Constants name.
                url = baseUrl + "datewalk/createHealthSport.action";
                break;
            case Constants.SF_QUERY_PAYMENT_TYPES:
                url = baseUrl + "payment/queryPaymentTypes.action";
                break;
            case Constants.SF_PAYMENT_ORDER:
                // WALLET_PAY also posts to paymentOrder.
                url = baseUrl + "payment/paymentOrder.action";
                break;
            case Constants.SF_QUERY_PAY_RESULT:
                url = baseUrl + "payment/queryPayResult.action";
                break;
            case Constants.GET_SERVICE_HOT_SPOT:
                url = baseUrl + "hot/queryHotList.action";
                break;
            case Constants.GET_JIFEN_SHENG_CODE:
                // The three GET_JIFEN district codes share queryDistrictPro, so the URL alone does
                // not tell them apart; only requestType and the body differ.
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_SHI_CODE:
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_QUXIAN_CODE:
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_YUYUE:
                url = baseUrl + "pointsmall/addOneBraceletSchedual.action";
                break;
            case Constants.MY_COACH_LIST:
                // MY_GUANZHU_COACH resolves to this path as well.
                url = baseUrl + "coach/queryAttentionCoach.action";
                break;
            case Constants.EXIT_ATTENTION_COACH:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case Constants.MY_CARD_PACKAGE:
                url = baseUrl + "card/queryMyCard.action";
                break;
            case Constants.SIMPLE_REASION:
                url = baseUrl + "venue/querySellOrders.action";
                break;
            case Constants.PAYMENT_CARD:
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case Constants.ZAN_LIST://查询喜欢列表
                url = baseUrl + "album/queryPraiseList.action";
                break;
            case Constants.MOOD_LIST:
                url = baseUrl + "show/queryShowList.action";
                break;
            case Constants.MOOD_HOT_FOCUS://十大焦点详情
                url = baseUrl + "show/queryHotFocus.action";
                break;
            case Constants.MOOD_ANONYINFO: // 查询热点信息
                url = baseUrl + "show/queryHotAnonyInfo.action";
                break;
            case Constants.MOOD_CREATE://创建热点
                url = baseUrl+"show/createHotShow.action";
                break;
            case Constants.MOOD_DETIAL:
                url = baseUrl + "album/queryAlbumDetail.action";
                break;
            case Constants.MOOD_REPORT_LIST://查询标签信息
                url = baseUrl+"code/queryCodemxList.action";
                break;
            case Constants.MOOD_REPORT://提交举报信息
                url = baseUrl+"report/createReport.action";
                break;
            case Constants.APPOINTMENTS_COMMENTS:
                url = baseUrl + "sport/queryAnonyCommentList.action";
                break;
            case Constants.APPOINTMENTS_CANCEL:
                url = baseUrl + "sport/updateCloseSport.action";
                break;
            case Constants.CHECK_VAILCODE:  //验证验证码
                // Same literal address as CHECKVAILCODE, wrapped the same way.
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/checkVailCode.action");
                break;
            case Constants.GET_COACH_INFO://查询教练信息
                url = baseUrl + "coach/queryCoachInfo.action";
                break;
            case Constants.MY_GUANZHU_COACH://我关注的教练
                url = baseUrl + "coach/queryAttentionCoach.action";
                break;
            case Constants.MY_ZIXUN_COACH://我咨询的教练
                url = baseUrl + "coach/queryAdvisoryCoach.action";
                break;
            case Constants.CREATE_ZIXUN://创建咨询教练
                url = baseUrl + "coach/createCoachAdvisory.action";
                break;
            case Constants.HOT_RECOMMEND://查询推荐热点列表
                url = baseUrl + "hot/queryReferralHotList.action";
                break;
            case Constants.MY_CLUB_LIST:
                url = baseUrl + "club/queryMyClubList.action";
                break;
            case Constants.FIGHTABLE_VENUES_LIST:
                url = baseUrl + "venue/queryFightVenueList.action";
                break;
            case Constants.CREATE_VENUES_FIGHT://创建约战
                url = baseUrl + "venue/createVenueFight.action";
                break;
            case Constants.FIGHT_VENUES_SELL_LIST://查询约战列表
                url = baseUrl + "venue/queryFightSellList.action";
                break;
            case Constants.SCRENN_FIGHT_VENUES:
                url = baseUrl + "venue/queryVenueSells.action";
                break;
            case Constants.MY_VENUES:
                url = baseUrl + "myVenue/queryMyVenue.action";
                break;
            case Constants.FIGHT_VENUES_PERSON://查询我的约战
                url = baseUrl + "myVenue/queryMyFightPersonList.action";
                break;
            case Constants.CANCEL_FIGHT_VENUES://取消约战
                url = baseUrl + "myVenue/cancelVenueFight.action";
                break;
            case Constants.CANCEL_MY_VENUES://取消我的约战
                url = baseUrl + "myVenue/cancelMyVenueFight.action";
                break;
            case Constants.PERSONAL_HOME:
                url = baseUrl + "personalVisitor/queryPersonalHomePage.action";
                break;
            case Constants.PERSONAL_DYNAMIC:
                url = baseUrl + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case Constants.CARD_VOLUNE:
                url = baseUrl + "cardVolume/queryCardVolumeUrl.action";
                break;
            case Constants.CZ_MATCH_HOT_LIST:
                url = baseUrl + "czactivity/queryCompetitianPic.action";
                break;
            case Constants.CZ_MATCH_LIST:
                url = baseUrl + "czactivity/queryCompetition.action";
                break;
            case Constants.CZ_MATCH_SETVICE_LIST:
                url = baseUrl + "czactivity/queryCompetitionRaceService.action";
                break;
            case Constants.CZ_MATCH_DETAIL:
                url = baseUrl + "czactivity/queryCompetitionDetail.action";
                break;
            case Constants.CZ_MATCH_COMLIST:
                url = baseUrl + "competitionMember/queryCompetitionMemberList.action";
                break;
            case Constants.CZ_MATCH_JOIN:
                url = baseUrl + "czactivity/joinCompetition.action";
                break;
            case Constants.CZ_MATCH_QUERY_CLUB:
                url = baseUrl + "czactivity/queryCompetitionClub.action";
                break;
            case Constants.CZ_TRAIN_COACH_LIST:
                url = baseUrl + "cultivate/queryCultivateCoachList.action";
                break;
            case Constants.CZ_TRAIN_LIST:
                url = baseUrl + "cultivate/queryHomeSearchCultivate.action";
                break;
            case Constants.CZ_TRAIN_DETAIL:
                url = baseUrl + "cultivate/queryCultivateInfo.action";
                break;
            case Constants.CZ_TRAIN_HOT:
                url = baseUrl + "cultivate/queryCultivateFocusList.action";
                break;
            case Constants.CZ_TRAIN_PRAISE:
                url = baseUrl + "competitionMember/memberAttention.action";
                break;
            case Constants.CZ_MATCH_PAYMENT://创建订单
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case Constants.CZ_TRAIN_MEMBER_LIST:
                url = baseUrl + "cultivate/queryCultivateTopMember.action";
                break;
            case Constants.MY_CZ_MATCH:
                url = baseUrl + "czactivity/queryMyCompetition.action";
                break;
            case Constants.MY_CZ_TRAIN:
                url = baseUrl + "cultivate/queryOrderedByUserClassInfo.action";
                break;
            case Constants.MY_CZ_EXHIBITION:
                url = baseUrl + "czactivity/queryMyConference.action";
                break;
            case Constants.CZ_TRAIN_ADDRESS:
                url = baseUrl + "cultivate/queryCultivatePeriodAndClass.action";
                break;
            case Constants.VENUES_NEW_DETAIL:
                url = baseUrl + "venueOne/queryVenueDetails.action";
                break;
            case Constants.VENUES_NEW_NOTICE://查询场馆公告列表接口
                url = baseUrl + "venueOne/queryVenueAnnounceList.action";
                break;
            case Constants.VENUES_NEW_SPORT:  //查询场馆活动接口
                url = baseUrl + "venueOne/queryVenueActivity.action";
                break;
            case Constants.SYSTEM_CHECK:
                url = baseUrl + "user/createAuth.action";
                break;
            case Constants.CHECK_JOIN:
                url = baseUrl + "activity/checkJoinAct.action";
                break;
            case Constants.SEARCH_LIST:  //综合搜索
                url = baseUrl + "home/searchGlobal.action";
                break;
            case Constants.SEARCH_HOT_LABEL: //标签库接口地址
                url =baseUrl+"home/queryHotLabels.action";
                break;
            case Constants.SELECT_CITY:
                url = baseUrl + "home/queryCityList.action";
                break;
            case Constants.DELETE_DYNAMIC:
                url = baseUrl + "personalVisitor/deleteDynamic.action";
                break;
            case Constants.CONSUMPTION_LIST://查询我的交易明细
                url = baseUrl + "/myMoney/queryMyMoneyTransDetailInfo.action";
                break;
            case Constants.IS_GUSTUNLOCK_PSWUSED://查询我的钱包
                // IS_GUSTUNLOCK_PSWUSEDS maps to the same wallet query.
                url = baseUrl + "myMoney/queryMyMoneyInfo.action";
                break;
            case Constants.BIND_GUESLOCK:
                url = baseUrl + "myMoney/createOrModifyGusterGusturePsw.action";
                break;
            case Constants.BIND_PAYPSW: //创建或修改交易密码
                url = baseUrl + "myMoney/createOrModifyPayPsw.action";
                break;
            case Constants.WALLET_PAYTYPE_LIST:  //查询支付方式列表
                url = baseUrl + "myMoney/queryPayTypes.action";
                break;
            case Constants.WALLET_PAY_METHOD:  //创建钱包充值订单
                url = baseUrl + "myMoney/createRechargeMyMoney.action";
                break;
            case Constants.IS_GUSTUNLOCK_PSWUSEDS:
                url = baseUrl + "myMoney/queryMyMoneyInfo.action";
                break;
            case Constants.CHECK_WALLET_PAY:  //查询支付结果
                url = baseUrl + "payment/walletPayResult.action";
                break;
            case Constants.SIGN_BOARD:
                url =baseUrl+"university/queryUserQrcode.action";
                break;
            case Constants.WALLET_PAY:
                url =baseUrl+"payment/paymentOrder.action";
                break;
            case Constants.SELETE_SCHOOL:
                url = baseUrl + "home/queryOrgByInviteCode.action";
                break;
            case Constants.WITHDRAWALS_WALLET:  //钱包提现
                url = baseUrl + "myMoney/takeMyMoney.action";
                break;
            case Constants.CHECK_APPEAL_INFO:  //查询申诉信息
                url = baseUrl + "user/checkAppealInfo.action";
                break;
            case Constants.SUNNING_RUN: //平板查询今日阳光运动
                url = baseUrl + "university/findSunShineToday.action";
                break;
            case Constants.QUERYMORNRUNTASK://查询晨跑任务列表
                url = baseUrl + "mornrunScore/queryMornRunTask.action";
                break;
            case Constants.QUERY_TOPIC_CATEGORY:
                url = baseUrl + "schoolHome/queryTopicCategory.action";
                break;
            case Constants.QUERY_CONVERSATION_DETAIL://查询帖子基本信息
                url = baseUrl + "talk/queryTalkInfo.action";
                break;
            case Constants.QUERY_SCHOOL_HOME_PAGE://查询校园首页的分站详细信息
                url = baseUrl + "schoolHome/querySchoolHome.action";
                break;
            case Constants.FIND_SCHOOL://查找学院
                url = baseUrl + "schoolHome/findSchool.action";
                break;
            case Constants.CREATE_CONVERSATION:
                url = baseUrl + "talk/createTalk.action";
                break;
            case Constants.CONVERSATION_LIST: //查询校园帖子列表
                url = baseUrl + "talk/queryTalkList.action";
                break;
            case Constants.MY_CONVERSATION_LIST: //查询个人帖子列表
                url = baseUrl + "talk/queryMyTalkList.action";
                break;
            case Constants.DELETE_MY_CONVERSATION:
                url = baseUrl + "talk/delTalk.action";
                break;
            case Constants.SETTING_PASSWORD: //重设密码
                url = baseUrl + "user/resetPassword.action";
                break;
            case Constants.MODIFY_PASSWORD: //修改密码
                url = baseUrl + "user/modifyPassword.action";
                break;
            case Constants.UPDATE_STU_INFO:
                url = baseUrl + "user/updateStuInfo.action";
                break;
            case Constants.COMMUNT_APPEAL_INFO:  //保存申诉信息
                url = baseUrl + "user/saveAppealInfo.action";
                break;
            // Unknown codes fall through to here with url still null; no exception is thrown and
            // nothing is logged.
            default:
                break;

        }
        // A new string is built on every call with no caching, so session-based values such as the
        // QUERY_TARGET_LIST user id reflect the current login.
        return url;
    }

}
