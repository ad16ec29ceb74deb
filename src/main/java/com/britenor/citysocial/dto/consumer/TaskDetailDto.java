/*
 * Plain data holder for one task's details as a consumer screen shows them: each field has a
 * getter and a setter and no logic, so values pass through unchanged in both directions. When it
 * is converted with the Gson in JsonUtil, the field names serve as the JSON keys, so renaming a
 * field changes which key it reads and writes.
 */
package com.britenor.citysocial.dto.consumer;

public class TaskDetailDto {
    /**
     * Boxed Long, so it stays null when no task id was supplied; getTaskId can return null, and
     * unboxing that into a long throws NullPointerException.
     */
    private Long taskId;
    /**
     * type and status are raw int codes with no mapping here; when no value is set they read as 0.
     */
    private int type;
    private int status;
    private String image;
    private String title;
    /**
     * Kept as a String, as reward is, so no arithmetic, rounding or number format is applied in
     * this class.
     */
    private String price;
    private int total;
    private int num;
    /**
     * All the time fields here are Strings, so no format or order is checked; startTime may even
     * come after endTime.
     */
    private String limitTime;
    private String time;
    private String reward;
    private String systemTaskDesc;
    private String taskDesc;
    private String shopName;
    private String startTime;
    private String endTime;
    private String createdTime;
    private String shareLink;
    /**
     * Primitive long, unlike taskId, so a missing value reads as 0 and cannot be told apart from
     * an id of 0.
     */
    private long goodId;
    /**
     * joinPeople and people are independent ints; nothing here keeps one at or below the other,
     * and both default to 0.
     */
    private int joinPeople;
    private int people;
    private String itemName;
    private String goName;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSystemTaskDesc() {
        return systemTaskDesc;
    }

    public void setSystemTaskDesc(String systemTaskDesc) {
        this.systemTaskDesc = systemTaskDesc;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public int getJoinPeople() {
        return joinPeople;
    }

    public void setJoinPeople(int joinPeople) {
        this.joinPeople = joinPeople;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getGoName() {
        return goName;
    }

    public void setGoName(String goName) {
        this.goName = goName;
    }
}
