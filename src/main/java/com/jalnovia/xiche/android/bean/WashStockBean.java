/*
 * Carries one record of an int id, the int wccs and the text fields wcname, remark, wcpic, price,
 * isshow, sort and effectivedate behind plain getters and setters. Unlike the order beans it does
 * not implement Serializable, so it cannot go through Java object serialization.
 */
package com.jalnovia.xiche.android.bean;

public class WashStockBean {

    private int id;
    private int wccs;
    private String wcname;
    private String remark;
    private String wcpic;
    private String price;
    private String isshow;
    /**
     * Stored as text, so comparing two values directly orders them by characters, e.g. "10" before
     * "9"; convert to a number first for numeric order.
     */
    private String sort;
    private String effectivedate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWccs() {
        return wccs;
    }

    public void setWccs(int wccs) {
        this.wccs = wccs;
    }

    public String getWcname() {
        return wcname;
    }

    public void setWcname(String wcname) {
        this.wcname = wcname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWcpic() {
        return wcpic;
    }

    public void setWcpic(String wcpic) {
        this.wcpic = wcpic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getEffectivedate() {
        return effectivedate;
    }

    public void setEffectivedate(String effectivedate) {
        this.effectivedate = effectivedate;
    }

    @Override
    public String toString() {
        // Prints every field by concatenation, with unset Strings shown as "null" and unset ints
        // as 0.
        return "WashStockBean [id=" + id + ", wccs=" + wccs + ", wcname=" + wcname + ", remark=" + remark + ", wcpic="
                + wcpic + ", price=" + price + ", isshow=" + isshow + ", sort=" + sort + ", effectivedate="
                + effectivedate + "]";
    }

}
