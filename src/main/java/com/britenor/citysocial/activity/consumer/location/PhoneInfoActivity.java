/*
 * Shows a picker screen that lists either phone brands or the models of one brand, fetched from
 * MaintenanceApi, and returns the tapped entry to the screen that launched it. openBrand or
 * openModel writes the mode, and for models the brand id, into a bundle. onGetBundle copies those
 * values into fields that init then reads to choose which request to send. Each successful
 * response is reduced to display names for the adapter. In brand mode the full BrandDto list is
 * also kept in the same order as the rows, so a click can recover the brand id from its row
 * position.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.MaintenanceApi;
import com.britenor.citysocial.dto.consumer.BrandDto;
import com.britenor.citysocial.dto.consumer.ModelDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfoActivity extends BasicActivity {
    @InjectView(R.id.list)
    RecyclerView mList;

    public static final String KEY_TYPE = "key_type";
    /**
     * Mode values stored under KEY_TYPE; init and the click listener only act on these two values.
     */
    public static final int TYPE_BRAND = 17;
    public static final int TYPE_MODEL = 18;
    public static final String KEY_BRAND = "key_brand";
    public static final String KEY_MODEL = "key_model";
    public static final String KEY_BRAND_ID = "key_brand_id";

    private QuickAdapter<String> adapter = null;
    private MaintenanceApi maintenanceApi = null;
    /**
     * Stays -1 unless the screen was opened in model mode.
     */
    private long brandId = -1;
    private int type = TYPE_BRAND;
    /**
     * Holds the brand objects in the same order as the adapter rows. It is filled only in brand
     * mode, because model mode has no id to look up by position.
     */
    private List<BrandDto> brands = null;

    /**
     * The caller receives RESULT_OK with the brand name under KEY_BRAND and its id under
     * KEY_BRAND_ID. That id can then be passed to openModel.
     */
    public static void openBrand(BasicActivity context, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_BRAND);
        context.startForResult(bundle, requestCode, PhoneInfoActivity.class);
    }

    /**
     * The caller receives RESULT_OK with the chosen model name under KEY_MODEL.
     */
    public static void openModel(BasicActivity context, long brandId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_MODEL);
        bundle.putLong(KEY_BRAND_ID, brandId);
        context.startForResult(bundle, requestCode, PhoneInfoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent. Zero matches neither type, so init
            // then sends no request and the list stays empty.
            type = bundle.getInt(KEY_TYPE);
            if(type == TYPE_MODEL){
                brandId = bundle.getLong(KEY_BRAND_ID);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_phone_info;
    }

    @Override
    protected void init() {
        maintenanceApi = Http.http.createApi(MaintenanceApi.class);
        brands = new ArrayList<>();
        // Rows are plain name strings, so the click listener receives only the name and uses the
        // row position to find anything else.
        adapter = new QuickAdapter<String>(this, R.layout.item_phone_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.title, item);
            }
        };
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);
        // The request depends on the mode fields, so onGetBundle must have set them before this
        // runs.
        if (type == TYPE_BRAND) {
            getBrand();
        } else if (type == TYPE_MODEL) {
            getModel(brandId);
        }
    }

    private void getBrand() {
        showLoadingDialog();
        maintenanceApi.brandList().enqueue(new CallBack<List<BrandDto>>() {
            @Override
            public void success(List<BrandDto> response) {
                dismissLoadingDialog();
                List<String> names = new ArrayList<>();
                for (BrandDto item : response) {
                    names.add(item.getName());
                }
                // The list is cleared before adding so its indices match the names passed to
                // replaceAll. For example, with three brands returned, tapping row 2 reads
                // brands.get(2).
                brands.clear();
                brands.addAll(response);
                adapter.replaceAll(names);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(PhoneInfoActivity.this, code);
            }
        });
    }

    private void getModel(long brandId) {
        showLoadingDialog();
        maintenanceApi.modelList(brandId).enqueue(new CallBack<List<ModelDto>>() {
            @Override
            public void success(List<ModelDto> response) {
                dismissLoadingDialog();
                List<String> names = new ArrayList<>();
                for (ModelDto item : response) {
                    names.add(item.getName());
                }
                // Model objects are not kept, because only the name is returned for a model.
                adapter.replaceAll(names);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(PhoneInfoActivity.this, code);
            }
        });
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener<String>() {
        @Override
        public void onItemClick(View view, int position, String data) {
            Intent intent = new Intent();
            if (type == TYPE_BRAND) {
                intent.putExtra(KEY_BRAND, data);
                // Relies on brands matching the adapter order that getBrand set up.
                intent.putExtra(KEY_BRAND_ID, brands.get(position).getId());
            } else if (type == TYPE_MODEL) {
                intent.putExtra(KEY_MODEL, data);
            }
            // The result is set before finish so the launching activity receives it in
            // onActivityResult.
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onItemLongClick(View view, int position, String data) {

        }
    };
}
