/*
 * Lets the user add a settlement account of one of four kinds: Alipay, bank card, Tenpay or
 * corporate account. A popup sets type and shows the matching form. The bank pickers return a bank
 * through onActivityResult, and the image selector supplies a licence image path. addAccount
 * checks the visible form's fields, fills an AccountDescEntity and hands it to request. For a
 * corporate account the licence image is uploaded first. On success request closes the screen and
 * posts a refresh event. type, bankCode and imagePath are state shared across these steps, and
 * each is read at the time it is used.
 */
package com.britenor.citysocial.activity.business.main.settlement;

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
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class AddAccountActivity extends BasicActivity {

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
    // 0: Alipay, 1: bank card, 2: Tenpay, 3: corporate account
    private int type = 1;
    /**
     * Request code for the bank picker. It must differ from 2001, which onActivityResult uses for
     * the image selector.
     */
    private static final int REQUEST_CHOICE_BANK = 0x31;
    /**
     * -1 means no bank was chosen for the bank card form. It is set only when a bank comes back
     * while type is 1, and addAccount rejects that form while it is still -1.
     */
    private int bankCode = -1;

    /**
     * This screen reads no extras.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_account;
    }

    /**
     * The visible form matches the default type of 1, so the bank card form shows first.
     */
    @Override
    protected void init() {
        mLayoutUnion.setVisibility(View.VISIBLE);
        mLayoutCaifutong.setVisibility(View.GONE);
        mLayoutAlipay.setVisibility(View.GONE);
        publicAccountLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a popup of the four account kinds. Each item's position is the type code, so the item
     * order here must match the branches in addAccount and onActivityResult.
     */
    public void onAccountTypeClick(View view) {
        final String[] items = new String[]{"支付宝", "银行卡", "财付通", "对公账号"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                mAccountTypeLabel.setText(items[position]);
                // Exactly one of the four form layouts is visible after any choice. The others are
                // hidden, but their text is not cleared.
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
                // For example, choosing the fourth item gives position 3, which selects the
                // corporate form and is sent as type 3 by request.
                type = position;
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    @OnClick({R.id.bank_card_type, R.id.card_type, R.id.add_image})
    public void onClick(View view) {
        // Both bank fields open the same picker. Which field receives the returned bank is decided
        // by type when the result arrives.
        switch (view.getId()) {
            case R.id.bank_card_type:
            case R.id.card_type:
                startForResult(null, REQUEST_CHOICE_BANK, ChoiceInvoiceBankActivity.class);
                break;
            case R.id.add_image:
                // The selector opens only if all three of storage read, storage write and camera
                // are already granted. Otherwise all three are requested with request code 0.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission
                        .CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Single-image mode with a camera option. Its result comes back under request
                    // code 2001.
                    MultiImageSelector.create()
                            .count(1)
                            .showCamera(true)
                            .single()
                            .start(context, 2001);
                } else {
                    ActivityCompat.requestPermissions(AddAccountActivity.this, new
                            String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .CAMERA}, 0);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: the bank picker first, then the image selector.
        switch (requestCode) {
            case REQUEST_CHOICE_BANK:
                if (resultCode == RESULT_OK) {
                    // bankCode is kept for the bank card form only; the bank name is written into
                    // the field of the bank card or corporate form.
                    String bankName = data.getStringExtra("key_bank_name");
                    // With type 0 or 2 the chosen bank is ignored. With type 3 only the name is
                    // kept, so bankCode stays as it was.
                    if (type == 1) {
                        bankCode = data.getIntExtra("key_bank_code", -1);
                        bankCardType.setText(bankName);
                    } else if (type == 3) {
                        cardType.setText(bankName);
                    }
                }
                break;
            case 2001:
                if (resultCode == RESULT_OK && data != null) {
                    // In single mode the first path in the list is the selection. It is stored for
                    // the corporate upload and shown in addImage.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    imagePath = result.get(0);
                    GlideUtil.loadPicture(imagePath, addImage);
                }
                break;
        }
    }

    /**
     * Stays null until an image is chosen, and only the corporate form requires it.
     */
    private String imagePath;

    /**
     * Checks the form that matches the current type. Fields are checked in screen order and
     * trimmed first. The first empty one shows its prompt and stops, so nothing is sent until
     * every check passes.
     */
    public void addAccount(View view) {
        final AccountDto.AccountDescEntity entity = new AccountDto.AccountDescEntity();
        if (type == 0) {
            String account = alipayAccount.getText().toString().trim();
            String name = alipayName.getText().toString().trim();
            if (CheckUtil.isNull(account)) {
                showMessage("请输入支付宝账户");
            } else if (CheckUtil.isNull(name)) {
                showMessage("请输入支付宝账户名");
            } else {
                entity.setAccount(account);
                entity.setName(name);
                request(entity);
            }
        } else if (type == 1) {
            String name = bankCardName.getText().toString().trim();
            String cardNO = bankCardId.getText().toString().trim();
            String cardTypeStr = bankCardType.getText().toString().trim();
            if (CheckUtil.isNull(name)) {
                showMessage("请输入持卡人名称");
            } else if (CheckUtil.isNull(cardNO)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(cardTypeStr)) {
                showMessage("请选择卡类型");
            } else if (bankCode == -1) {
                showMessage("请选择卡类型");
            } else {
                entity.setName(name);
                entity.setCardNo(cardNO);
                // The bank card form sends the numeric bank code as text, for example 12 becomes
                // "12". The corporate form below sends the bank name instead.
                entity.setCardType(bankCode + "");
                request(entity);
            }
        } else if (type == 2) {
            String account = cftAccount.getText().toString().trim();
            String name = cftName.getText().toString().trim();
            if (CheckUtil.isNull(account)) {
                showMessage("请输入财付通账户");
            } else if (CheckUtil.isNull(name)) {
                showMessage("请输入财付通账户名");
            } else {
                entity.setAccount(account);
                entity.setName(name);
                request(entity);
            }
        } else if (type == 3) {
            String name = companyName.getText().toString().trim();
            String cardNO = cardNumber.getText().toString().trim();
            String cardTypeStr = cardType.getText().toString().trim();
            if (CheckUtil.isNull(name)) {
                showMessage("请输入公司名称");
            } else if (CheckUtil.isNull(cardNO)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(cardTypeStr)) {
                showMessage("请选择卡类型");
            } else if (CheckUtil.isNull(imagePath)) {
                showMessage("请选择开户许可证");
            } else {
                entity.setName(name);
                entity.setCardNo(cardNO);
                entity.setCardType(cardTypeStr);
                // The corporate request waits for the licence upload and is sent only from
                // complete. No loading dialog is shown during the upload, and progress is ignored.
                QiniuUtils.upload(imagePath, new QiniuUtils.CallBack() {
                    @Override
                    public void process(double persont) {

                    }

                    @Override
                    public void complete(String key) {
                        // The licence is sent as the fixed image host followed by the key returned
                        // by the upload.
                        entity.setLicense("http://images.example/" + key);
                        request(entity);
                    }
                });
            }
        }
    }

    /**
     * Posts the account kind and the entity as JSON. type is read here, so for the corporate form
     * it is the value current when the upload finishes.
     */
    private void request(final AccountDto.AccountDescEntity entity) {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).accountAdd(type, JsonUtil.toJson(entity))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoadingDialog();
                        showMessage("添加账号成功");
                        // After finish, BSS_ACCOUNT_REFRESH is posted on the default EventBus so
                        // subscribers can reload their account data.
                        finish();
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_ACCOUNT_REFRESH));
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // On failure the screen stays open with its input kept, and a toast is
                        // shown for the error code.
                        ToastUtils.showToast(context, code);
                    }
                });
    }
}
