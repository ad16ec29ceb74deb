/*
 * Retrofit declarations for the seller's goods: categories and their properties, adding and
 * updating goods, delivery templates, paged listing and ranking, sale status, barcode lookups,
 * scan-based adding, and stock history and edits. Prices travel as strings, so the caller decides
 * their format. Boxed parameters that are null are dropped from the form, since Retrofit skips
 * null field values. Each method returns an unexecuted Call wrapping a JsonResult.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.BarcodeGoodDto;
import com.britenor.citysocial.dto.business.CategoryDto;
import com.britenor.citysocial.dto.business.DeliveryTmplDto;
import com.britenor.citysocial.dto.business.GoodDetailDto;
import com.britenor.citysocial.dto.business.GoodDto;
import com.britenor.citysocial.dto.business.GoodPropertyDto;
import com.britenor.citysocial.dto.business.InventoryDetailsDto;
import com.britenor.citysocial.dto.business.getDetailByBarcodeDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodApi {
    /**
     * categoryId is boxed, so passing null posts no categoryId key.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/category/list.json")
    Call<JsonResult<List<CategoryDto>>> categoryList(@Field("categoryId") Long categoryId);

    /**
     * Unlike categoryList, categoryId here is primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/prop/list.json")
    Call<JsonResult<List<GoodPropertyDto>>> propList(@Field("categoryId") long categoryId);

    /**
     * goodsAdd and goodsUpdate carry parallel fields. Only goodsAdd takes isOnsale, and only
     * goodsUpdate takes itemId to pick the good.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/add.json")
    Call<JsonResult<String>> goodsAdd(@Field("catId") Long catId, @Field("title") String title, @Field("price") String price, @Field("costPrice") String costPrice, @Field("desc") String desc, @Field("defaultImage") String defaultImage, @Field("listImage") String listImage, @Field("store") String store, @Field("specDesc") String specDesc, @Field("skuDesc") String skuDesc, @Field("mktPrice") String mktPrice, @Field("ziqu") Integer ziqu, @Field("freeDeliver") Integer freeDeliver, @Field("deliveryTmplId") Long deliveryTmplId, @Field("orderSort") String orderSort, @Field("barcode") String barcode, @Field("isOnsale") Integer isOnsale);

    @POST("api/seller/goods/deliveryTmpl/list.json")
    Call<JsonResult<List<DeliveryTmplDto>>> deliveryTmpl();

    @FormUrlEncoded
    @POST("api/seller/goods/list.json")
    Call<JsonResult<List<GoodDto>>> goodsList(@Field("isOnsale") Integer isOnsale, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Both keys are boxed, so a null isOnsale or itemId is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/onsale/update.json")
    Call<JsonResult<String>> onsaleUpdate(@Field("isOnsale") Integer isOnsale, @Field("itemId") Long itemId);

    @FormUrlEncoded
    @POST("api/seller/goods/detail.json")
    Call<JsonResult<GoodDetailDto>> goodsDetail(@Field("itemId") Long itemId);

    /**
     * Same endpoint as goodsList, with an extra primitive visit key that is always sent.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/list.json")
    Call<JsonResult<List<GoodDto>>> goodsRank(@Field("isOnsale") Integer isOnsale, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("visit") int visit);

    @FormUrlEncoded
    @POST("api/seller/goods/update.json")
    Call<JsonResult<String>> goodsUpdate(@Field("itemId") Long itemId, @Field("title") String title, @Field("price") String price, @Field("costPrice") String costPrice, @Field("desc") String desc, @Field("defaultImage") String defaultImage, @Field("listImage") String listImage, @Field("store") String store, @Field("specDesc") String specDesc, @Field("skuDesc") String skuDesc, @Field("mktPrice") String mktPrice, @Field("ziqu") Integer ziqu, @Field("freeDeliver") Integer freeDeliver, @Field("deliveryTmplId") Long deliveryTmplId, @Field("orderSort") String orderSort, @Field("barcode") String barcode);

    /**
     * detailByBarcode and getDetailByBarcode both send code, but they post to different endpoints
     * and return different payload types.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/detailByBarcode.json")
    Call<JsonResult<BarcodeGoodDto>> detailByBarcode(@Field("code") String code);

    @FormUrlEncoded
    @POST("api/seller/goods/GoodsDetail.json")
    Call<JsonResult<getDetailByBarcodeDto>> getDetailByBarcode(@Field("code") String code);

    /**
     * orderSort is an Integer here but a String in goodsAdd and goodsUpdate. identification, skuId
     * and store are primitive and always sent.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/scanCodeadd.json")
    Call<JsonResult<String>> scanCodeadd(@Field("identification") int identification,@Field("skuId") long skuId,@Field("store") int store,@Field("barcode") String barcode,@Field("price") String price,@Field("costPrice") String costPrice,@Field("mktPrice") String mktPrice,@Field("title") String title,@Field("defaultImage") String defaultImage,@Field("listImage") String listImage,@Field("catId") Long catId,@Field("desc") String desc,@Field("specDesc") String specDesc,@Field("skuDesc") String skuDesc,@Field("ziqu") Integer ziqu,@Field("freeDeliver") Integer freeDeliver,@Field("deliveryTmplId") Long deliveryTmplId,@Field("orderSort") Integer orderSort);

    /**
     * The itemId key and the paging keys are primitive, so every request carries all three.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/inventoryDetail.json")
    Call<JsonResult<InventoryDetailsDto>> inventoryDetail(@Field("itemId") long itemId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Deletes one stock log entry chosen by its skuLogId.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/SkuLogDelete.json")
    Call<JsonResult<String>> deleteinventory(@Field("skuLogId") long skuLogId);

    /**
     * Posts a new store count with the three prices for a single skuId.
     */
    @FormUrlEncoded
    @POST("api/seller/goods/updateStore.json")
    Call<JsonResult<Object>> updateStrore(@Field("skuId") long skuId, @Field("store") int store, @Field("price") String price, @Field("costPrice") String costPrice, @Field("mktPrice") String mktPrice);

}
