/*
 * Holds one address as plain fields with a getter and setter each; nothing is checked or derived,
 * so every field keeps whatever the last setter call stored.
 */
package com.britenor.citysocial.dto.consumer;

/**
 * 收货地址。
 */
public class AddressDto {
    private long addrId;
    /**
     * areaId and area are set independently, and nothing here keeps the numeric id and the area
     * text in step.
     */
    private long areaId;
    private String area;
    private String addr;
    private String name;
    private String mobile;
    /**
     * defAddr starts as false, so isDefAddr reads false until setDefAddr(true) is called.
     */
    private boolean defAddr;

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isDefAddr() {
        return defAddr;
    }

    public void setDefAddr(boolean defAddr) {
        this.defAddr = defAddr;
    }
}
