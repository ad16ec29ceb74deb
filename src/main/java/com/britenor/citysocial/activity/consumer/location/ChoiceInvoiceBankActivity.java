/*
 * Shows one selectable row per GHTBankCodeType constant, each with its logo and alias, and returns
 * the tapped bank to the caller. init builds the adapter from the enum and sets a cancelled result
 * up front. A tap moves the check mark, tracked by the shared selected index, then puts the bank's
 * code and alias into the result Intent and closes the screen.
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
import com.britenor.citysocial.enums.GHTBankCodeType;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：开户行选择界面
 */
public class ChoiceInvoiceBankActivity extends BasicActivity {
    /**
     * 跳转参数
     */
    public static final String KEY_BANK_CODE = "key_bank_code";
    public static final String KEY_BANK_NAME = "key_bank_name";

    /**
     * Filled in by the ViewInjector before init uses it.
     */
    @InjectView(R.id.list)
    RecyclerView mList;

    private QuickAdapter<Bank> adapter = null;
    /**
     * Adapter position of the checked row, or -1 while no row has been tapped.
     */
    private int selected = -1;

    @Override
    protected int getViewId() {
        return R.layout.activity_choice_invoice_bank;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        // Default result, so leaving with back or without tapping a row gives the caller
        // RESULT_CANCELED and no extras.
        setResult(RESULT_CANCELED);

        adapter = new QuickAdapter<Bank>(this, R.layout.item_invoice_bank) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bank item) {

                // Only the row whose choice flag is set shows the check image.
                helper.setVisible(R.id.choice_img, item.isChoice())
                        .setImageResource(R.id.bank_logo, item.getRes())
                        .setText(R.id.bank_name, item.getAlias());
            }
        };

        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);

        // One Bank per enum constant, in the enum's declaration order, so row positions follow
        // that order.
        List<Bank> b = new ArrayList<>();
        GHTBankCodeType[] types = GHTBankCodeType.values();
        for (GHTBankCodeType type : types) {
            b.add(new Bank(type));
        }

        // Loads the whole bank list in one call because the set of banks is fixed.
        adapter.replaceAll(b);
    }

    private OnItemClickListener<Bank> itemClickListener = new OnItemClickListener<Bank>() {
        @Override
        public void onItemClick(View view, int position, Bank item) {
            // Unchecks and redraws the previously chosen row first, so at most one row carries the
            // check mark.
            if (selected != -1) {
                adapter.getItem(selected).setChoice(false);
                adapter.notifyItemChanged(selected);
            }

            selected = position;
            adapter.getItem(selected).setChoice(true);
            adapter.notifyItemChanged(selected);

            //返回银行代码和银行名
            Intent intent = new Intent();
            // The code goes in as an int extra, so the caller must read it as an int under
            // KEY_BANK_CODE.
            intent.putExtra(KEY_BANK_CODE, adapter.getItem(selected).getCode());
            intent.putExtra(KEY_BANK_NAME, adapter.getItem(selected).getAlias());

            // Overwrites the cancelled default set in init, so the caller sees RESULT_OK only once
            // a row has been picked.
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onItemLongClick(View view, int position, Bank item) {

        }
    };

    /**
     * Row model that copies logo resource, code and alias from one enum constant and adds the
     * mutable choice flag that drives the check image.
     */
    class Bank {
        private int res;
        private int code;
        private String alias;
        private boolean choice = false;

        /**
         * Every new row starts unchecked, whatever was chosen before.
         */
        public Bank(GHTBankCodeType type) {
            this.res = type.getRes();
            this.code = type.getCode();
            this.alias = type.getAlias();
            this.choice = false;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
