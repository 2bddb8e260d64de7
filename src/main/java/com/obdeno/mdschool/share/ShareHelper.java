/*
 * Starts a share to one of four social platforms through ShareSDK. showShareDialog stores the
 * calling activity in a static field, initialises the SDK, creates a loading dialog, picks a
 * platform method by type, and then shows the dialog. Each platform method fills that platform's
 * parameters from ShareInfo, rewriting the title or text by share source, and registers the single
 * ShareCallback listener. ShareCallback later uses the static activity for toasts and dismisses
 * and clears the static dialog, so a second call replaces the first call's dialog and activity.
 */
package com.obdeno.mdschool.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;

/**
 * 分享功能
 */
public class ShareHelper {

    /**
     * Replaced by each showShareDialog call and set back to null by ShareCallback on any result.
     */
    public static LoadingDialog dialog;

    /**
     * Fixed image used for QQ Zone, for WeChat Moments, and for WeChat when the source is 11.
     */
    private static String shareImageUrl="http://a1.qpic.cn/psb?/801c97e5-945e-4089-b127-15481afba6ed/hImmEfFSwuEf7fR1I0cSpVQwi9Mt1v*h5G2dl5YNIR4!/b/dGkAAAAAAAAA&bo=pgCmAAAAAAAFByQ!&rf=viewer_4";
    /**
     * Package-visible so that ShareCallback can build toasts with it; every showShareDialog call
     * overwrites it.
     */
    static Activity activity;

    /**
     * 分享监听事件
     */
    private static PlatformActionListener listener = new ShareCallback();

    /**
     *
     * @param activity
     * @param type 分享类型，1 微博，2 qq空间，3 微信好友，4 微信朋友圈
     * @param shareInfo
     * @param shareOrderFrom 分享来源。0体育场馆，1活动，3社团，4心情
     *                       11 用个人信息分享
     */
    public static void showShareDialog(Activity activity, int type, ShareInfo shareInfo, int shareOrderFrom) {
        ShareHelper.activity = activity;

        // Initialises the SDK before the share methods below look up any platform.
        ShareSDK.initSDK(activity);
        dialog = new LoadingDialog(activity);
        // A back press can close the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // An unknown type starts no share, so no callback dismisses the dialog shown below, and
        // only a back press closes it.
        switch (type) {
            case 1: // 微博
                shareToWeibo(shareInfo,shareOrderFrom);
                break;
            case 2: // QQ空间
                shareToQZone(shareInfo,shareOrderFrom);
                break;
            case 3: //微信
                shareToWechat(shareInfo,shareOrderFrom);
                break;
            case 4: //微信朋友圈
                shareToWechatMoments(shareInfo,shareOrderFrom);
                break;
            default:
                break;
        }
        // Shown after the share request has started; ShareCallback dismisses it when the platform
        // reports back.
        dialog.show();
    }

    /*** 微博分享 ***/
    private static void shareToWeibo(ShareInfo shareInfo,int shareOrderFrom) {
        // Weibo goes through the one-key share UI in silent mode, with a fixed image instead of
        // shareInfo's image.
        OnekeyShare oks = new OnekeyShare();
            oks.setTitle(shareInfo.getTitle());
            oks.setTitleUrl(shareInfo.getTitleUrl());
            oks.setText(shareInfo.getText());
            oks.setImageUrl("http://img.appgo.cn/imgs/sharesdk/content/2013/07/25/1374723172663.jpg");
            oks.setSite(shareInfo.getSite());
            oks.setSiteUrl(shareInfo.getSiteUrl());
            oks.setSilent(true);
            oks.setPlatform(SinaWeibo.NAME);
            oks.setCallback(listener); // 设置分享事件回调
            oks.show(activity);
        }

