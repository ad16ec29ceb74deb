/*
 * Pairs one goods detail object with a link string as a single chat payload. It only stores and
 * returns the two values, with no checks.
 */
package com.britenor.citysocial.dto;

/**
 * 聊天里发送的商品卡片：商品详情和商品链接。
 */
public class ChatGoodInfoDto {
    private com.britenor.citysocial.dto.consumer.GoodsDetailsDto goodsDetailsDto;
    private String url;

    public com.britenor.citysocial.dto.consumer.GoodsDetailsDto getGoodsDetailsDto() {
        return goodsDetailsDto;
    }

    public void setGoodsDetailsDto(com.britenor.citysocial.dto.consumer.GoodsDetailsDto goodsDetailsDto) {
        this.goodsDetailsDto = goodsDetailsDto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
