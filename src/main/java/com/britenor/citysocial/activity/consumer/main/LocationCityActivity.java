/*
 * Shows a city picker that hands the chosen city name back to the caller through setResult with
 * RESULT_OK and the KEY_NAME extra, or RESULT_CANCELED on back. init fills the current location,
 * the recent and hot city grids and an alphabetical city list whose rows are loaded after a short
 * background delay. A search field filters the same city data into a second list. The visibility
 * of the default view, the search view and the search bar decides which mode is showing, and
 * toSearchCity and toReturn switch between them.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.utils.StringUtil;
import com.library.widget.NListView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.RecentVisitUtil;
import com.britenor.citysocial.widget.RegionSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：城市列表
 *
 */
public class LocationCityActivity extends BasicActivity {

    /**
     * Intent extra key under which every selection path puts the chosen city name.
     */
    public static final String KEY_NAME = "key_name";

    @InjectView(R.id.location_title)
    TextView mLocationTitle;
    @InjectView(R.id.recent_data)
    RegionSelectView mRecentData;
    @InjectView(R.id.hot_data)
    RegionSelectView mHotData;
    @InjectView(R.id.city_list_view)
    NListView mCityListView;
    @InjectView(R.id.search_city_list)
    NListView mSearchCityList;
    @InjectView(R.id.search_content)
    EditText mSearchContent;
    @InjectView(R.id.default_view)
    ScrollView mDefaultView;
    @InjectView(R.id.search_view)
    ScrollView mSearchView;
    @InjectView(R.id.current_city)
    TextView currentCity;
    @InjectView(R.id.search_layout)
    LinearLayout mSearchLayout;

    private QuickAdapter<AreaXmlUtil.ItemModel> mCityListAdapter = null;
    private QuickAdapter<AreaXmlUtil.ItemModel> mSearchCityAdapter = null;
    /**
     * Full sorted city list, filled in init and read both by the delayed list load and by the
     * search filter.
     */
    private List<AreaXmlUtil.ItemModel> cityData;

    /**
     * Shared by the recent and hot grids: the tapped area name becomes the result and the activity
     * closes.
     */
    private RegionSelectView.OnRegionSelectedListener mRegionSelectedListener = new RegionSelectView.OnRegionSelectedListener() {
        @Override
        public void onSelected(String area) {
            Intent i = new Intent();
            i.putExtra(KEY_NAME, area);
            setResult(RESULT_OK, i);
            finish();
        }
    };
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the name from the row's text view rather than from an adapter item, so the
            // full list and the search list can share this listener.
            String city = ((TextView) view.findViewById(R.id.name)).getText().toString();
            Intent i = new Intent();
            i.putExtra(KEY_NAME, city);
            setResult(RESULT_OK, i);
            finish();
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_location_city;
    }

    @Override
    protected void init() {
        mDefaultView.setVisibility(View.VISIBLE);
        // The located city name has the trailing character removed before display, the same
        // trimming that toLocationClick applies to the result.
        mLocationTitle.setText(StringUtil.toString("当前城市-" + BMapUtil.getInstance().getCity().replace("市", "")));
        currentCity.setText(BMapUtil.getInstance().getCity().replace("市", ""));
        List<String> hotCitys = Arrays.asList(getResources().getStringArray(R.array.hot_city));
        mRecentData.addData(RecentVisitUtil.get());
        mHotData.addData(hotCitys);
        mRecentData.setRegionSelectedListener(mRegionSelectedListener);
        mHotData.setRegionSelectedListener(mRegionSelectedListener);
        mCityListAdapter = new QuickAdapter<AreaXmlUtil.ItemModel>(this, R.layout.item_city) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaXmlUtil.ItemModel itemModel) {
                String initialLetter = itemModel.getInitialLetter();
                // A letter header is shown on the first row and wherever the initial differs from
                // the previous row's initial. For initials A, A, B the header appears on rows 0
                // and 2 only. A null or empty initial hides it.
                if (helper.getPosition() == 0 || (initialLetter != null && !initialLetter.equals(getItem(helper.getPosition() - 1).getInitialLetter()))) {
                    if (TextUtils.isEmpty(initialLetter)) {
                        helper.setVisible(R.id.top_show, false);
                    } else {
                        helper.setVisible(R.id.top_show, true);
                        helper.setText(R.id.top_show, itemModel.getInitialLetter());
                    }
                } else {
                    helper.setVisible(R.id.top_show, false);
                }
                helper.setText(R.id.name, itemModel.getItem());//城市名
            }
        };
        mCityListView.setAdapter(mCityListAdapter);
        mCityListView.setOnItemClickListener(mItemClickListener);
        // cityData must be filled before addCityView runs, because its delayed task reads this
        // list.
        cityData = new ArrayList<>();
        cityData.addAll(AreaXmlUtil.get().getCityAfterSort());
        addCityView();
        mSearchCityAdapter = new QuickAdapter<AreaXmlUtil.ItemModel>(this, R.layout.item_city) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaXmlUtil.ItemModel model) {
                helper.setText(R.id.name, model.getItem());
            }
        };
        mSearchCityList.setAdapter(mSearchCityAdapter);
        mSearchCityList.setOnItemClickListener(mItemClickListener);//搜索列表
        mSearchContent.addTextChangedListener(mSearchContentWatcher);//搜索内容
    }

    public void toLocationClick(View v) {
        Intent i = new Intent();
        i.putExtra(KEY_NAME, BMapUtil.getInstance().getCity().replace("市", ""));
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Waits 100 ms on a new thread and then fills the city list on the UI thread, where adapter
     * changes have to happen. init returns without waiting for the list.
     */
    private void addCityView() {//延时加载进度
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LocationCityActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCityListAdapter.replaceAll(cityData);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Enters search mode by hiding the default content and the search bar and showing the results
     * view.
     */
    public void toSearchCity(View view) {
        mDefaultView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
    }

    public void toClear(View view) {
        // The empty text still reaches the watcher, which skips filtering, so the previous results
        // stay in the list.
        mSearchContent.setText("");
    }

    /**
     * In search mode the first press restores the default view. Otherwise the activity closes with
     * RESULT_CANCELED and no extra.
     */
    public void toReturn(View view) {//返回，搜索界面返回，默认时关闭
        if (mDefaultView.getVisibility() == View.GONE) {
            mDefaultView.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private TextWatcher mSearchContentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString();
            // Empty input leaves the search list as it was.
            if (!StringUtil.isEmpty(key)) {
                List<AreaXmlUtil.ItemModel> temp = new ArrayList<>();
                for (AreaXmlUtil.ItemModel item : cityData) {
                    // The key is uppercased before it is matched against the name or the initial,
                    // so typing "b" matches the initial "B".
                    if (item.getItem().contains(key.toUpperCase()) || item.getInitialLetter().contains(key.toUpperCase())) {
                        temp.add(item);
                    }
                }
                // replaceAll swaps in the whole result set, so a key with no matches empties the
                // list.
                mSearchCityAdapter.replaceAll(temp);
            }
        }
    };
}
