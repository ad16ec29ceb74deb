/*
 * Wraps a list of Content order records, each with ids, status and payType codes, names, images, a
 * BigDecimal price, a count, creation time, receiver address, code strings and express details,
 * all read-only. Content is Serializable, though the wrapper is not.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PanicOrderDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    /**
     * No serialVersionUID is declared, so changing the field set changes the computed id and older
     * serialized forms fail to load.
     */
    public static class Content implements Serializable {
        private long id;
        private int status;
        private int payType;
        private String nickname;
        private String name;
        private String shopName;
        /**
         * images and codes are single strings; this class does not split them into lists.
         */
        private String images;
        /**
         * price sits beside an int count with no total computed here; a count of 3 at 2.50 stays
         * 2.50 and 3 until a caller multiplies them.
         */
        private BigDecimal price;
        private int count;
        private long createDate;
        private String receiverAddress;
        private String luckyCode;
        private String codes;
        private String expressCompany;
        private String expressCode;

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getPayType() {
            return payType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return name;
        }

        public String getShopName() {
            return shopName;
        }

        public String getImages() {
            return images;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getLuckyCode() {
            return luckyCode;
        }

        public String getCodes() {
            return codes;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressCode() {
            return expressCode;
        }
    }
}
