/*
 * Holds one shipment tracking reply: a status string, the fields com and nu as received, and a
 * list of trace entries. Nothing here checks status, so callers compare it themselves before
 * reading data, which may be null.
 */
package com.britenor.citysocial.dto;

import java.util.List;

/**
 * 物流信息。status 为 "200" 时 data 是物流轨迹。
 */
public class ExpressDto {
    private String status;
    private String com;
    private String nu;
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One trace step. Its time is kept as text, so order follows the list as received rather than
     * a parsed date.
     */
    public static class DataEntity {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
