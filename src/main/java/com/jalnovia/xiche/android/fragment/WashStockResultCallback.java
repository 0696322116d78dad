/*
 * Turns a stock response into WashStockFragment's tab content while the fragment's activity is
 * alive. A null list sends state 3 and an empty list state 4. Otherwise, each item goes to
 * validStocks when getOverdueDate of its effective date is zero or more, and to overdueStocks if
 * not. The titles then get counts (3 valid and 1 overdue append "(3)" and "(1)"), the tab strip
 * and pager are built, and state 2 is sent.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.adapter.WashStockAdapter;
import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.view.TabStripView;

class WashStockResultCallback implements Callback<ResultInfo<MyWashStockBean>> {
    final WashStockFragment fragment;

    WashStockResultCallback(WashStockFragment washStockFragment) {
        fragment = washStockFragment;
    }

    @Override
    public void onResult(ResultInfo<MyWashStockBean> resultInfo) {
        // Results that arrive after the screen has gone are dropped, so no views are touched.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (resultInfo.getList() == null) {
                fragment.sendStateMessage(3);
            } else if (resultInfo.getList().size() < 1) {
                fragment.sendStateMessage(4);
            } else {
                for (MyWashStockBean bean : resultInfo.getList()) {

                    if (WashStockAdapter.getOverdueDate(bean.getEeffectivedate()) >= 0) {
                        fragment.validStocks.add(bean);
                    } else {
                        fragment.overdueStocks.add(bean);
                    }
                }
                fragment.tabTitles[0] += ("(" + fragment.validStocks.size() + ")");
                fragment.tabTitles[1] += ("(" + fragment.overdueStocks.size() + ")");

                fragment.tabView = new TabStripView(fragment.getActivity(), fragment.tabTitles, fragment.viewPager);

                fragment.titleParent.addView(fragment.tabView);
                fragment.viewPager.setAdapter(fragment.new StockPagerAdapter(fragment.getChildFragmentManager()));
                fragment.sendStateMessage(2);
            }
        }

    }

}
