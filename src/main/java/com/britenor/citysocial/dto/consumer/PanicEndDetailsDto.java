/*
 * Carries the details of one finished record: who it is tied to (avatar, nickname), two long time
 * values, string identifiers, a count, a lucky code, the full code list, the caller's codes, a
 * status and a description. All fields are plain get/set pairs with no checks and no derived
 * values.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class PanicEndDetailsDto {
    private long recordId;
    private List<String> images;
    private String avatar;
    private String nickname;
    /**
     * announcedDate and buyDate are raw longs, and this class fixes no unit or time zone for them.
     */
    private long announcedDate;
    private long buyDate;
    private String number;
    private String issueno;
    private int count;
    /**
     * luckyCode is text while both code lists hold numbers, so matching it against them needs a
     * parse such as Long.parseLong first.
     */
    private String luckyCode;
    /**
     * allCode holds Long and myCodes holds Integer. Because Long.equals rejects an Integer,
     * allCode.contains(myCodes.get(0)) is false even when both hold 7. Compare through longValue
     * instead.
     */
    private List<Long> allCode;
    /**
     * Null until set; the setter stores the caller's list reference as given.
     */
    private List<Integer> myCodes;
    private int status;
    private String itemDesc;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getAnnouncedDate() {
        return announcedDate;
    }

    public void setAnnouncedDate(long announcedDate) {
        this.announcedDate = announcedDate;
    }

    public long getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(long buyDate) {
        this.buyDate = buyDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIssueno() {
        return issueno;
    }

    public void setIssueno(String issueno) {
        this.issueno = issueno;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public List<Long> getAllCode() {
        return allCode;
    }

    public void setAllCode(List<Long> allCode) {
        this.allCode = allCode;
    }

    public List<Integer> getMyCodes() {
        return myCodes;
    }

    public void setMyCodes(List<Integer> myCodes) {
        this.myCodes = myCodes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
