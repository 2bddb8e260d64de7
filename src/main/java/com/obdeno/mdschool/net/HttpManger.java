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
    private   Handler mHandler;
    private Context mContext;
    private BasePaserMessageUtil paseUtil;
    private HttpTask httpTask;
    private AsyncTaskCallback controlcurrentThread;

    static int lastRequestType = -1;


    public HttpManger(Context context, Handler mHandler,AsyncTaskCallback controlcurrentThread) {
        mContext = context;
        this.mHandler = mHandler;
        this.controlcurrentThread=controlcurrentThread;
    }
    public HttpManger(Context context, Handler mHandler ) {
        mContext = context;
        this.mHandler = mHandler;
    }

    public void httpRequest(int requestType, Map body, boolean cache, Class paseModel, boolean isShowLoading,boolean isZip){
        // 只记录参数名，避免密码等敏感值写入日志
        Log.e(requestType+"请求参数", body.keySet().toString());
        if(!ClickFilter.isFastClick()||lastRequestType != requestType){
            if(mContext instanceof BaseActivity){
                if(isShowLoading&&!((BaseActivity) mContext).loadingDialog.isShowing()){
                    ((BaseActivity) mContext).loadingDialog.show();
                }
            }else if(mContext instanceof BaseFragmentActivity){
                if(isShowLoading&&!((BaseFragmentActivity) mContext).loadingDialog.isShowing()){
                    ((BaseFragmentActivity) mContext).loadingDialog.show();
                }
            }
            lastRequestType = requestType;
            Log.d("httpRequest", "httpRequest发送");

            paseUtil = new BasePaserMessageUtil();
            String initUrl = initUrl(requestType);
            httpTask = new HttpTask(requestType,mHandler,initUrl, mContext,body,cache,paseModel,paseUtil,isZip);
            httpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RequestMethod.POST);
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
        String baseUrl = Constants.BASEURL;
        String MeetWalkBaseUrl = Constants.BASEURL;
        String url = null;
        switch (requestCode) {
            case 101://查询十大焦点列表
                url = baseUrl + "show/queryHotFocusList.action";
                break;
            case 102://创建十大焦点
                url = baseUrl + "show/createHotFocus.action";
                break;
            case 103://首页热点列表
                url = baseUrl + "show/queryShowList.action";
                break;
            case 104:
                url = baseUrl + "show/queryHotTabs.action";
                break;
            case 105://查询相册详情
                url = baseUrl + "album/queryAlbumDetail.action";
                break;
            case 106:
                url = baseUrl + "album/createAlbumPraise.action";
                break;
            case 201://查询活动列表
                url = baseUrl+"activity/queryActivityList.action";
                break;
            case 202:
                url = baseUrl + "activity/queryFocusActivityList.action";
                break;
            case 203:
                url = baseUrl + "activity/queryActivityPlan.action";
                break;
            case 204:
                url = baseUrl + "activity/queryActivityInfoFromFocusPic.action";
                break;
            case 205:
                url = baseUrl + "activity/queryActivityMember.action";
                break;
            case 206://创建活动报名
                url = baseUrl + "activity/createActivityMember.action";
                break;
            case 207:
                url = baseUrl + "album/queryDefaultAlbumList.action";
                break;
            case 208:
                url = baseUrl + "comment/queryMaxComment.action";
                break;
            case 209:
                url = baseUrl + "activity/queryActivityExtendInfo.action";
                break;
            case 210://查询用户相册
                url = baseUrl + "album/queryAlbumList.action";
                break;
            case 211://创建关注
                url = baseUrl + "attention/createAttent.action";
                break;
            case 212://删除关注
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case 213:
                url = baseUrl + "album/queryAlbumPhotoList.action";
                break;
            case 214:
                url = baseUrl + "album/createAlbumPraise.action";
                break;
            case 215://取消喜欢
                url = baseUrl + "album/cancelAlbumPraise.action";
                break;
            case 217://删除相册
                url = baseUrl + "album/deleteAlbum.action";
                break;
            case 218://创建新的相册
                url = baseUrl + "album/createAlbum.action";
                break;
            case 301:
                url = baseUrl + "activity/queryMyActivityList.action";
                break;
            case 302:
                url = baseUrl + "activity/deleteActivity.action";
                break;
            case 303://取消参加活动
                url = baseUrl + "activity/cancelJoinActivity.action";
                break;
            case 304:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case 305:
                url = baseUrl + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case 306://查看我的足迹
                url = baseUrl + "personalVisitor/queryMyVisitorList.action";
                break;
            case 307:
                url = baseUrl + "myVenue/queryMyVenue.action";
                break;
            case 401:
                url = baseUrl + "club/queryClubList.action";
                break;
            case 402://关注中的俱乐部列表
                url = baseUrl + "club/queryFocusClubList.action";
                break;
            case 403:
                url = baseUrl + "clubone/insertQmjsClub.action";
                break;
            case 404://查询俱乐部审核状态
                url = baseUrl + "club/queryClubMemberAuditStatus.action";
                break;
            case 405://俱乐部审核
                url = baseUrl + "club/auditClubMember.action";
                break;
            case 406://通过id查询俱乐部信息
                url = baseUrl + "club/queryClubInfoById.action";
                break;
            case 407://加入俱乐部
                url = baseUrl + "clubone/joinQmjsClub.action";
                break;
            case 408://查询俱乐部活动
                url = baseUrl + "clubone/queryClubActivity.action";
                break;
            case 410:
                url = baseUrl + "club/queryMyClubList.action";
                break;
            case 411:
                url = baseUrl + "clubone/updateClubMember.action";
                break;
            case 412://修改俱乐部
                url = baseUrl + "clubone/updateQmjsClub.action";
                break;
            case 413:
                url = baseUrl + "attention/createAttent.action";
                break;
            case 414:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case 415:
                url = baseUrl+"activity/createActivity.action";
                break;
            case 416:
                url = baseUrl + "activity/deleteActivity.action";
                break;
            case 417:
                url = baseUrl + "activity/createActivityMember.action";
                break;
            case 418:
                url = baseUrl + "activity/cancelJoinActivity.action";
                break;
            case 419:
                url = baseUrl + "activity/queryActivityMember.action";
                break;
            case 425:
                url = baseUrl + "club/queryClubList.action";
                break;
            case 500://场馆展示列表
                url = baseUrl + "venue/queryVenueList.action";
                break;
            case 501://已关注的场馆列表
                url = baseUrl + "venue/queryFocusVenueList.action";
                break;
            case 502:
                url = baseUrl + "attention/createAttent.action";
                break;
            case 503:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case 504:
                url = baseUrl + "venueOne/queryVenue.action";
                break;
            case 505:
                url = baseUrl + "venueOne/queryOtherVenue.action";
                break;
            case 506:
                url = baseUrl + "venueOne/queryVenueCard.action";
                break;
            case 507:
                url = baseUrl + "venueOne/queryOtherVenueCard.action";
                break;
            case 508:
                url = baseUrl + "/venue/querySellOrders.action";
                break;
            case 509:
                url = baseUrl + "venueOne/queryVenueByProvince.action";
                break;
            case 510:
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case 511:
                url = baseUrl + "coach/queryFocusCoachList.action";
                break;
            case 512:
                url = baseUrl + "payment/createMixOrder.action";
                break;
            case 525:
                url = baseUrl + "clubAnnounce/queryClubAnnounceList.action";
                break;
            case 526://创建俱乐部公告
                url = baseUrl + "club/createAnnounce.action";
                break;
            case 527:
                url = baseUrl + "clubone/queryClubMemberForAnalyse.action";
                break;
            case 528:
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case 529:
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/changePhoneNumber.action");
                break;
            case 608:
                url = baseUrl + "/venue/querySellOrdersCZ.action";
                break;
            case 609:
                url = baseUrl + "/venue/queryVenueSellOrder.action";
                break;
            case 1000://发送短信验证码
                url = ServerAddress.url("http://203.0.113.11:8088/qmjs_FEP/commons/sendMessage.action");
                break;
            case 1004://注册用新用户
                url = baseUrl+"user/createRegisterUser.action";
                break;
            case 1005:
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/checkVailCode.action");
                break;
            case 1006:
                url = baseUrl+"user/registerUserAndLogin.action";
                break;
            case 1007:
                url = baseUrl+"user/queryLoginInfo.action";
                break;
            case 1008:
                url = baseUrl+"user/thirdPartyLoginInfo.action";
                break;
            case 1009://创建活动
                url = baseUrl+"activity/createActivity.action";
                break;
            case 1010:
                url = baseUrl+"code/queryCodemxList.action";
                break;
            case 1011://查询评论列表
                url = baseUrl+"comment/queryCommentList.action";
                break;
            case 1012://创建评论
                url = baseUrl+"comment/createComment.action";
                break;
            case 1014://删除评论
                url = baseUrl+"comment/deleteComment.action";
                break;
            case 1015://查询运动项目
                url = baseUrl+"sportProjectSet/querySportProjectSetList.action";
                break;
            case 1016://查询活动报名审核结果
                url = baseUrl+"activity/queryActivityMemberAuditStatus.action";
                break;
            case 1017://审核活动报名
                url = baseUrl+"activity/auditActivityMember.action";
                break;
            case 1018://修改用户资料
                url = baseUrl+"user/updatePersonInfo.action";
                break;
            case 1019://查询个人主页
                url = baseUrl+"personalVisitor/queryPersonalHomePage.action";
                break;
            case 1020:
                url = baseUrl + "activity/updateActivity.action";
                break;
            case 1021://首页分站焦点信息列表查询
                url = baseUrl + "home/queryHomeFocusList.action";
                break;
            case 1022://推至热点
                url = baseUrl + "show/pushToHot.action";
                break;
            case 1023://查询已签约的订单
                url = baseUrl + "orders/querySignOrders.action";
                break;
            case 1024://签约
                url = baseUrl + "orders/signOrders.action";
                break;
            case 1025://查询版本更新信息
                url = baseUrl + "version/getCurVersionByType.action";
                break;
            case 1026://查询广告信息
                url = baseUrl + "home/queryAdsList.action";
                break;
            case 1027: // 查询分站城市
                url = baseUrl + "home/queryCityList.action";
                break;
            case 1028://查询教练列表
                url = baseUrl+"coach/queryCoachList.action";
                break;
            case 1029:
                url = baseUrl + "sport/querySportList.action";
                break;
            case 1030://创建运动
                url = baseUrl + "sport/createSport.action";
                break;
            case 1031://查询运动详情
                url = baseUrl + "sport/querySportInfo.action";
                break;
            case 1032://查询热点详情
                url = baseUrl + "show/queryShowInfo.action";
                break;
            case 1033:
                url = baseUrl + "selfTest/querySelfTestTopicTypeList.action";
                break;
            case 1034: //查询当前城市的天气
                url = baseUrl + "/datewalk/queryWeather.action";
                break;
            case 1035:
                url = baseUrl + "home/queryHotOrgCodes.action";
                break;
            case 1036:
                url = baseUrl + "home/queryHotOrgCodesByName.action";
                break;
            case 1040://查询个人登录信息
                url = baseUrl + "user/queryLoginInfo.action";
                break;
            case 5000:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkInfo.action";
                break;
            case 5001:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkSearch.action";
                break;
            case 5002:
                url = MeetWalkBaseUrl + "datewalk/createDateWalk.action";
                break;
            case 5003:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkList.action";
                break;
            case 5004:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkByMap.action";
                break;
            case 5005:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkMember.action";
                break;
            case 5006:
                url = MeetWalkBaseUrl + "datewalk/updateDateWalkIng.action";
                break;
            case 5007:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkSayHello.action";
                break;
            case 5008:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkStep.action";
                break;
            case 5009:
                url = MeetWalkBaseUrl + "datewalk/updateDateWalkStep.action";
                break;
            case 5010:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkStepHis.action";
                break;
            case 5011:
                url = MeetWalkBaseUrl + "datewalk/queryStepCountingNearby.action";
                break;
            case 5012:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkRecord.action";
                break;
            case 5013:
                url = MeetWalkBaseUrl + "datewalk/createDateWalkIng.action";
                break;
            case 5014:
                url = MeetWalkBaseUrl + "datewalk/queryDateWalkIngMembers.action";
                break;
            case 5015:
                url = MeetWalkBaseUrl + "datewalk/queryDWMembers.action";
                break;
            case 5016:
                url = MeetWalkBaseUrl + "datewalk/queryDWTodayAchievement.action";
                break;
            case 5017:
                url = MeetWalkBaseUrl + "datewalk/createDWXYStep.action";
                break;
            case 5018:
                url = MeetWalkBaseUrl + "datewalk/updateDWXYStepMiddle.action";
                break;
            case 5019:
                url = MeetWalkBaseUrl + "datewalk/updateDWXYStepEnd.action";
                break;
            case 5020:
                url = baseUrl + "datewalk/queryXYSteps.action";
                break;
            case 5021:
                url = MeetWalkBaseUrl + "datewalk/queryXYStepCons.action";
                break;
            case 5022:
                url = MeetWalkBaseUrl + "datewalk/queryDWAchievementHis.action";
                break;
            case 5023:
                url = MeetWalkBaseUrl + "datewalk/queryDWHisAchievement.action";
                break;
            case 5024:
                url = MeetWalkBaseUrl + "datewalk/queryDWAchieveFriendRank.action";
                break;
            case 5025:
                url = baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case 5026:
                url = baseUrl +"datewalk/queryClubSportRank.action";
                break;
            case 5027:
                url =  baseUrl +"datewalk/queryClubInnerSportRank.action";
                break;
            case 5201:  //手环绑定接口
                url = baseUrl + "handloop/bindHandLoop.action";
                break;
            case 5202:
                url = baseUrl + "handloop/bindHandLoopUuid.action";
                break;
            case 5203: //手环解绑接口
                url = baseUrl + "handloop/unBindHandLoop.action";
                break;
            case 5204:  //手环信息查询
                url = baseUrl + "handloop/queryHandLoopInfo.action";
                break;
            case 5205:
                url = baseUrl + "handloop/submitSportInfo.action";
                break;
            case 5206:
                url = baseUrl + "handloop/submitSleepInfo.action";
                break;
            case 5207:  //设置闹钟
                url = baseUrl + "handloop/setAlarmClock.action";
                break;
            case 5208:  //设置目标步数
                url = baseUrl + "handloop/setGoalSteps.action";
                break;
            case 5209:
                url = baseUrl + "handloop/setLongSit.action";
                break;
            case 5301:
                url =   baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case 5302:
                url =   baseUrl +"handloop/queryHistory.action";
                break;
            case 5303:
                url = baseUrl +"datewalk/queryHealthSportRank.action";
                break;
            case 5304:
                url = baseUrl + "datewalk/queryHealthSportHis.action";
                break;
            case 5305:
                url = baseUrl + "datewalk/createHealthSport.action";
                break;
            case 5306:
                url = baseUrl + "datewalk/queryHealthSportSleep.action";
                break;
            case 5307:
                url = baseUrl + "datewalk/createSportTrack.action";
                break;
            case 5308:
                url = baseUrl + "datewalk/querySportNearby.action";
                break;
            case 5309:
                url = baseUrl + "datewalk/createSportImg.action";
                break;
            case 5310:
                url = baseUrl + "datewalk/querySportTrack.action";
                break;
            case 5311:
                url = baseUrl + "datewalk/querySportTrackDetail.action";
                break;
            case 5312:
                url = baseUrl + "target/queryTeamPersonalByUserId.action?userId=" + AppContext.UserSession.getLoginEntity().getUserId();
                break;
            case 6000://查询我的消费订单列表
                url = baseUrl + "payment/queryMyOrderList.action";
                break;
            case 6001:
                url = baseUrl + "payment/closeOrder.action";
                break;
            case 6002://删除订单
                url = baseUrl + "payment/delOrder.action";
                break;
            case 6003:
                url = baseUrl + "payment/getRemainTime.action";
                break;
            case 6022:
                url = baseUrl + "datewalk/queryDWXYRank.action";
                break;
            case 6023:
                url = baseUrl + "datewalk/queryXYStepNearby.action";
                break;
            case 6024:
                url = baseUrl + "datewalk/queryDWXYStepInfo.action";
                break;
            case 6025:
                url = baseUrl + "datewalk/createHealthSport.action";
                break;
            case 6247:
                url = baseUrl + "payment/queryPaymentTypes.action";
                break;
            case 6248:
                url = baseUrl + "payment/paymentOrder.action";
                break;
            case 6249:
                url = baseUrl + "payment/queryPayResult.action";
                break;
            case 6601:
                url = baseUrl + "hot/queryHotList.action";
                break;
            case 6602:
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case 6603:
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case 6604:
                url = baseUrl + "pointsmall/queryDistrictPro.action";
                break;
            case 6605:
                url = baseUrl + "pointsmall/addOneBraceletSchedual.action";
                break;
            case 7000:
                url = baseUrl + "coach/queryAttentionCoach.action";
                break;
            case 7001:
                url = baseUrl + "attention/deleteAttent.action";
                break;
            case 8000:
                url = baseUrl + "card/queryMyCard.action";
                break;
            case 8001:
                url = baseUrl + "venue/querySellOrders.action";
                break;
            case 8002:
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case 9001://查询喜欢列表
                url = baseUrl + "album/queryPraiseList.action";
                break;
            case 10001:
                url = baseUrl + "show/queryShowList.action";
                break;
            case 10002://十大焦点详情
                url = baseUrl + "show/queryHotFocus.action";
                break;
            case 10003: // 查询热点信息
                url = baseUrl + "show/queryHotAnonyInfo.action";
                break;
            case 10004://创建热点
                url = baseUrl+"show/createHotShow.action";
                break;
            case 10005:
                url = baseUrl + "album/queryAlbumDetail.action";
                break;
            case 10006://查询标签信息
                url = baseUrl+"code/queryCodemxList.action";
                break;
            case 10007://提交举报信息
                url = baseUrl+"report/createReport.action";
                break;
            case 10008:
                url = baseUrl + "sport/queryAnonyCommentList.action";
                break;
            case 10009:
                url = baseUrl + "sport/updateCloseSport.action";
                break;
            case 10010:  //验证验证码
                url = ServerAddress.url("http://203.0.113.10:8080/qmjs_FEP/user/checkVailCode.action");
                break;
            case 11301://查询教练信息
                url = baseUrl + "coach/queryCoachInfo.action";
                break;
            case 11302://我关注的教练
                url = baseUrl + "coach/queryAttentionCoach.action";
                break;
            case 11303://我咨询的教练
                url = baseUrl + "coach/queryAdvisoryCoach.action";
                break;
            case 11304://创建咨询教练
                url = baseUrl + "coach/createCoachAdvisory.action";
                break;
            case 11305://查询推荐热点列表
                url = baseUrl + "hot/queryReferralHotList.action";
                break;
            case 11306:
                url = baseUrl + "club/queryMyClubList.action";
                break;
            case 11307:
                url = baseUrl + "venue/queryFightVenueList.action";
                break;
            case 11308://创建约战
                url = baseUrl + "venue/createVenueFight.action";
                break;
            case 11309://查询约战列表
                url = baseUrl + "venue/queryFightSellList.action";
                break;
            case 11310:
                url = baseUrl + "venue/queryVenueSells.action";
                break;
            case 11311:
                url = baseUrl + "myVenue/queryMyVenue.action";
                break;
            case 11312://查询我的约战
                url = baseUrl + "myVenue/queryMyFightPersonList.action";
                break;
            case 11313://取消约战
                url = baseUrl + "myVenue/cancelVenueFight.action";
                break;
            case 11314://取消我的约战
                url = baseUrl + "myVenue/cancelMyVenueFight.action";
                break;
            case 11315:
                url = baseUrl + "personalVisitor/queryPersonalHomePage.action";
                break;
            case 11317:
                url = baseUrl + "personalVisitor/queryUserVisitorDynamic.action";
                break;
            case 12001:
                url = baseUrl + "cardVolume/queryCardVolumeUrl.action";
                break;
            case 20003:
                url = baseUrl + "czactivity/queryCompetitianPic.action";
                break;
            case 20004:
                url = baseUrl + "czactivity/queryCompetition.action";
                break;
            case 20005:
                url = baseUrl + "czactivity/queryCompetitionRaceService.action";
                break;
            case 20006:
                url = baseUrl + "czactivity/queryCompetitionDetail.action";
                break;
            case 20007:
                url = baseUrl + "competitionMember/queryCompetitionMemberList.action";
                break;
            case 20008:
                url = baseUrl + "czactivity/joinCompetition.action";
                break;
            case 20009:
                url = baseUrl + "czactivity/queryCompetitionClub.action";
                break;
            case 20010:
                url = baseUrl + "cultivate/queryCultivateCoachList.action";
                break;
            case 20011:
                url = baseUrl + "cultivate/queryHomeSearchCultivate.action";
                break;
            case 20012:
                url = baseUrl + "cultivate/queryCultivateInfo.action";
                break;
            case 20013:
                url = baseUrl + "cultivate/queryCultivateFocusList.action";
                break;
            case 20014:
                url = baseUrl + "competitionMember/memberAttention.action";
                break;
            case 20015://创建订单
                url = baseUrl + "payment/createOrderInfo.action";
                break;
            case 20016:
                url = baseUrl + "cultivate/queryCultivateTopMember.action";
                break;
            case 20017:
                url = baseUrl + "czactivity/queryMyCompetition.action";
                break;
            case 20018:
                url = baseUrl + "cultivate/queryOrderedByUserClassInfo.action";
                break;
            case 20019:
                url = baseUrl + "czactivity/queryMyConference.action";
                break;
            case 20020:
                url = baseUrl + "cultivate/queryCultivatePeriodAndClass.action";
                break;
            case 20022:
                url = baseUrl + "venueOne/queryVenueDetails.action";
                break;
            case 20023://查询场馆公告列表接口
                url = baseUrl + "venueOne/queryVenueAnnounceList.action";
                break;
            case 20024:  //查询场馆活动接口
                url = baseUrl + "venueOne/queryVenueActivity.action";
                break;
            case 20025:
                url = baseUrl + "user/createAuth.action";
                break;
            case 20026:
                url = baseUrl + "activity/checkJoinAct.action";
                break;
            case 20030:  //综合搜索
                url = baseUrl + "home/searchGlobal.action";
                break;
            case 20031: //标签库接口地址
                url =baseUrl+"home/queryHotLabels.action";
                break;
            case 20032:
                url = baseUrl + "home/queryCityList.action";
                break;
            case 20033:
                url = baseUrl + "personalVisitor/deleteDynamic.action";
                break;
            case 21001://查询我的交易明细
                url = baseUrl + "/myMoney/queryMyMoneyTransDetailInfo.action";
                break;
            case 21002://查询我的钱包
                url = baseUrl + "myMoney/queryMyMoneyInfo.action";
                break;
            case 21003:
                url = baseUrl + "myMoney/createOrModifyGusterGusturePsw.action";
                break;
            case 21004: //创建或修改交易密码
                url = baseUrl + "myMoney/createOrModifyPayPsw.action";
                break;
            case 21005:  //查询支付方式列表
                url = baseUrl + "myMoney/queryPayTypes.action";
                break;
            case 21006:  //创建钱包充值订单
                url = baseUrl + "myMoney/createRechargeMyMoney.action";
                break;
            case 21007:
                url = baseUrl + "myMoney/queryMyMoneyInfo.action";
                break;
            case 21008:  //查询支付结果
                url = baseUrl + "payment/walletPayResult.action";
                break;
            case 21009:
                url =baseUrl+"university/queryUserQrcode.action";
                break;
            case 21010:
                url =baseUrl+"payment/paymentOrder.action";
                break;
            case 21011:
                url = baseUrl + "home/queryOrgByInviteCode.action";
                break;
            case 21013:  //钱包提现
                url = baseUrl + "myMoney/takeMyMoney.action";
                break;
            case 21014:  //查询申诉信息
                url = baseUrl + "user/checkAppealInfo.action";
                break;
            case 22000: //平板查询今日阳光运动
                url = baseUrl + "university/findSunShineToday.action";
                break;
            case 22001://查询晨跑任务列表
                url = baseUrl + "mornrunScore/queryMornRunTask.action";
                break;
            case 22002:
                url = baseUrl + "schoolHome/queryTopicCategory.action";
                break;
            case 22003://查询帖子基本信息
                url = baseUrl + "talk/queryTalkInfo.action";
                break;
            case 22004://查询校园首页的分站详细信息
                url = baseUrl + "schoolHome/querySchoolHome.action";
                break;
            case 22005://查找学院
                url = baseUrl + "schoolHome/findSchool.action";
                break;
            case 22006:
                url = baseUrl + "talk/createTalk.action";
                break;
            case 22007: //查询校园帖子列表
                url = baseUrl + "talk/queryTalkList.action";
                break;
            case 22008: //查询个人帖子列表
                url = baseUrl + "talk/queryMyTalkList.action";
                break;
            case 22009:
                url = baseUrl + "talk/delTalk.action";
                break;
            case 22010: //重设密码
                url = baseUrl + "user/resetPassword.action";
                break;
            case 22011: //修改密码
                url = baseUrl + "user/modifyPassword.action";
                break;
            case 22012:
                url = baseUrl + "user/updateStuInfo.action";
                break;
            case 22015:  //保存申诉信息
                url = baseUrl + "user/saveAppealInfo.action";
                break;
            default:
                break;

        }
        return url;
    }

}
