/*
 * Lets the user pick an invoice kind and its details and hands them back as an activity result.
 * openForResult passes two flags saying whether plain and increment invoices are allowed, and init
 * uses them to show both tabs or only one section. In the plain section three radio rows set
 * invoiceType and move the checked image, showing a title input only for the company choice; the
 * increment section collects unit details plus a bank chosen through ChoiceInvoiceBankActivity.
 * onSaveClick turns invoiceType and the inputs into result extras and finishes.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.IncrementInvoiceDto;
import com.britenor.citysocial.http.JsonUtil;

/*
* 选择发票类型
* */
public class ChoiceInvoiceActivity extends BasicActivity {

    /**
     * Keys of the result extras written in onSaveClick.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KET_CONTENT = "ket_content";
    public static final String KEY_INVOICE_TITLE = "key_invoice_title";
    public static final String KEY_INVOICE_CONTENT = "key_invoice_content";
    /**
     * Values of invoiceType; the result does not carry them directly, as onSaveClick maps them to
     * KEY_TYPE 0 for none, 1 for personal or company and 2 for increment.
     */
    public static final int TYPE_NONE = 0x21;
    public static final int TYPE_PERSONAL = 0x22;
    public static final int TYPE_COMPANY = 0x23;
    public static final int TYPE_INCREMENT=0x24;

    @InjectView(R.id.type_layout)
    TabLayout mTypeLayout;
    @InjectView(R.id.personal_img)
    ImageView mPersonalImg;
    @InjectView(R.id.company_img)
    ImageView mCompanyImg;
    @InjectView(R.id.none_img)
    ImageView mNoneImg;
    @InjectView(R.id.company_input)
    EditText mCompanyInput;
    @InjectView(R.id.normal_layout)
    LinearLayoutCompat mNormalLayout;
    @InjectView(R.id.company_name)
    EditText mCompanyName;
    @InjectView(R.id.code)
    EditText mCode;
    @InjectView(R.id.address)
    EditText mAddress;
    @InjectView(R.id.phone)
    EditText mPhone;
    @InjectView(R.id.bank)
    LinearLayout mBank;
    @InjectView(R.id.bank_number)
    EditText mBankNumber;
    @InjectView(R.id.increment_layout)
    LinearLayoutCompat mIncrementLayout;
    @InjectView(R.id.bank_name)
    TextView mBankName;

    /**
     * Tags set on the two tabs so the listener can tell them apart.
     */
    private static final int TAB_NORMAL = 0x11;
    private static final int TAB_INCREMENT = 0x12;
    /**
     * Radio image currently shown as checked; it is switched back to the unchecked drawable before
     * another is checked, and stays null when only the increment section is shown.
     */
    private ImageView selected = null;
    private int invoiceType = TYPE_NONE;

    private static final int REQUEST_CHOICE_BANK=0x31;

    /**
     * Bank code from ChoiceInvoiceBankActivity; stays -1 until a bank result arrives.
     */
    private int bankCode=-1;

    private boolean ptInvoice;
    private boolean vatInvoice;


