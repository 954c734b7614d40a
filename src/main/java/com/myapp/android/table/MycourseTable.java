/*
 * Mutable bean for one purchased course row, with a getter and setter per field and no logic.
 * Dates, ids and flags are all strings, so sorting by expiry_date or purchase_date and testing
 * isSelect depend on the format that callers store. prices is held by reference: the list given to
 * setPrices is the same one that getPrices returns.
 */
package com.myapp.android.table;

import com.myapp.android.model.ExtendValidity;
import java.util.List;

/**
 * A purchased course of the user (table mycoursetable); prices is kept as JSON.
 */
public class MycourseTable {
    /**
     * autoid and delete are primitive ints and read 0 on a new instance; every other field starts
     * null, including the list.
     */
    private int autoid;
    private String id;
    private String master_title;
    private String title;
    private String isSelect;
    /**
     * combo_course_ids is one string, and splitting it into separate ids is left to the reader.
     */
    private String combo_course_ids;
    private String order_id;
    private String batch_id;
    private String cover_image;
    private String expiry_date;
    private String purchase_date;
    /**
     * mrp is a boxed Integer, so it is null until it is set, and unboxing it into an int at that
     * point throws NullPointerException.
     */
    private Integer mrp;
    private String txn_id;
    private String lastread;
    private String userid;
    private String batchtype;
    /**
     * delete is held as an int. Which values mark a row as deleted is decided by the callers that
     * set and test it.
     */
    private int delete;
    private List<ExtendValidity> prices;

    public int getAutoid() { return autoid; }
    public void setAutoid(int autoid) { this.autoid = autoid; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMaster_title() { return master_title; }
    public void setMaster_title(String master_title) { this.master_title = master_title; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIsSelect() { return isSelect; }
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
    public String getCombo_course_ids() { return combo_course_ids; }
    public void setCombo_course_ids(String combo_course_ids) { this.combo_course_ids = combo_course_ids; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getBatch_id() { return batch_id; }
    public void setBatch_id(String batch_id) { this.batch_id = batch_id; }
    public String getCover_image() { return cover_image; }
    public void setCover_image(String cover_image) { this.cover_image = cover_image; }
    public String getExpiry_date() { return expiry_date; }
    public void setExpiry_date(String expiry_date) { this.expiry_date = expiry_date; }
    public String getPurchase_date() { return purchase_date; }
    public void setPurchase_date(String purchase_date) { this.purchase_date = purchase_date; }
    public Integer getMrp() { return mrp; }
    public void setMrp(Integer mrp) { this.mrp = mrp; }
    public String getTxn_id() { return txn_id; }
    public void setTxn_id(String txn_id) { this.txn_id = txn_id; }
    public String getLastread() { return lastread; }
    public void setLastread(String lastread) { this.lastread = lastread; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getBatchtype() { return batchtype; }
    public void setBatchtype(String batchtype) { this.batchtype = batchtype; }
    public int getDelete() { return delete; }
    public void setDelete(int delete) { this.delete = delete; }
    public List<ExtendValidity> getPrices() { return prices; }
    public void setPrices(List<ExtendValidity> prices) { this.prices = prices; }
}
