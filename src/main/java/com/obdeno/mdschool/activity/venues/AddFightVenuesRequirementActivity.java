/*
 * Lets the user edit a free-text requirement and hand it back to the calling screen. onCreate
 * reads the existing text from the launching intent and puts it in the editor. When the confirm
 * button is pressed, the edited text is returned as the "content" extra with result code 10001,
 * and the screen finishes.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 添加拼场要求
 *
 */
public class AddFightVenuesRequirementActivity extends BaseActivity implements View.OnClickListener {
    private ImageView confirmButton;
    private EditText contentEdit;
    /**
     * Text received from the caller, shown in the editor as its starting content.
     */
    private String fightDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fight_venues_requirement);
        // The launching intent must carry extras, or getExtras() is null here; only a missing key
        // falls back to "".
        fightDescription = getIntent().getExtras().getString("fightDescription", "");
        initViews();
    }

    private void initViews() {
        ViewBinder.bindView(findViewById(R.id.top_title), "添加拼场要求");

        confirmButton = (ImageView) findViewById(R.id.rightButton3);
        confirmButton.setVisibility(View.VISIBLE);
        // The shared title bar's default right button is hidden, and rightButton3 takes its place
        // as the confirm button.
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.setText(fightDescription);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE))).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // The incoming intent is reused as the result, so the caller gets its original extras
            // plus "content"; callers must check for result code 10001.
            setResult(10001,
                    getIntent().putExtra("content", contentEdit.getText().toString()));
            finish();
        }
    }
}
