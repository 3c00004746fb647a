/*
 * Cart model in which one group (company name, company id and shopId) holds a list of CartlistBean
 * entries, each a product line with its own selection flags. Setters store values as given, with
 * no checks. cartlist starts null until setCartlist is called. The getter returns that same list
 * object, so edits made through it change this bean.
 */
package com.yq008.ERP.ui.Data;

import java.util.List;

public class ShopCartBean {
    private String company_name;
    private String company_id;
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }


    /**
     * Defaults to 0 until setShopId is called.
     */
    private int shopId;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    private List<CartlistBean> cartlist;

    public List<CartlistBean> getCartlist() {
        return cartlist;
    }

    /**
     * Stores the caller's list by reference rather than a copy, so later edits the caller makes to
     * that list show up here too.
     */
    public void setCartlist(List<CartlistBean> cartlist) {
        this.cartlist = cartlist;
    }

    /**
     * Static nested class, so entries can exist without an enclosing ShopCartBean and hold no
     * reference to one.
     */
    public static class CartlistBean {
        public String getSp_kc() {
            return sp_kc;
        }

        public void setSp_kc(String sp_kc) {
            this.sp_kc = sp_kc;
        }

        /**
         * Stock, price and exchange score are strings, so any comparison or arithmetic needs
         * parsing first.
         */
        private String sp_kc;
        public String getSp_exchange_score() {
            return sp_exchange_score;
        }

        public void setSp_exchange_score(String sp_exchange_score) {
            this.sp_exchange_score = sp_exchange_score;
        }

        private String sp_exchange_score;

        public String getSp_price_lsj() {
            return sp_price_lsj;
        }

        public void setSp_price_lsj(String sp_price_lsj) {
            this.sp_price_lsj = sp_price_lsj;
        }

        private String sp_price_lsj;

        private String sp_unit;

        public String getSp_unit() {
            return sp_unit;
        }

        public void setSp_unit(String sp_unit) {
            this.sp_unit = sp_unit;
        }

        private String sp_name_title;
        private String sp_name;
        /**
         * sp_number is a string too; changing a quantity means parsing it, adjusting it and
         * setting it back as text.
         */
        private String sp_number;
        private String sp_id;
        private String trolley_id;

        public String getSp_name_title() {
            return sp_name_title;
        }

        public void setSp_name_title(String sp_name_title) {
            this.sp_name_title = sp_name_title;
        }

        public String getSp_name() {
            return sp_name;
        }

        public void setSp_name(String sp_name) {
            this.sp_name = sp_name;
        }

        public String getSp_number() {
            return sp_number;
        }

        public void setSp_number(String sp_number) {
            this.sp_number = sp_number;
        }

        public String getSp_id() {
            return sp_id;
        }

        public void setSp_id(String sp_id) {
            this.sp_id = sp_id;
        }

        public String getTrolley_id() {
            return trolley_id;
        }

        public void setTrolley_id(String trolley_id) {
            this.trolley_id = trolley_id;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public boolean isShopSelect() {
            return isShopSelect;
        }

        public void setShopSelect(boolean shopSelect) {
            isShopSelect = shopSelect;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        /**
         * Separate from the outer ShopCartBean.shopId; nothing here keeps the two equal, so
         * matching an entry to its group depends on both being set to the same value.
         */
        private int shopId;

        /**
         * isShopSelect and choice are two independent flags, both false by default; setting one
         * never changes the other.
         */
        private boolean isShopSelect;

        /**
         * Starts at 2 rather than 0, so a fresh entry reports 2 from getIsFirst until setIsFirst
         * changes it.
         */
        private int isFirst = 2;

        private boolean choice;

    }
}
