/*
 * A screen that either adds a new delivery address or edits and deletes an existing one, chosen by
 * a mode code that the static launchers place in the intent bundle. onGetBundle copies the bundle
 * into fields, and init then fills the form from them in edit mode. In add mode it fills the form
 * from stored login and location values plus a one-time device location fix. init also builds the
 * area dialog, whose callback updates the displayed area and areaId. onSaveClick validates the
 * form and sends an add or update request, and onDeleteClick sends a removal; each success closes
 * the screen. init relies on onGetBundle having set the fields first.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ChooseAddrDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class AddressOperationActivity extends BasicActivity {
    /**
     * Bundle keys that toEdit writes and onGetBundle reads back under the same names.
     */
    private static final String KEY_AREA = "key_area";
    private static final String KEY_AREA_ID = "key_area_id";
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_NAME = "key_name";

    /**
     * Mode codes stored under KEY_TYPE. If a bundle lacks KEY_TYPE, getInt yields 0, which matches
     * neither mode, so init fills nothing and onSaveClick sends nothing after validation.
     */
    private static final int TYPE_EDIT = 18;
    //添加地址
    private static final int TYPE_ADD = 17;
    private static final String KEY_ID = "key_id";
    private static final String KEY_TYPE = "key_type";
    @InjectView(R.id.delete_btn)
    TextView mDeleteBtn;
    @InjectView(R.id.operation_title)
    TextView mOperationTitle;
    @InjectView(R.id.name)
    EditText mName;
    @InjectView(R.id.phone)
    EditText mPhone;
    @InjectView(R.id.area_text)
    TextView mAreaText;
    @InjectView(R.id.area_details)
    EditText mAreaDetails;

    /**
     * Add mode puts only the type in the bundle; init prefills from stored values instead.
     */
    public static void toAdd(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_ADD);
        Intent i = new Intent(context, AddressOperationActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Edit mode carries the existing address's id, area id and texts. init puts the texts back
     * into the form, and the id is needed later for both update and delete.
     */
    public static void toEdit(Context context,
                              long id,
                              long areaId,
                              String area,
                              String name,
                              String phone,
                              String address) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_EDIT);
        bundle.putLong(KEY_ID, id);
        bundle.putLong(KEY_AREA_ID, areaId);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_PHONE, phone);
        bundle.putString(KEY_AREA, area);
        bundle.putString(KEY_ADDRESS, address);
        Intent i = new Intent(context, AddressOperationActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * The value -1 marks an id as unknown. onSaveClick refuses to save while areaId is -1, and
     * refuses an edit while addrId is -1.
     */
    private int type = TYPE_ADD;
    private long addrId = -1L;
    private long areaId = -1L;
    private String name = null;
    private String phone = null;
    private String address = null;
    private String area = null;

    /**
     * The edit values are read only when the type is TYPE_EDIT, so add mode keeps the defaults.
     * Missing ids fall back to -1, which lets the checks in onSaveClick catch them.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
            if (type == TYPE_EDIT) {
                addrId = bundle.getLong(KEY_ID, -1L);
                areaId = bundle.getLong(KEY_AREA_ID, -1L);
                name = bundle.getString(KEY_NAME);
                phone = bundle.getString(KEY_PHONE);
                area = bundle.getString(KEY_AREA);
                address = bundle.getString(KEY_ADDRESS);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_address_operation;
    }

    @Override
    protected void init() {
        // Edit mode makes the delete button visible and shows the passed values as they were
        // given.
        if (type == TYPE_EDIT) {
            mOperationTitle.setText("编辑收货地址");
            mDeleteBtn.setVisibility(View.VISIBLE);
            mName.setText(name);
            mPhone.setText(phone);
            mAreaText.setText(area);
            mAreaDetails.setText(address);
        } else if (type == TYPE_ADD) {
            mOperationTitle.setText("新增收货地址");
            // Prefills the phone with the stored login account, or with an empty string if none is
            // stored.
            mPhone.setText(Hawk.get("login_account", ""));
            String province = Hawk.get("current_province");
            String city = Hawk.get("current_city");
            // The stored area id is a string. When present, it becomes the default areaId, so
            // saving works without opening the area dialog; Long.parseLong throws if the string is
            // not numeric.
            String mareaId = Hawk.get("current_area_id");
            if (mareaId != null) {
                areaId = Long.parseLong(mareaId);

            }
            // Shows the name of the district, within the stored province and city, whose id equals
            // the stored area id. If the list is null or nothing matches, the area text is not
            // set.
            List<AreaXmlUtil.DistrictModel> districtModels = AreaXmlUtil.get().getRegion(province, city);
            if (districtModels != null) {
                for (AreaXmlUtil.DistrictModel item : districtModels) {
                    if (CheckUtil.checkEquels(item.getId(), mareaId)) {
                        mAreaText.setText(item.getName());
                    }
                }
            }

            // A location fix starts only when all four permissions are already granted. Otherwise
            // they are requested with request code 0 and the detail field is not prefilled.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                    @Override
                    public void callBack(boolean success) {
                        // Location is stopped on the first callback, so only one fix or failure is
                        // used.
                        BMapUtil.getInstance().stopLocation();
                        if (success) {
                            StringUtil.toString(BMapUtil.getInstance().getDistrict());
                            // Street and street number are concatenated before conversion, and the
                            // result replaces the detail field's text.
                            String locStreet = StringUtil.toString(BMapUtil.getInstance().getStreet() +
                                    BMapUtil.getInstance().getStreetNumber());
                            mAreaDetails.setText(locStreet);
                        } else {
                            showMessage("定位失败");
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, 0);
            }

        }
        // The dialog is built after both mode branches, so it exists in either mode; addrDialog
        // stays null until init runs.
        addrDialog = new ChooseAddrDialog(this);
        addrDialog.setOnAddressCallBack(addressCallBack);
    }

    private ChooseAddrDialog addrDialog = null;
    /**
     * This is the only path that changes areaId after init. It shows the chosen area and parses
     * the dialog's id string, which throws if the string is not numeric.
     */
    private ChooseAddrDialog.OnAddressCallBack addressCallBack = new ChooseAddrDialog.OnAddressCallBack() {
        @Override
        public void OnAddressCallBack(String area,String areaId) {
            mAreaText.setText(area);
            AddressOperationActivity.this.areaId = Long.parseLong(areaId);
        }
    };

    public void onChoosAddressClick(View v) {
        addrDialog.show();
    }

    /**
     * Checks run in order and only the first failure is shown: name, phone present, phone format,
     * detail address, then area chosen. For example, an empty name together with a malformed phone
     * shows only the name message. The locals shadow the fields of the same names.
     */
    public void onSaveClick(View v) {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String addressDetails = mAreaDetails.getText().toString();
        if (CheckUtil.isNull(name)) {
            showMessage("名字不能为空");
        } else if (CheckUtil.isNull(phone)) {
            showMessage("手机号码不能为空");
        } else if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("手机号码格式不正确");
        } else if (CheckUtil.isNull(addressDetails)) {
            showMessage("地址不能为空");
        } else if (areaId == -1L) {
            showMessage("请选择对应的省市区");
        }
        else if (type == TYPE_ADD) {


            // On success the screen closes; on failure the error code goes to ToastUtils and the
            // form stays open for another try.
            Http.http.createApi(UserApi.class)
                    .addrsAdd(name, phone, addressDetails, areaId, "11")
                    .enqueue(new CallBack<Object>() {
                        @Override
                        public void success(Object response) {
                            showMessage("收货地址添加成功");
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtils.showToast(AddressOperationActivity.this, code);
                        }
                    });
        } else if (type == TYPE_EDIT) {
            // An update needs the id passed in by toEdit; -1 means the bundle did not carry it.
            if (addrId == -1L) {
                showMessage("收货地址Id为空");
                return;
            }
            Http.http.createApi(UserApi.class)
                    .addrsUpdate(addrId, name, areaId, addressDetails, "11", phone)
                    .enqueue(new CallBack<Object>() {
                        @Override
                        public void success(Object response) {
                            showMessage("收货地址编辑成功");
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtils.showToast(AddressOperationActivity.this, code);
                        }
                    });
        }
    }

    /**
     * Sends the removal for addrId without checking its value. init makes the delete button
     * visible only in edit mode.
     */
    public void onDeleteClick(View v) {
        Http.http.createApi(UserApi.class)
                .addrsRemove(addrId)
                .enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        showMessage("删除成功");
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(AddressOperationActivity.this, code);
                    }
                });
    }
}
