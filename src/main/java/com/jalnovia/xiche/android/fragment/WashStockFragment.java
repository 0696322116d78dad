/*
 * Shows wash stock in two tabs: entries whose effective date has not passed come first, then
 * overdue ones. loadData sends state 1 to the PullRefreshFragment base, and startLoading fetches
 * stock with a WashStockResultCallback. That callback splits the results into validStocks and
 * overdueStocks, appends counts to tabTitles, adds a TabStripView and installs a
 * StockPagerAdapter. The title button opens payment, and a successful payment finishes this
 * screen.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.adapter.WashStockAdapter;
import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.engine.WashStockEngine;
import com.jalnovia.xiche.android.fragment.pullrefresh.PullRefreshFragment;
import com.jalnovia.xiche.android.view.TabStripView;

import java.util.ArrayList;
import java.util.List;

//库存
public class WashStockFragment extends PullRefreshFragment implements AdapterView.OnItemClickListener {
    LinearLayout titleParent;
    ViewPager viewPager;
    TabStripView tabView;

    private final int mode = 1;
    private WashStockEngine stockEngine;
    /**
     * One title per tab; its length sets the page count and the page cache size, and the callback
     * appends item counts to it.
     */
    String[] tabTitles = {"", ""};
    /**
     * Filled by WashStockResultCallback; the tab adapters hold these same list objects.
     */
    List<MyWashStockBean> validStocks = new ArrayList<>();
    List<MyWashStockBean> overdueStocks = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, container, false);
    }

    @Override
    protected void initViews() {
        setTitle("");
        setTitleButtonText("");
        titleParent = (LinearLayout) getView().findViewById(R.id.layout_title_parent);
        viewPager = (ViewPager) getView().findViewById(R.id.viewpager);

    }

    @Override
    protected void loadData() {
        sendStateMessage(1);
    }

    @Override
    protected void setListeners() {
        setTitleButtonListener(new PayClickListener(this));

    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Created on the first load and reused for later reloads.
        if (stockEngine == null) {
            stockEngine = new WashStockEngine(getActivity());
        }
        stockEngine.fetchStock(new WashStockResultCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class StockPagerAdapter extends FragmentPagerAdapter {
        OrderListItemFragment currentFragment;
        /**
         * Caches one page per tab, so getItem returns the same fragment when asked again; the size
         * is taken from tabTitles when the adapter is built.
         */
        OrderListItemFragment[] fragments = new OrderListItemFragment[tabTitles.length];

        public StockPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            currentFragment = fragments[position];
            if (currentFragment == null) {
                currentFragment = new OrderListItemFragment();
                currentFragment.setStockFragment(WashStockFragment.this);
                WashStockAdapter adapter;
                // Position 0 gets the valid list and any other position the overdue list.
                if (position == 0) {
                    adapter = new WashStockAdapter(getActivity(), validStocks);

                } else {
                    adapter = new WashStockAdapter(getActivity(), overdueStocks);
                }
                currentFragment.setAdapter(adapter);
                fragments[position] = currentFragment;
            } else {
                // A cached page only refreshes its adapter from the shared list.
                currentFragment.getAdapter().notifyDataSetChanged();
            }
            return currentFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the payment screen started by PayClickListener; a paid result closes
        // this screen as well.
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }
}
