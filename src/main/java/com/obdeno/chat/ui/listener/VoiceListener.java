/*
 * Handles the popup menu buttons for a voice chat message, choosing the action from the clicked
 * view's tag. The speaker and earpiece tags post message 29 with the inverse of HDCache.soundMode.
 * They then play the local file through ChatCallBack or, if the file is absent, start a download
 * whose FileCallBack (isPic 1) posts nothing on success. Forward and delete work as in
 * PicListener, with lastMsgId passed to updateMSG, and bindPop must run before any click because
 * the popup is always dismissed.
 */
package com.obdeno.chat.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

public class VoiceListener implements PopListener {
    ChatMessage chatMessage;
    int position;
    private Handler handler;
    private int lastMsgId;
    private Context mContext;
    PopupWindow pop;
    private ChatCallBack chatCallBack;

    public VoiceListener(Context mContext, ChatMessage chatMessage, int position, int lastMsgId, Handler handler, ChatCallBack chatCallBack) {
        super();
        this.chatMessage = chatMessage;
        this.position = position;
        this.lastMsgId = lastMsgId;
        this.mContext = mContext;
        this.handler = handler;
        this.chatCallBack = chatCallBack;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        Log.d("wt", "PicListener-->tag=" + tag);
        // Both tags take the same path, so the mode sent depends only on HDCache.soundMode and not
        // on which button was pressed.
        if (tag.equals("外放") || tag.equals("听筒")) {
            File picfile = new File(chatMessage.getLocalPath());
            if (picfile.exists()) {
                Message msg = new Message();
                msg.what = 29;
                msg.obj = (true == HDCache.soundMode) ? false : true;
                handler.sendMessage(msg);
                chatCallBack.playVoices(picfile.getAbsolutePath(), position);
            } else {
                Message msg = new Message();
                msg.what = 29;
                msg.obj = (true == HDCache.soundMode) ? false : true;
                handler.sendMessage(msg);
                String absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/save");
                ChatSRV.getInstance().downloadFile(mContext,
                        chatMessage.getURL(),
                        "/sport/temp/save",
                        new FileCallBack(handler, absolutePath, 1));
            }
        } else if (tag.equals("转发")) {
            Intent in = new Intent(mContext, LinkmanActivity.class);
            HDCache.forwordMSG = chatMessage;
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(in);
        } else if (tag.equals("删除")) {
            // An id of 0 or less means the message is still being sent, so it is kept and a toast
            // is shown.
            if (chatMessage.getId() > 0) {
                boolean flag = false;
                if (ChatDBManger.recentHasMsg(chatMessage.getId())) {
                    if (lastMsgId == -1) {
                        flag = ChatDBManger.clearRecent(chatMessage.getId());
                    } else {
                        flag = ChatDBManger.updateMSG(chatMessage.getId(), lastMsgId);
                    }
                    // The message row is removed only when the recent entry was cleared or
                    // updated.
                    if (flag) {
                        ChatDBManger.clearOneMSG(chatMessage.getId());
                    }
                } else {
                    ChatDBManger.clearOneMSG(chatMessage.getId());
                }
            } else {
                CustomToast.getInstance(mContext).showToast("正在发送此消息，稍后再删除");
            }
            // Message 38 is posted after any delete tap, including one refused because the message
            // was still being sent.
            if (handler != null) {
                handler.sendEmptyMessage(38);
            }
        }
        pop.dismiss();
    }

    @Override
    public void bindPop(PopupWindow popupWindow) {
        this.pop = popupWindow;
    }

}
