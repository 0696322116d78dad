/*
 * Shows car types in a letter-indexed list and returns the chosen type to the activity that opened
 * it. Types cached in the database fill the adapter first. A PagedListFragment placed into
 * R.id.fragment_list then requests the server list, and CarTypeListCallback sorts each batch and
 * shows the side bar. A type with sub-types opens CarSubTypeFragment in a new activity and
 * forwards whatever it returns, while a type without them is returned directly as a CarTypeBean
 * under "CarTypeBean".
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.adapter.CarTypeListAdapter;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.bean.CarTypeListBean;
import com.jalnovia.xiche.android.database.DbManager;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;
import com.jalnovia.xiche.android.view.sortlistview.PinyinSortHelper;
import com.jalnovia.xiche.android.view.sortlistview.SideBar;
import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CarTypeFragment extends HeaderFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Package-visible so CarTypeListCallback can bind the sort helper to it and make it visible
     * once data arrives.
     */
    SideBar sideBar;
    private TextView dialogText;

    private CarTypeListAdapter adapter;

    /**
     * Set in loadCarTypes and read by CarTypeListCallback for its list view.
     */
    PagedListFragment<CarTypeListBean> listHelper;
    /**
     * Created lazily by CarTypeListCallback on the first batch and reused afterwards.
     */
    PinyinSortHelper sortHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_type, container, false);
    }

    @Override
    protected void initViews() {
        dialogText = (TextView) getView().findViewById(R.id.dialog);
        sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
        // The side bar shows the touched letter in this text view.
        sideBar.setTextDialog(dialogText);
    }

    @Override
    protected void loadData() {
        loadCarTypes();
    }

    @Override
    protected void setListeners() {
    }

    private void loadCarTypes() {
        setTitle("");
        // The adapter starts with whatever is stored locally, before the request below answers.
        List<CarTypeListBean> carTypes = DbManager.getInstance().findAll(
                CarTypeListBean.class);
        adapter = new CarTypeListAdapter(getActivity(), carTypes);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("method",
                "yktcarttype.getcarttypelist");
        // With a page size of 1000, one page can carry a large list; this fragment is passed as
        // the item click listener.
        listHelper = PagedListFragment.attachToContainerWithPageSize(
                getChildFragmentManager(), CarTypeListBean.class, "yktcarttypelist", adapter, params,
                this, R.id.fragment_list, 1000, AppConfig.getApiUrl());
        // Every loaded batch passes through the callback, which returns it sorted for display.
        listHelper.setDataProcessor(new CarTypeListCallback(this));
        // Pull-to-refresh is turned off for this list.
        listHelper.setRefreshMode(SwipeRefreshLayout.Mode.DISABLED);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CarTypeListBean carTypeListBean = adapter.getItem(position);
        ArrayList<CarTypeBean> subTypes = carTypeListBean.getYktcarttypechildlist();
        // Any non-empty child list means a sub-type must be picked first; request code 1 links the
        // answer back to onActivityResult.
        if (subTypes != null && subTypes.size() >= 1) {
            Intent intent = new Intent(getActivity(),
                    SingleFragmentActivity.class);
            intent.putExtra("AbsolutePath", CarSubTypeFragment.class.getName());
            intent.putExtra("CarTypeBean",subTypes);
            startActivityForResult(intent, 1);

        } else {
            // Without sub-types, the parent row becomes the result, copying only its name and id
            // into a CarTypeBean so callers get the same type on both paths.
            CarTypeBean carTypeBean = new CarTypeBean();
            carTypeBean.setCarttypename(carTypeListBean.getCarttypename());
            carTypeBean.setId(carTypeListBean.getId());
            Intent intent = new Intent();
            intent.putExtra("CarTypeBean", carTypeBean);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed answer from the sub-type screen is passed on, unchanged, and this
        // screen then closes; a cancel leaves the list open for another choice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK
                && data != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

}
