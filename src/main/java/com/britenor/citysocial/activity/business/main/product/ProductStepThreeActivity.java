/*
 * Third step of the good editor: choosing which spec values the good has. init takes the
 * category's specs from GoodApi.propList into propList, then showSpecs merges in the specs and
 * values the good already holds in postGoodDto and draws a checkbox per value. Each checkbox
 * writes straight into its value entry's selected flag. nextStep reads those flags back into
 * postGoodDto.specDesc and picks step four or step five. A finish event closes this screen along
 * with the other steps.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.GoodPropertyDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.FlexboxLayout;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑商品第三步 ： 选择商品规格。The category's specs (GoodApi.propList) are shown with their values;
 * the values already in postGoodDto start checked. The checked values become specDesc (only specs
 * with at least one value), from which step four builds the SKU combinations. Without any spec the
 * good has a single spec: specDesc and skuDesc are emptied and step five opens directly.
 */
public class ProductStepThreeActivity extends BasicActivity {
    /**
     * Passed on unchanged to steps four and five. Here it only picks the title.
     */
    private int mType = ProductStepTwoActivity.TYPE_NEW_GOOD;
    /**
     * Rebuilt from the JSON in the bundle. nextStep rewrites its specDesc (and, for a single-spec
     * good, its skuDesc) and hands this same object to the next step.
     */
    private PostGoodDto postGoodDto;
    private TextView activityTitle;
    private LinearLayout specLayout;
    private TextView specEmpty;
    /**
     * The only place selection state lives. It holds the category specs from the server plus any
     * spec of the good that the server did not list, each value carrying its own selected flag.
     */
    private final List<GoodPropertyDto> propList = new ArrayList<>();