    /*** QQ空间 ***/
    private static void shareToQZone(ShareInfo shareInfo, int type) {
        QZone.ShareParams sp = new QZone.ShareParams();
        // QQ Zone always gets the same fixed title, and its site URL is the title URL rather than
        // getSiteUrl.
        sp.setTitle("来自「ME动」的分享");
        sp.setTitleUrl(shareInfo.getTitleUrl()); // 标题的超链接
        sp.setText(shareInfo.getText());
        sp.setImageUrl(shareImageUrl);
        sp.setSite(shareInfo.getSite());
        sp.setSiteUrl(shareInfo.getTitleUrl());
        // The text set above is replaced per source, while source 2 and unknown sources keep
        // shareInfo's text. For example, source 3 with the title "Runners" sends "我刚加入了社团  Runners
        // 有好友一起来加入吧！".
        switch (type) {
            case 0:
                sp.setText(shareInfo.getTitle() + " 可以在线预订了。手机预订更有优惠！");
                break;
            case 1:
                sp.setText("我刚加入了新活动-  " + shareInfo.getTitle() + " ,一起来玩吧！");
                break;
            case 2:
                break;
            case 3:
                sp.setText("我刚加入了社团  " + shareInfo.getTitle() + " 有好友一起来加入吧！");
                break;
            case 4:
                sp.setText("我刚在「ME动」发表了一篇运动·心情。");
                break;
            default:
                break;
        }

        // The listener must be attached before share is called so that ShareCallback receives the
        // result.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /*** 微信 ***/
    private static void shareToWechat(ShareInfo shareInfo, int type) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // Sent as a web page card, so the url set below is the link the card opens.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareInfo.getTitle());
        sp.setText(shareInfo.getText());
        sp.setImageUrl(shareInfo.getImageUrl());
        sp.setUrl(shareInfo.getTitleUrl());

        // A non-empty custom title or text overrides the default. For example, a title of "Pool"
        // with a customTitle of "Swim" sends "Swim"; with customTitle empty it sends "Pool"; with
        // both empty, getTitle supplies its own default.
        if(!StringUtil.isEmpty(shareInfo.getCustomTitle()))
            sp.setTitle(shareInfo.getCustomTitle());
        if(!StringUtil.isEmpty(shareInfo.getCustomText()))
            sp.setText(shareInfo.getCustomText());

        // Only source 11 changes anything here, replacing shareInfo's image with the fixed one.
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 11: //分享自己
                sp.setImageUrl(shareImageUrl);
                break;
            default:
                break;
        }

        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        weixin.share(sp);
    }

    /*** 微信朋友圈 ***/
    private static void shareToWechatMoments(ShareInfo shareInfo, int type) {
        // Moments always uses the fixed image, whereas WeChat uses shareInfo's image unless the
        // source is 11.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareInfo.getTitle());  // 标题
        sp.setText(shareInfo.getText());
        sp.setImageUrl(shareImageUrl);
        sp.setUrl(shareInfo.getTitleUrl());
        // Each case sets title and text to the same sentence, except source 0, which builds the
        // title from getCustomTitle, or getTitle when that is empty. Sources 2 and 11 use the share text for both.
        switch (type) {
            case 0:
                sp.setTitle((StringUtil.isEmpty(shareInfo.getCustomTitle()) ? shareInfo.getTitle() : shareInfo.getCustomTitle()) + " 可以在线预订了。手机预订更有优惠！");
                sp.setText(shareInfo.getTitle() + " 可以在线预订了。手机预订更有优惠！");
                break;
            case 1:
                sp.setTitle("我刚加入了新活动-  " + shareInfo.getTitle() + " ,一起来玩吧！");
                sp.setText("我刚加入了新活动-  " + shareInfo.getTitle() + " ,一起来玩吧！");
                break;
            case 2:
                sp.setTitle(shareInfo.getText());
                sp.setText(shareInfo.getText());
                break;
            case 3:
                sp.setTitle("我刚加入了社团  " + shareInfo.getTitle() + " 有好友一起来加入吧！");
                sp.setText("我刚加入了社团  " + shareInfo.getTitle() + " 有好友一起来加入吧！");
                break;
            case 4:
                sp.setTitle("我刚在「ME动」发表了一篇运动·心情。");
                sp.setText("我刚在「ME动」发表了一篇运动·心情。");
                break;
            case 11: //分享自己
                sp.setTitle(shareInfo.getText());
                sp.setText(shareInfo.getText());
                break;
            // Unknown sources keep the title and text set before the switch.
            default:
                break;
        }

        Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatMoments.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        weChatMoments.share(sp);
    }


}
