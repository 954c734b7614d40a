package com.myapp.android.model;

/**
 * A validity extension a purchased course can be bought with: its price and the days it adds.
 */
public class ExtendValidity {
    private String price;
    private String validity;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
}
