/*
 * Lets the user add one payout account of one of four kinds, each with its own input layout, and
 * submits it through FinancialApi.accountOneAdd. The field type is the shared state that ties the
 * steps together. The popup in onAccountTypeClick sets it to the chosen row, 0 to 3.
 * onActivityResult uses it to decide which bank label and code a bank pick fills. addAccount uses
 * it to choose which fields to validate, and request sends it as the API's type argument. The
 * corporate kind also needs an image, picked through MultiImageSelector and uploaded with
 * QiniuUtils before the request is sent. On success the activity closes and posts a refresh event.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceBankActivity;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class AddAccountOneActivity extends BasicActivity {

    @InjectView(R.id.account_type_label)
    TextView mAccountTypeLabel;
    @InjectView(R.id.layout_alipay)
    LinearLayout mLayoutAlipay;
    @InjectView(R.id.layout_union)
    LinearLayout mLayoutUnion;
    @InjectView(R.id.alipay_account)
    EditText alipayAccount;
    @InjectView(R.id.alipay_name)
    EditText alipayName;
    @InjectView(R.id.cft_account)
    EditText cftAccount;
    @InjectView(R.id.cft_name)
    EditText cftName;
    @InjectView(R.id.layout_caifutong)
    LinearLayout mLayoutCaifutong;
    @InjectView(R.id.bank_card_name)
    EditText bankCardName;
    @InjectView(R.id.bank_card_id)
    EditText bankCardId;
    @InjectView(R.id.bank_card_type)
    TextView bankCardType;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.card_number)
    EditText cardNumber;
    @InjectView(R.id.card_type)
    TextView cardType;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.public_account_layout)
    LinearLayout publicAccountLayout;
    private int mIsOneClerk;
    /**
     * Current account kind, equal to the popup row index: 0 is the Alipay layout, 1 bank card, 2
     * Caifutong and 3 the corporate account. It starts at 1 to match the layout init shows.
     */
    private int type = 1;
    /**
     * Bank code returned by the bank picker for type 1; -1 means none has been chosen yet.
     */
    private int bankCode = -1;
    /**
     * Bank code returned by the bank picker for type 3; -1 means none has been chosen yet.
     */
    private int publicBankCode = -1;
    /**
     * Request code for ChoiceInvoiceBankActivity; onActivityResult routes results carrying this
     * code to the bank-label branch.
     */
    private static final int REQUEST_CHOICE_BANK = 0x31;
    /**
     * Local path of the picked image, set only by the 2001 result. It is null until then, and
     * addAccount rejects type 3 while it is empty.
     */
    private String imagePath;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_one_account;
    }

    /**
     * Shows only the bank-card layout, in step with type's initial value of 1, so the visible form
     * and the submitted type agree before any popup choice.
     */
    @Override
    protected void init() {

        mLayoutUnion.setVisibility(View.VISIBLE);
        mLayoutCaifutong.setVisibility(View.GONE);
        mLayoutAlipay.setVisibility(View.GONE);
        publicAccountLayout.setVisibility(View.GONE);
    }

    /**
     * Anchors a popup list of the four kinds under v. The order of items fixes the mapping from
     * row position to type that onActivityResult, addAccount and request rely on.
     */
    public void onAccountTypeClick(View v) {
        final String items[] = { "支付宝", "银行卡", "财付通", "对公账号"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch makes exactly one of the four layouts visible and hides the other
                // three.
                mAccountTypeLabel.setText(items[position]);
                if (position == 0) {
                    mLayoutAlipay.setVisibility(View.VISIBLE);
                    mLayoutUnion.setVisibility(View.GONE);
                    mLayoutCaifutong.setVisibility(View.GONE);
                    publicAccountLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    mLayoutUnion.setVisibility(View.VISIBLE);
                    mLayoutCaifutong.setVisibility(View.GONE);
                    mLayoutAlipay.setVisibility(View.GONE);
                    publicAccountLayout.setVisibility(View.GONE);
                } else if (position == 2) {
                    mLayoutCaifutong.setVisibility(View.VISIBLE);
                    mLayoutAlipay.setVisibility(View.GONE);
                    mLayoutUnion.setVisibility(View.GONE);
                    publicAccountLayout.setVisibility(View.GONE);
                } else if (position == 3) {
                    publicAccountLayout.setVisibility(View.VISIBLE);
                    mLayoutCaifutong.setVisibility(View.GONE);
                    mLayoutAlipay.setVisibility(View.GONE);
                    mLayoutUnion.setVisibility(View.GONE);
                }
                // Switching kinds keeps any text already typed in the hidden layouts and any
                // earlier bankCode or publicBankCode. Only the visible form is read on submit.
                type = position;
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAnchorView(v);
        listPopupWindow.show();
    }

    /**
     * The two bank fields open the same picker. The result is matched to a label by type, not by
     * which view was tapped.
     */
    @OnClick({R.id.bank_card_type, R.id.card_type, R.id.add_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_type:
            case R.id.card_type:
                startForResult(null,REQUEST_CHOICE_BANK, ChoiceInvoiceBankActivity.class);
                break;
            case R.id.add_image:
                // The picker opens only when all three permissions are granted; otherwise this tap
                // only requests them.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // count(1) with single() lets the user pick at most one image, which is why
                    // onActivityResult reads only path.get(0). 2001 is the request code that the
                    // matching case in onActivityResult handles.
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, 2001);
                } else {
                    // Asks for all three permissions together with request code 0, including any
                    // already granted, and does not open the picker on this tap.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CHOICE_BANK:
                if (resultCode == RESULT_OK) {
                    // The code and name are kept only for types 1 and 3, each in its own field. A
                    // pick made while another type is selected changes neither label.
                    int pickedCode = data.getIntExtra("key_bank_code", -1);
                    // The name only updates the visible label. addAccount sends the int code, not
                    // this name.
                    String bankName = data.getStringExtra("key_bank_name");
                    if (type == 1) {
                        bankCode = pickedCode;
                        bankCardType.setText(bankName);
                    } else if (type == 3) {
                        publicBankCode = pickedCode;
                        cardType.setText(bankName);
                    }
                }
                break;
            case 2001:
                if (resultCode == RESULT_OK) {
                    List<String> path = data.getStringArrayListExtra("select_result");
                    // Keeps only the first path; in single mode that is the one image picked.
                    // GlideUtil then shows it in addImage as a preview.
                    imagePath = path.get(0);
                    GlideUtil.loadPicture(imagePath,addImage);
                }
                break;
        }
    }

    /**
     * Checks the visible form's fields in order and shows the first message that applies, then
     * stops. Only when every check passes is the entity filled and sent. Example: with type 1,
     * name and card number filled but no bank picked, the label is still empty, so the card-type
     * message appears and nothing is sent.
     */
    public void addAccount(View v) {

        final AccountDto.AccountDescEntity entity = new AccountDto.AccountDescEntity();
        if (type == 0) {
            final String alipayAccountStr = alipayAccount.getText().toString().trim();
            final String alipayNameStr = alipayName.getText().toString().trim();
            if (CheckUtil.isNull(alipayAccountStr)) {
                showMessage("请输入支付宝账户");
            } else if (CheckUtil.isNull(alipayNameStr)) {
                showMessage("请输入支付宝账户名");
            }else {
                // Types 0 and 2 fill the same two entity fields, account and name. The server
                // tells them apart only by the type argument that request adds.
                entity.setAccount(alipayAccountStr);
                entity.setName(alipayNameStr);
                request(entity);
            }
        } else if (type == 1) {
            final String bankCardNameStr = bankCardName.getText().toString().trim();
            final String bankCardIdStr = bankCardId.getText().toString().trim();
            final String bankCardTypeStr = bankCardType.getText().toString().trim();
            if (CheckUtil.isNull(bankCardNameStr)) {
                showMessage("请输入持卡人名称");
            } else if (CheckUtil.isNull(bankCardIdStr)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(bankCardTypeStr)) {
                showMessage("请选择卡类型");
            } else if (bankCode == -1) {
                showMessage("请选择卡类型");
            }else {
                entity.setName(bankCardNameStr);
                entity.setCardNo(bankCardIdStr);
                // The code is sent as a decimal string, so a picked code of 12 becomes "12".
                entity.setCardType(bankCode + "");
                request(entity);
            }
        } else if (type == 2) {
            String cftAccountStr = cftAccount.getText().toString().trim();
            String cftNameStr = cftName.getText().toString().trim();
            if (CheckUtil.isNull(cftAccountStr)) {
                showMessage("请输入财付通账户");
            } else if (CheckUtil.isNull(cftNameStr)) {
                showMessage("请输入财付通账户名");
            }else {
                entity.setAccount(cftAccountStr);
                entity.setName(cftNameStr);
                request(entity);
            }
        } else if (type == 3) {
            final String companyNameStr = companyName.getText().toString().trim();
            final String cardNumberStr = cardNumber.getText().toString().trim();
            final String cardTypeStr = cardType.getText().toString().trim();
            if (CheckUtil.isNull(companyNameStr)) {
                showMessage("请输入公司名称");
            } else if (CheckUtil.isNull(cardNumberStr)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(cardTypeStr)){
                showMessage("请选择卡类型");
            }else if (CheckUtil.isNull(imagePath)){
                showMessage("请选择开户许可证");
            }else {
                entity.setName(companyNameStr);
                entity.setCardNo(cardNumberStr);
                // publicBankCode is sent as it stands. It is set together with the cardType label
                // when a bank is picked while type is 3.
                entity.setCardType(publicBankCode + "");
                // The request waits for the upload. Only complete() adds the license URL, built
                // from the uploaded file's key, and calls request, so nothing is sent unless the
                // upload completes. process ignores progress.
                QiniuUtils.upload(imagePath, new QiniuUtils.CallBack() {
                    @Override
                    public void complete(String key) {
                        entity.setLicense("http://images.cdn.example/" + key);
                        request(entity);
                    }

                    @Override
                    public void process(double persont) {
                    }
                });
            }
        }
    }

    /**
     * Serializes entity to JSON with JsonUtil and sends it with the current type. The loading
     * dialog shown here is dismissed in both success and fail.
     */
    private void request(AccountDto.AccountDescEntity entity) {
        showLoadingDialog();
        Http.http.createApi(FinancialApi.class)
                .accountOneAdd(type,JsonUtil.toJson(entity))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoadingDialog();
                        showMessage("添加账号成功");
                        // finish() only schedules the close, so the refresh event for
                        // ONECLERK_ACCOUNT_REFRESH is still posted afterwards and lets subscribers
                        // reload their account lists.
                        finish();
                        EventBus.getDefault().post(new MessageEvent(EventBusConstants.ONECLERK_ACCOUNT_REFRESH));
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // The numeric failure code is passed straight to ToastUtils, which turns
                        // it into the message shown to the user.
                        ToastUtils.showToast(context, code);
                    }
                });
    }
}
