/*
 * Declares the Retrofit endpoints a seller client uses for its shop: entry applications, shop
 * details and status, messages, user and visit lists, bulk goods actions and freight templates.
 * Retrofit turns each method into an unstarted Call that sends a POST only when it is executed or
 * enqueued, and it parses the reply into a JsonResult of the declared type. FormUrlEncoded methods
 * send their Field arguments as a form body and leave out any that are null.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.HxUserDto;
import com.britenor.citysocial.dto.SystemMsgDto;
import com.britenor.citysocial.dto.business.ChooseSpecDto;
import com.britenor.citysocial.dto.business.FreightListsDto;
import com.britenor.citysocial.dto.business.GoodShopBrowseDto;
import com.britenor.citysocial.dto.business.RedPacketDto;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.dto.business.ShopOpDto;
import com.britenor.citysocial.dto.business.ShopUsersDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopApi {

    @POST("api/seller/shop/qrCode.json")
    Call<JsonResult<String>> shopQrCode();

    /**
     * Status is boxed, so a null is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("api/seller/shop/changeStatus.json")
    Call<JsonResult<String>> shopChangeStatus(@Field("status") Integer status);

    @FormUrlEncoded
    @POST("api/seller/shop/enter/apply.json")
    Call<JsonResult<String>> enterApply(
            @Field("ownerIdcardImgH") String ownerIdcardImgH,
            @Field("ownerIdcardImgF") String ownerIdcardImgF,
            @Field("ownerIdcardImgB") String ownerIdcardImgB,
            @Field("businessLicenceImg") String businessLicenceImg,
            @Field("shopfrontImg") String shopfrontImg,
            @Field("shopfrontImgB") String shopfrontImgB,
            @Field("bizUserNo") String bizUserNo);

    /**
     * Unlike enterApply, this path (applys) adds identity, nickname and shopName and drops
     * ownerIdcardImgH, both storefront images and bizUserNo, so the two calls are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("api/seller/shop/enter/applys.json")
    Call<JsonResult<String>> enterApplys(
            @Field("identity") String identity,
            @Field("nickname") String nickname,
            @Field("shopName") String shopName,
            @Field("businessLicenceImg") String businessLicenceImg,
            @Field("ownerIdcardImgF") String ownerIdcardImgF,
            @Field("ownerIdcardImgB") String ownerIdcardImgB);

    @POST("api/seller/shop/detail.json")
    Call<JsonResult<ShopInfoDto>> shopDetail();

    /**
     * Parameter names differ from the wire names: shopName is sent as name, phone as mobile and
     * categoryId as catId, so match against the Field strings. ptInvoice is a primitive int and is
     * always sent, while null Longs and Strings are dropped.
     */
    @FormUrlEncoded
    @POST("api/seller/shop/info/update.json")
    Call<JsonResult<ShopInfoDto>> infoUpdate(
            @Field("name") String shopName,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("addr") String addr,
            @Field("mobile") String phone,
            @Field("catId") Long categoryId,
            @Field("descript") String descript,
            @Field("wifiAccount") String wifiAccount,
            @Field("wifiPassword") String wifiPassword,
            @Field("image") String image,
            @Field("areaId") Long areaId,
            @Field("ptInvoice") int ptInvoice);

    @POST("api/seller/shop/operating.json")
    Call<JsonResult<ShopOpDto>> shopOperating();

    @POST("api/seller/shop/message/list.json")
    Call<JsonResult<List<SystemMsgDto>>> messageList();

    @FormUrlEncoded
    @POST("api/seller/getHxUserInfo.json")
    Call<JsonResult<HxUserDto>> getHxUserInfo(@Field("hxId") String hxId);

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root and ignore
     * any path the base URL has. With a base path of /app/, the other methods post under
     * /app/api/, but this one posts to /api/seller/getHxAssetsInfo.json.
     */
    @FormUrlEncoded
    @POST("/api/seller/getHxAssetsInfo.json")
    Call<JsonResult<HxUserDto>> getHxClerkInfo(@Field("hxId") String hxId);

    /**
     * The page arguments are primitive ints sent as given; nothing here fixes the first page
     * number or a size limit.
     */
    @FormUrlEncoded
    @POST("api/seller/shop/hongbao/list.json")
    Call<JsonResult<List<RedPacketDto>>> hongbaoList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    @POST("api/seller/shopManage/userList.json")
    Call<JsonResult<ShopUsersDto>> shopUsersList();

    /**
     * ids is one string, so several goods must be joined into a single value before the call;
     * goodsManyDelete takes ids the same way.
     */
    @FormUrlEncoded
    @POST("api/seller/shopManage/goodsUpdate.json")
    Call<JsonResult<Object>> goodsManyUpdate(
            @Field("ids") String ids,
            @Field("isOnsale") Integer isOnsale);

    @FormUrlEncoded
    @POST("api/seller/shopManage/goodsSort.json")
    Call<JsonResult<Object>> goodSort(
            @Field("id") Long id,
            @Field("order_sort") String order_sort);

    @FormUrlEncoded
    @POST("api/seller/shopManage/goodsDelete.json")
    Call<JsonResult<Object>> goodsManyDelete(@Field("ids") String ids);

    @POST("api/seller/finaceManage/goodsVisitCount.json")
    Call<JsonResult<GoodShopBrowseDto>> shopProductBrowse();

    @FormUrlEncoded
    @POST("api/seller/goods/selectSku.json")
    Call<JsonResult<List<ChooseSpecDto>>> chooseSpec(
            @Field("pageNumber") int page,
            @Field("pageSize") int pagesize,
            @Field("itemId") long itemId);

    @FormUrlEncoded
    @POST("api/seller/shopManage/carriageList.json")
    Call<JsonResult<FreightListsDto>> freightLists(
            @Field("pageNumber") Integer pageNumber,
            @Field("pageSize") Integer pageSize);

    /**
     * BigDecimal fields become text through Retrofit's string conversion, which defaults to
     * toString(). That can produce exponent form: new BigDecimal("1E+2") is sent as 1E+2, not 100.
     */
    @FormUrlEncoded
    @POST("api/seller/shopManage/carriageAdd.json")
    Call<JsonResult<Object>> newFreight(
            @Field("name") String name,
            @Field("startStandard") BigDecimal startStandard,
            @Field("startFee") BigDecimal startFee,
            @Field("addStandard") BigDecimal addStandard,
            @Field("addFee") BigDecimal addFee,
            @Field("feeConf") String feeConf);

    @FormUrlEncoded
    @POST("api/seller/shopManage/carriageUpdate.json")
    Call<JsonResult<Object>> editFreight(
            @Field("id") long id,
            @Field("name") String name,
            @Field("startStandard") BigDecimal startStandard,
            @Field("startFee") BigDecimal startFee,
            @Field("addStandard") BigDecimal addStandard,
            @Field("addFee") BigDecimal addFee,
            @Field("feeConf") String feeConf);

    /**
     * Parses the reply as FreightListsDto.Content rather than as the full type that freightLists
     * returns.
     */
    @FormUrlEncoded
    @POST("api/seller/shopManage/carriageEdit.json")
    Call<JsonResult<FreightListsDto.Content>> getFreight(@Field("id") long id);

    /**
     * The wire name is plural, but the argument is a single primitive long, so each call sends
     * exactly one id.
     */
    @FormUrlEncoded
    @POST("api/seller/shopManage/carriageDelete.json")
    Call<JsonResult<Object>> deleteFreight(@Field("ids") long ids);

    @FormUrlEncoded
    @POST("api/seller/shopManage/shareLink.json")
    Call<JsonResult<String>> shareLink(@Field("goodId") Long goodId);
}
