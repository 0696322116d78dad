/*
 * Adapts the car type list's page processing to CarTypeFragment. Each batch delivered by the
 * PagedListFragment is sorted by a PinyinSortHelper tied to the fragment's side bar and list view,
 * and page changes are ignored.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.bean.CarTypeListBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;
import com.jalnovia.xiche.android.view.sortlistview.PinyinSortHelper;

import java.util.List;

class CarTypeListCallback implements PagedListFragment.DataProcessor<CarTypeListBean> {
    final CarTypeFragment owner;

    CarTypeListCallback(CarTypeFragment carTypeFragment) {
        owner = carTypeFragment;
    }

    @Override
    public void onPageChanged(int currentPage, int pageSize) {
    }

    @Override
    public List<CarTypeListBean> filterItems(List<CarTypeListBean> carTypes) {
        // The helper needs listHelper's list view, so it is built on the first batch and kept on
        // the owner for later ones.
        if (owner.sortHelper == null) {
            owner.sortHelper = new PinyinSortHelper(owner.sideBar,
                    owner.listHelper.getListView());
        }
        owner.sideBar.setVisibility(View.VISIBLE);
        return owner.sortHelper.sort(carTypes);
    }

}
