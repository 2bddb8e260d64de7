/*
 * Handles the buttons of a popup menu shown for an image or media chat message, choosing the
 * action from the clicked view's tag. Save either reports the existing local file or downloads the
 * URL into the save folder through FileCallBack, which posts message 28 when it finishes. Open
 * launches a viewer on the local file or the server URL, forward puts the message in HDCache and
 * opens LinkmanActivity, and delete updates the recent-session table before removing the message
 * and then posts 38. bindPop must run before any click, because every click ends by dismissing the
 * bound popup.
 */
package com.obdeno.chat.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.ui.view.LinkmanActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ChatMessage;

import java.io.File;

public class PicListener implements PopListener {
    private final String TAG = PicListener.class.getSimpleName();
    private Context context;
    private ChatMessage chatMessage;
    /**
     * A value of -1 makes deletion clear the recent-session entry; any other value goes to
     * updateMSG along with the message id.
     */
    private int ps;//上一条聊天的位置-1表示为recent里头的最后一条
    private Handler handler;
    private final String imageUri = "file://";
    private PopupWindow pop;

    public PicListener(Context context, ChatMessage chatMessage, int ps, Handler handler) {
        super();
        this.context = context;
        this.chatMessage = chatMessage;
        this.ps = ps;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Every menu button needs a tag, because a null tag throws here. An unknown tag does
        // nothing but still dismisses the popup.
        String tag = v.getTag().toString();
        Log.d(TAG, "PicListener-->tag=" + tag);
        if (tag.equals("保存")) {//保存图片
            File picfile = new File(chatMessage.getLocalPath());
            if (picfile.exists()) {
                CustomToast.getInstance(context).showToast("文件已经保存在" + picfile.getAbsolutePath()
                        + "中");
            } else {
                String absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/save");
                Log.d(TAG, "下载图片:absolutePath:" + absolutePath);
                ChatSRV.getInstance().downloadFile(context, chatMessage.getURL(),
                        "/sport/temp/save",
                        new FileCallBack(handler, absolutePath, 0));
            }
        } else if (tag.equals("打开")) {
            Intent it = new Intent(Intent.ACTION_VIEW);
            Uri url;
            String type = "video/*";
            if (new File(chatMessage.getLocalPath()).exists()) {
                url = Uri.parse(imageUri + chatMessage.getLocalPath());
            } else {
                url = Uri.parse(com.obdeno.mdschool.config.Constants.BASEURL + chatMessage.getURL());
            }
            it.setDataAndType(url, type);
            context.startActivity(it);
        } else if (tag.equals("转发")) {
            Intent in = new Intent(context, LinkmanActivity.class);
            HDCache.forwordMSG = chatMessage;
            // NEW_TASK lets startActivity work when the context is not an Activity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } else if (tag.equals("删除")) {
            // An id of 0 or less means the message is still being sent, so it is not deleted and a
            // toast is shown instead.
            if (chatMessage.getId() > 0) {
                boolean flag = false;
                if (ChatDBManger.recentHasMsg(chatMessage.getId())) {
                    if (ps == -1) {
                        flag = ChatDBManger.clearRecent(chatMessage.getId());
                    } else {
                        flag = ChatDBManger.updateMSG(chatMessage.getId(), ps);
                    }
                    // The message row is removed only if the recent entry was cleared or updated.
                    if (flag) {
                        ChatDBManger.clearOneMSG(chatMessage.getId());
                    }
                } else {
                    ChatDBManger.clearOneMSG(chatMessage.getId());
                }
                if (handler != null) {
                    handler.sendEmptyMessage(38);
                }
            } else {
                CustomToast.getInstance(context).showToast("正在发送此消息，稍后再删除");
            }
        }

        pop.dismiss();
    }


    @Override
    public void bindPop(PopupWindow popupWindow) {
        this.pop = popupWindow;

    }

}
