/*
 * Shows a report screen where tapping one of four option labels toggles the image beside it and
 * clears the other three, so at most one option is selected at a time. onCreate wires the labels,
 * a character counter for the edit box and the title bar. initTitle assigns okIMG, which onClick
 * updates after every click. The confirm image is enabled only while isCanDo finds a selected
 * option, and tapping it simply finishes the activity.
 */
package com.obdeno.chat.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four option images hold the selection as their View selected state, and no other field
     * records which option is chosen; okIMG is the title-bar confirm image.
     */
    private ImageView cbsqIMG, ggsrIMG, zpyyIMG, wffzIMG, okIMG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_report_activity);
        initDate();
        initTitle();

        // The label takes the click, while the paired image shows the state; onClick switches on
        // the label's id and reads or changes the image.
        TextView cbsqTV = (TextView) this.findViewById(R.id.report_cbsq_tv);
        cbsqTV.setOnClickListener(this);
        cbsqIMG = (ImageView) this.findViewById(R.id.report_cbsq_img);

        TextView ggsrTV = (TextView) this.findViewById(R.id.report_ggsr_tv);
        ggsrTV.setOnClickListener(this);
        ggsrIMG = (ImageView) this.findViewById(R.id.report_ggsr_img);

        TextView zpyyTV = (TextView) this.findViewById(R.id.report_zpyy_tv);
        zpyyTV.setOnClickListener(this);
        zpyyIMG = (ImageView) this.findViewById(R.id.report_zpyy_img);

        TextView wffzTV = (TextView) this.findViewById(R.id.report_wffz_tv);
        wffzTV.setOnClickListener(this);
        wffzIMG = (ImageView) this.findViewById(R.id.report_wffz_img);

        // Declared final so the anonymous TextWatcher below can capture it.
        final TextView reportSize = (TextView) this
                .findViewById(R.id.report_edit_size);

        EditText reportEidt = (EditText) this
                .findViewById(R.id.report_edit_content);
        reportEidt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Shows the current length against 140; typing "hello" gives "5/140". Nothing in
                // this listener caps the text, so a longer entry is displayed as its real length
                // over 140.
                reportSize.setText(String.valueOf(s.length()) + "/" + 140);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initDate() {

    }

    private void initTitle() {
        TextView titleName = (TextView) this
                .findViewById(R.id.generic_title_name);
        titleName.setText("举报");
        ImageView backBtn = (ImageView) this.findViewById(R.id.back);
        backBtn.setOnClickListener(this);

        // The title bar's view with id search is reused as the confirm button; it starts disabled
        // because no option is selected yet.
        okIMG = (ImageView) this.findViewById(R.id.search);
        okIMG.setImageResource(R.drawable.hd_report_ok_selector);
        okIMG.setOnClickListener(this);
        okIMG.setVisibility(View.VISIBLE);
        okIMG.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_cbsq_tv:
                // Flips the selected state: a selected image becomes unselected and the other way
                // round.
                this.cbsqIMG.setSelected(this.cbsqIMG.isSelected() ? false
                        : true);
                // The others are cleared only when this option was just turned on, so tapping the
                // same label twice returns to no selection at all.
                if (cbsqIMG.isSelected()) {
                    ggsrIMG.setSelected(false);
                    zpyyIMG.setSelected(false);
                    wffzIMG.setSelected(false);
                }
                break;
            case R.id.report_ggsr_tv:
                this.ggsrIMG.setSelected(this.ggsrIMG.isSelected() ? false
                        : true);
                if (ggsrIMG.isSelected()) {
                    cbsqIMG.setSelected(false);
                    zpyyIMG.setSelected(false);
                    wffzIMG.setSelected(false);

                }
                break;
            case R.id.report_zpyy_tv:
                this.zpyyIMG.setSelected(this.zpyyIMG.isSelected() ? false
                        : true);

                if (zpyyIMG.isSelected()) {
                    cbsqIMG.setSelected(false);
                    ggsrIMG.setSelected(false);
                    wffzIMG.setSelected(false);
                }
                break;
            case R.id.report_wffz_tv:

                this.wffzIMG.setSelected(this.wffzIMG.isSelected() ? false
                        : true);

                if (wffzIMG.isSelected()) {

                    cbsqIMG.setSelected(false);
                    ggsrIMG.setSelected(false);
                    zpyyIMG.setSelected(false);

                }
                break;
            case R.id.back:
                this.onBackPressed();
                break;
            // Confirm only finishes the activity; the chosen option and the typed text are not
            // read here.
            case R.id.search:
                System.out.println("reportactivity---finish");
                this.finish();
                break;
        }
        // Runs after every click, including back and confirm, so the button follows the selection:
        // deselecting the only selected option disables it again.
        okIMG.setEnabled(isCanDo());
    }

    /**
     * Returns true only when all four images exist and at least one of them is selected; otherwise
     * it returns false.
     */
    private boolean isCanDo() {
        if (this.wffzIMG != null && cbsqIMG != null && ggsrIMG != null
                && zpyyIMG != null) {
            if (this.wffzIMG.isSelected() || this.cbsqIMG.isSelected()
                    || this.ggsrIMG.isSelected() || this.zpyyIMG.isSelected()) {
                return true;
            }
        }

        return false;
    }

}
