/*
 * Supplies the keys of an on-screen input pad: 39 fixed one-character keys followed by a backspace
 * key in the last position. The keys are filled once in the constructor, getCount adds one for the
 * backspace, and getView builds an image view for that extra position and a text view for every
 * other one. Views are created from the application instance on each call, so convertView is never
 * reused and the adapter needs no Context.
 */
package com.jalnovia.xiche.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardAdapter extends BaseAdapter {

    /**
     * The order of this list is the display order: a key's index here is the position that getItem
     * and getView use.
     */
    private List<String> keys = new ArrayList<String>();


    public KeyboardAdapter() {
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("6");
        keys.add("7");
        keys.add("8");
        keys.add("9");
        keys.add("0");
        keys.add("Q");
        keys.add("W");
        keys.add("E");
        keys.add("R");
        keys.add("T");
        keys.add("Y");
        keys.add("U");
        keys.add("P");
        keys.add("澳");
        keys.add("港");
        keys.add("A");
        keys.add("S");
        keys.add("D");
        keys.add("F");
        keys.add("G");
        keys.add("H");
        keys.add("J");
        keys.add("K");
        keys.add("警");
        keys.add("领");
        keys.add("Z");
        keys.add("X");
        keys.add("C");
        keys.add("V");
        keys.add("B");
        keys.add("N");
        keys.add("M");
        keys.add("L");
        keys.add("学");
    }

    @Override
    public int getCount() {
        // 39 keys plus one, so the backspace sits at position 39.
        return keys.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // 最后一项是退格键
        if(position == keys.size()) {
            ImageView iv = new ImageView(MyApplication.getInstance());
            view = iv;

            // AbsListView.LayoutParams suits an item inside an AbsListView, and MATCH_PARENT makes
            // the icon fill its cell.
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            iv.setImageResource(R.drawable.ic_backspace);
            iv.setBackgroundResource(R.drawable.select_more_item_bk);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            // Padding is in pixels: 15 above and 15 below.
            iv.setPadding(0,15,0,15);
        }else{
            TextView textView = (TextView) View.inflate(MyApplication.getInstance(), R.layout.item_textview, null);
            view = textView;
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.content_text_color));
            textView.setText(keys.get(position));
        }

        return view;
    }
}
