/*
 * Turns a numeric request code into a server URL and launches a POST task for it on Android's
 * shared AsyncTask thread pool. sendRequest is the only public entry point. It drops a repeat of
 * the previous code when ClickFilter reports a fast click, may show the host activity's loading
 * dialog, resolves the URL through getApiPath, then builds and starts an HttpRequestTask with a
 * fresh BasePaserMessageUtil and hands it to the optional AsyncTaskCallback. The last request code
 * lives in a static field, so the repeat check spans every HttpRequester instance in the process.
 * Codes without a matching case resolve to a null URL, which is still passed on to the task.
 */
package com.obdeno.mdschool.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.BaseFragmentActivity;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.model.base.BasePaserMessageUtil;
import com.obdeno.mdschool.util.ClickFilter;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.ServerAddress;
import java.util.Map;

/**
 * 管理http接口请求
 *
 */
public class HttpRequester {
    /**
     * Optional receiver of each started task. It is null when the two-argument constructor is
     * used, and sendRequest then skips the hand-off instead of failing.
     */
    private AsyncTaskCallback controller;
    /**
     * Given to every task as its context. sendRequest also tests its runtime type to decide
     * whether a loading dialog can be shown, since only BaseActivity and BaseFragmentActivity
     * expose loadingDialog here.
     */
    private Context context;
    /**
     * Passed unchanged to every HttpRequestTask this requester creates, so all requests from one
     * instance are given the same handler.
     */
    private Handler handler;

    /**
     * Holds only the most recently started task. A new sendRequest overwrites the reference
     * without cancelling the earlier task, which keeps running on its own.
     */
    private HttpRequestTask currentTask;
    /**
     * Static, so it is shared by all HttpRequester instances rather than kept per requester.
     * Starting at -1 means a first call is treated as a repeat only if its code is also -1.
     */
    static int lastRequestCode = -1;
    /**
     * Replaced with a new BasePaserMessageUtil on every sendRequest that gets past the repeat
     * check, and handed to that call's task. Tasks therefore do not share a parser instance
     * through this field.
     */
    private BasePaserMessageUtil messageParser;

    /**
     * Full form, which also stores the controller. Each task is given to the controller right
     * after it starts executing.
     */
    public HttpRequester(Context context, Handler handler,
                         AsyncTaskCallback controller) {
        this.context = context;
        this.handler = handler;
        this.controller = controller;
    }

    /**
     * Leaves controller null. sendRequest checks for that and only launches the task.
     */
    public HttpRequester(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Launches one POST request identified by request. entity, isSaveLocal, clazz and isNeedGzip
     * are not read here; they go straight into HttpRequestTask together with the resolved URL.
     * Order matters: the repeat check runs before anything visible happens, the dialog is shown
     * before the task starts, and lastRequestCode is updated before the task is created. Example:
     * if two HOT_LIST calls arrive back to back and ClickFilter reports the second as a fast
     * click, the second call finds lastRequestCode equal to its code and only one task is started.
     */
    public void sendRequest(int request, Map entity, boolean isSaveLocal,
                            Class clazz, boolean isShowLoading,boolean isNeedGzip) {
        // 快速重复点击同一请求时忽略
        if (ClickFilter.isFastClick() && lastRequestCode == request) {
            // Returning here leaves the dialog, currentTask, messageParser and lastRequestCode
            // untouched. Because && short-circuits, lastRequestCode is compared only when
            // isFastClick returns true, so a fast call with a different code still goes through.
            return;
        }
        // Only these two base classes are handled. Any other Context, such as an application or
        // service context, sends the request without a dialog even when isShowLoading is true.
        if (context instanceof BaseActivity) {
            if (isShowLoading) {
                // The isShowing guard keeps a second request from calling show on a dialog that is
                // already visible. This method only shows the dialog and never dismisses it.
                if (!((BaseActivity) context).loadingDialog.isShowing()) {
                    ((BaseActivity) context).loadingDialog.show();
                }
            }

        } else if (context instanceof BaseFragmentActivity) {
            // Same dialog handling as the BaseActivity branch, repeated because the two base
            // classes are separate types and each needs its own cast.
            if (isShowLoading) {
                if (!((BaseFragmentActivity) context).loadingDialog.isShowing()) {
                    ((BaseFragmentActivity) context).loadingDialog.show();
                }
            }
        }
        // Recorded only for requests that pass the repeat check. The next call is therefore
        // compared against the last request that was actually launched, not against one that was
        // dropped.
        lastRequestCode = request;
        // A new parser per request keeps one task's parsing state apart from any task started
        // earlier by this requester.
        messageParser = new BasePaserMessageUtil();
        // May be null when request has no case in getApiPath; the null is passed to the task
        // as-is.
        String apiUrl = getApiPath(request);// 接口链接
        // The task receives every caller argument plus the handler, the context and the fresh
        // parser. Apart from the task and parser references, nothing from this call is kept on the
        // requester.
        currentTask = new HttpRequestTask(request, handler, apiUrl, context,
                entity, isSaveLocal, clazz, messageParser,isNeedGzip);

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. HttpMethod.POST is the only argument given
        // to the task, and since this is the only launch site, every request sent through this
        // class carries that value.
        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, HttpMethod.POST);
        // The controller receives the task only after executeOnExecutor has returned, so the task
        // may already be running in the background when getControlcurrentThread sees it.
        if (controller != null) {
            controller.getControlcurrentThread(currentTask);
        }
    }

