/*
 * Groups the device and position details sent inside a request as EncryptionData.location; Gson
 * writes these six String fields, under their exact names, as a nested object.
 */
package com.myapp.android.encryptionModel;

/**
 * Where and on what device a sign-in or registration is made (EncryptionData.location).
 */
public class LocationInfo {

    /**
     * Coordinates are Strings, so they are sent in whatever text form the caller sets: "28.61"
     * stays "28.61", with no rounding.
     */
    private String lat;
    private String lng;
    private String ip;
    private String manufacturer;
    private String device_model;
    private String os_version;

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getDevice_model() { return device_model; }
    public void setDevice_model(String device_model) { this.device_model = device_model; }
    public String getOs_version() { return os_version; }
    public void setOs_version(String os_version) { this.os_version = os_version; }
}
