/*
 * Pairs an order header (a bn string and a BigDecimal totalFee) with a list of OrderItemListBean
 * lines. Each line carries sku and item ids, title, picture and unit price read-only, while num
 * and edit have setters so a caller can change a line's quantity and toggle its edit flag.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class GatherOrderDetailDto {
    private OrderBean order;
    private List<OrderItemListBean> orderItemList;

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public static class OrderBean {
        private String bn;
        private BigDecimal totalFee;

        public String getBn() {
            return bn;
        }

        /**
         * totalFee is stored on its own and is not recalculated from the lines when num changes;
         * raising one line's num from 1 to 2 leaves totalFee exactly as it was.
         */
        public BigDecimal getTotalFee() {
            return totalFee;
        }
    }

    public static class OrderItemListBean {
        private int skuId;
        private int itemId;
        private String title;
        private String pic;
        private BigDecimal price;
        private int num;
        private boolean edit;

        public int getSkuId() {
            return skuId;
        }

        public int getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }
    }
}
