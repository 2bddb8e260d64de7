/*
 * Toggles the selection of one seat cell in the venue booking grid. Unbooked cells are selected or
 * deselected directly. Booked cells whose fight flag is "0" can be joined, either by showing an
 * offline-payment notice or by selecting the cell and showing a fight notice. Both paths enforce
 * the activity's cross-venue rule and maximum count, and the selection state lives in the
 * adapter's cells plus the activity's selectedRow.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity2;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.dialog.VenuesNoticeDialog;

/**
 * 场地座位点击事件监听器
 */
class SeatClickListener implements View.OnClickListener {
    final VenueSellOrderMxEntity2 entity;
    /**
     * Index of this cell in adapter.cells, also used as the row id that is compared against
     * selectedRow.
     */
    final int position;
    final BookVenuesActivity.HorizontalRowAdapter adapter;

    SeatClickListener(BookVenuesActivity.HorizontalRowAdapter adapter, VenueSellOrderMxEntity2 entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A cell whose isBook is not "1" goes through plain selection.
        if (!"1".equals(entity.getIsBook())) {
            // Deselecting sets selectedRow to -1 whatever row was held, so the cross-venue check
            // no longer blocks other positions.
            if (entity.isSelected()) {
                ((VenueSellOrderMxEntity2) adapter.cells.get(position)).setSelected(false);
                adapter.activity.selectedRow = -1;
            } else {
                // With isCrossBuy "1", a second position is refused while another is held, e.g.
                // selectedRow 2 blocks a tap on 5. A maxSelect of 0 means no limit; otherwise
                // selectedVenues must be below it.
                if ("1".equals(adapter.activity.isCrossBuy) && adapter.activity.selectedRow != -1 && adapter.activity.selectedRow != position) {
                    ToastHelper.getInstance(adapter.activity).show("该场馆不可跨场地购买");
                    return;
                } else if (adapter.activity.maxSelect != 0 && adapter.activity.selectedVenues.size() >= adapter.activity.maxSelect) {
                    ToastHelper.getInstance(adapter.activity).show("最多选择" + adapter.activity.maxSelect + "片场地");
                    return;
                } else {
                    adapter.activity.selectedRow = position;
                    ((VenueSellOrderMxEntity2) adapter.cells.get(position)).setSelected(true);
                }
            }
        } else if ("0".equals(((VenueSellOrderMxEntity2) adapter.cells.get(position)).getIsFight())) {
            if (entity.isSelected()) {
                ((VenueSellOrderMxEntity2) adapter.cells.get(position)).setSelected(false);
                adapter.activity.selectedRow = -1;
            } else {
                if ("1".equals(adapter.activity.isCrossBuy) && adapter.activity.selectedRow != -1 && adapter.activity.selectedRow != position) {
                    ToastHelper.getInstance(adapter.activity).show("该场馆不可跨场地购买");
                    return;
                } else if (adapter.activity.maxSelect != 0 && adapter.activity.selectedVenues.size() >= adapter.activity.maxSelect) {
                    ToastHelper.getInstance(adapter.activity).show("最多选择" + adapter.activity.maxSelect + "片场地");
                    return;
                } else {
                    String selectedFlag = "1";
                    // payType "1" only shows the offline-payment notice, so the cell stays
                    // unselected and the method still falls through to the refresh below.
                    if ("1".equals(((VenueSellOrderMxEntity2) adapter.cells.get(position)).getPayType())) {
                        JoinClubDialog offlinePayDialog = new JoinClubDialog(adapter.activity, R.style.dialog_exit, "该拼场不支持在线支付，需要当面支付", "1", null, "确定", new OfflinePayConfirmListener(this));
                        Window window = offlinePayDialog.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        window.setGravity(Gravity.CENTER);
                        window.setAttributes(params);
                        offlinePayDialog.show();
                        offlinePayDialog.hideButtons();
                    } else {
                        // On this path the cell is selected before the notice opens, and the
                        // refresh is left to SeatDialogCallback when the dialog reports a result.
                        adapter.activity.selectedRow = position;
                        ((VenueSellOrderMxEntity2) adapter.cells.get(position)).setSelected(true);
                        VenuesNoticeDialog fightNotice = new VenuesNoticeDialog(adapter.activity, R.style.dialog_exit, adapter.activity.buildFightDescription((VenueSellOrderMxEntity2) adapter.cells.get(position)), ((VenueSellOrderMxEntity2) adapter.cells.get(position)).getSmallPicPath(), selectedFlag, ((VenueSellOrderMxEntity2) adapter.cells.get(position)).getFightNickName(), ((VenueSellOrderMxEntity2) adapter.cells.get(position)).getFightUserId(), new SeatDialogCallback(this));
                        Window window2 = fightNotice.getWindow();
                        WindowManager.LayoutParams params2 = window2.getAttributes();
                        window2.setGravity(Gravity.CENTER);
                        window2.setAttributes(params2);
                        fightNotice.show();
                        return;
                    }
                }
            }
        } else {
            return;
        }
        // Redraws the grid and lets the activity recompute its selection from the cells.
        adapter.notifyDataSetChanged();
        adapter.activity.refreshSelection();
    }
}
