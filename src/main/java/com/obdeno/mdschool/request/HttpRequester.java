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
    private AsyncTaskCallback controller;
    private Context context;
    private Handler handler;

    private HttpRequestTask currentTask;
    static int lastRequestCode = -1;
    private BasePaserMessageUtil messageParser;

    public HttpRequester(Context context, Handler handler,
                         AsyncTaskCallback controller) {
        this.context = context;
        this.handler = handler;
        this.controller = controller;
    }

    public HttpRequester(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void sendRequest(int request, Map entity, boolean isSaveLocal,
                            Class clazz, boolean isShowLoading,boolean isNeedGzip) {
        // 快速重复点击同一请求时忽略
        if (ClickFilter.isFastClick() && lastRequestCode == request) {
            return;
        }
        if (context instanceof BaseActivity) {
            if (isShowLoading) {
                if (!((BaseActivity) context).loadingDialog.isShowing()) {
                    ((BaseActivity) context).loadingDialog.show();
                }
            }

        } else if (context instanceof BaseFragmentActivity) {
            if (isShowLoading) {
                if (!((BaseFragmentActivity) context).loadingDialog.isShowing()) {
                    ((BaseFragmentActivity) context).loadingDialog.show();
                }
            }
        }
        lastRequestCode = request;
        messageParser = new BasePaserMessageUtil();
        String apiUrl = getApiPath(request);// 接口链接
        currentTask = new HttpRequestTask(request, handler, apiUrl, context,
                entity, isSaveLocal, clazz, messageParser,isNeedGzip);

        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, HttpMethod.POST);
        if (controller != null) {
            controller.getControlcurrentThread(currentTask);
        }
    }

    private String getApiPath(int request) {

        String apiPath = null;
        String dlsPath = ApiConfig.baseUrl;
        String fepPath = ApiConfig.baseUrl;
        switch (request) {
            case 101:
                apiPath = dlsPath + "show/queryHotFocusList.action";
                break;
            case 102:
                apiPath = dlsPath + "show/createHotFocus.action";
                break;
            case 103:
                apiPath = dlsPath + "show/queryShowList.action";
                break;
            case 104:
                apiPath = dlsPath + "show/queryHotTabs.action";
                break;
            case 105:
                apiPath = dlsPath + "album/queryAlbumDetail.action";
                break;
            case 106:
                apiPath = dlsPath + "album/createAlbumPraise.action";
                break;
            case 201:
                apiPath = dlsPath + "activity/queryActivityList.action";
                break;
            case 202:
                apiPath = dlsPath + "activity/queryFocusActivityList.action";
                break;
            case 203:
                apiPath = dlsPath + "activity/queryActivityPlan.action";
                break;
            case 204:
                apiPath = dlsPath + "activity/queryActivityInfoFromFocusPic.action";
                break;
            case 205:
                apiPath = dlsPath + "activity/queryActivityMember.action";
                break;
            case 206:
                apiPath = dlsPath + "activity/createActivityMember.action";
                break;
            case 207:
                apiPath = dlsPath + "album/queryDefaultAlbumList.action";
                break;
            case 208:
                apiPath = dlsPath + "comment/queryMaxComment.action";
                break;
            case 209:
                apiPath = dlsPath + "activity/queryActivityExtendInfo.action";
                break;
            case 210:
                apiPath = dlsPath + "album/queryAlbumList.action";
                break;
            case 211:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case 212:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case 213:
                apiPath = dlsPath + "album/queryAlbumPhotoList.action";
                break;
            case 214:
                apiPath = dlsPath + "album/createAlbumPraise.action";
                break;
            case 215:
                apiPath = dlsPath + "album/cancelAlbumPraise.action";
                break;
            case 217:
                apiPath = dlsPath + "album/deleteAlbum.action";
                break;
            case 218:
                apiPath = dlsPath + "album/createAlbum.action";
                break;
            case 301:
                apiPath = dlsPath + "activity/queryMyActivityList.action";
                break;
            case 302:
                apiPath = dlsPath + "activity/deleteActivity.action";
                break;
            case 303:
                apiPath = dlsPath + "activity/cancelJoinActivity.action";
                break;
            case 304:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case 305:
                apiPath = dlsPath + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case 306:
                apiPath = dlsPath + "personalVisitor/queryMyVisitorList.action";
                break;
            case 307:
                apiPath = dlsPath + "myVenue/queryMyVenue.action";
                break;
            case 401:
                apiPath = dlsPath + "club/queryClubList.action";
                break;
            case 402:
                apiPath = dlsPath + "club/queryFocusClubList.action";
                break;
            case 403:
                apiPath = dlsPath + "clubone/insertQmjsClub.action";
                break;
            case 404:
                apiPath = dlsPath + "club/queryClubMemberAuditStatus.action";
                break;
            case 405:
                apiPath = dlsPath + "club/auditClubMember.action";
                break;
            case 406:
                apiPath = dlsPath + "club/queryClubInfoById.action";
                break;
            case 407:
                apiPath = dlsPath + "clubone/joinQmjsClub.action";
                break;
            case 408:
                apiPath = dlsPath + "clubone/queryClubActivity.action";
                break;
            case 410:
                apiPath = dlsPath + "club/queryMyClubList.action";
                break;
            case 411:
                apiPath = dlsPath + "clubone/updateClubMember.action";
                break;
            case 412:
                apiPath = dlsPath + "clubone/updateQmjsClub.action";
                break;
            case 413:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case 414:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case 415:
                apiPath = dlsPath + "activity/createActivity.action";
                break;
            case 416:
                apiPath = dlsPath + "activity/deleteActivity.action";
                break;
            case 417:
                apiPath = dlsPath + "activity/createActivityMember.action";
                break;
            case 418:
                apiPath = dlsPath + "activity/cancelJoinActivity.action";
                break;
            case 419:
                apiPath = dlsPath + "activity/queryActivityMember.action";
                break;
            case 425:
                apiPath = dlsPath + "club/queryClubList.action";
                break;
            case 500:
                apiPath = dlsPath + "venue/queryVenueList.action";
                break;
            case 501:
                apiPath = dlsPath + "venue/queryFocusVenueList.action";
                break;
            case 502:
                apiPath = dlsPath + "attention/createAttent.action";
                break;
            case 503:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case 504:
                apiPath = dlsPath + "venueOne/queryVenue.action";
                break;
            case 505:
                apiPath = dlsPath + "venueOne/queryOtherVenue.action";
                break;
            case 506:
                apiPath = dlsPath + "venueOne/queryVenueCard.action";
                break;
            case 507:
                apiPath = dlsPath + "venueOne/queryOtherVenueCard.action";
                break;
            case 508:
                apiPath = dlsPath + "/venue/querySellOrders.action";
                break;
            case 509:
                apiPath = dlsPath + "venueOne/queryVenueByProvince.action";
                break;
            case 510:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case 511:
                apiPath = dlsPath + "coach/queryFocusCoachList.action";
                break;
            case 512:
                apiPath = dlsPath + "payment/createMixOrder.action";
                break;
            case 525:
                apiPath = dlsPath + "clubAnnounce/queryClubAnnounceList.action";
                break;
            case 526:
                apiPath = dlsPath + "club/createAnnounce.action";
                break;
            case 527:
                apiPath = dlsPath + "clubone/queryClubMemberForAnalyse.action";
                break;
            case 528:
                apiPath = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case 529:
                apiPath = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case 608:
                apiPath = dlsPath + "/venue/querySellOrdersCZ.action";
                break;
            case 609:
                apiPath = dlsPath + "/venue/queryVenueSellOrder.action";
                break;
            case 1000:
                apiPath = ApiConfig.DATA_URL;
                break;
            case 1004:
                apiPath = Constants.BASEURL + "user/createRegisterUser.action";
                break;
            case 1005:
                apiPath = Constants.BASEURL + "user/checkVailCode.action";
                break;
            case 1006:
                apiPath = Constants.BASEURL + "user/registerUserAndLogin.action";
                break;
            case 1007:
                apiPath = Constants.BASEURL + "user/queryLoginInfo.action";
                break;
            case 1008:
                apiPath = Constants.BASEURL + "user/thirdPartyLoginInfo.action";
                break;
            case 1009:
                apiPath = dlsPath + "activity/createActivity.action";
                break;
            case 1010:
                apiPath = dlsPath + "code/queryCodemxList.action";
                break;
            case 1011:
                apiPath = dlsPath + "comment/queryCommentList.action";
                break;
            case 1012:
                apiPath = dlsPath + "comment/createComment.action";
                break;
            case 1014:
                apiPath = dlsPath + "comment/deleteComment.action";
                break;
            case 1015:
                apiPath = dlsPath + "sportProjectSet/querySportProjectSetList.action";
                break;
            case 1016:
                apiPath = dlsPath + "activity/queryActivityMemberAuditStatus.action";
                break;
            case 1017:
                apiPath = dlsPath + "activity/auditActivityMember.action";
                break;
            case 1018:
                apiPath = dlsPath + "user/updatePersonInfo.action";
                break;
            case 1019:
                apiPath = dlsPath + "personalVisitor/queryPersonalHomePage.action";
                break;
            case 1020:
                apiPath = dlsPath + "activity/updateActivity.action";
                break;
            case 1021:
                apiPath = dlsPath + "home/queryHomeFocusList.action";
                break;
            case 1022:
                apiPath = dlsPath + "show/pushToHot.action";
                break;
            case 1023:
                apiPath = dlsPath + "orders/queryMornSignOrders.action";
                break;
            case 1024:
                apiPath = dlsPath + "orders/signOrders.action";
                break;
            case 1025:
                apiPath = Constants.BASEURL + "version/getCurVersionByType.action";
                break;
            case 1026:
                apiPath = Constants.BASEURL + "home/queryAdsList.action";
                break;
            case 1027:
                apiPath = dlsPath + "home/queryCityList.action";
                break;
            case 1028:
                apiPath = dlsPath + "coach/queryCoachList.action";
                break;
            case 1029:
                apiPath = dlsPath + "sport/querySportList.action";
                break;
            case 1030:
                apiPath = dlsPath + "sport/createSport.action";
                break;
            case 1031:
                apiPath = dlsPath + "sport/querySportInfo.action";
                break;
            case 1032:
                apiPath = dlsPath + "show/queryShowInfo.action";
                break;
            case 1033:
                apiPath = dlsPath + "selfTest/querySelfTestTopicTypeList.action";
                break;
            case 1034:
                apiPath = dlsPath + "/datewalk/queryWeather.action";
                break;
            case 1035:
                apiPath = Constants.BASEURL + "home/queryHotOrgCodes.action";
                break;
            case 1036:
                apiPath = Constants.BASEURL + "home/queryHotOrgCodesByName.action";
                break;
            case 1037:
                apiPath = dlsPath + "university/queryConfigInfo.action";
                break;
            case 1040:
                apiPath = dlsPath + "user/queryLoginInfo.action";
                break;
            case 1055:
                apiPath = Constants.BASEURL + "user/queryUserByMobile.action";
                break;
            case 5000:
                apiPath = fepPath + "datewalk/queryDateWalkInfo.action";
                break;
            case 5001:
                apiPath = fepPath + "datewalk/queryDateWalkSearch.action";
                break;
            case 5002:
                apiPath = fepPath + "datewalk/createDateWalk.action";
                break;
            case 5003:
                apiPath = fepPath + "datewalk/queryDateWalkList.action";
                break;
            case 5004:
                apiPath = fepPath + "datewalk/queryDateWalkByMap.action";
                break;
            case 5005:
                apiPath = fepPath + "datewalk/createDateWalkMember.action";
                break;
            case 5006:
                apiPath = fepPath + "datewalk/updateDateWalkIng.action";
                break;
            case 5007:
                apiPath = fepPath + "datewalk/createDateWalkSayHello.action";
                break;
            case 5008:
                apiPath = fepPath + "datewalk/createDateWalkStep.action";
                break;
            case 5009:
                apiPath = fepPath + "datewalk/updateDateWalkStep.action";
                break;
            case 5010:
                apiPath = fepPath + "datewalk/createDateWalkStepHis.action";
                break;
            case 5011:
                apiPath = fepPath + "datewalk/queryStepCountingNearby.action";
                break;
            case 5012:
                apiPath = fepPath + "datewalk/createDateWalkRecord.action";
                break;
            case 5013:
                apiPath = fepPath + "datewalk/createDateWalkIng.action";
                break;
            case 5014:
                apiPath = fepPath + "datewalk/queryDateWalkIngMembers.action";
                break;
            case 5015:
                apiPath = fepPath + "datewalk/queryDWMembers.action";
                break;
            case 5016:
                apiPath = fepPath + "datewalk/queryDWTodayAchievement.action";
                break;
            case 5017:
                apiPath = fepPath + "datewalk/createDWXYStep.action";
                break;
            case 5018:
                apiPath = fepPath + "datewalk/updateDWXYStepMiddle.action";
                break;
            case 5019:
                apiPath = fepPath + "datewalk/updateDWXYStepEnd.action";
                break;
            case 5020:
                apiPath = dlsPath + "datewalk/queryXYSteps.action";
                break;
            case 5021:
                apiPath = fepPath + "datewalk/queryXYStepCons.action";
                break;
            case 5022:
                apiPath = fepPath + "datewalk/queryDWAchievementHis.action";
                break;
            case 5023:
                apiPath = fepPath + "datewalk/queryDWHisAchievement.action";
                break;
            case 5024:
                apiPath = fepPath + "datewalk/queryDWAchieveFriendRank.action";
                break;
            case 5025:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case 5026:
                apiPath = dlsPath + "datewalk/queryClubSportRank.action";
                break;
            case 5027:
                apiPath = dlsPath + "datewalk/queryClubInnerSportRank.action";
                break;
            case 5201:
                apiPath = dlsPath + "handloop/bindHandLoop.action";
                break;
            case 5202:
                apiPath = dlsPath + "handloop/bindHandLoopUuid.action";
                break;
            case 5203:
                apiPath = dlsPath + "handloop/unBindHandLoop.action";
                break;
            case 5204:
                apiPath = dlsPath + "handloop/queryHandLoopInfo.action";
                break;
            case 5205:
                apiPath = dlsPath + "handloop/submitSportInfo.action";
                break;
            case 5206:
                apiPath = dlsPath + "handloop/submitSleepInfo.action";
                break;
            case 5207:
                apiPath = dlsPath + "handloop/setAlarmClock.action";
                break;
            case 5208:
                apiPath = dlsPath + "handloop/setGoalSteps.action";
                break;
            case 5209:
                apiPath = dlsPath + "handloop/setLongSit.action";
                break;
            case 5301:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case 5302:
                apiPath = dlsPath + "handloop/queryHistory.action";
                break;
            case 5303:
                apiPath = dlsPath + "datewalk/queryHealthSportRank.action";
                break;
            case 5304:
                apiPath = dlsPath + "datewalk/queryHealthSportHis.action";
                break;
            case 5305:
                apiPath = dlsPath + "datewalk/createHealthSport.action";
                break;
            case 5306:
                apiPath = dlsPath + "datewalk/queryHealthSportSleep.action";
                break;
            case 5307:
                apiPath = dlsPath + "datewalk/createSchoolSportTrack.action";
                break;
            case 5308:
                apiPath = dlsPath + "datewalk/querySportNearby.action";
                break;
            case 5309:
                apiPath = dlsPath + "datewalk/createSportImg.action";
                break;
            case 5310:
                apiPath = dlsPath + "datewalk/querySportTrack.action";
                break;
            case 5311:
                apiPath = dlsPath + "datewalk/querySportTrackDetail.action";
                break;
            case 5312:
                apiPath = dlsPath + "target/queryTeamPersonalByUserId.action?userId="
                        + AppContext.UserSession.getLoginEntity().getUserId();
                break;
            case 6000:
                apiPath = dlsPath + "payment/queryMyOrderList.action";
                break;
            case 6001:
                apiPath = dlsPath + "payment/closeOrder.action";
                break;
            case 6002:
                apiPath = dlsPath + "payment/delOrder.action";
                break;
            case 6003:
                apiPath = dlsPath + "payment/getRemainTime.action";
                break;
            case 6022:
                apiPath = dlsPath + "datewalk/queryDWXYRank.action";
                break;
            case 6023:
                apiPath = dlsPath + "datewalk/queryXYStepNearby.action";
                break;
            case 6024:
                apiPath = dlsPath + "datewalk/queryDWXYStepInfo.action";
                break;
            case 6247:
                apiPath = dlsPath + "payment/queryPaymentTypes.action";
                break;
            case 6248:
                apiPath = dlsPath + "payment/paymentOrder.action";
                break;
            case 6249:
                apiPath = dlsPath + "payment/queryPayResult.action";
                break;
            case 6601:
                apiPath = dlsPath + "hot/queryHotList.action";
                break;
            case 6602:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case 6603:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case 6604:
                apiPath = dlsPath + "pointsmall/queryDistrictPro.action";
                break;
            case 6605:
                apiPath = dlsPath + "pointsmall/addOneBraceletSchedual.action";
                break;
            case 7000:
                apiPath = dlsPath + "coach/queryAttentionCoach.action";
                break;
            case 7001:
                apiPath = dlsPath + "attention/deleteAttent.action";
                break;
            case 8000:
                apiPath = dlsPath + "card/queryMyCard.action";
                break;
            case 8001:
                apiPath = dlsPath + "venue/querySellOrders.action";
                break;
            case 8002:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case 9001:
                apiPath = dlsPath + "album/queryPraiseList.action";
                break;
            case 10001:
                apiPath = dlsPath + "show/queryShowList.action";
                break;
            case 10002:
                apiPath = dlsPath + "show/queryHotFocus.action";
                break;
            case 10003:
                apiPath = dlsPath + "show/queryHotAnonyInfo.action";
                break;
            case 10004:
                apiPath = dlsPath + "show/createHotShow.action";
                break;
            case 10005:
                apiPath = dlsPath + "album/queryAlbumDetail.action";
                break;
            case 10006:
                apiPath = dlsPath + "code/queryCodemxList.action";
                break;
            case 10007:
                apiPath = dlsPath + "report/createReport.action";
                break;
            case 10008:
                apiPath = dlsPath + "sport/queryAnonyCommentList.action";
                break;
            case 10009:
                apiPath = dlsPath + "sport/updateCloseSport.action";
                break;
            case 10010:
                apiPath = ApiConfig.baseUrl + "user/checkVailCode.action";
                break;
            case 10231:
                apiPath = dlsPath + "orders/saveCacheMornSign.action";
                break;
            case 11301:
                apiPath = dlsPath + "coach/queryCoachInfo.action";
                break;
            case 11302:
                apiPath = dlsPath + "coach/queryAttentionCoach.action";
                break;
            case 11303:
                apiPath = dlsPath + "coach/queryAdvisoryCoach.action";
                break;
            case 11304:
                apiPath = dlsPath + "coach/createCoachAdvisory.action";
                break;
            case 11305:
                apiPath = dlsPath + "hot/queryReferralHotList.action";
                break;
            case 11306:
                apiPath = dlsPath + "club/queryMyClubList.action";
                break;
            case 11307:
                apiPath = dlsPath + "venue/queryFightVenueList.action";
                break;
            case 11308:
                apiPath = dlsPath + "venue/createVenueFight.action";
                break;
            case 11309:
                apiPath = dlsPath + "venue/queryFightSellList.action";
                break;
            case 11310:
                apiPath = dlsPath + "venue/queryVenueSells.action";
                break;
            case 11311:
                apiPath = dlsPath + "myVenue/queryMyVenue.action";
                break;
            case 11312:
                apiPath = dlsPath + "myVenue/queryMyFightPersonList.action";
                break;
            case 11313:
                apiPath = dlsPath + "myVenue/cancelVenueFight.action";
                break;
            case 11314:
                apiPath = dlsPath + "myVenue/cancelMyVenueFight.action";
                break;
            case 11315:
                apiPath = dlsPath + "personalVisitor/queryPersonalHomePage.action";
                break;
            case 11317:
                apiPath = dlsPath + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case 12001:
                apiPath = dlsPath + "cardVolume/queryCardVolumeUrl.action";
                break;
            case 20003:
                apiPath = dlsPath + "czactivity/queryCompetitianPic.action";
                break;
            case 20004:
                apiPath = dlsPath + "czactivity/queryCompetition.action";
                break;
            case 20005:
                apiPath = dlsPath + "czactivity/queryCompetitionRaceService.action";
                break;
            case 20006:
                apiPath = dlsPath + "czactivity/queryCompetitionDetail.action";
                break;
            case 20007:
                apiPath = dlsPath + "competitionMember/queryCompetitionMemberList.action";
                break;
            case 20008:
                apiPath = dlsPath + "czactivity/joinCompetition.action";
                break;
            case 20009:
                apiPath = dlsPath + "czactivity/queryCompetitionClub.action";
                break;
            case 20010:
                apiPath = dlsPath + "cultivate/queryCultivateCoachList.action";
                break;
            case 20011:
                apiPath = dlsPath + "cultivate/queryHomeSearchCultivate.action";
                break;
            case 20012:
                apiPath = dlsPath + "cultivate/queryCultivateInfo.action";
                break;
            case 20013:
                apiPath = dlsPath + "cultivate/queryCultivateFocusList.action";
                break;
            case 20014:
                apiPath = dlsPath + "competitionMember/memberAttention.action";
                break;
            case 20015:
                apiPath = dlsPath + "payment/createOrderInfo.action";
                break;
            case 20016:
                apiPath = dlsPath + "cultivate/queryCultivateTopMember.action";
                break;
            case 20017:
                apiPath = dlsPath + "czactivity/queryMyCompetition.action";
                break;
            case 20018:
                apiPath = dlsPath + "cultivate/queryOrderedByUserClassInfo.action";
                break;
            case 20019:
                apiPath = dlsPath + "czactivity/queryMyConference.action";
                break;
            case 20020:
                apiPath = dlsPath + "cultivate/queryCultivatePeriodAndClass.action";
                break;
            case 20022:
                apiPath = dlsPath + "venueOne/queryVenueDetails.action";
                break;
            case 20023:
                apiPath = dlsPath + "venueOne/queryVenueAnnounceList.action";
                break;
            case 20024:
                apiPath = dlsPath + "venueOne/queryVenueActivity.action";
                break;
            case 20025:
                apiPath = Constants.BASEURL + "user/createAuth.action";
                break;
            case 20026:
                apiPath = dlsPath + "activity/checkJoinAct.action";
                break;
            case 20030:
                apiPath = dlsPath + "home/searchGlobal.action";
                break;
            case 20031:
                apiPath = dlsPath + "home/queryHotLabels.action";
                break;
            case 20032:
                apiPath = dlsPath + "home/queryCityList.action";
                break;
            case 20033:
                apiPath = dlsPath + "personalVisitor/deleteDynamic.action";
                break;
            case 21001:
                apiPath = dlsPath + "/myMoney/queryMyMoneyTransDetailInfo.action";
                break;
            case 21002:
                apiPath = dlsPath + "myMoney/queryMyMoneyInfo.action";
                break;
            case 21003:
                apiPath = dlsPath + "myMoney/createOrModifyGusterGusturePsw.action";
                break;
            case 21004:
                apiPath = dlsPath + "myMoney/createOrModifyPayPsw.action";
                break;
            case 21005:
                apiPath = dlsPath + "myMoney/queryPayTypes.action";
                break;
            case 21006:
                apiPath = dlsPath + "myMoney/createRechargeMyMoney.action";
                break;
            case 21007:
                apiPath = dlsPath + "myMoney/queryMyMoneyInfo.action";
                break;
            case 21008:
                apiPath = dlsPath + "payment/walletPayResult.action";
                break;
            case 21009:
                apiPath = dlsPath + "university/queryUserQrcode.action";
                break;
            case 21010:
                apiPath = dlsPath + "payment/paymentOrder.action";
                break;
            case 21011:
                apiPath = Constants.BASEURL + "home/queryOrgByInviteCode.action";
                break;
            case 21013:
                apiPath = dlsPath + "myMoney/takeMyMoney.action";
                break;
            case 21014:
                apiPath = dlsPath + "user/checkAppealInfo.action";
                break;
            case 22000:
                apiPath = dlsPath + "university/findSunShineToday.action";
                break;
            case 22001:
                apiPath = dlsPath + "mornrunScore/queryMornRunTask.action";
                break;
            case 22002:
                apiPath = dlsPath + "schoolHome/queryTopicCategory.action";
                break;
            case 22003:
                apiPath = dlsPath + "talk/queryTalkInfo.action";
                break;
            case 22004:
                apiPath = dlsPath + "schoolHome/querySchoolHome.action";
                break;
            case 22005:
                apiPath = dlsPath + "schoolHome/findSchool.action";
                break;
            case 22006:
                apiPath = dlsPath + "talk/createTalk.action";
                break;
            case 22007:
                apiPath = dlsPath + "talk/queryTalkList.action";
                break;
            case 22008:
                apiPath = dlsPath + "talk/queryMyTalkList.action";
                break;
            case 22009:
                apiPath = dlsPath + "talk/delTalk.action";
                break;
            case 22010:
                apiPath = Constants.BASEURL + "user/resetPassword.action";
                break;
            case 22011:
                apiPath = Constants.BASEURL + "user/modifyPassword.action";
                break;
            case 22012:
                apiPath = Constants.BASEURL + "user/updateStuInfo.action";
                break;
            case 22015:
                apiPath = dlsPath + "user/saveAppealInfo.action";
                break;
            case 31001:
                apiPath = dlsPath + "imHx/createFriendRelation.action";
                break;
        }
        return apiPath;
    }
}
