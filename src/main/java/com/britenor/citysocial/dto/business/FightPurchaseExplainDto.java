/*
 * Groups five level entries, each holding the same four text values: deposit, total maximum
 * amount, single maximum amount and maximum count. Each level has its own nested class, so the
 * five entries share no common type, and code that treats them alike must handle every class
 * separately. All values are strings, so readers must parse numbers themselves. A level that was
 * never set stays null, and so does any field inside a level.
 */
package com.britenor.citysocial.dto.business;

public class FightPurchaseExplainDto {
    /**
     * Each of the five references stays null until its setter runs, and the getters return them as
     * they are.
     */
    private Level1Bean level1;
    private Level2Bean level2;
    private Level3Bean level3;
    private Level4Bean level4;
    private Level5Bean level5;

    public Level1Bean getLevel1() {
        return level1;
    }

    public void setLevel1(Level1Bean level1) {
        this.level1 = level1;
    }

    public Level2Bean getLevel2() {
        return level2;
    }

    public void setLevel2(Level2Bean level2) {
        this.level2 = level2;
    }

    public Level3Bean getLevel3() {
        return level3;
    }

    public void setLevel3(Level3Bean level3) {
        this.level3 = level3;
    }

    public Level4Bean getLevel4() {
        return level4;
    }

    public void setLevel4(Level4Bean level4) {
        this.level4 = level4;
    }

    public Level5Bean getLevel5() {
        return level5;
    }

    public void setLevel5(Level5Bean level5) {
        this.level5 = level5;
    }

    /**
     * Level 1 entry; its four fields mirror those of the other level classes exactly, but a change
     * to one level's shape is not carried over to the rest.
     */
    public static class Level1Bean {
        /**
         * The deposit is kept as text exactly as received; no format or currency is applied here.
         */
        private String deposit;
        /**
         * totalMaxAmount and singleMaxAmount are separate strings; nothing here checks that the
         * single value stays within the total.
         */
        private String totalMaxAmount;
        private String singleMaxAmount;
        /**
         * A count kept as text; parse it before comparing, since string order differs from numeric
         * order ("10" sorts before "9").
         */
        private String maxCount;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalMaxAmount() {
            return totalMaxAmount;
        }

        public void setTotalMaxAmount(String totalMaxAmount) {
            this.totalMaxAmount = totalMaxAmount;
        }

        public String getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(String singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Level 2 entry with the same four string fields as Level1Bean; because it is a distinct
     * class, it cannot be passed where a Level1Bean is expected.
     */
    public static class Level2Bean {
        private String deposit;
        private String totalMaxAmount;
        private String singleMaxAmount;
        private String maxCount;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalMaxAmount() {
            return totalMaxAmount;
        }

        public void setTotalMaxAmount(String totalMaxAmount) {
            this.totalMaxAmount = totalMaxAmount;
        }

        public String getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(String singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Level 3 entry with the same fields; a helper meant for all levels would need an overload for
     * each class, because these classes share no interface.
     */
    public static class Level3Bean {
        private String deposit;
        private String totalMaxAmount;
        private String singleMaxAmount;
        private String maxCount;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalMaxAmount() {
            return totalMaxAmount;
        }

        public void setTotalMaxAmount(String totalMaxAmount) {
            this.totalMaxAmount = totalMaxAmount;
        }

        public String getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(String singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Level 4 entry, the same as the other levels field for field.
     */
    public static class Level4Bean {
        private String deposit;
        private String totalMaxAmount;
        private String singleMaxAmount;
        private String maxCount;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalMaxAmount() {
            return totalMaxAmount;
        }

        public void setTotalMaxAmount(String totalMaxAmount) {
            this.totalMaxAmount = totalMaxAmount;
        }

        public String getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(String singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Level 5 entry; as with the others, a value that was never set comes back from its getter as
     * null, not as an empty string.
     */
    public static class Level5Bean {
        private String deposit;
        private String totalMaxAmount;
        private String singleMaxAmount;
        private String maxCount;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalMaxAmount() {
            return totalMaxAmount;
        }

        public void setTotalMaxAmount(String totalMaxAmount) {
            this.totalMaxAmount = totalMaxAmount;
        }

        public String getSingleMaxAmount() {
            return singleMaxAmount;
        }

        public void setSingleMaxAmount(String singleMaxAmount) {
            this.singleMaxAmount = singleMaxAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }
}
