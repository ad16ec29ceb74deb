/*
 * Holds one cart change as two long ids and two int values, all with plain accessors and no
 * checks.
 */
package com.britenor.citysocial.dto.consumer;

/**
 * 购物车更新项，以 JSON 交给 CartApi.update。isChecked 1 选中，0 未选。
 */
public class CartUpdateDto {
    private long cartId;
    private long skuId;
    /**
     * quantity has no lower bound here; zero or negative values pass through unchanged.
     */
    private int quantity;
    /**
     * isChecked is an int here while CartGoodsDto keeps it as a string, so converting between them
     * is left to the caller, for example cartGoods.isChecked() ? 1 : 0.
     */
    private int isChecked;

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
