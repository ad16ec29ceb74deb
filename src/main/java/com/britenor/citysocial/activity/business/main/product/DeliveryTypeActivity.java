/*
 * Lets the user turn any mix of three delivery options on or off, and returns them as three
 * boolean extras. A tap on a row flips its checkbox. Confirm reads all three states and hands the
 * Intent to finishResult. The options are independent, so none, one or all may be true.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

public class DeliveryTypeActivity extends BasicActivity {
	@InjectView(R.id.type_one_check)
	CheckBox typeOneCheck;
	@InjectView(R.id.type_two_check)
	CheckBox typeTwoCheck;
	@InjectView(R.id.type_three_check)
	CheckBox typeThreeCheck;
	/**
	 * Extra keys for the result: MAIL carries typeOneCheck, FREE_DELIVER typeTwoCheck and ZI_QU
	 * typeThreeCheck.
	 */
	public final static String MAIL = "MAIL";
	public final static String FREE_DELIVER = "FREE_DELIVER";
	public final static String ZI_QU = "ZI_QU";

	@Override
	protected void onGetBundle(Bundle bundle) {

	}

	@Override
	protected int getViewId() {
		return R.layout.activity_business_delivery_type;
	}

	@Override
	protected void init() {

	}

	@OnClick({R.id.type_one, R.id.type_two, R.id.type_three,R.id.confirm})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.type_one:
				// The value is flipped rather than set, so a second tap on the same row clears the
				// option again.
				typeOneCheck.setChecked(!typeOneCheck.isChecked());
				break;
			case R.id.type_two:
				typeTwoCheck.setChecked(!typeTwoCheck.isChecked());
				break;
			case R.id.type_three:
				typeThreeCheck.setChecked(!typeThreeCheck.isChecked());
				break;
			case R.id.confirm:
				Intent intent = new Intent();
				intent.putExtra(MAIL,typeOneCheck.isChecked());
				intent.putExtra(FREE_DELIVER,typeTwoCheck.isChecked());
				intent.putExtra(ZI_QU,typeThreeCheck.isChecked());
				finishResult(intent);
				break;
		}
	}
}
