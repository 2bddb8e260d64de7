/*
 * Orders SortModel entries by first letter, with "@" before every other letter, "#" after every
 * other letter, and the rest in String order, so "A" sorts before "#".
 */
package com.obdeno.mdschool.activity.search;

import com.obdeno.mdschool.model.search.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        return compareModels((SortModel) o1, (SortModel) o2);
    }

    public int compareModels(SortModel mo1, SortModel mo2) {
        // Equal letters return 0 first, so two "@" entries tie instead of reaching the -1 branch.
        if (mo1.getFirstLetter().equals(mo2.getFirstLetter())) {
            return 0;
        }
        if (mo1.getFirstLetter().equals("@") || mo2.getFirstLetter().equals("#")) {
            return -1;
        }
        if (mo1.getFirstLetter().equals("#") || mo2.getFirstLetter().equals("@")) {
            return 1;
        }
        return mo1.getFirstLetter().compareTo(mo2.getFirstLetter());
    }
}
