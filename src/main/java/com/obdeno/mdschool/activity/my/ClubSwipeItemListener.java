/*
 * Handles the swipe menu on joined clubs. Index 0 leaves the club: when isToll is "1" it only
 * shows a notice, closed by ClubLeaveDialogListener, and otherwise it hands the club to
 * activity.showQuitDialog. Index 1 opens a group chat on the club's clubGroupId, or shows a toast
 * when that id is empty. These indices match ClubExitMenuCreator's exit and group-chat items.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ExitClubDialog;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import java.util.List;

class ClubSwipeItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyClubActivity activity;
    final List list;

    ClubSwipeItemListener(MyClubActivity myClubActivity, List list) {
        this.activity = myClubActivity;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        ClubInfo v = (ClubInfo) list.get(position);
        switch (index) {
            case 0:
                // isToll is compared as a string: any value other than "1" takes the normal quit
                // path, and a null isToll throws here.
                if (((ClubInfo) list.get(position)).isToll.equals("1")) {
                    ExitClubDialog dialog = new ExitClubDialog(activity, R.style.CommonDialog);
                    // The dialog is built before its listener so it can be handed to
                    // ClubLeaveDialogListener for dismissal. With the right button hidden, only
                    // the left "确定" button shows.
                    dialog
                            .setMessage("已提交退出社团申请\n" +
                                    "实际退出请与发起者见面详谈")
                            .setLeftText("确定")
                            .setRightVisible(false)
                            .setButtonListener(new ClubLeaveDialogListener(this, dialog))
                            .show();
                } else {
                    activity.showQuitDialog(((ClubInfo) list.get(position)));
                }
                break;
            case 1:
                if (!StringUtil.isEmpty(v.clubGroupId)) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    // The chat screen gets chatType 2, and the club group's id goes under the
                    // "userId" key.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", v.clubGroupId);
                    activity.startActivity(intent);
                } else {
                    ToastHelper.getInstance(activity).show("该社团聊天群组暂未开通~ ");
                }

                break;
        }
        return false;
    }

}
