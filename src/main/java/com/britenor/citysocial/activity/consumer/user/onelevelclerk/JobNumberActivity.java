/*
 * Shows the signed-in clerk's profile summary and opens the clerk's related screens. init creates
 * the UserApi and ClerkApi clients. Every onResume calls getMineDetail, which fetches the user
 * detail and fills the name, grade, experience, sign-in count, shop ratio and avatar. click
 * dispatches on the view id, either starting another activity or calling sign, which refetches the
 * details after a successful sign-in. Both network calls show a loading dialog and dismiss it on
 * success and on failure.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.ModifyPersonalInfoActivity;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.UserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;

public class JobNumberActivity extends BasicActivity {
    @InjectView(R.id.user_name)
    TextView mUserName;
    @InjectView(R.id.head)
    CircleImageView mHead;
    @InjectView(R.id.user_level)
    TextView user_level;
    @InjectView(R.id.tv_singn_in)
    TextView tv_singn_in;
    @InjectView(R.id.user_exp)
    TextView user_exp;
    @InjectView(R.id.tv_shop_parter)
    TextView tv_shop_parter;

    /**
     * No extras are read; everything shown comes from the user detail fetched from the server.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_job_number;
    }

    /**
     * Null until init assigns it; getMineDetail and sign both dereference these clients.
     */
    private UserApi userApi = null;

    private ClerkApi clerkApi = null;

    @Override
    protected void init() {
        userApi = Http.http.createApi(UserApi.class);
        clerkApi = Http.http.createApi(ClerkApi.class);
    }

    /**
     * Refetching on every resume means the screen shows current data after returning from any
     * screen it opened, such as the profile editor.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMineDetail();
    }

    /**
     * The ids listed here must each have a case below, or the tap is silently ignored by the
     * switch.
     */
    @OnClick({R.id.head, R.id.ll_sign_in, R.id.ll_shop_partner, R.id.ll_goning_mission, R.id.ll_end_mission, R.id.ll_news, R.id.ll_activity, R.id.ll_advanced_master})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.head:
                ModifyPersonalInfoActivity.open(this);
                break;
            case R.id.ll_sign_in://签到
                sign();
                break;
            case R.id.ll_shop_partner:
                // A null bundle starts the activity without extras.
                startActivity(null, ShopParterActivity.class);
                break;
            // The ongoing and ended mission rows open the same activity and differ only in the
            // "status" extra: 2 for this row, 1 for the next.
            case R.id.ll_goning_mission: {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 2);
                startActivity(bundle, GoingEndMissionActivity.class);
            }
            break;
            case R.id.ll_end_mission: {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                startActivity(bundle, GoingEndMissionActivity.class);
            }
            break;
            case R.id.ll_news:
                startActivity(null, NewNoticeActivity.class);
                break;
            case R.id.ll_activity:
                startActivity(null, NewActivityActivity.class);
                break;
            case R.id.ll_advanced_master:
                startActivity(null, AdvancedMasterActivity.class);
                break;
        }
    }

    private void sign() {
        showLoadingDialog();
        // The sign-in count is not updated locally; success reloads the whole profile through
        // getMineDetail instead.
        clerkApi.sign().enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("签到成功");
                getMineDetail();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Only the numeric failure code is passed on; ToastUtils turns it into the message
                // shown.
                ToastUtils.showToast(JobNumberActivity.this, code);
            }
        });
    }

    private void getMineDetail() {
        showLoadingDialog();
        userApi.detail().enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                dismissLoadingDialog();
                mUserName.setText(response.getNickname());
                user_level.setText(response.getGrade());
                // Example: an experience of 120 is shown as "(120EXP)".
                user_exp.setText("("+response.getExperience()+"EXP)");
                tv_singn_in.setText(response.getSignNum());
                // Example: number 3 and totalShop 10 are shown as "3/10".
                tv_shop_parter.setText(response.getNumber() + "/" + response.getTotalShop());
                // def_avatar_60 serves both as the placeholder while loading and as the image
                // shown when loading fails.
                GlideUtil.loadPicture(response.getAvatar(), mHead, R.drawable.def_avatar_60, R.drawable.def_avatar_60);
                // Stores the fetched avatar and nickname for the current user in EaseUtil's user
                // map, so that anything else reading the map gets the same values as this screen.
                EaseUtil.getInstance().updateHxUserMap(1, EaseUtil.getInstance().getCurrentUser(), response.getAvatar(), response.getNickname());
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(JobNumberActivity.this, code);
            }
        });
    }
}
