/*
 * Lets the user add a payout account of one of four kinds chosen from a popup, validates the
 * matching form and submits it to WalletApi.accountAdd. The int field type holds the chosen popup
 * index and decides which layout is visible, which field a returned bank name lands in, which
 * checks addAccount runs and what kind is sent. Bank names come back from
 * ChoiceInvoiceBankActivity and a license image from the image selector through onActivityResult;
 * the company-account kind first uploads that image with QiniuUtils and only sends the request
 * once the upload reports completion. A successful request closes the screen and posts an
 * ACCOUNT_REFRESH event.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.app.Activity;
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
import com.britenor.citysocial.api.consumer.WalletApi;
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

public class AddOutAccountActivity extends BasicActivity {

    /**
     * All view fields are set by AddOutAccountActivity$$ViewInjector.inject and nulled by its
     * reset, so they are only usable between the two.
     */
    @InjectView(R.id.alipay_account)
    EditText alipayAccount;
    @InjectView(R.id.alipay_name)
    EditText alipayName;
    @InjectView(R.id.cft_account)
    EditText cftAccount;
    @InjectView(R.id.cft_name)
    EditText cftName;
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
    @InjectView(R.id.account_type_label)
    TextView mAccountTypeLabel;
    @InjectView(R.id.layout_alipay)
    LinearLayout mLayoutAlipay;
    @InjectView(R.id.layout_union)
    LinearLayout mLayoutUnion;
    @InjectView(R.id.layout_caifutong)
    LinearLayout mLayoutCaifutong;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.public_account_layout)
    LinearLayout publicAccountLayout;

    /**
     * Index into the popup's option list, 0 to 3; it starts at 1 so it agrees with the layout init
     * shows, and it is passed as-is to accountAdd.
     */
    private int type = 1;//默认为银行卡类型
    private static final int REQUEST_CHOICE_BANK = 0x0031;
    /**
     * Code of the bank picked in the chooser while type was 1; -1 means none yet, and addAccount
     * refuses a bank-card submission in that state. It is not cleared when the type changes.
     */
    private int bankCode = -1;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_out_account;
    }

    /**
     * Shows only the bank-card form, matching the initial type of 1.
     */
    @Override
    protected void init() {
        mLayoutUnion.setVisibility(View.VISIBLE);
        mLayoutCaifutong.setVisibility(View.GONE);
        mLayoutAlipay.setVisibility(View.GONE);
        publicAccountLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh popup on every call, anchored to the given view; choosing an item makes its
     * form the only visible one of the four and stores the index in type.
     */
    public void onAccountTypeClick(View view) {
        final String[] items = {"支付宝", "银行卡", "财付通", "对公账号"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                // The position is stored directly, so the order of items above defines the meaning
                // of each type value, e.g. position 3 shows the company form and is later sent as
                // type 3.
                type = position;
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    @OnClick({R.id.bank_card_type, R.id.card_type, R.id.add_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_type:
            case R.id.card_type:
                // Both card-type fields open the same chooser; where the answer goes is decided by
                // type when the result comes back, not by which field was tapped.
                startForResult(null, REQUEST_CHOICE_BANK, ChoiceInvoiceBankActivity.class);
                break;
            case R.id.add_image:
                // The selector opens only when all three permissions are already granted;
                // otherwise this tap requests all three under request code 0 and opens nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // One image at a time with a camera option; the chosen path returns to
                    // onActivityResult under request code 2001.
                    MultiImageSelector.create()
                            .count(1)
                            .showCamera(true)
                            .single()
                            .start(context, 2001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    }, 0);
                }
                break;
        }
    }

    /**
     * Local path of the chosen license image; stays null until a selection succeeds and is
     * required only by the company-account form.
     */
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOICE_BANK:
                if (resultCode == Activity.RESULT_OK) {
                    // bankCode is stored only for type 1, the one that sends it; the bank name is
                    // shown in the field belonging to type 1 or type 3.
                    String bankName = data.getStringExtra("key_bank_name");
                    if (type == 1) {
                        bankCode = data.getIntExtra("key_bank_code", -1);
                        bankCardType.setText(bankName);
                    } else if (type == 3) {
                        cardType.setText(bankName);
                    }
                }
                break;
            // Single mode was requested, so only the first path of the returned list is used.
            case 2001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> selectPath = data.getStringArrayListExtra("select_result");
                    imagePath = selectPath.get(0);
                    GlideUtil.loadPicture(imagePath, addImage);
                }
                break;
        }
    }

    /**
     * Reads the form for the current type, shows the first failed check as a message and stops, or
     * fills a new entity and submits it; a type outside 0 to 3 does nothing.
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
            // Bank-card form: the card type must be shown as text and bankCode must also be set;
            // the entity carries the numeric code, not the bank name.
            String name = bankCardName.getText().toString().trim();
            String account = bankCardId.getText().toString().trim();
            String cardType = bankCardType.getText().toString().trim();
            if (CheckUtil.isNull(name)) {
                showMessage("请输入持卡人名称");
            } else if (CheckUtil.isNull(account)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(cardType)) {
                showMessage("请选择卡类型");
            } else if (bankCode == -1) {
                showMessage("请选择卡类型");
            } else {
                entity.setName(name);
                entity.setCardNo(account);
                // The code is sent as text, e.g. bankCode 12 becomes "12".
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
            // Company form: unlike type 1, the card type sent is the bank name shown in cardType,
            // and a license image is required.
            String name = companyName.getText().toString().trim();
            String account = cardNumber.getText().toString().trim();
            // The local cardType shadows the TextView field, so the field is reached through this.
            String cardType = this.cardType.getText().toString().trim();
            if (CheckUtil.isNull(name)) {
                showMessage("请输入公司名称");
            } else if (CheckUtil.isNull(account)) {
                showMessage("请输入卡号");
            } else if (CheckUtil.isNull(cardType)) {
                showMessage("请选择卡类型");
            } else if (CheckUtil.isNull(imagePath)) {
                showMessage("请选择开户许可证");
            } else {
                entity.setName(name);
                entity.setCardNo(account);
                entity.setCardType(cardType);
                // The request is sent from the upload's complete callback, so nothing is submitted
                // until the image is stored; the progress callback is left empty.
                QiniuUtils.upload(imagePath, new QiniuUtils.CallBack() {
                    @Override
                    public void process(double persont) {
                    }

                    @Override
                    public void complete(String key) {
                        // The license is saved as a fixed URL prefix followed by the key the
                        // upload returned.
                        entity.setLicense("http://images.media-cdn.example/" + key);
                        request(entity);
                    }
                });
            }
        }
    }

    /**
     * Shows the loading dialog and sends the current type with the entity serialized to JSON; type
     * is read when this runs, which for the company form is after the upload completes.
     */
    private void request(AccountDto.AccountDescEntity entity) {
        showLoadingDialog();
        Http.http.createApi(WalletApi.class).accountAdd(type, JsonUtil.toJson(entity)).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("添加账号成功");
                finish();
                // After finishing, posts ACCOUNT_REFRESH on the default EventBus for any
                // subscribers.
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.ACCOUNT_REFRESH));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The failure code is passed to ToastUtils.showToast to show to the user.
                ToastUtils.showToast(context, code);
            }
        });
    }

}
