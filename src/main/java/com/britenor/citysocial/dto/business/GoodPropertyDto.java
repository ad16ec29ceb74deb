/*
 * Describes one property by its id, its name, an integer showType and a list of possible values;
 * each value carries text, an image string, its own id and a selected flag.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class GoodPropertyDto {
    private int propId;
    private String propName;
    private int showType;
    /**
     * Null until set; the getter returns this same list object, so any change made through it
     * reaches this DTO.
     */
    private List<PropsValueListEntity> propsValueList;

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<PropsValueListEntity> getPropsValueList() {
        return propsValueList;
    }

    public void setPropsValueList(List<PropsValueListEntity> propsValueList) {
        this.propsValueList = propsValueList;
    }

    public static class PropsValueListEntity {
        private String propValue;
        private String propImage;
        private int propValueId;
        /**
         * Defaults to false. Unlike the other fields, it gives a screen a way to mark and read the
         * chosen value on these same objects. Nothing here limits a property to one selected
         * value.
         */
        private boolean selected;

        public String getPropValue() {
            return propValue;
        }

        public void setPropValue(String propValue) {
            this.propValue = propValue;
        }

        public String getPropImage() {
            return propImage;
        }

        public void setPropImage(String propImage) {
            this.propImage = propImage;
        }

        public int getPropValueId() {
            return propValueId;
        }

        public void setPropValueId(int propValueId) {
            this.propValueId = propValueId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
