package com.myapp.android.model;

/**
 * A validity extension a purchased course can be bought with: its id (the extender of the
 * payment), its price and the days it adds.
 */
public class ExtendValidity {
    /**
     * Price and validity stay strings as received, so any sum or comparison must parse them first.
     */
    private String id;
    private String price;
    private String validity;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
}
