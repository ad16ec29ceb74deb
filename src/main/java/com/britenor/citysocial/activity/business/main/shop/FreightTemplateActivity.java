/*
 * Lets a shop create or edit a freight template made of one default rule (start quantity, start
 * fee, additional quantity, additional fee) plus any number of province-specific rules, each shown
 * as an inflated row inside mParentAdd. open puts the mode and item id in a Bundle, onGetBundle
 * reads them into mRequestcode and mItemId, and init either starts empty or loads the existing
 * template and rebuilds its rows. Rows are tracked in views for new templates and editViews for
 * edits. chooseArea shows one shared province wheel dialog, and onSelectItem writes the choice
 * back into the clicked row. On confirm, newFreight or editFreight validates every field, turns
 * each row into a PpointAreaFeeDto, joins them into a JSON array string and sends it through
 * ShopApi, then posts an EventBus message and finishes.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.FreightListsDto;
import com.britenor.citysocial.dto.business.PpointAreaFeeDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.wheel.WheelAreaDialog;
import com.britenor.citysocial.widget.wheel.WheelAreaDialogIter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreightTemplateActivity extends BasicActivity implements WheelAreaDialogIter {

    /**
     * These view fields are assigned by FreightTemplateActivity$$ViewInjector.inject and set back
     * to null by its reset.
     */
    @InjectView(R.id.tv_freight_title)
    TextView mTitle;
    //new freight view
    @InjectView(R.id.model_name)
    EditText mModelName;
    @InjectView(R.id.product_number)
    EditText mStartPiece;
    @InjectView(R.id.default_start_fee)
    EditText mStartFee;
    @InjectView(R.id.default_add_piece)
    EditText mAddPiece;
    @InjectView(R.id.default_add_fee)
    EditText mAddFee;
    @InjectView(R.id.ll_add_appoint_layout)
    LinearLayout mParentAdd;

    /**
     * Province rules collected by newFreight. This list is only created in the NEW_FREIGHT branch
     * of init.
     */
    private List<PpointAreaFeeDto> mDatas;
    /**
     * Province rules collected by editFreight. This list is only created in the EDIT_FREIGHT
     * branch of init.
     */
    private List<PpointAreaFeeDto> mEditDatas;

    /**
     * Province names for the wheel dialog. The array is built on the first chooseArea call and
     * reused after that.
     */
    private String[] provinceNames;
    /**
     * One dialog is shared by every row, and setView tells it which row the next selection belongs
     * to.
     */
    private WheelAreaDialog wheelSingleDialog;
    //new or edit code
    private int mRequestcode;

    /**
     * These are the values stored under "requestcode". With any other value, including the default
     * 0, init sets up nothing and confirm goes to editFreight.
     */
    public static final int NEW_FREIGHT = 8755;
    public static final int EDIT_FREIGHT = 8756;
    //edit freight item id
    private long mItemId;


    /**
     * @param type         NEW_FREIGHT：新增运费模板;EDIT_FREIGHT：编辑运费模板
     * @param idString （编辑不为null）
     */
    public static void open(BasicActivity context, int type, String idString) {
        // A type other than the two constants starts nothing. In edit mode idString must parse as
        // a long (e.g. "42" becomes 42L), or Long.valueOf throws NumberFormatException. A null
        // idString leaves itemId out, so onGetBundle later reads the default 0.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, FreightTemplateActivity.class);
        switch (type) {
            case NEW_FREIGHT:
                bundle.putInt("requestcode", NEW_FREIGHT);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case EDIT_FREIGHT:
                bundle.putInt("requestcode", EDIT_FREIGHT);
                if (idString != null)
                    bundle.putLong("itemId", Long.valueOf(idString));
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A null bundle leaves mRequestcode at its default 0, so the EDIT_FREIGHT test below fails
        // and the null bundle is never read.
        if (bundle != null)
            mRequestcode = bundle.getInt("requestcode", 0);
        if (mRequestcode == EDIT_FREIGHT)
            mItemId = bundle.getLong("itemId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_freight;
    }

    @Override
    protected void init() {
        // The title and the matching data list depend on the mode, and each submit method uses
        // only the list created here for its own mode.
        if (mRequestcode == NEW_FREIGHT) {
            mTitle.setText("新增运费模块");
            mDatas = new ArrayList<>();
        } else if (mRequestcode == EDIT_FREIGHT) {
            mTitle.setText("编辑运费模块");
            mEditDatas = new ArrayList<>();
            // The loading dialog stays up until the request reports back, and both success and
            // fail dismiss it.
            showLoadingDialog();
            Http.http.createApi(ShopApi.class)
                    .getFreight(mItemId)
                    .enqueue(new CallBack<FreightListsDto.Content>() {
                        @Override
                        public void success(final FreightListsDto.Content response) {
                            dismissLoadingDialog();
                            mModelName.setText(response.getName());
                            // Entry 0 of deliveryTmplConfList fills the default rule fields.
                            // Appending "" turns each numeric value into its text form.
                            mStartPiece.setText(response.getDeliveryTmplConfList().get(0).getStartStandard() + "");
                            mStartFee.setText(response.getDeliveryTmplConfList().get(0).getStartFee() + "");
                            mAddPiece.setText(response.getDeliveryTmplConfList().get(0).getAddStandard() + "");
                            mAddFee.setText(response.getDeliveryTmplConfList().get(0).getAddFee() + "");
                            List<FreightListsDto.Content.DeliveryTmplConfList> deliveryTmplConfList = response.getDeliveryTmplConfList();
                            // The loop starts at 1 because entry 0 went into the default fields.
                            // For example, a template with three configs yields the default fields
                            // plus two province rows.
                            for (int i = 1; i < deliveryTmplConfList.size(); i++) {
                                View view = LayoutInflater.from(FreightTemplateActivity.this).
                                        inflate(R.layout.item_new_appoint_freight, null);
                                EditText aStartPiece = (EditText) view.findViewById(R.id.appoint_start_piece);
                                EditText aStartFee = (EditText) view.findViewById(R.id.appoint_start_fee);
                                EditText aAppPiece = (EditText) view.findViewById(R.id.appoint_add_piece);
                                EditText aAppFee = (EditText) view.findViewById(R.id.appoint_add_fee);
                                TextView textView = (TextView) view.findViewById(R.id.tv_choose_area);
                                aStartPiece.setText(deliveryTmplConfList.get(i).getStartStandard() + "");
                                aStartFee.setText(deliveryTmplConfList.get(i).getStartFee() + "");
                                aAppPiece.setText(deliveryTmplConfList.get(i).getAddStandard() + "");
                                aAppFee.setText(deliveryTmplConfList.get(i).getAddFee() + "");
                                // Each province id string is compared with the config's areaId as
                                // text. With no match, the row keeps the label its layout gives
                                // it.
                                List<AreaXmlUtil.ProvinceModel> provinceData = AreaXmlUtil.get().getProvinceData();
                                for (int j = 0; j < provinceData.size(); j++) {
                                    if (provinceData.get(j).getId().equals(response.getDeliveryTmplConfList().get(i).getAreaId() + ""))
                                        textView.setText(provinceData.get(j).getName());
                                }
                                RelativeLayout mChoseArea = (RelativeLayout) view.findViewById(R.id.rl_choose_area);

                                // The clicked RelativeLayout is passed on to chooseArea, so the
                                // dialog's result comes back to this row.
                                mChoseArea.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        chooseArea(v);
                                    }
                                });
                                // Inflated with a null parent, so the row appears only once it is
                                // added here.
                                mParentAdd.addView(view);
                                // Loaded rows go only into editViews, which is the list
                                // editFreight reads.
                                editViews.add(view);
                            }
                        }

                        @Override
                        public void fail(int code) {
                            dismissLoadingDialog();
                            // The failure code is shown to the user through ToastUtils.
                            ToastUtils.showToast(context, code);
                        }
                    });
        }
    }

    /**
     * The three add controls all append a blank province row. Confirm picks the submit path by
     * mode, and any mode other than NEW_FREIGHT goes to editFreight.
     */
    @OnClick({R.id.add_freight, R.id.add_freight_img, R.id.rl_add_template, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_freight:
            case R.id.add_freight_img:
            case R.id.rl_add_template:
                addPpoint();
                break;
            case R.id.btn_confirm:
                if (mRequestcode == NEW_FREIGHT)
                    newFreight();
                else
                    editFreight();
                break;
        }
    }

    /**
     * 编辑实现
     */
    private void editFreight() {
        // The default rule fields are trimmed and checked in order. The first empty one shows its
        // message and returns, so nothing is sent until all five are filled.
        String name = mModelName.getText().toString().trim();
        String startStandard = mStartPiece.getText().toString().trim();
        String startFee = mStartFee.getText().toString().trim();
        String addStandard = mAddPiece.getText().toString().trim();
        String addFee = mAddFee.getText().toString().trim();
        if (CheckUtil.isNull(name)) {
            showMessage("请填写模块名称");
            return;
        }
        if (CheckUtil.isNull(startStandard)) {
            showMessage("请填写商品数量");
            return;
        }
        if (CheckUtil.isNull(startFee)) {
            showMessage("请填写运费");
            return;
        }
        if (CheckUtil.isNull(addStandard)) {
            showMessage("请填写商品数量");
            return;
        }
        if (CheckUtil.isNull(addFee)) {
            showMessage("请填写运费");
            return;
        }
        // Cleared first so entries left by an earlier confirm, one that stopped at a validation
        // message or whose request failed, are not sent twice.
        mEditDatas.clear();
        PpointAreaFeeDto dto;
        // Every row, whether loaded or newly added, must pass the same checks. One bad row stops
        // the whole submit.
        for (int i = 0; i < editViews.size(); i++) {
            dto = new PpointAreaFeeDto();
            EditText aStartPiece = (EditText) editViews.get(i).findViewById(R.id.appoint_start_piece);
            EditText aStartFee = (EditText) editViews.get(i).findViewById(R.id.appoint_start_fee);
            EditText aAppPiece = (EditText) editViews.get(i).findViewById(R.id.appoint_add_piece);
            EditText aAppFee = (EditText) editViews.get(i).findViewById(R.id.appoint_add_fee);
            TextView textView = (TextView) editViews.get(i).findViewById(R.id.tv_choose_area);
            // A label that still reads the placeholder text means no province was chosen for this
            // row.
            if (textView.getText().equals("选择地点")) {
                showMessage("请选择地点");
                return;
            }
            if (CheckUtil.isNull(aStartPiece.getText().toString())) {
                showMessage("请填写商品数量");
                return;
            }
            if (CheckUtil.isNull(aStartFee.getText().toString())) {
                showMessage("请填写运费");
                return;
            }
            if (CheckUtil.isNull(aAppPiece.getText().toString())) {
                showMessage("请填写商品数量");
                return;
            }
            if (CheckUtil.isNull(aAppFee.getText().toString())) {
                showMessage("请填写运费");
                return;
            }
            // objectType is set to the string "0" for every province row.
            dto.setObjectType(String.valueOf(0));
            // Text that is not a valid decimal makes the BigDecimal constructor throw
            // NumberFormatException. The same applies to the default fields passed below.
            dto.setStartStandard(new BigDecimal(aStartPiece.getText().toString().trim()));
            dto.setStartFee(new BigDecimal(aStartFee.getText().toString().trim()));
            dto.setAddStandard(new BigDecimal(aAppPiece.getText().toString().trim()));
            dto.setAddFee(new BigDecimal(aAppFee.getText().toString().trim()));
            // The chosen name is mapped back to an area id by scanning the province list. With no
            // match, areaId stays unset, and with duplicate names the last match wins.
            List<AreaXmlUtil.ProvinceModel> provinceData = AreaXmlUtil.get().getProvinceData();
            for (int j = 0; j < provinceData.size(); j++) {
                if (provinceData.get(j).getName().equals(textView.getText().toString()))
                    dto.setAreaId(Long.valueOf(provinceData.get(j).getId()));
            }
            LogUtil.d(dto.toString());
            mEditDatas.add(dto);
        }
        // Builds the JSON array by hand. Each DTO is followed by a comma, then the last character
        // is deleted and "]" appended. Two rows turn "[a,b," into "[a,b]", while zero rows delete
        // the lone "[" and leave "]".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < mEditDatas.size(); i++) {
            stringBuilder.append(JsonUtil.toJson(mEditDatas.get(i))).append(",");
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).append("]");
        LogUtil.d(stringBuilder.toString());

        showLoadingDialog();
        // The "]" result for a template with no province rows is sent as an empty string instead
        // of an array.
        Http.http.createApi(ShopApi.class)
                .editFreight(mItemId, name, new BigDecimal(startStandard), new BigDecimal(startFee),
                        new BigDecimal(addStandard), new BigDecimal(addFee),
                        stringBuilder.toString().equals("]") ? "" : stringBuilder.toString())
                .enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        // Subscribers receive the EDIT_FREIGHT event before this screen closes.
                        EventBus.getDefault().post(new MessageEvent<Object>(EventBusConstants.EDIT_FREIGHT));
                        showMessage("更新运费模块成功");
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // On failure the screen stays open with its input, so the user can confirm
                        // again.
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * 指定地点list
     */
    List<View> views = new ArrayList<>();
    /**
     * 编辑指定地点list
     */
    List<View> editViews = new ArrayList<>();

    // 添加指定地点
    private void addPpoint() {
        // Adds a blank province row. The row's area picker is wired the same way as for loaded
        // rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_new_appoint_freight, null);
        RelativeLayout mChoseArea = (RelativeLayout) view.findViewById(R.id.rl_choose_area);
        mChoseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseArea(v);
            }
        });
        mParentAdd.addView(view);
        // The row goes into both lists so it is seen by whichever submit method the current mode
        // uses.
        views.add(view);
        editViews.add(view);
    }

    // 新增运费模板
    private void newFreight() {
        // Same checks and array building as editFreight, but the rows come from views and the
        // request carries no item id.
        String name = mModelName.getText().toString().trim();
        String startStandard = mStartPiece.getText().toString().trim();
        String startFee = mStartFee.getText().toString().trim();
        String addStandard = mAddPiece.getText().toString().trim();
        String addFee = mAddFee.getText().toString().trim();
        if (CheckUtil.isNull(name)) {
            showMessage("请填写模块名称");
            return;
        }
        if (CheckUtil.isNull(startStandard)) {
            showMessage("请填写商品数量");
            return;
        }
        if (CheckUtil.isNull(startFee)) {
            showMessage("请填写运费");
            return;
        }
        if (CheckUtil.isNull(addStandard)) {
            showMessage("请填写商品数量");
            return;
        }
        if (CheckUtil.isNull(addFee)) {
            showMessage("请填写运费");
            return;
        }
        // mDatas exists only when init ran the NEW_FREIGHT branch, which is also the only mode in
        // which onClick calls this method.
        mDatas.clear();
        PpointAreaFeeDto dto;
        // Each row is validated in order, and the first empty or unchosen field stops the submit
        // with its message.
        for (int i = 0; i < views.size(); i++) {
            dto = new PpointAreaFeeDto();
            EditText aStartPiece = (EditText) views.get(i).findViewById(R.id.appoint_start_piece);
            EditText aStartFee = (EditText) views.get(i).findViewById(R.id.appoint_start_fee);
            EditText aAppPiece = (EditText) views.get(i).findViewById(R.id.appoint_add_piece);
            EditText aAppFee = (EditText) views.get(i).findViewById(R.id.appoint_add_fee);
            TextView textView = (TextView) views.get(i).findViewById(R.id.tv_choose_area);
            if (textView.getText().equals("选择地点")) {
                showMessage("请选择地点");
                return;
            }
            if (CheckUtil.isNull(aStartPiece.getText().toString())) {
                showMessage("请填写商品数量");
                return;
            }
            if (CheckUtil.isNull(aStartFee.getText().toString())) {
                showMessage("请填写运费");
                return;
            }
            if (CheckUtil.isNull(aAppPiece.getText().toString())) {
                showMessage("请填写商品数量");
                return;
            }
            if (CheckUtil.isNull(aAppFee.getText().toString())) {
                showMessage("请填写运费");
                return;
            }
            dto.setObjectType(String.valueOf(0));
            dto.setStartStandard(new BigDecimal(aStartPiece.getText().toString().trim()));
            dto.setStartFee(new BigDecimal(aStartFee.getText().toString().trim()));
            dto.setAddStandard(new BigDecimal(aAppPiece.getText().toString().trim()));
            dto.setAddFee(new BigDecimal(aAppFee.getText().toString().trim()));
            // The chosen province name is mapped to its id. If no name matches, areaId is left
            // unset.
            List<AreaXmlUtil.ProvinceModel> provinceData = AreaXmlUtil.get().getProvinceData();
            for (int j = 0; j < provinceData.size(); j++) {
                if (provinceData.get(j).getName().equals(textView.getText().toString()))
                    dto.setAreaId(Long.valueOf(provinceData.get(j).getId()));
            }
            LogUtil.d(dto.toString());
            mDatas.add(dto);
        }
        // The array is joined the same way as in editFreight. With no rows the result is "]",
        // which is sent as an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < mDatas.size(); i++) {
            stringBuilder.append(JsonUtil.toJson(mDatas.get(i))).append(",");
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).append("]");
        LogUtil.d(stringBuilder.toString());

        showLoadingDialog();
        Http.http.createApi(ShopApi.class)
                .newFreight(name, new BigDecimal(startStandard), new BigDecimal(startFee),
                        new BigDecimal(addStandard), new BigDecimal(addFee),
                        stringBuilder.toString().equals("]") ? "" : stringBuilder.toString())
                .enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        showMessage("新增运费模块成功");
                        // Subscribers receive the NEW_FREIGHT event, and then the screen closes.
                        EventBus.getDefault().post(new MessageEvent<Object>(EventBusConstants.NEW_FREIGHT));
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void chooseArea(View view) {
        // The province names are built once from provinceData and cached, and both branches then
        // reuse the single dialog. setView is called after showDialog to record which row's layout
        // the next selection belongs to.
        List<AreaXmlUtil.ProvinceModel> provinceData = AreaXmlUtil.get().getProvinceData();
        if (provinceNames == null || provinceNames.length == 0) {
            provinceNames = new String[provinceData.size()];
            for (int i = 0; i < provinceData.size(); i++) {
                provinceNames[i] = provinceData.get(i).getName();
            }
            if (wheelSingleDialog == null) {
                wheelSingleDialog = new WheelAreaDialog(this, "选择", provinceNames, this);
            }
            wheelSingleDialog.showDialog();
            wheelSingleDialog.setView(view);
        } else {
            if (wheelSingleDialog == null) {
                wheelSingleDialog = new WheelAreaDialog(this, "选择", provinceNames, this);
            }
            wheelSingleDialog.showDialog();
            wheelSingleDialog.setView(view);
        }
    }

    @Override
    public void onSelectItem(String ev, View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_choose_area);
        textView.setText(ev);
    }

}
