/*
 * Builds a plain ListView of club names when the dialog is created. On a tap it closes the dialog
 * and hands the tapped club's id to the listener. The name adapter and the click handler both rely
 * on positions in the same clubs list, so that list must keep its order while the dialog is
 * showing.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.model.match.CzClub;

import java.util.ArrayList;
import java.util.List;

/** Lists the user's clubs by name; choosing one closes the dialog and gives the club's id to the listener. */
public class CzClubSelectDialog extends AlertDialog {

    public interface ClubSelectListener {
        void refreshPriorityUI(String clubId);
    }

    private final List<CzClub> clubs;
    private final ClubSelectListener listener;

    public CzClubSelectDialog(Context context, List<CzClub> clubs, ClubSelectListener listener) {
        super(context);
        this.clubs = clubs;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<String>();
        // Names are copied once in onCreate, so later changes to clubs do not reach the rows.
        for (CzClub club : clubs) names.add(club.getClubName());
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The position indexes clubs directly, which matches the row only because names
                // was built from clubs in the same order.
                listener.refreshPriorityUI(clubs.get(position).getClubId());
            }
        });
        setContentView(list);
    }
}
