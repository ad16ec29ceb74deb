package com.britenor.citysocial.goods;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.product.ProductManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 商品管理: the two lists of goods and what the shop owner does with them. */
@RunWith(RobolectricTestRunner.class)
public class ProductManageTest extends GoodsTest {
    static final String GOODS = "{\"code\":1,\"message\":\"\",\"object\":["
            + "{\"itemId\":11,\"catId\":3,\"title\":\"矿泉水\",\"image\":\"\",\"costPrice\":1.2,\"price\":2,\"mktPrice\":2.5,\"store\":30,\"modifiedTime\":0,\"soldQuantity\":4,\"barcode\":\"6901234567892\"},"
            + "{\"itemId\":12,\"catId\":3,\"title\":\"面包\",\"image\":\"\",\"costPrice\":3,\"price\":5,\"mktPrice\":6,\"store\":1,\"modifiedTime\":0,\"soldQuantity\":0,\"barcode\":\"6901234567809\"}]}";

    private RecyclerView list(Activity manage, int page) {
        ViewPager pager = (ViewPager) manage.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        idle();
        RecyclerView list = (RecyclerView) pager.getChildAt(page).findViewById(R.id.recycler_view);
        return list;
    }

    @Test
    public void onSaleGoodListedAndTakenOffShelf() {
        backend.answer("api/seller/goods/list.json", GOODS);
        Activity manage = fromHub(R.id.ll_product_manage);
        assertTrue(manage instanceof ProductManageActivity);
        sent("api/seller/goods/list.json", "isOnsale", "1");
        RecyclerView list = list(manage, 0);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("矿泉水", ((TextView) row(list, 0).findViewById(R.id.product_name)).getText().toString());
        tapRow(list, 0, R.id.off_the_shelf);
        chooseMenu(0);
        assertEquals("11", request("api/seller/goods/onsale/update.json").fields.get("itemId"));
        assertEquals("0", backend.last("api/seller/goods/onsale/update.json").fields.get("isOnsale"));
        until(() -> "下架成功".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
