/*
 * Carries a shop name and a belong name as read-only strings, and both stay null unless they are
 * set from outside the class.
 */
package com.britenor.citysocial.dto.business;

public class PrintOrderDto {
    private String shopName;
    private String belongName;

    public String getShopName() {
        return shopName;
    }

    public String getBelongName() {
        return belongName;
    }
}
