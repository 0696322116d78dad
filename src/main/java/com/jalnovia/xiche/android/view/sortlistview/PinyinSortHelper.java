/*
 * Sorts items by the first letter of their key and lets a SideBar jump a ListView to a letter.
 * sort stores each item's letter, then sorts with this comparator; onTouchingLetterChanged later
 * matches those stored letters against the adapter's items, so a list must go through sort for the
 * bar to find its rows.
 */
package com.jalnovia.xiche.android.view.sortlistview;

import android.text.TextUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gives each item the initial letter of its key's pinyin, sorts by it, and scrolls the list to a
 * letter touched on the SideBar.
 */
public class PinyinSortHelper implements SideBar.OnTouchingLetterChangedListener,
        Comparator<PinyinSortHelper.Sortable> {

    public interface Sortable {
        String getKey();

        String getSortLetters();

        void setSortLetters(String letters);
    }

    private final ListView listView;

    public PinyinSortHelper(SideBar sideBar, ListView listView) {
        this.listView = listView;
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Sorts in place and returns the same list; null gives null.
     */
    public <T extends Sortable> List<T> sort(List<T> list) {
        if (list == null) {
            return null;
        }
        for (Sortable item : list) {
            item.setSortLetters(initialOf(item.getKey()));
        }
        Collections.sort(list, this);
        return list;
    }

    /** The upper-case initial of the first character (its pinyin for a Chinese one), else "#". */
    static String initialOf(String key) {
        if (TextUtils.isEmpty(key)) {
            return "#";
        }
        char first = key.charAt(0);
        // A character with no Hanyu pinyin, such as a Latin letter, gives null and stays as it is;
        // for one with several readings only the first is used.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins != null && pinyins.length > 0) {
            first = pinyins[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int compare(Sortable a, Sortable b) {
        boolean aOther = "#".equals(a.getSortLetters());
        boolean bOther = "#".equals(b.getSortLetters());
        // "#" sorts after every letter, though plain compareTo would put it before "A".
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        // Items with the same letter compare equal, and Collections.sort is stable, so they keep
        // their input order.
        return a.getSortLetters().compareTo(b.getSortLetters());
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Selects the first row whose letter matches; a letter with no rows leaves the list where
        // it is.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Sortable && letter.equals(((Sortable) item).getSortLetters())) {
                listView.setSelection(i);
                return;
            }
        }
    }
}
