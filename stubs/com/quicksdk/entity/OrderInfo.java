// Stand-in for QuickSDK's order.
package com.quicksdk.entity;

/**
 * Setters store values unchecked; count and amount default to zero.
 */
public class OrderInfo {
    public String cpOrderID, goodsName, goodsID, extrasParams;
    public int count;
    public double amount;

    public void setCpOrderID(String v) { cpOrderID = v; }
    public void setGoodsName(String v) { goodsName = v; }
    public void setCount(int v) { count = v; }
    public void setAmount(double v) { amount = v; }
    public void setGoodsID(String v) { goodsID = v; }
    public void setExtrasParams(String v) { extrasParams = v; }
}
