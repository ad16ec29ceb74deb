/*
 * Declares Retrofit endpoints for purchase rounds. It covers paged lists of ongoing, upcoming and
 * announced rounds, optionally narrowed by goCategoryId, and details of live and past rounds. It
 * also covers share links, participation records, paying to join through goPrepay, and the user's
 * own entries, wins, shipping and receipt confirmation. Live and past rounds use separate paths
 * even where the field name is the same. Each method returns an unexecuted Call, and boxed ids
 * left null are omitted from the form body.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.ExpressDto;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.TreasureWinningDto;
import com.britenor.citysocial.dto.consumer.NearPanicDto;
import com.britenor.citysocial.dto.consumer.PanicDetailsDto;
import com.britenor.citysocial.dto.consumer.PanicEndDetailsDto;
import com.britenor.citysocial.dto.consumer.PanicEndDto;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.dto.consumer.PanicRecordDto;
import com.britenor.citysocial.dto.consumer.PanicResultDto;
import com.britenor.citysocial.dto.consumer.PanicSoonDto;
import com.britenor.citysocial.dto.consumer.ShareUrlDto;
import com.britenor.citysocial.dto.consumer.TreasureEndDto;
import com.britenor.citysocial.dto.consumer.TreasureGoingDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 抢购接口
 */
public interface PanicApi {

    /**
     * 当前正在进行抢购
     * @param pageNumber 第几页
     * @param pageSize 每页条数
     * @param goCategoryId 抢购分类id，可为空
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/ing.json")
    Call<JsonResult<List<PanicGoingDto>>> panicGoing(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("goCategoryId") Long goCategoryId);

    /**
     * 抢购详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/past/detail.json")
    Call<JsonResult<PanicEndDetailsDto>> goPastDetail(@Field("id") long id);
    /**
     * 抢购开奖
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/announced.json")
    Call<JsonResult<List<PanicEndDto>>> panicAnnounced(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("goCategoryId") Long goCategoryId);
    /**
     * 获取参与分享
     * @param goId goId
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/detail/share.json")
    Call<JsonResult<ShareUrlDto>> detailShare(@Field("id") Long goId);


    /**
     * 获取参与分享(过期)
     * @param goId goId
     * @return
     */
    @FormUrlEncoded
    @POST("api/gopast/detail/share.json")
    Call<JsonResult<ShareUrlDto>> detailGoShare(@Field("id") Long goId);

    /**
     * 即将开抢
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/soon.json")
    Call<JsonResult<List<PanicSoonDto>>> panicSoon(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("goCategoryId") Long goCategoryId);

    /**
     * 发起抢购
     * @param id
     * @param count
     * @param hbId
     * @param payType
     * @param addressId
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/go/prepay.json")
    Call<JsonResult<RepayDto>> goPrepay(@Field("id") long id, @Field("count") int count, @Field("hbId") Long hbId, @Field("payType") int payType, @Field("addressId") long addressId, @Field("password") String password);

    /**
     * This method posts the round id as pastId on the past-record path, whereas record posts goId.
     * Both return pages of PanicRecordDto.
     */
    @FormUrlEncoded
    @POST("api/go/past/record.json")
    Call<JsonResult<List<PanicRecordDto>>> pastRecord(@Field("pastId") long pastId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Live-round detail sends its key as id, the same field name goPastDetail uses, so only the
     * path separates the two lookups.
     */
    @FormUrlEncoded
    @POST("api/go/detail.json")
    Call<JsonResult<PanicDetailsDto>> panicDetails(@Field("id") long id);

    /**
     * Coordinates are primitives and always sent, while areaId and categoryId are dropped when
     * null. Paging comes last here, unlike the other list methods, so positional arguments must
     * follow this order.
     */
    @FormUrlEncoded
    @POST("api/go/near.json")
    Call<JsonResult<List<NearPanicDto>>> goNear(@Field("longitude") double longitude, @Field("latitude") double latitude, @Field("areaId") Long areaId,
                                                @Field("categoryId") Long categoryId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    /**
     * Lists the current user's entries under the user path. No user id field is sent, so identity
     * is not part of this form body.
     */
    @FormUrlEncoded
    @POST("api/user/go/ing.json")
    Call<JsonResult<List<TreasureGoingDto>>> myGoing(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Returns the user's announced entries, paged like myGoing but decoded as TreasureEndDto.
     */
    @FormUrlEncoded
    @POST("api/user/go/announced.json")
    Call<JsonResult<List<TreasureEndDto>>> myGoAnnounced(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Returns paged winning entries. goShipping and goReceive below are keyed by a recordId rather
     * than a round id.
     */
    @FormUrlEncoded
    @POST("api/user/go/winning.json")
    Call<JsonResult<List<TreasureWinningDto>>> goWinning(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * A null recordId omits the only field, which leaves an empty form body.
     */
    @FormUrlEncoded
    @POST("api/user/go/shipping.json")
    Call<JsonResult<ExpressDto>> goShipping(@Field("recordId") Long recordId);

    /**
     * This action returns a String payload rather than Object.
     */
    @FormUrlEncoded
    @POST("api/user/go/receive.json")
    Call<JsonResult<String>> goReceive(@Field("recordId") Long recordId);

    /**
     * This method sends goId, where panicDetails sends the same kind of key as id. The argument
     * order is goId, then page number, then page size.
     */
    @FormUrlEncoded
    @POST("api/go/record.json")
    Call<JsonResult<List<PanicRecordDto>>> record(@Field("goId") long goId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * The result is not paged: it returns a single PanicResultDto for one goId.
     */
    @FormUrlEncoded
    @POST("api/user/go/record.json")
    Call<JsonResult<PanicResultDto>> myRecord(@Field("goId") long goId);

}