    /**
     * The two flags go into the bundle under the keys that onGetBundle reads back.
     */
    public static void openForResult(BasicActivity context, int requestCode, Boolean ptInvoice, Boolean vatInvoice) {
        Bundle bundle=new Bundle();
        bundle.putBoolean("ptInvoice",ptInvoice);
        bundle.putBoolean("vatInvoice",vatInvoice);
        context.startForResult(bundle,requestCode, ChoiceInvoiceActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key defaults to true, so a bundle without these flags shows both tabs.
        ptInvoice=bundle.getBoolean("ptInvoice",true);
        vatInvoice=bundle.getBoolean("vatInvoice",true);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choice_invoice;
    }

    @Override
    protected void init() {
        // The plain tab is added as selected before the listener is attached, so the listener does
        // not run for it; the none radio and plain section are therefore set up here by hand.
        if (ptInvoice && vatInvoice) {
            mTypeLayout.addTab(mTypeLayout.newTab().setText("普通发票").setTag(TAB_NORMAL), true);
            mTypeLayout.addTab(mTypeLayout.newTab().setText("增值税发票").setTag(TAB_INCREMENT), false);
            mTypeLayout.setOnTabSelectedListener(tabSelectedListener);
            selected = mNoneImg;
            mNormalLayout.setVisibility(View.VISIBLE);
            mIncrementLayout.setVisibility(View.GONE);
        }else if (ptInvoice){
            invoiceType=TYPE_NONE;
            mTypeLayout.setVisibility(View.GONE);
            selected = mNoneImg;
            mNormalLayout.setVisibility(View.VISIBLE);
            mIncrementLayout.setVisibility(View.GONE);
        }else if (vatInvoice){
            invoiceType=TYPE_INCREMENT;
            mTypeLayout.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.GONE);
            mIncrementLayout.setVisibility(View.VISIBLE);
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // init stored the tag as an Integer, so this cast unboxes it.
            int type = (int) tab.getTag();
            if (type == TAB_NORMAL) {
                // Returning to the plain tab resets the radio choice to none and hides the company
                // input, so an earlier company title is not used unless company is chosen again.
                invoiceType = TYPE_NONE;
                if (selected != null) {
                    selected.setImageResource(R.drawable.radio_box_normal);
                }

                selected = mNoneImg;
                selected.setImageResource(R.drawable.radio_box_selected);
                mCompanyInput.setVisibility(View.GONE);
                mNormalLayout.setVisibility(View.VISIBLE);
                mIncrementLayout.setVisibility(View.GONE);
            } else if (type == TAB_INCREMENT) {
                // Switching to increment leaves the radio images as they were; only invoiceType
                // and the visible section change.
                invoiceType = TYPE_INCREMENT;
                mNormalLayout.setVisibility(View.GONE);
                mIncrementLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public void onNormalClick(View v) {
        // Unchecks the old image and hides the company input first; only the company case shows
        // the input again.
        if (selected != null) {
            selected.setImageResource(R.drawable.radio_box_normal);
        }
        mCompanyInput.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.none_btn:
                selected = mNoneImg;
                invoiceType = TYPE_NONE;
                break;
            case R.id.personal_btn:
                selected = mPersonalImg;
                invoiceType = TYPE_PERSONAL;
                break;
            case R.id.company_btn:
                mCompanyInput.setVisibility(View.VISIBLE);
                selected = mCompanyImg;
                invoiceType = TYPE_COMPANY;
                break;
        }
        // E.g. tapping personal_btn after company_btn unchecks mCompanyImg, hides the input,
        // checks mPersonalImg and sets TYPE_PERSONAL.
        selected.setImageResource(R.drawable.radio_box_selected);
    }

    public void toChoiceBank(View v) {
        startForResult(null, REQUEST_CHOICE_BANK, ChoiceInvoiceBankActivity.class);
    }

    public void onSaveClick(View v) {
        Intent i = new Intent();
        // Defaults kept if invoiceType matches no branch: type 0, the no-invoice label, and empty
        // title and content.
        i.putExtra(KEY_TYPE, 0);
        String content = "无需开发票";
        String invoiceTitle="";
        String invoiceContent="";
        if (invoiceType == TYPE_NONE) {
            i.putExtra(KEY_TYPE, 0);
            invoiceTitle="无需开发票";
            content = "无需开发票";
        } else if (invoiceType == TYPE_COMPANY) {
            // Company and personal both report type 1 and differ only in title: the trimmed
            // company input or a fixed personal label.
            i.putExtra(KEY_TYPE, 1);
            invoiceTitle=mCompanyInput.getText().toString().trim();
            content = "单位 - " + mCompanyInput.getText().toString().trim();
        } else if (invoiceType == TYPE_PERSONAL) {
            i.putExtra(KEY_TYPE, 1);
            invoiceTitle="个人";
            content = "个人发票";
        }else if (invoiceType==TYPE_INCREMENT){
            i.putExtra(KEY_TYPE, 2);
            // The unit name is both the title and a DTO field; the DTO becomes JSON in
            // invoiceContent, which stays empty for every other type.
            invoiceTitle=mCompanyName.getText().toString().trim();
            IncrementInvoiceDto incrementInvoice=new IncrementInvoiceDto();
            incrementInvoice.setUnitName(mCompanyName.getText().toString().trim());
            incrementInvoice.setCode(mCode.getText().toString().trim());
            incrementInvoice.setAddress(mAddress.getText().toString().trim());
            incrementInvoice.setPhone(mPhone.getText().toString().trim());
            // bankCode + "" gives the decimal string, e.g. "-1" when no bank was picked.
            incrementInvoice.setBank(bankCode+"");
            incrementInvoice.setAccount(mBankNumber.getText().toString().trim());
            invoiceContent= JsonUtil.toJson(incrementInvoice);
            content="增值税发票-"+invoiceTitle;
        }
        i.putExtra(KET_CONTENT, content);
        i.putExtra(KEY_INVOICE_TITLE, invoiceTitle);
        i.putExtra(KEY_INVOICE_CONTENT, invoiceContent);
        // Every branch, including the defaults, ends with RESULT_OK.
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CHOICE_BANK:
                if (resultCode==RESULT_OK){
                    // A missing code extra falls back to -1, the same as having no bank; a
                    // cancelled pick keeps the previous bank and label.
                    bankCode=data.getIntExtra("key_bank_code",-1);
                    String name=data.getStringExtra("key_bank_name");
                    mBankName.setText(name);
                }
                break;
        }

    }
}
