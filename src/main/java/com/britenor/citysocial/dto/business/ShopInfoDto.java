/*
 * Describes a shop profile: name, logo and image, status, area and category ids, address, mobile,
 * description, wifi account and password, coordinates and a ptInvoice value.
 */
package com.britenor.citysocial.dto.business;

public class ShopInfoDto {
    private String name;
    private String logo;
    private String image;
    private int status;
    private long areaId;
    private String addr;
    private String mobile;
    /**
     * The catId field holds a numeric id and category holds a separate string, and nothing here
     * keeps the two consistent.
     */
    private long catId;
    private String category;
    private String descript;
    private String wifiAccount;
    /**
     * The wifi password is held and returned by getWifiPassword as a plain string.
     */
    private String wifiPassword;
    /**
     * Latitude and longitude are doubles with no range checks, so an unset pair reads as 0.0, 0.0
     * rather than as missing.
     */
    private double latitude;
    private double longitude;
    private int ptInvoice;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAddr() {
        return addr;
    }

    public String getMobile() {
        return mobile;
    }

    public long getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }

    public String getDescript() {
        return descript;
    }

    public String getWifiAccount() {
        return wifiAccount;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPtInvoice() {
        return ptInvoice;
    }
}
