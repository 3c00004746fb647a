/*
 * Immutable record of one receiving address as twelve strings: id, owner codes, the full address
 * and its province, city, area and street parts, contact phone and name, and the default and type
 * flags.
 */
package com.yq008.ERP.ui.Data;

/**
 * One receiving address of a company, as the address list returns it.
 */
public class Receiving_address_managementData {
    /**
     * company_code and user_id are stored but have no getter, so nothing outside this class can
     * read them.
     */
    private String id, company_code, user_id, address, province, city, area, street, user_phone, user_name, is_default, address_type;

    /**
     * Arguments are positional strings in the same order as the fields; is_default and
     * address_type stay raw strings with no parsing, so callers compare them as text.
     */
    public Receiving_address_managementData(String id, String company_code, String user_id, String address, String province, String city,
                                            String area, String street, String user_phone, String user_name, String is_default, String address_type) {
        this.id = id;
        this.company_code = company_code;
        this.user_id = user_id;
        this.address = address;
        this.province = province;
        this.city = city;
        this.area = area;
        this.street = street;
        this.user_phone = user_phone;
        this.user_name = user_name;
        this.is_default = is_default;
        this.address_type = address_type;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getAddress_type() {
        return address_type;
    }
}