    /**
     * Maps a request code to a full URL by appending a relative action path to one of several
     * bases: ApiConfig.baseUrl (read into dlsPath and fepPath), Constants.BASEURL,
     * ApiConfig.DATA_URL used whole, or the result of ServerAddress.url. The switch has no
     * default, so an unmatched code returns null. Many codes map to the same URL; within this
     * class and the task, the request code rather than the URL is what tells such requests apart.
     * Example: HOT_LIST yields ApiConfig.baseUrl followed by show/queryHotFocusList.action.
     */
    private String getApiPath(int request) {

        // Stays null unless a case assigns it. No branch throws for an unknown code, so the caller
        // gets null instead of an exception.
        String apiPath = null;
        // dlsPath and fepPath are both read from ApiConfig.baseUrl on each call. Cases written
        // with either prefix therefore resolve against the same base.
        String dlsPath = ApiConfig.baseUrl;
        String fepPath = ApiConfig.baseUrl;
        // Case labels must be distinct compile-time constants, so every Constants value used here
        // is a different int. A request code that is added without a case here comes back as a
        // null URL.
        switch (request) {
            // The show/ group covers the hot focus list, creation, tabs and the waterfall.
            // MOOD_LIST further down resolves to the same show/queryShowList.action as
            // HOT_WATERFALL.
            case Constants.HOT_LIST:
                apiPath = dlsPath + "show/queryHotFocusList.action";
                break;
            case Constants.HOT_CREATE:
                apiPath = dlsPath + "show/createHotFocus.action";
                break;
            case Constants.HOT_WATERFALL:
                apiPath = dlsPath + "show/queryShowList.action";
                break;
            case Constants.HOT_LABELS:
                apiPath = dlsPath + "show/queryHotTabs.action";
                break;
            case Constants.VIEW_DETAIL:
                apiPath = dlsPath + "album/queryAlbumDetail.action";
                break;
            // ALBUM_ZAN and PHOTO_ADD_ZAN both resolve to album/createAlbumPraise.action; the
            // request codes differ but the endpoint is shared.
            case Constants.ALBUM_ZAN:
                apiPath = dlsPath + "album/createAlbumPraise.action";
                break;
            case Constants.SPORT_LIST:
                apiPath = dlsPath + "activity/queryActivityList.action";
                break;
            case Constants.SPORT_PIC:
                apiPath = dlsPath + "activity/queryFocusActivityList.action";
                break;
            case Constants.SPORT_PLAN:
                apiPath = dlsPath + "activity/queryActivityPlan.action";
                break;
            case Constants.SPORT_DETAIL:
                apiPath = dlsPath + "activity/queryActivityInfoFromFocusPic.action";
                break;
            case Constants.SPORT_DETAIL_MEMBER:
                apiPath = dlsPath + "activity/queryActivityMember.action";
                break;
            case Constants.SPORT_JOIN:
                apiPath = dlsPath + "activity/createActivityMember.action";
                break;
            case Constants.SPORT_PHOTO:
                apiPath = dlsPath + "album/queryDefaultAlbumList.action";
                break;
            case Constants.SPORT_COMMENT:
                apiPath = dlsPath + "comment/queryMaxComment.action";
                break;
            case Constants.SPORT_DES:
                apiPath = dlsPath + "activity/queryActivityExtendInfo.action";
                break;
            case Constants.PHOTO_LIST:
                apiPath = dlsPath + "album/queryAlbumList.action";
                break;
            // attention/createAttent.action and attention/deleteAttent.action are reached from
            // several codes: activities, communities, venues, coaches and DELETE_ATTENTION. The
            // URL is identical for all of them, so anything that separates these requests has to
            // travel in the entity map.
            case Constants.SPORT_ATTENT:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case Constants.SPORT_CANCLEATTENT:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case Constants.SPORT_PHOTO_DETAIL:
                apiPath = dlsPath + "album/queryAlbumPhotoList.action";
                break;
            case Constants.PHOTO_ADD_ZAN:
                apiPath = dlsPath + "album/createAlbumPraise.action";
                break;
            case Constants.PHOTO_CANCLE_ZAN:
                apiPath = dlsPath + "album/cancelAlbumPraise.action";
                break;
            case Constants.PHOTO_DEL:
                apiPath = dlsPath + "album/deleteAlbum.action";
                break;
            case Constants.PHOTO_CREATE:
                apiPath = dlsPath + "album/createAlbum.action";
                break;
            case Constants.MY_ACTIVITY_LIST:
                apiPath = dlsPath + "activity/queryMyActivityList.action";
                break;
            case Constants.DELETE_ACTIVITY:
                apiPath = dlsPath + "activity/deleteActivity.action";
                break;
            case Constants.CANCEL_JOIN_ACTIVITY:
                apiPath = dlsPath + "activity/cancelJoinActivity.action";
                break;
            case Constants.DELETE_ATTENTION:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            // FriendsDynamic and PERSONAL_DYNAMIC form one pair of codes for the same
            // personalVisitor action, and QUERYPERSONALHOMEPAGE and PERSONAL_HOME form another.
            case Constants.FriendsDynamic:
                apiPath = dlsPath + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case Constants.VISITOR_LIST:
                apiPath = dlsPath + "personalVisitor/queryMyVisitorList.action";
                break;
            case Constants.MY_JOINED_VENUES:
                apiPath = dlsPath + "myVenue/queryMyVenue.action";
                break;
            case Constants.COMMUNITY_LIST:
                apiPath = dlsPath + "club/queryClubList.action";
                break;
            case Constants.COMMUNITY_VIEWPAGER:
                apiPath = dlsPath + "club/queryFocusClubList.action";
                break;
            // Creating, joining, editing and leaving a club use the clubone/ prefix, while
            // listing, detail and member review use club/. Both sit under the same dlsPath base.
            case Constants.COMMUNITY_CREATE:
                apiPath = dlsPath + "clubone/insertQmjsClub.action";
                break;
            case Constants.COMMUNITY_MEMBER_MANAGER:
                apiPath = dlsPath + "club/queryClubMemberAuditStatus.action";
                break;
            case Constants.COMMUNITY_MEMBER_REVIEW:
                apiPath = dlsPath + "club/auditClubMember.action";
                break;
            case Constants.COMMUNITYDETAIL:
                apiPath = dlsPath + "club/queryClubInfoById.action";
                break;
            case Constants.JION_COMMUNITY:
                apiPath = dlsPath + "clubone/joinQmjsClub.action";
                break;
            case Constants.COMMUNITY_ACTIVITES_LIST:
                apiPath = dlsPath + "clubone/queryClubActivity.action";
                break;
            case Constants.MEMBER_COMMUNITY_LIST:
                apiPath = dlsPath + "club/queryMyClubList.action";
                break;
            case Constants.EXIT_COMMUNITY:
                apiPath = dlsPath + "clubone/updateClubMember.action";
                break;
            case Constants.EDIT_COMMUNITY:
                apiPath = dlsPath + "clubone/updateQmjsClub.action";
                break;
            case Constants.ATTENTION_COMMUNITY:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case Constants.EXIT_ATTENTION_COMMUNITY:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case Constants.CREATE_COMMUNITY_ACTIVITY:
                apiPath = dlsPath + "activity/createActivity.action";
                break;
            case Constants.CANCEL_COMMUNITY_ACTIVITY:
                apiPath = dlsPath + "activity/deleteActivity.action";
                break;
            case Constants.JOIN_COMMUNITY_ACTIVITY:
                apiPath = dlsPath + "activity/createActivityMember.action";
                break;
            case Constants.EXIT_COMMUNITY_ACTIVITY:
                apiPath = dlsPath + "activity/cancelJoinActivity.action";
                break;
            case Constants.COMMUNITY_DETAIL_MEMBER:
                apiPath = dlsPath + "activity/queryActivityMember.action";
                break;
            // COMMUNITY_SELECTE_LIST reuses club/queryClubList.action from COMMUNITY_LIST, and
            // MY_CLUB_LIST further down shares club/queryMyClubList.action with
            // MEMBER_COMMUNITY_LIST.
            case Constants.COMMUNITY_SELECTE_LIST:
                apiPath = dlsPath + "club/queryClubList.action";
                break;
            case Constants.VENUES_LIST:
                apiPath = dlsPath + "venue/queryVenueList.action";
                break;
            case Constants.VENUES_VIEWPAGER:
                apiPath = dlsPath + "venue/queryFocusVenueList.action";
                break;
            case Constants.ATTENTION_VENUES:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case Constants.EXIT_ATTENTION_VENUES:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case Constants.VENUES_DETAIL:
                apiPath = dlsPath + "venueOne/queryVenue.action";
                break;
            case Constants.VENUES_SUB_DETAIL:
                apiPath = dlsPath + "venueOne/queryOtherVenue.action";
                break;
            case Constants.VENUES_CARD:
                apiPath = dlsPath + "venueOne/queryVenueCard.action";
                break;
            case Constants.VENUES_SUB_CARD:
                apiPath = dlsPath + "venueOne/queryOtherVenueCard.action";
                break;
            case Constants.SELL_ORDER_LIST:
                apiPath = dlsPath + "/venue/querySellOrders.action";
                break;
            case Constants.VENUES_SUB_LIST:
                apiPath = dlsPath + "venueOne/queryVenueByProvince.action";
                break;
            case Constants.VENUES_ORDER_CONFIRM:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case Constants.COACH_FOCUS:
                apiPath = dlsPath + "coach/queryFocusCoachList.action";
                break;
            // VENUES_ORDER_CONFIRM_NEW goes to payment/createMixOrder.action, a different action
            // from the payment/createOrderInfo.action that VENUES_ORDER_CONFIRM uses.
            case Constants.VENUES_ORDER_CONFIRM_NEW:
                apiPath = dlsPath + "payment/createMixOrder.action";
                break;
            case Constants.CLUB_NOTICE_LIST:
                apiPath = dlsPath + "clubAnnounce/queryClubAnnounceList.action";
                break;
            case Constants.CLUB_NOTICE_CREATE:
                apiPath = dlsPath + "club/createAnnounce.action";
                break;
            case Constants.CLUB_MEMBER_LIST:
                apiPath = dlsPath + "clubone/queryClubMemberForAnalyse.action";
                break;
            // These two cases pass a complete literal URL through ServerAddress.url rather than
            // appending a path to a base. Their result is whatever that helper returns, so a
            // change to ApiConfig.baseUrl does not move them.
            case Constants.SYSTEM_SETTING_POHONE_CLOSE:
                apiPath = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case Constants.SYSTEM_SETTING_POHONE_BIND:
                apiPath = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case Constants.SELL_ORDER_LIST_CZ:
                apiPath = dlsPath + "/venue/querySellOrdersCZ.action";
                break;
            case Constants.VENUES_SELL_ORDER_LIST:
                apiPath = dlsPath + "/venue/queryVenueSellOrder.action";
                break;
            // ApiConfig.DATA_URL is used whole, with no action path appended, so SENDMESSAGE
            // follows that setting rather than baseUrl.
            case Constants.SENDMESSAGE:
                apiPath = ApiConfig.DATA_URL;
                break;
            // Registration, code checks and login use Constants.BASEURL instead of
            // ApiConfig.baseUrl. If the two bases differ, these requests go to a different server
            // root from the dlsPath cases.
            case Constants.CREATEREGISTERUSER:
                apiPath = Constants.BASEURL + "user/createRegisterUser.action";
                break;
            case Constants.CHECKVAILCODE:
                apiPath = Constants.BASEURL + "user/checkVailCode.action";
                break;
            // Matched by its literal value rather than a named constant. It must not equal any
            // other label's value, or the switch will not compile.
            case 1006:
                apiPath = Constants.BASEURL + "user/registerUserAndLogin.action";
                break;
            case Constants.USERLOGIN:
                apiPath = Constants.BASEURL + "user/queryLoginInfo.action";
                break;
            case Constants.THIRDPARTYLOGININFO:
                apiPath = Constants.BASEURL + "user/thirdPartyLoginInfo.action";
                break;
            case Constants.CREATEACTIVITY:
                apiPath = dlsPath + "activity/createActivity.action";
                break;
            case Constants.QUERYCODEMXLIST:
                apiPath = dlsPath + "code/queryCodemxList.action";
                break;
            case Constants.QUERYCOMMENTLIST:
                apiPath = dlsPath + "comment/queryCommentList.action";
                break;
            case Constants.CREATECOMMENT:
                apiPath = dlsPath + "comment/createComment.action";
                break;
            case Constants.DELETECOMMENT:
                apiPath = dlsPath + "comment/deleteComment.action";
                break;
            case Constants.QUERYSPORTPROJECTSETLIST:
                apiPath = dlsPath + "sportProjectSet/querySportProjectSetList.action";
                break;
            case Constants.QUERYACTIVITYMEMBERAUDITSTATUS:
                apiPath = dlsPath + "activity/queryActivityMemberAuditStatus.action";
                break;
            case Constants.AUDITACTIVITYMEMBER:
                apiPath = dlsPath + "activity/auditActivityMember.action";
                break;
            case Constants.UPDATEPERSONINFO:
                apiPath = dlsPath + "user/updatePersonInfo.action";
                break;
            case Constants.QUERYPERSONALHOMEPAGE:
                apiPath = dlsPath + "personalVisitor/queryPersonalHomePage.action";
                break;
            case Constants.UPDATEACTIVITY:
                apiPath = dlsPath + "activity/updateActivity.action";
                break;
            case Constants.QUERYHOMEFOCUSLIST:
                apiPath = dlsPath + "home/queryHomeFocusList.action";
                break;
            case Constants.PUSHTOHOT:
                apiPath = dlsPath + "show/pushToHot.action";
                break;
            case Constants.QUERYSIGNORDERS:
                apiPath = dlsPath + "orders/queryMornSignOrders.action";
                break;
            case Constants.SIGNORDERS:
                apiPath = dlsPath + "orders/signOrders.action";
                break;
            case Constants.UPDATE_APP:
                apiPath = Constants.BASEURL + "version/getCurVersionByType.action";
                break;
            case Constants.QUERYADSLIST:
                apiPath = Constants.BASEURL + "home/queryAdsList.action";
                break;
            case Constants.QUERYCITYLIST:
                apiPath = dlsPath + "home/queryCityList.action";
                break;
            case Constants.QUERYCOACH:
                apiPath = dlsPath + "coach/queryCoachList.action";
                break;
            case Constants.QUERYSPORTLIST:
                apiPath = dlsPath + "sport/querySportList.action";
                break;
            case Constants.CREATESPORT:
                apiPath = dlsPath + "sport/createSport.action";
                break;
            case Constants.YYD_INFO:
                apiPath = dlsPath + "sport/querySportInfo.action";
                break;
            case Constants.YDRJ_INFO:
                apiPath = dlsPath + "show/queryShowInfo.action";
                break;
            case Constants.QUERYSELFTESTTOPICTYPELIST:
                apiPath = dlsPath + "selfTest/querySelfTestTopicTypeList.action";
                break;
            case Constants.QUERY_WEATHER:
                apiPath = dlsPath + "/datewalk/queryWeather.action";
                break;
            case Constants.QUERYHOTORGCODES:
                apiPath = Constants.BASEURL + "home/queryHotOrgCodes.action";
                break;
            case Constants.QUERYHOTORGCODESBYNAME:
                apiPath = Constants.BASEURL + "home/queryHotOrgCodesByName.action";
                break;
            // Another literal label, under the same rule as the other bare numbers: its value must
            // stay distinct from every named constant used in this switch.
            case 1037:
                apiPath = dlsPath + "university/queryConfigInfo.action";
                break;
            // USERLOGIN2 targets the same user/queryLoginInfo.action as USERLOGIN, but builds it
            // on dlsPath instead of Constants.BASEURL.
            case Constants.USERLOGIN2:
                apiPath = dlsPath + "user/queryLoginInfo.action";
                break;
            // A literal label whose path is built on Constants.BASEURL, unlike the literal 1037
            // case just above, which uses dlsPath.
            case 1055:
                apiPath = Constants.BASEURL + "user/queryUserByMobile.action";
                break;
            // The datewalk run below is built from fepPath. Because fepPath equals dlsPath, it
            // shares the base of every dlsPath case.
            case Constants.MEETWALK_DETAIL:
                apiPath = fepPath + "datewalk/queryDateWalkInfo.action";
                break;
            case Constants.MEETWALK_SCAN:
                apiPath = fepPath + "datewalk/queryDateWalkSearch.action";
                break;
            case Constants.CREATE_MEETWALK:
                apiPath = fepPath + "datewalk/createDateWalk.action";
                break;
            case Constants.MEETWALK_LIST:
                apiPath = fepPath + "datewalk/queryDateWalkList.action";
                break;
            case Constants.MEETWALK_MAP_LIST:
                apiPath = fepPath + "datewalk/queryDateWalkByMap.action";
                break;
            case Constants.MEETWALK_SIGN:
                apiPath = fepPath + "datewalk/createDateWalkMember.action";
                break;
            case Constants.MEETWALK_OUT:
                apiPath = fepPath + "datewalk/updateDateWalkIng.action";
                break;
            case Constants.MEETWALK_WENHOU:
                apiPath = fepPath + "datewalk/createDateWalkSayHello.action";
                break;
            case Constants.MEETWALK_STEP_START:
                apiPath = fepPath + "datewalk/createDateWalkStep.action";
                break;
            case Constants.MEETWALK_STEP_UPDATE:
                apiPath = fepPath + "datewalk/updateDateWalkStep.action";
                break;
            case Constants.MEETWALK_STEP_END:
                apiPath = fepPath + "datewalk/createDateWalkStepHis.action";
                break;
            case Constants.MEETWALK_STEP_NEAR:
                apiPath = fepPath + "datewalk/queryStepCountingNearby.action";
                break;
            case Constants.MEETWALK_FINISH:
                apiPath = fepPath + "datewalk/createDateWalkRecord.action";
                break;
            case Constants.MEETWALK_START:
                apiPath = fepPath + "datewalk/createDateWalkIng.action";
                break;
            case Constants.MEETWALK_JOIN_MEMBER:
                apiPath = fepPath + "datewalk/queryDateWalkIngMembers.action";
                break;
            case Constants.WALK_SPORT_DETAIL_MEMBER:
                apiPath = fepPath + "datewalk/queryDWMembers.action";
                break;
            case Constants.QUERY_DWTODAY_ACHIEVEMENT:
                apiPath = fepPath + "datewalk/queryDWTodayAchievement.action";
                break;
            case Constants.SCHOOL_START_STEP:
                apiPath = fepPath + "datewalk/createDWXYStep.action";
                break;
            case Constants.SCHOOL_MARK_CENTER:
                apiPath = fepPath + "datewalk/updateDWXYStepMiddle.action";
                break;
            case Constants.SCHOOL_FINISH_STEP:
                apiPath = fepPath + "datewalk/updateDWXYStepEnd.action";
                break;
            // SCHOOL_RESULT_LIST_SEARCH uses dlsPath inside the fepPath run. With both set from
            // the same value, the resulting URL is the same either way.
            case Constants.SCHOOL_RESULT_LIST_SEARCH:
                apiPath = dlsPath + "datewalk/queryXYSteps.action";
                break;
            case Constants.SCHOOL_GET_STARTPOSITION:
                apiPath = fepPath + "datewalk/queryXYStepCons.action";
                break;
            case Constants.QUERY_DWTODAY_MOREACHIEVEMENT:
                apiPath = fepPath + "datewalk/queryDWAchievementHis.action";
                break;
            case Constants.HISTORY_SCORE_DATA:
                apiPath = fepPath + "datewalk/queryDWHisAchievement.action";
                break;
            case Constants.QUERY_DWACHIEVE_FRIEND_RANK:
                apiPath = fepPath + "datewalk/queryDWAchieveFriendRank.action";
                break;
            case Constants.QUERY_HEALTH_SPORT_RANK:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_CLUB_SPORT_RANK:
                apiPath = dlsPath + "datewalk/queryClubSportRank.action";
                break;
            case Constants.QUERY_CLUB_INNERSPORT_RANK:
                apiPath = dlsPath + "datewalk/queryClubInnerSportRank.action";
                break;
            // handloop/ codes cover binding in two steps, unbinding, reading binding info,
            // uploading sport and sleep data, and device settings. Each code has its own action
            // path.
            case Constants.BOUND_WRISTSTRAP_STEP1:
                apiPath = dlsPath + "handloop/bindHandLoop.action";
                break;
            case Constants.BOUND_WRISTSTRAP_STEP2:
                apiPath = dlsPath + "handloop/bindHandLoopUuid.action";
                break;
            case Constants.UNBOUND_WRISTSTRAP:
                apiPath = dlsPath + "handloop/unBindHandLoop.action";
                break;
            case Constants.GET_BOUND_WRISTSTRAP_INFO:
                apiPath = dlsPath + "handloop/queryHandLoopInfo.action";
                break;
            case Constants.UPLOAD_WRISTSTRAP_DAYSPORT_INFO:
                apiPath = dlsPath + "handloop/submitSportInfo.action";
                break;
            case Constants.UPLOAD_WRISTSTRAP_DAYSLEEP_INFO:
                apiPath = dlsPath + "handloop/submitSleepInfo.action";
                break;
            case Constants.SET_WRISTSTRAP_ALARM:
                apiPath = dlsPath + "handloop/setAlarmClock.action";
                break;
            case Constants.SET_WRISTSTRAP_CALORY:
                apiPath = dlsPath + "handloop/setGoalSteps.action";
                break;
            case Constants.SET_WRISTSTRAP_LONG_SIT:
                apiPath = dlsPath + "handloop/setLongSit.action";
                break;
            // QUERY_RTING_RANKING and QUERY_STEP_PHONE_RANKING share
            // datewalk/queryHealthSportRank.action with QUERY_HEALTH_SPORT_RANK, so three codes
            // lead to one endpoint.
            case Constants.QUERY_RTING_RANKING:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_RTING_HISTORY:
                apiPath = dlsPath + "handloop/queryHistory.action";
                break;
            case Constants.QUERY_STEP_PHONE_RANKING:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case Constants.QUERY_STEP_PHONE_HISTORY:
                apiPath = dlsPath + "datewalk/queryHealthSportHis.action";
                break;
            case Constants.CREATE_HEALTH_SPORT:
                apiPath = dlsPath + "datewalk/createHealthSport.action";
                break;
            case Constants.GET_SLEEP_DATA_INFO:
                apiPath = dlsPath + "datewalk/queryHealthSportSleep.action";
                break;
            case Constants.CREATE_SPORT_TRACK:
                apiPath = dlsPath + "datewalk/createSchoolSportTrack.action";
                break;
            case Constants.QUARY_SPORT_NEAR_MAN:
                apiPath = dlsPath + "datewalk/querySportNearby.action";
                break;
            case Constants.CREATE_SPORT_IMG:
                apiPath = dlsPath + "datewalk/createSportImg.action";
                break;
            case Constants.QUERY_SPORT_TRACK:
                apiPath = dlsPath + "datewalk/querySportTrack.action";
                break;
            case Constants.QUERY_SPORT_TRACK_DETAIL:
                apiPath = dlsPath + "datewalk/querySportTrackDetail.action";
                break;
            // The only case that puts a query string into the URL. The user id is read from
            // AppContext.UserSession while the path is being built, so it reflects the session at
            // the time of sendRequest; a login entity must exist because getUserId is called on
            // whatever getLoginEntity returns. Example: with user id 42 the URL ends in
            // queryTeamPersonalByUserId.action?userId=42.
            case Constants.QUERY_TARGET_LIST:
                apiPath = dlsPath + "target/queryTeamPersonalByUserId.action?userId="
                        + AppContext.UserSession.getLoginEntity().getUserId();
                break;
            case Constants.MY_ORDER_FORM:
                apiPath = dlsPath + "payment/queryMyOrderList.action";
                break;
            case Constants.MY_ORDER_FORM_CLOSE:
                apiPath = dlsPath + "payment/closeOrder.action";
                break;
            case Constants.MY_ORDER_FORM_DELETE:
                apiPath = dlsPath + "payment/delOrder.action";
                break;
            case Constants.MY_ORDER_REMAIN_TIME:
                apiPath = dlsPath + "payment/getRemainTime.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_DWXY_RANK:
                apiPath = dlsPath + "datewalk/queryDWXYRank.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_NEARY_PERSON:
                apiPath = dlsPath + "datewalk/queryXYStepNearby.action";
                break;
            case Constants.QUERY_SCHOOL_STEP_PERSON_INFO:
                apiPath = dlsPath + "datewalk/queryDWXYStepInfo.action";
                break;
            // SF_PAYMENT_ORDER and WALLET_PAY both resolve to payment/paymentOrder.action.
            // payment/createOrderInfo.action is likewise shared by VENUES_ORDER_CONFIRM,
            // PAYMENT_CARD and CZ_MATCH_PAYMENT.
            case Constants.SF_QUERY_PAYMENT_TYPES:
                apiPath = dlsPath + "payment/queryPaymentTypes.action";
                break;
            case Constants.SF_PAYMENT_ORDER:
                apiPath = dlsPath + "payment/paymentOrder.action";
                break;
            case Constants.SF_QUERY_PAY_RESULT:
                apiPath = dlsPath + "payment/queryPayResult.action";
                break;
            case Constants.GET_SERVICE_HOT_SPOT:
                apiPath = dlsPath + "hot/queryHotList.action";
                break;
            // The province, city and district codes all reach pointsmall/queryDistrictPro.action.
            // The URL cannot tell the three levels apart, so which one is requested depends on the
            // entity map alone.
            case Constants.GET_JIFEN_SHENG_CODE:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_SHI_CODE:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_QUXIAN_CODE:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case Constants.GET_JIFEN_YUYUE:
                apiPath = dlsPath + "pointsmall/addOneBraceletSchedual.action";
                break;
            // MY_COACH_LIST and MY_GUANZHU_COACH further down both resolve to
            // coach/queryAttentionCoach.action.
            case Constants.MY_COACH_LIST:
                apiPath = dlsPath + "coach/queryAttentionCoach.action";
                break;
            case Constants.EXIT_ATTENTION_COACH:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case Constants.MY_CARD_PACKAGE:
                apiPath = dlsPath + "card/queryMyCard.action";
                break;
            case Constants.SIMPLE_REASION:
                apiPath = dlsPath + "venue/querySellOrders.action";
                break;
            case Constants.PAYMENT_CARD:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case Constants.ZAN_LIST:
                apiPath = dlsPath + "album/queryPraiseList.action";
                break;
            case Constants.MOOD_LIST:
                apiPath = dlsPath + "show/queryShowList.action";
                break;
            case Constants.MOOD_HOT_FOCUS:
                apiPath = dlsPath + "show/queryHotFocus.action";
                break;
            case Constants.MOOD_ANONYINFO:
                apiPath = dlsPath + "show/queryHotAnonyInfo.action";
                break;
            case Constants.MOOD_CREATE:
                apiPath = dlsPath + "show/createHotShow.action";
                break;
            case Constants.MOOD_DETIAL:
                apiPath = dlsPath + "album/queryAlbumDetail.action";
                break;
            case Constants.MOOD_REPORT_LIST:
                apiPath = dlsPath + "code/queryCodemxList.action";
                break;
            case Constants.MOOD_REPORT:
                apiPath = dlsPath + "report/createReport.action";
                break;
            case Constants.APPOINTMENTS_COMMENTS:
                apiPath = dlsPath + "sport/queryAnonyCommentList.action";
                break;
            case Constants.APPOINTMENTS_CANCEL:
                apiPath = dlsPath + "sport/updateCloseSport.action";
                break;
            // CHECK_VAILCODE builds user/checkVailCode.action on ApiConfig.baseUrl, whereas
            // CHECKVAILCODE uses Constants.BASEURL for the same action path.
            case Constants.CHECK_VAILCODE:
                apiPath = ApiConfig.baseUrl + "user/checkVailCode.action";
                break;
            // A literal label: it is matched by value and must stay distinct from every named
            // constant in this switch.
            case 10231:
                apiPath = dlsPath + "orders/saveCacheMornSign.action";
                break;
            case Constants.GET_COACH_INFO:
                apiPath = dlsPath + "coach/queryCoachInfo.action";
                break;
            case Constants.MY_GUANZHU_COACH:
                apiPath = dlsPath + "coach/queryAttentionCoach.action";
                break;
            case Constants.MY_ZIXUN_COACH:
                apiPath = dlsPath + "coach/queryAdvisoryCoach.action";
                break;
            case Constants.CREATE_ZIXUN:
                apiPath = dlsPath + "coach/createCoachAdvisory.action";
                break;
            case Constants.HOT_RECOMMEND:
                apiPath = dlsPath + "hot/queryReferralHotList.action";
                break;
            case Constants.MY_CLUB_LIST:
                apiPath = dlsPath + "club/queryMyClubList.action";
                break;
            case Constants.FIGHTABLE_VENUES_LIST:
                apiPath = dlsPath + "venue/queryFightVenueList.action";
                break;
            case Constants.CREATE_VENUES_FIGHT:
                apiPath = dlsPath + "venue/createVenueFight.action";
                break;
            case Constants.FIGHT_VENUES_SELL_LIST:
                apiPath = dlsPath + "venue/queryFightSellList.action";
                break;
            case Constants.SCRENN_FIGHT_VENUES:
                apiPath = dlsPath + "venue/queryVenueSells.action";
                break;
            // MY_VENUES and MY_JOINED_VENUES both resolve to myVenue/queryMyVenue.action.
            case Constants.MY_VENUES:
                apiPath = dlsPath + "myVenue/queryMyVenue.action";
                break;
            case Constants.FIGHT_VENUES_PERSON:
                apiPath = dlsPath + "myVenue/queryMyFightPersonList.action";
                break;
            case Constants.CANCEL_FIGHT_VENUES:
                apiPath = dlsPath + "myVenue/cancelVenueFight.action";
                break;
            case Constants.CANCEL_MY_VENUES:
                apiPath = dlsPath + "myVenue/cancelMyVenueFight.action";
                break;
            case Constants.PERSONAL_HOME:
                apiPath = dlsPath + "personalVisitor/queryPersonalHomePage.action";
                break;
            case Constants.PERSONAL_DYNAMIC:
                apiPath = dlsPath + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case Constants.CARD_VOLUNE:
                apiPath = dlsPath + "cardVolume/queryCardVolumeUrl.action";
                break;
            // The CZ_ codes are spread over czactivity/, cultivate/ and competitionMember/ paths.
            // CZ_MATCH_COMLIST and CZ_TRAIN_PRAISE both go to competitionMember/ actions even
            // though their names place them in different groups.
            case Constants.CZ_MATCH_HOT_LIST:
                apiPath = dlsPath + "czactivity/queryCompetitianPic.action";
                break;
            case Constants.CZ_MATCH_LIST:
                apiPath = dlsPath + "czactivity/queryCompetition.action";
                break;
            case Constants.CZ_MATCH_SETVICE_LIST:
                apiPath = dlsPath + "czactivity/queryCompetitionRaceService.action";
                break;
            case Constants.CZ_MATCH_DETAIL:
                apiPath = dlsPath + "czactivity/queryCompetitionDetail.action";
                break;
            case Constants.CZ_MATCH_COMLIST:
                apiPath = dlsPath + "competitionMember/queryCompetitionMemberList.action";
                break;
            case Constants.CZ_MATCH_JOIN:
                apiPath = dlsPath + "czactivity/joinCompetition.action";
                break;
            case Constants.CZ_MATCH_QUERY_CLUB:
                apiPath = dlsPath + "czactivity/queryCompetitionClub.action";
                break;
            case Constants.CZ_TRAIN_COACH_LIST:
                apiPath = dlsPath + "cultivate/queryCultivateCoachList.action";
                break;
            case Constants.CZ_TRAIN_LIST:
                apiPath = dlsPath + "cultivate/queryHomeSearchCultivate.action";
                break;
            case Constants.CZ_TRAIN_DETAIL:
                apiPath = dlsPath + "cultivate/queryCultivateInfo.action";
                break;
            case Constants.CZ_TRAIN_HOT:
                apiPath = dlsPath + "cultivate/queryCultivateFocusList.action";
                break;
            case Constants.CZ_TRAIN_PRAISE:
                apiPath = dlsPath + "competitionMember/memberAttention.action";
                break;
            case Constants.CZ_MATCH_PAYMENT:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case Constants.CZ_TRAIN_MEMBER_LIST:
                apiPath = dlsPath + "cultivate/queryCultivateTopMember.action";
                break;
            case Constants.MY_CZ_MATCH:
                apiPath = dlsPath + "czactivity/queryMyCompetition.action";
                break;
            case Constants.MY_CZ_TRAIN:
                apiPath = dlsPath + "cultivate/queryOrderedByUserClassInfo.action";
                break;
            case Constants.MY_CZ_EXHIBITION:
                apiPath = dlsPath + "czactivity/queryMyConference.action";
                break;
            case Constants.CZ_TRAIN_ADDRESS:
                apiPath = dlsPath + "cultivate/queryCultivatePeriodAndClass.action";
                break;
            case Constants.VENUES_NEW_DETAIL:
                apiPath = dlsPath + "venueOne/queryVenueDetails.action";
                break;
            case Constants.VENUES_NEW_NOTICE:
                apiPath = dlsPath + "venueOne/queryVenueAnnounceList.action";
                break;
            case Constants.VENUES_NEW_SPORT:
                apiPath = dlsPath + "venueOne/queryVenueActivity.action";
                break;
            // SYSTEM_CHECK is another Constants.BASEURL case, alongside login, version, ads, hot
            // organisation lookups and SELETE_SCHOOL.
            case Constants.SYSTEM_CHECK:
                apiPath = Constants.BASEURL + "user/createAuth.action";
                break;
            case Constants.CHECK_JOIN:
                apiPath = dlsPath + "activity/checkJoinAct.action";
                break;
            case Constants.SEARCH_LIST:
                apiPath = dlsPath + "home/searchGlobal.action";
                break;
            case Constants.SEARCH_HOT_LABEL:
                apiPath = dlsPath + "home/queryHotLabels.action";
                break;
            // SELECT_CITY reuses home/queryCityList.action from QUERYCITYLIST.
            case Constants.SELECT_CITY:
                apiPath = dlsPath + "home/queryCityList.action";
                break;
            case Constants.DELETE_DYNAMIC:
                apiPath = dlsPath + "personalVisitor/deleteDynamic.action";
                break;
            case Constants.CONSUMPTION_LIST:
                apiPath = dlsPath + "/myMoney/queryMyMoneyTransDetailInfo.action";
                break;
            // IS_GUSTUNLOCK_PSWUSED and IS_GUSTUNLOCK_PSWUSEDS are two codes for the same
            // myMoney/queryMyMoneyInfo.action.
            case Constants.IS_GUSTUNLOCK_PSWUSED:
                apiPath = dlsPath + "myMoney/queryMyMoneyInfo.action";
                break;
            case Constants.BIND_GUESLOCK:
                apiPath = dlsPath + "myMoney/createOrModifyGusterGusturePsw.action";
                break;
            case Constants.BIND_PAYPSW:
                apiPath = dlsPath + "myMoney/createOrModifyPayPsw.action";
                break;
            case Constants.WALLET_PAYTYPE_LIST:
                apiPath = dlsPath + "myMoney/queryPayTypes.action";
                break;
            case Constants.WALLET_PAY_METHOD:
                apiPath = dlsPath + "myMoney/createRechargeMyMoney.action";
                break;
            case Constants.IS_GUSTUNLOCK_PSWUSEDS:
                apiPath = dlsPath + "myMoney/queryMyMoneyInfo.action";
                break;
            case Constants.CHECK_WALLET_PAY:
                apiPath = dlsPath + "payment/walletPayResult.action";
                break;
            case Constants.SIGN_BOARD:
                apiPath = dlsPath + "university/queryUserQrcode.action";
                break;
            case Constants.WALLET_PAY:
                apiPath = dlsPath + "payment/paymentOrder.action";
                break;
            case Constants.SELETE_SCHOOL:
                apiPath = Constants.BASEURL + "home/queryOrgByInviteCode.action";
                break;
            case Constants.WITHDRAWALS_WALLET:
                apiPath = dlsPath + "myMoney/takeMyMoney.action";
                break;
            case Constants.CHECK_APPEAL_INFO:
                apiPath = dlsPath + "user/checkAppealInfo.action";
                break;
            case Constants.SUNNING_RUN:
                apiPath = dlsPath + "university/findSunShineToday.action";
                break;
            case Constants.QUERYMORNRUNTASK:
                apiPath = dlsPath + "mornrunScore/queryMornRunTask.action";
                break;
            case Constants.QUERY_TOPIC_CATEGORY:
                apiPath = dlsPath + "schoolHome/queryTopicCategory.action";
                break;
            case Constants.QUERY_CONVERSATION_DETAIL:
                apiPath = dlsPath + "talk/queryTalkInfo.action";
                break;
            case Constants.QUERY_SCHOOL_HOME_PAGE:
                apiPath = dlsPath + "schoolHome/querySchoolHome.action";
                break;
            case Constants.FIND_SCHOOL:
                apiPath = dlsPath + "schoolHome/findSchool.action";
                break;
            case Constants.CREATE_CONVERSATION:
                apiPath = dlsPath + "talk/createTalk.action";
                break;
            case Constants.CONVERSATION_LIST:
                apiPath = dlsPath + "talk/queryTalkList.action";
                break;
            case Constants.MY_CONVERSATION_LIST:
                apiPath = dlsPath + "talk/queryMyTalkList.action";
                break;
            case Constants.DELETE_MY_CONVERSATION:
                apiPath = dlsPath + "talk/delTalk.action";
                break;
            // Password reset, password change and student info updates go to Constants.BASEURL,
            // while the appeal save right after returns to dlsPath.
            case Constants.SETTING_PASSWORD:
                apiPath = Constants.BASEURL + "user/resetPassword.action";
                break;
            case Constants.MODIFY_PASSWORD:
                apiPath = Constants.BASEURL + "user/modifyPassword.action";
                break;
            case Constants.UPDATE_STU_INFO:
                apiPath = Constants.BASEURL + "user/updateStuInfo.action";
                break;
            case Constants.COMMUNT_APPEAL_INFO:
                apiPath = dlsPath + "user/saveAppealInfo.action";
                break;
            // The last literal label; like the other bare numbers, its value is compared directly
            // against request.
            case 31001:
                apiPath = dlsPath + "imHx/createFriendRelation.action";
                break;
        }
        // Returns null for any code without a case. sendRequest does not check the result before
        // building the task.
        return apiPath;
    }
}
