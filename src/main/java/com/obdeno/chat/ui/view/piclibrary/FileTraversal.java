package com.obdeno.chat.ui.view.piclibrary;

import java.util.ArrayList;
import java.util.List;

/** One folder of the local media library: its name and the paths of its files. */
public class FileTraversal {
	public String filename;
	public List<String> filecontent = new ArrayList<String>();
}
