package com.obdeno.mdschool.view.dialog;

import android.content.Context;

/**
 * Two-button question dialog (the base screen's city-change prompt): the JoinClubDialog, whose
 * listener hears "join_club_ok" or "join_club_cancel".
 */
public class ChoiceDialog extends JoinClubDialog {
    public ChoiceDialog(Context context, int theme, String content, String titleFlag, String cancelText,
                        String okText, JoinClubListener listener) {
        super(context, theme, content, titleFlag, cancelText, okText, listener);
    }
}
