/*
 * Carries the company's contact and listing details plus its home gallery images.
 * AppInfoDBHelper.insertInfo copies every field but mainimages into one row of the info table,
 * storing the two coordinates as text, and ContactUsActivity reads the name, phones, fax, contact
 * person and address for display. mainimages stays apart from that row; insertimgs stores
 * MainImage values in a table of their own.
 */
package com.evvovio.gnwca.bean;

import java.util.List;

/**
 * The company's details as the login answer gives them and the info row stores them.
 */
public class CompanyInfo {
    private String companyname;
    private String shortname;
    private String code;
    private String keyword;
    private String description;
    private String address;
    private String telephone;
    private String mobile;
    private String csphone;
    private String faxphone;
    private String linkman;
    private String wapurl;
    /**
     * Spelled longtitude here, in its accessors and in the info table's column. Unset it is 0.0,
     * and insertInfo stores it through String.valueOf, so 113.5 becomes "113.5" and 0.0 becomes
     * "0.0".
     */
    private double longtitude;
    private double latitude;
    /**
     * Has only a getter and no setter here, so it holds whatever the object was built with, and
     * null if that was nothing.
     */
    private List<MainImage> mainimages;

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCsphone() {
        return csphone;
    }

    public void setCsphone(String csphone) {
        this.csphone = csphone;
    }

    public String getFaxphone() {
        return faxphone;
    }

    public void setFaxphone(String faxphone) {
        this.faxphone = faxphone;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public List<MainImage> getMainimages() {
        return mainimages;
    }
}
