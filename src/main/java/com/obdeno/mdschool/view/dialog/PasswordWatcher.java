/*
 * Mirrors the password EditText of PayPasswordDialog into its six cells dot1 to dot6. On every
 * text change all six cells are cleared, and then one "●" is drawn per typed character, in order.
 */
package com.obdeno.mdschool.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {
    final PayPasswordDialog dialog;

    PasswordWatcher(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String s = charSequence.toString();
        // Clearing every cell first is what makes a deletion shrink the display: going from 4
        // characters to 3 leaves dot4 empty.
        dialog.dot1.setText("");
        dialog.dot2.setText("");
        dialog.dot3.setText("");
        dialog.dot4.setText("");
        dialog.dot5.setText("");
        dialog.dot6.setText("");
        // Example: "123" runs j = 0, 1, 2 and fills dot1 to dot3. A seventh character reaches no
        // case and draws nothing more.
        for (int j = 0; j < s.length(); j++) {
            switch (j) {
                case 0:
                    dialog.dot1.setText("●");
                    break;
                case 1:
                    dialog.dot2.setText("●");
                    break;
                case 2:
                    dialog.dot3.setText("●");
                    break;
                case 3:
                    dialog.dot4.setText("●");
                    break;
                case 4:
                    dialog.dot5.setText("●");
                    break;
                case 5:
                    dialog.dot6.setText("●");
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
