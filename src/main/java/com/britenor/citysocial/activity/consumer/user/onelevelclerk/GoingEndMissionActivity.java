/*
 * Hosts two mission lists, shop and platform, in one container and switches between them with the
 * two tab images. onGetBundle must run before init, because init copies the status extra into both
 * fragments' arguments. replaceFragment keeps a fragment alive once it is added: it hides the old
 * fragment and shows or adds the new one. lastFragment records which fragment is on screen.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * 进行中任务/已结束
 */
public class GoingEndMissionActivity extends BasicActivity {

    @InjectView(R.id.iv_shop_mission)
    ImageView iv_shop_mission;
    @InjectView(R.id.iv_platform_mission)
    ImageView iv_platform_mission;

    private Fragment shopMissionFragment;
    private Fragment platFormFragment;
    private final static String TAG_SHOP_MISSION = "shop_mission";
    private final static String TAG_PLAT_FORM_MISSION = "plat_form_mission";
    private Fragment lastFragment;

    private int status;


    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle != null){
            status = bundle.getInt("status");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_going_end_mission;
    }

    @Override
    protected void init() {
        // Both fragments are created up front and the null checks keep existing instances, so
        // switching tabs never builds a new fragment.
        if(shopMissionFragment == null){
            Bundle shopBundler = new Bundle();
            shopBundler.putInt("status",status);
            shopMissionFragment = new ShopMissionFragment();
            shopMissionFragment.setArguments(shopBundler);
        }
        if(platFormFragment == null){
            Bundle platFormBundler = new Bundle();
            platFormBundler.putInt("status",status);
            platFormFragment = new PlatformMissionFragment();
            platFormFragment.setArguments(platFormBundler);
        }
        // The shop tab is the one shown first.
        replaceFragment(shopMissionFragment,TAG_SHOP_MISSION);
    }


    @OnClick({R.id.iv_shop_mission, R.id.iv_platform_mission})
    public void onClick(View view) {
        switch (view.getId()) {
            //店家任务
            case R.id.iv_shop_mission:
                // The tapped tab gets the selected image and the other tab gets the normal one
                // before the content is swapped.
                iv_shop_mission.setImageResource(R.mipmap.business_mission_left_s);
                iv_platform_mission.setImageResource(R.mipmap.business_mission_right_n);
                replaceFragment(shopMissionFragment, TAG_SHOP_MISSION);
                break;
            //平台任务
            case R.id.iv_platform_mission:
                iv_shop_mission.setImageResource(R.mipmap.business_mission_left_n);
                iv_platform_mission.setImageResource(R.mipmap.business_mission_right_s);
                replaceFragment(platFormFragment, TAG_PLAT_FORM_MISSION);
                break;
        }
    }
    /**
     * On the first call nothing is on screen yet, so a plain replace is used. After that, tapping
     * the current tab commits nothing. Switching hides the previous fragment and either adds or
     * shows the new one, so each list keeps its state. lastFragment is updated in every case,
     * including when nothing was committed.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(lastFragment == null){
            if(!fragment.isAdded()){
                fragmentTransaction.replace(R.id.fl_content,fragment).commit();
            }
        }else{
            if(lastFragment != fragment){
                if(!fragment.isAdded()){
                    fragmentTransaction.hide(lastFragment).add(R.id.fl_content, fragment).commit();
                }else{
                    fragmentTransaction.hide(lastFragment).show(fragment).commit();
                }
            }
        }
        lastFragment = fragment;
    }
}
