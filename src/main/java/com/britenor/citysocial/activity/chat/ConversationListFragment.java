/*
 * Shows the EaseUI conversation list without its title bar or search bar, and fills in peers the
 * user cache does not know. While the fragment is resumed, it listens on EventBus for refresh
 * events and gives EaseUtil a not-found callback. Each unknown id is requested at most once while
 * in flight, tracked by requestList, then cached with its nickname or a masked id, and the list is
 * refreshed. onPause undoes both registrations, so lookups and refresh events are handled only
 * between onResume and onPause.
 */
package com.britenor.citysocial.activity.chat;

import android.view.View;

import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.HxUserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListFragment extends EaseConversationListFragment {
    /**
     * Ids whose profile request is outstanding. An id is removed only after a successful response,
     * so an id that failed stays here and is not requested again by this fragment instance.
     */
    private List<String> requestList = new ArrayList<String>();
    @Override
    protected void initView() {
        hideTitleBar();
        super.initView();
        // The search bar is hidden after super.initView, so whatever the base class set up is
        // overridden.
        searchBar.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        // Empties the list before the base setUpView fills it, so entries from an earlier setup
        // are not duplicated.
        conversationList.clear();
        super.setUpView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events with code COM_HX_MSG_REFRESH refresh the list; every other code is ignored.
        if (event.getEventCode() == EventBusConstants.COM_HX_MSG_REFRESH) {
            refresh();
        }
    }

    @Override
    public void onResume(){
        // onResume runs on every return to the fragment; the check stops EventBus from receiving a
        // second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // A fresh callback replaces any earlier one on each resume; onPause removes it.
        EaseUtil.getInstance().setNotFoundCallback(new EaseUtil.UserNotFoundCallback() {
            @Override
            public void notFound(String userId) {
                if(!requestList.contains(userId)){
                    requestList.add(userId);
                    // Each of the four listed types calls the same getHxUserInfo; any other stored
                    // type adds the id to requestList but sends no request.
                    UserType userType = Hawk.get("USER_TYPE",UserType.CONSUMER);
                    if(userType == UserType.CONSUMER){
                        getHxUserInfo(userId);
                    }else if(userType == UserType.BUSINESS){
                        getHxUserInfo(userId);
                    }else if(userType == UserType.ONECLERK){
                        getHxUserInfo(userId);
                    }else if(userType == UserType.TWOCLERK){
                        getHxUserInfo(userId);
                    }
                    if(requestList.size()==0){

                    }
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onPause(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // With the callback gone, ids not found while the fragment is paused trigger no lookups
        // here.
        EaseUtil.getInstance().removeNotFoundCallback();
        super.onPause();
    }

    /**
     * Looks the peer up through ShopApi and caches the result under type code 2.
     */
    private void getBssHxUserInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxUserInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            // The masked fallback takes characters 7 to 10 of hxId, so hxId needs
                            // at least 11 characters; "12345678901" gives "***8901".
                            EaseUtil.getInstance().updateHxUserMap(2, hxId, response.getAvatar(),"***"+hxId.substring(7,11));
                        }else{
                            EaseUtil.getInstance().updateHxUserMap(2, hxId, response.getAvatar(), response.getNickname());
                        }
                        // The list is refreshed first so the new name shows, and only then is the
                        // id cleared from requestList.
                        refresh();
                        requestList.remove(hxId);
                    }

                    // On failure the id stays in requestList, so later not-found reports for it
                    // are skipped.
                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    /**
     * Looks the peer up through UserApi and caches the result under type code 1, with the same
     * masked fallback and refresh as above.
     */
    private void getHxUserInfo(final String hxId) {
        Http.http.createApi(UserApi.class)
                .getHxUserInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(),"***"+hxId.substring(7,11));
                        }else{
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(), response.getNickname());
                        }
                        refresh();
                        requestList.remove(hxId);
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    /**
     * Uses the ShopApi clerk endpoint but still caches under type code 1.
     */
    private void getHxOneClerkInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxClerkInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(),"***"+hxId.substring(7,11));
                        }else{
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(), response.getNickname());
                        }
                        refresh();
                        requestList.remove(hxId);
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    /**
     * Same clerk endpoint and type code 1 as getHxOneClerkInfo. On success it refreshes the list
     * and clears the id from requestList; on failure it only shows a toast.
     */
    private void getHxTwoClerkInfo(final String hxId) {
        Http.http.createApi(ShopApi.class)
                .getHxClerkInfo(hxId)
                .enqueue(new CallBack<HxUserDto>() {
                    @Override
                    public void success(HxUserDto response) {
                        if(StringUtil.isEmpty(response.getNickname())){
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(),"***"+hxId.substring(7,11));
                        }else{
                            EaseUtil.getInstance().updateHxUserMap(1, hxId, response.getAvatar(), response.getNickname());
                        }
                        refresh();
                        requestList.remove(hxId);
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }
}
