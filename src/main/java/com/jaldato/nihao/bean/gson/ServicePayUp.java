/*
 * Holds the details of one payment request and turns them into text in two ways. Each field is set
 * and read through its own setter and getter with no checks, so unset ints and the double stay 0
 * and unset Strings stay null. getPi_param joins twelve of the fields into one comma-separated
 * "key:value" string and ignores the stored pi_param. toString lists every field, including the
 * stored pi_param, so the two outputs can differ.
 */
package com.jaldato.nihao.bean.gson;

public class ServicePayUp {
    
    /**
     * Appears in toString but not in the string built by getPi_param.
     */
    private int payType;
    private String paymodeid;
    private String provid;  // 省份编号
    
    /**
     * Written with Java's default double-to-text conversion in both getPi_param and toString, so a
     * fee of 50 appears as "50.0".
     */
    private double fee;
    private String cityid; // 所属城市
    private String payUnitName; // 缴纳单位名称
    
    /**
     * Neither this count nor ci_id is part of the getPi_param string; both show up only in
     * toString.
     */
    private int od_pi_count; // 购买数量
    private String type;
    private int ci_id; // 用户id
    private String account;
    
    private String paymodename;
    private String provname;  // 省份名称
    private String payUnitId;
    private String cityname; // 所属城市名
    /**
     * spbill_create_ip and oi_source are also left out of getPi_param and appear only in toString.
     */
    private String spbill_create_ip;
    private String oi_source;
    private String typename;

    /**
     * Written only by setPi_param and read only by toString; getPi_param never returns this stored
     * value.
     */
    private String pi_param;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPaymodeid() {
        return paymodeid;
    }

    public void setPaymodeid(String paymodeid) {
        this.paymodeid = paymodeid;
    }

    public String getProvid() {
        return provid;
    }

    public void setProvid(String provid) {
        this.provid = provid;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getPayUnitName() {
        return payUnitName;
    }

    public void setPayUnitName(String payUnitName) {
        this.payUnitName = payUnitName;
    }

    public int getOd_pi_count() {
        return od_pi_count;
    }

    public void setOd_pi_count(int od_pi_count) {
        this.od_pi_count = od_pi_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCi_id() {
        return ci_id;
    }

    public void setCi_id(int ci_id) {
        this.ci_id = ci_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    // Built from the other fields; the stored pi_param value is not used here
    public String getPi_param() {
        // Values go in as they are, with no quoting, and nulls become the text "null". With fee 50
        // and every String null, the result begins "fee:50.0,cityid:null,payUnitName:null". A
        // comma or colon inside a value appears in the output unchanged.
        return "fee:"+fee+
        ",cityid:"+cityid+
        ",payUnitName:"+payUnitName+
        ",type:"+type+
        ",account:"+account+
        ",paymodename:"+paymodename+
        ",provname:"+provname+
        ",payUnitId:"+payUnitId+
        ",cityname:"+cityname+
        ",typename:"+typename+
        ",paymodeid:"+paymodeid+
        ",provid:"+provid;
    }

    public void setPi_param(String pi_param) {
        this.pi_param = pi_param;
    }

    public String getPaymodename() {
        return paymodename;
    }

    public void setPaymodename(String paymodename) {
        this.paymodename = paymodename;
    }

    public String getProvname() {
        return provname;
    }

    public void setProvname(String provname) {
        this.provname = provname;
    }

    public String getPayUnitId() {
        return payUnitId;
    }

    public void setPayUnitId(String payUnitId) {
        this.payUnitId = payUnitId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    public String getOi_source() {
        return oi_source;
    }

    public void setOi_source(String oi_source) {
        this.oi_source = oi_source;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    @Override
    public String toString() {
        // Prints the stored pi_param field, not getPi_param(), so after setPi_param("x") this
        // shows pi_param='x' while getPi_param still returns the built string.
        return "ServicePayUp{" +
                "payType=" + payType +
                ", paymodeid='" + paymodeid + '\'' +
                ", provid='" + provid + '\'' +
                ", fee=" + fee +
                ", cityid='" + cityid + '\'' +
                ", payUnitName='" + payUnitName + '\'' +
                ", od_pi_count=" + od_pi_count +
                ", type='" + type + '\'' +
                ", ci_id=" + ci_id +
                ", account='" + account + '\'' +
                ", paymodename='" + paymodename + '\'' +
                ", provname='" + provname + '\'' +
                ", payUnitId='" + payUnitId + '\'' +
                ", cityname='" + cityname + '\'' +
                ", spbill_create_ip='" + spbill_create_ip + '\'' +
                ", oi_source='" + oi_source + '\'' +
                ", typename='" + typename + '\'' +
                ", pi_param='" + pi_param + '\'' +
                '}';
    }
}
