/*
 * Orders SortModel items by first letter so that "@" comes before every other letter and "#" after
 * every other letter; the rest follow String order.
 */
package com.obdeno.mdschool.activity.search;

import com.obdeno.mdschool.model.search.SortModel;

import java.util.Comparator;

//根据拼音来排列ListView里面的数据类
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
			// Equal letters tie, even when both are "@" or "#".
			return 0;
		} else if (o1.getFirstLetter().equals("@")
				|| o2.getFirstLetter().equals("#")) {
			// Checked before the "#" branch, so comparing "@" with "#" gives -1 and the reverse
			// gives 1.
			return -1;
		} else if (o1.getFirstLetter().equals("#")
				|| o2.getFirstLetter().equals("@")) {
			return 1;
		} else {
			// Plain lexicographic order, e.g. "A" before "B".
			return o1.getFirstLetter().compareTo(o2.getFirstLetter());
		}
	}

}
