/*
 * Holds the reply to a coupon check: the server's result text and three whole-number amounts,
 * namely the discount and the price before and after it.
 */
package com.welvenia.pojo.responses;

/**
 * Filled by ParseHelper.parseCoupon. discountAmount is 0 for a code the server does not know; result then holds its message.
 */
public class CouponResponse {
    private String result;
    private int discountAmount;
    private int totalPrice;
    /**
     * Set separately from the other two amounts, and nothing here checks it against totalPrice
     * minus discountAmount.
     */
    private int totalPriceAfterDiscount;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPriceAfterDiscount() {
        return totalPriceAfterDiscount;
    }

    public void setTotalPriceAfterDiscount(int totalPriceAfterDiscount) {
        this.totalPriceAfterDiscount = totalPriceAfterDiscount;
    }
}
