/*
 * Builds a plain ListView over the folder list using ImgFileListAdapter, and forwards row taps to
 * the listener that the screen supplied.
 */
package com.obdeno.chat.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdeno.chat.ui.view.piclibrary.FileTraversal;
import com.obdeno.chat.ui.view.piclibrary.ImgFileListAdapter;

import java.util.ArrayList;
import java.util.List;

/** The media picker's first page: the list of folders; a tap goes to the screen's listener. */
public class LibraryDirFragment extends Fragment {
	/**
	 * Starts empty, so the list shows nothing if the setter is never called.
	 */
	private List<FileTraversal> locallist = new ArrayList<FileTraversal>();
	private AdapterView.OnItemClickListener listener;

	/**
	 * Both setters must be called before onCreateView, because the list and the listener are read
	 * only there.
	 */
	public void setLocallist(List<FileTraversal> locallist) {
		this.locallist = locallist;
	}

	public void setListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// The adapter holds this same list object.
		list.setAdapter(new ImgFileListAdapter(getActivity(), locallist));
		list.setOnItemClickListener(listener);
		return list;
	}
}
