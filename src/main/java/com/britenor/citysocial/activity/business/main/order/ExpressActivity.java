/*
 * Lists courier companies fetched from the common API and returns the one tapped to the screen
 * that started it. init sets up an adapter with one row per company, a divider and a click
 * listener, then requests the list. Tapping a row puts the company name into a result intent and
 * closes the screen.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.dto.ExpressCompanyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class ExpressActivity extends BasicActivity {

    @InjectView(R.id.list)
    RecyclerView mList;


    private QuickAdapter<ExpressCompanyDto> adapter = null;

    /**
     * The screen takes no launch arguments.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_express_list;
    }

    @Override
    protected void init() {
        // Each row shows only the company's name.
        adapter = new QuickAdapter<ExpressCompanyDto>(context, R.layout.item_express) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpressCompanyDto item) {
                helper.setText(R.id.express_name, item.getCorpName());
            }
        };
        // The adapter and click listener are in place before the request is sent, so the success
        // callback can fill the list directly.
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);

        logiCorpList();
    }

    private void logiCorpList(){
        showLoadingDialog();
        Http.http.createApi(CommonApi.class)
                .logiCorpList()
                .enqueue(new CallBack<List<ExpressCompanyDto>>() {
                    @Override
                    public void success(List<ExpressCompanyDto> response) {
                        dismissLoadingDialog();
                        // replaceAll swaps the adapter's contents for the response; on failure the
                        // adapter is left as it was and a toast shows the code.
                        adapter.replaceAll(response);
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context,code);
                    }
                });
    }



    private OnItemClickListener<ExpressCompanyDto> itemClickListener = new OnItemClickListener<ExpressCompanyDto>() {
        @Override
        public void onItemClick(View view, int position, ExpressCompanyDto item) {
            Intent intent = new Intent();
            // The key "Express" matches the one DeliverGoodActivity reads in onActivityResult;
            // only the company name is passed back.
            intent.putExtra("Express", item.getCorpName());
            finishResult(intent);
        }

        // Long presses do nothing.
        @Override
        public void onItemLongClick(View view, int position, ExpressCompanyDto item) {

        }
    };
}
