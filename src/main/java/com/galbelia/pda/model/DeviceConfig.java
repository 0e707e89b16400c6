/*
 * Holds one device's settings: display texts (board text, company name, phone), feature flags that
 * decide which main-menu entries are offered, a search type and an integer screen-rest setting.
 * MenuTreeBuilder gets it from the stored Device through getConfig() and reads the flags to build
 * the main menu. It is Serializable so it can be persisted along with its Device. The accessors
 * only store and return values and check nothing.
 */
package com.galbelia.pda.model;

import java.io.Serializable;

/**
 * Every field is a boxed type, so each one is null until a setter or deserialisation fills it.
 */
public class DeviceConfig implements Serializable {

    /**
     * This flag has no Chinese comment, and MenuTreeBuilder does not read it when choosing menu
     * entries.
     */
    private Boolean syncSold;

    /**
     * Returns the boxed value as stored, which may be null rather than false.
     */
    public Boolean getSyncSold() {
        return syncSold;
    }

    public void setSyncSold(Boolean syncSold) {
        this.syncSold = syncSold;
    }

    /**
     * 电子看板信息
     */
    private String advert;

    /**
     * 公司名称
     */
    private String company;

    /**
     * 公司电话
     */
    private String telphone;

    /**
     * 查台
     */
    private Boolean queryTable;

    /**
     * 打印账单
     */
    private Boolean printOrder;

    /**
     * 订单结算
     */
    private Boolean orderPaid;

    /**
     * 基础数据更新控制权限
     */
    private Boolean basicDown;

    /**
     * 订单管理界面菜品取消权限
     */
    private Boolean cancelMenu;

    /**
     * 修改订单菜品数量权限
     */
    private Boolean modifyNum;

    /**
     * 新增临时菜品权限
     */
    private Boolean customMenu;

    /**
     * 搜索类型
     */
    private String searchType;

    /**
     * 屏中休眠
     */
    private Integer restScreen;

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public Boolean getQueryTable() {
        return queryTable;
    }

    public void setQueryTable(Boolean queryTable) {
        this.queryTable = queryTable;
    }

    public Boolean getPrintOrder() {
        return printOrder;
    }

    public void setPrintOrder(Boolean printOrder) {
        this.printOrder = printOrder;
    }

    public Boolean getOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(Boolean orderPaid) {
        this.orderPaid = orderPaid;
    }

    public Boolean getBasicDown() {
        return basicDown;
    }

    public void setBasicDown(Boolean basicDown) {
        this.basicDown = basicDown;
    }

    public Boolean getCancelMenu() {
        return cancelMenu;
    }

    public void setCancelMenu(Boolean cancelMenu) {
        this.cancelMenu = cancelMenu;
    }

    public Boolean getModifyNum() {
        return modifyNum;
    }

    public void setModifyNum(Boolean modifyNum) {
        this.modifyNum = modifyNum;
    }

    public Boolean getCustomMenu() {
        return customMenu;
    }

    public void setCustomMenu(Boolean customMenu) {
        this.customMenu = customMenu;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public Integer getRestScreen() {
        return restScreen;
    }

    public void setRestScreen(Integer restScreen) {
        this.restScreen = restScreen;
    }
}
