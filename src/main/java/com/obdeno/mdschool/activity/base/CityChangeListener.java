/*
 * Saves the located city as the current city when the dialog returns its OK tag.
 */
package com.obdeno.mdschool.activity.base;

import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

/** "Your location changed, switch city?": on OK the located city becomes the current city. */
class CityChangeListener implements JoinClubDialog.JoinClubListener {
    final BaseActivity activity;
    final String cityCode;

    CityChangeListener(BaseActivity a, String cityCode) {
        activity = a;
        this.cityCode = cityCode;
    }

    @Override
    public void onResult(String tag) {
        // Any other tag leaves the stored city unchanged.
        if ("join_club_ok".equals(tag)) {
            PreferenceStore store = new PreferenceStore(activity);
            // cityCode was fixed when this listener was made, while the name is read from
            // baseCityName at the tap and stored under two keys.
            store.putString("curCityCode", cityCode);
            store.putString("curCityName", activity.baseCityName);
            store.putString("SHOW_MIAN_CODENAME", activity.baseCityName);
        }
    }
}
