/*
 * Holds one summary row for a finished item: id, image, avatar, nickname, a count, a price, a long
 * date and two identifier strings. Every field has a plain getter and setter, with nothing checked
 * or computed.
 */
package com.britenor.citysocial.dto.consumer;

public class PanicEndDto {
    private long id;
    private String image;
    private String avatar;
    private String nickname;
    private int count;
    /**
     * Price is text, so arithmetic on it needs parsing, for example new BigDecimal("9.90"), and a
     * malformed or null value makes that parse throw.
     */
    private String price;
    /**
     * A raw long with no unit or epoch fixed by this class.
     */
    private long lotteryDate;
    private String number;
    private String issueno;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getLotteryDate() {
        return lotteryDate;
    }

    public void setLotteryDate(long lotteryDate) {
        this.lotteryDate = lotteryDate;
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
}