    /**
     * The good goes in as a JSON string, so the opened screen gets its own copy and the caller's
     * object is not changed by it.
     */
    public static void open(BasicActivity context, int type, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        bundle.putString("PostGoodDtoJson", JsonUtil.toJson(postGoodDto));
        bundle.putInt("type", type);
        context.startActivity(bundle, ProductStepThreeActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            postGoodDto = JsonUtil.fromJson(bundle.getString("PostGoodDtoJson"), PostGoodDto.class);
            // A bundle without "type" falls back to a new good.
            mType = bundle.getInt("type", ProductStepTwoActivity.TYPE_NEW_GOOD);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_step_three;
    }

    @Override
    protected void init() {
        activityTitle = (TextView) findViewById(R.id.activity_title);
        specLayout = (LinearLayout) findViewById(R.id.spec_layout);
        specEmpty = (TextView) findViewById(R.id.spec_empty);
        findViewById(R.id.next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        // Same titles as steps two and four.
        if (mType == ProductStepTwoActivity.TYPE_EDIT_GOOD) {
            activityTitle.setText("编辑商品");
        } else if (mType == ProductStepTwoActivity.TYPE_SCAN_GOOD) {
            // A scanned good keeps the layout's title unless it already carries specs or SKUs.
            if (postGoodDto.getSkuDesc().size() != 0 || postGoodDto.getSpecDesc().size() != 0) {
                activityTitle.setText("编辑商品");
            }
        }
        // Without a category there is nothing to ask for, so only the good's own specs are shown.
        if (postGoodDto.getCategoryId() == null) {
            showSpecs();
            return;
        }
        showLoadingDialog();
        Http.http.createApi(GoodApi.class)
                .propList(postGoodDto.getCategoryId())
                .enqueue(new CallBack<List<GoodPropertyDto>>() {
                    @Override
                    public void success(List<GoodPropertyDto> response) {
                        dismissLoadingDialog();
                        // A null list is treated like an empty one.
                        if (response != null) {
                            propList.addAll(response);
                        }
                        showSpecs();
                    }

                    @Override
                    public void fail(int code) {
                        // After a failed request the good's own specs are still drawn, so its
                        // existing choices can be kept or unchecked.
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                        showSpecs();
                    }
                });
    }

    /**
     * Marks the values the good already has, adding specs and values the category list lacks so
     * that none is lost, then draws one row of value tags per spec.
     */
    private void showSpecs() {
        for (PostGoodDto.SpecDescEntity spec : postGoodDto.getSpecDesc()) {
            GoodPropertyDto prop = null;
            for (GoodPropertyDto item : propList) {
                // Spec ids are compared numerically. The loop does not stop, so if ids repeat, the
                // last match is used.
                if (item.getPropId() == spec.getPropId()) {
                    prop = item;
                }
            }
            // A spec of the good that the category list lacks (or every spec, when the request
            // failed) is added. Without this its values would vanish from specDesc in nextStep.
            if (prop == null) {
                prop = new GoodPropertyDto();
                prop.setPropId((int) spec.getPropId());
                prop.setPropName(spec.getPropName());
                propList.add(prop);
            }
            // An empty list is created here so that the value loop below can add to it.
            if (prop.getPropsValueList() == null) {
                prop.setPropsValueList(new ArrayList<GoodPropertyDto.PropsValueListEntity>());
            }
            for (PostGoodDto.SpecDescEntity.ValuesEntity value : spec.getValues()) {
                GoodPropertyDto.PropsValueListEntity propValue = null;
                for (GoodPropertyDto.PropsValueListEntity item : prop.getPropsValueList()) {
                    if (item.getPropValueId() == value.getValueId()) {
                        propValue = item;
                    }
                }
                // The same for values: one missing from the category gets an entry built from the
                // good's own id, text and image.
                if (propValue == null) {
                    propValue = new GoodPropertyDto.PropsValueListEntity();
                    propValue.setPropValueId((int) value.getValueId());
                    propValue.setPropValue(value.getValue());
                    propValue.setPropImage(value.getImage());
                    prop.getPropsValueList().add(propValue);
                }
                // For example, the good has 颜色 with 红. The category lists 颜色 with 红 and 蓝, so 红
                // starts checked and 蓝 unchecked.
                propValue.setSelected(true);
            }
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Cleared first so that the rows are never drawn twice.
        specLayout.removeAllViews();
        for (GoodPropertyDto prop : propList) {
            // A spec with no values gets no row. If every spec is skipped, the empty hint is shown
            // below.
            if (prop.getPropsValueList() == null || prop.getPropsValueList().isEmpty()) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_product_spec, specLayout, false);
            ((TextView) row.findViewById(R.id.spec_name)).setText(prop.getPropName());
            FlexboxLayout valueLayout = (FlexboxLayout) row.findViewById(R.id.spec_values);
            for (final GoodPropertyDto.PropsValueListEntity value : prop.getPropsValueList()) {
                CheckBox tag = (CheckBox) inflater.inflate(R.layout.item_product_spec_value, valueLayout, false);
                tag.setText(value.getPropValue());
                tag.setChecked(value.isSelected());
                tag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the entry is updated; nothing is sent until nextStep.
                        value.setSelected(isChecked);
                    }
                });
                valueLayout.addView(tag);
            }
            specLayout.addView(row);
        }
        specEmpty.setVisibility(specLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void nextStep() {
        List<PostGoodDto.SpecDescEntity> specDesc = new ArrayList<>();
        for (GoodPropertyDto prop : propList) {
            // Only a null list is skipped here. A spec whose values are all unchecked is built but
            // then dropped by the size check below.
            if (prop.getPropsValueList() == null) {
                continue;
            }
            PostGoodDto.SpecDescEntity spec = new PostGoodDto.SpecDescEntity();
            spec.setPropId(prop.getPropId());
            spec.setPropName(prop.getPropName());
            for (GoodPropertyDto.PropsValueListEntity item : prop.getPropsValueList()) {
                if (item.isSelected()) {
                    PostGoodDto.SpecDescEntity.ValuesEntity value = new PostGoodDto.SpecDescEntity.ValuesEntity();
                    value.setValueId(item.getPropValueId());
                    value.setValue(item.getPropValue());
                    value.setImage(item.getPropImage());
                    // A new value is built from the entry, so the spec keeps the id, text and
                    // image the list shows.
                    spec.getValues().add(value);
                }
            }
            // For example, 颜色 has 红 and 蓝 checked and 尺码 has nothing checked. specDesc then holds
            // 颜色 with 2 values, and step four follows.
            if (spec.getValues().size() > 0) {
                specDesc.add(spec);
            }
        }
        // The existing list is cleared and refilled in place instead of being replaced.
        postGoodDto.getSpecDesc().clear();
        postGoodDto.getSpecDesc().addAll(specDesc);
        if (specDesc.size() == 0) {
            // A single-spec good: price, stock and barcode are entered in step five.
            postGoodDto.getSkuDesc().clear();
            ProductStepFiveActivity.open(context, mType, postGoodDto);
        } else {
            // Step four builds the SKU combinations and keeps the old rows' values by specValueIDS.
            ProductStepFourActivity.open(context, mType, postGoodDto);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen on the event bus so that onEventComing receives events.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // The base class sees every event before the finish code is checked.
        super.onEventComing(event);
        // Code 100000 (the good was saved) closes this step as well.
        if (event.getEventCode() == EventBusConstants.BSS_ACTIVITY_FINISH) {
            finish();
        }
    }
}
