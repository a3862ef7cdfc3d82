/*
 * Read-only company details found by name; the field names mix underscore and camel case, and
 * renaming one changes which key it is read from.
 */
package com.selsadex.container.bean;

/**
 * 按公司名称查到的公司信息（user/companyInfo）。
 */
public class Company {

    private String address;//公司地址
    private String license_number;//营业执照号码
    private String permitNumber;//许可证编号
    private String businessScope;//经营范围

    public String getAddress() {
        return address;
    }

    public String getLicense_number() {
        return license_number;
    }

    public String getPermitNumber() {
        return permitNumber;
    }

    public String getBusinessScope() {
        return businessScope;
    }
}
