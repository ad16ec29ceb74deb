/*
 * Holds six lists: ads, four GoodsDto lists and GoCategory entries. The four goods lists share the
 * GoodsDto type, so they differ only in which list an item sits in. Each list is null until set.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

/**
 * 首页数据：广告、秒杀区、热门区、自营区、商家商品区和四个抢购分类。
 */
public class IndexInfoDto {
    private List<Ad> adList;
    /**
     * Each list holds its own reference, so the same GoodsDto object may sit in several lists, and
     * a change to it shows in each.
     */
    private List<GoodsDto> seckillList;
    private List<GoodsDto> hotList;
    private List<GoodsDto> selfList;
    private List<GoodsDto> shopItemList;
    /**
     * No size rule is enforced here; the list may hold any number of entries.
     */
    private List<GoCategory> goCategoryList;

    public List<Ad> getAdList() {
        return adList;
    }

    public void setAdList(List<Ad> adList) {
        this.adList = adList;
    }

    public List<GoodsDto> getSeckillList() {
        return seckillList;
    }

    public void setSeckillList(List<GoodsDto> seckillList) {
        this.seckillList = seckillList;
    }

    public List<GoodsDto> getHotList() {
        return hotList;
    }

    public void setHotList(List<GoodsDto> hotList) {
        this.hotList = hotList;
    }

    public List<GoodsDto> getSelfList() {
        return selfList;
    }

    public void setSelfList(List<GoodsDto> selfList) {
        this.selfList = selfList;
    }

    public List<GoodsDto> getShopItemList() {
        return shopItemList;
    }

    public void setShopItemList(List<GoodsDto> shopItemList) {
        this.shopItemList = shopItemList;
    }

    public List<GoCategory> getGoCategoryList() {
        return goCategoryList;
    }

    public void setGoCategoryList(List<GoCategory> goCategoryList) {
        this.goCategoryList = goCategoryList;
    }

    /**
     * Holds image, title and url strings with plain accessors; url is not checked for form.
     */
    public static class Ad {
        private String image;
        private String title;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Pairs a long id with an image string; an unset id reads 0.
     */
    public static class GoCategory {
        private long id;
        private String image;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
