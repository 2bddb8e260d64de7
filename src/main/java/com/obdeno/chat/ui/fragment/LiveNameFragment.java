/*
 * Holds the name in an EditText and keeps its text in name while the view is destroyed, so a
 * recreated view shows it again.
 */
package com.obdeno.chat.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** First step of launching a group live: the live's name, watched by the screen. */
public class LiveNameFragment extends Fragment {
	private TextWatcher textWatcher;
	private EditText editText;
	/**
	 * Holds the text while no view exists; it starts empty.
	 */
	private String name = "";

	public void setTextWatcher(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
	}

	public EditText getEditText() {
		return editText;
	}

	public String getNameEdit() {
		// Reads the live field while the view exists, and the saved text otherwise.
		return editText == null ? name : editText.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		editText = new EditText(getActivity());
		editText.setHint("直播名称");
		editText.setText(name);
		// The watcher is added after setText, so restoring the saved name does not trigger it.
		if (textWatcher != null)
			editText.addTextChangedListener(textWatcher);
		return editText;
	}

	@Override
	public void onDestroyView() {
		// Saved before super runs, while the field is still reachable.
		name = getNameEdit();
		super.onDestroyView();
	}
}
