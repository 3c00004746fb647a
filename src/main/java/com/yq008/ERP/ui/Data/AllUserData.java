/*
 * Defines one locally stored user settings record for the LitePal library: extending DataSupport
 * lets LitePal map each private field to a table column and save or load instances. It holds the
 * phone number, the password, three string flags with "0" defaults and fifty Str fields, of which
 * only Str1 and Str2 have starting values. Every getter returns its field as is, and every setter
 * overwrites it without checks, so the record carries whatever strings callers put in.
 */
package com.yq008.ERP.ui.Data;

import org.litepal.crud.DataSupport;

/**
 * A new instance, built with the implicit no-argument constructor, starts with the field defaults
 * below until setters or a loaded row replace them.
 */
public class AllUserData extends DataSupport {
    /**
     * Each private field becomes a column named after it, so renaming a field changes which stored
     * column it maps to.
     */
    private String phono;
    private String password;
    /**
     * These flags are strings rather than booleans; a fresh instance reports "0" from
     * getRememberPhono, getLogin and getBluetoothScanne.
     */
    private String RememberPhono = "0";
    private String Login = "0";
    private String BluetoothScanne = "0";
    /**
     * Str1 starts at "1" and Str2 at "0"; Str3 to Str50 have no initializer and start as null.
     */
    private String Str1 = "1";
    private String Str2 = "0";
    /**
     * Declaration order is not numeric from here on (Str10 before Str9, Str16 before Str15 and
     * others); callers reach each field only through its named accessor, so the order changes
     * nothing for them.
     */
    private String Str3 ;
    private String Str4 ;
    private String Str5 ;
    private String Str6 ;
    private String Str7 ;
    private String Str8 ;
    private String Str10 ;
    private String Str9 ;
    private String Str11 ;
    private String Str12 ;
    private String Str13 ;
    private String Str14 ;
    private String Str16 ;
    private String Str15 ;
    private String Str18 ;
    private String Str17 ;
    private String Str19 ;
    private String Str20 ;
    private String Str21 ;
    private String Str23 ;
    private String Str22 ;
    private String Str24 ;
    private String Str25 ;
    private String Str27 ;
    private String Str26 ;
    private String Str28 ;
    private String Str30 ;
    private String Str29 ;
    private String Str31 ;
    private String Str32 ;
    private String Str33 ;
    private String Str34 ;
    private String Str35 ;
    private String Str36 ;
    private String Str37 ;
    private String Str38 ;
    private String Str39 ;
    private String Str40 ;
    private String Str41 ;
    private String Str42 ;
    private String Str43 ;
    private String Str44 ;
    private String Str45 ;
    private String Str46 ;
    private String Str47 ;
    private String Str48 ;
    private String Str49 ;
    private String Str50 ;

    /**
     * Returns null on a new instance, since phono has no default.
     */
    public String getPhono() {
        return phono;
    }

    /**
     * Overwrites unconditionally; empty or null input is stored as well.
     */
    public void setPhono(String phono) {
        this.phono = phono;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns "0" until setRememberPhono runs or a loaded row supplies another value.
     */
    public String getRememberPhono() {
        return RememberPhono;
    }

    /**
     * Assigns the field directly, so a null argument replaces the "0" default with null.
     */
    public void setRememberPhono(String rememberPhono) {
        RememberPhono = rememberPhono;
    }

    /**
     * Returns the string as stored, "0" on a fresh instance, with no conversion to a boolean.
     */
    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    /**
     * Returns "0" until changed; the field is spelled BluetoothScanne, and that spelling is the
     * name its column is derived from.
     */
    public String getBluetoothScanne() {
        return BluetoothScanne;
    }

    public void setBluetoothScanne(String bluetoothScanne) {
        BluetoothScanne = bluetoothScanne;
    }

    /**
     * Returns "1" on a new instance, the only Str field whose default is neither "0" nor null.
     */
    public String getStr1() {
        return Str1;
    }

    /**
     * A null argument makes getStr1 return null, dropping the "1" default.
     */
    public void setStr1(String str1) {
        Str1 = str1;
    }

    /**
     * Returns "0" on a new instance.
     */
    public String getStr2() {
        return Str2;
    }

    public void setStr2(String str2) {
        Str2 = str2;
    }

    /**
     * Returns null until setStr3 is called or a loaded row sets it; the same holds for every
     * getter from Str3 to Str50.
     */
    public String getStr3() {
        return Str3;
    }

    public void setStr3(String str3) {
        Str3 = str3;
    }

    public String getStr4() {
        return Str4;
    }

    public void setStr4(String str4) {
        Str4 = str4;
    }

    public String getStr5() {
        return Str5;
    }

    public void setStr5(String str5) {
        Str5 = str5;
    }

    public String getStr6() {
        return Str6;
    }

    public void setStr6(String str6) {
        Str6 = str6;
    }

    public String getStr7() {
        return Str7;
    }

    public void setStr7(String str7) {
        Str7 = str7;
    }

    public String getStr8() {
        return Str8;
    }

    public void setStr8(String str8) {
        Str8 = str8;
    }

    /**
     * Accessors follow the declaration order, so getStr10 appears before getStr9; behavior is
     * unaffected.
     */
    public String getStr10() {
        return Str10;
    }

    public void setStr10(String str10) {
        Str10 = str10;
    }

    public String getStr9() {
        return Str9;
    }

    public void setStr9(String str9) {
        Str9 = str9;
    }

    public String getStr11() {
        return Str11;
    }

    public void setStr11(String str11) {
        Str11 = str11;
    }

    public String getStr12() {
        return Str12;
    }

    public void setStr12(String str12) {
        Str12 = str12;
    }

    public String getStr13() {
        return Str13;
    }

    public void setStr13(String str13) {
        Str13 = str13;
    }

    public String getStr14() {
        return Str14;
    }

    public void setStr14(String str14) {
        Str14 = str14;
    }

    public String getStr16() {
        return Str16;
    }

    public void setStr16(String str16) {
        Str16 = str16;
    }

    public String getStr15() {
        return Str15;
    }

    public void setStr15(String str15) {
        Str15 = str15;
    }

    public String getStr18() {
        return Str18;
    }

    public void setStr18(String str18) {
        Str18 = str18;
    }

    public String getStr17() {
        return Str17;
    }

    public void setStr17(String str17) {
        Str17 = str17;
    }

    public String getStr19() {
        return Str19;
    }

    public void setStr19(String str19) {
        Str19 = str19;
    }

    public String getStr20() {
        return Str20;
    }

    public void setStr20(String str20) {
        Str20 = str20;
    }

    public String getStr21() {
        return Str21;
    }

    public void setStr21(String str21) {
        Str21 = str21;
    }

    public String getStr23() {
        return Str23;
    }

    public void setStr23(String str23) {
        Str23 = str23;
    }

    public String getStr22() {
        return Str22;
    }

    public void setStr22(String str22) {
        Str22 = str22;
    }

    public String getStr24() {
        return Str24;
    }

    public void setStr24(String str24) {
        Str24 = str24;
    }

    public String getStr25() {
        return Str25;
    }

    public void setStr25(String str25) {
        Str25 = str25;
    }

    public String getStr27() {
        return Str27;
    }

    public void setStr27(String str27) {
        Str27 = str27;
    }

    public String getStr26() {
        return Str26;
    }

    public void setStr26(String str26) {
        Str26 = str26;
    }

    public String getStr28() {
        return Str28;
    }

    public void setStr28(String str28) {
        Str28 = str28;
    }

    public String getStr30() {
        return Str30;
    }

    public void setStr30(String str30) {
        Str30 = str30;
    }

    public String getStr29() {
        return Str29;
    }

    public void setStr29(String str29) {
        Str29 = str29;
    }

    public String getStr31() {
        return Str31;
    }

    public void setStr31(String str31) {
        Str31 = str31;
    }

    public String getStr32() {
        return Str32;
    }

    public void setStr32(String str32) {
        Str32 = str32;
    }

    public String getStr33() {
        return Str33;
    }

    public void setStr33(String str33) {
        Str33 = str33;
    }

    public String getStr34() {
        return Str34;
    }

    public void setStr34(String str34) {
        Str34 = str34;
    }

    public String getStr35() {
        return Str35;
    }

    public void setStr35(String str35) {
        Str35 = str35;
    }

    public String getStr36() {
        return Str36;
    }

    public void setStr36(String str36) {
        Str36 = str36;
    }

    public String getStr37() {
        return Str37;
    }

    public void setStr37(String str37) {
        Str37 = str37;
    }

    public String getStr38() {
        return Str38;
    }

    public void setStr38(String str38) {
        Str38 = str38;
    }

    public String getStr39() {
        return Str39;
    }

    public void setStr39(String str39) {
        Str39 = str39;
    }

    public String getStr40() {
        return Str40;
    }

    public void setStr40(String str40) {
        Str40 = str40;
    }

    public String getStr41() {
        return Str41;
    }

    public void setStr41(String str41) {
        Str41 = str41;
    }

    public String getStr42() {
        return Str42;
    }

    public void setStr42(String str42) {
        Str42 = str42;
    }

    public String getStr43() {
        return Str43;
    }

    public void setStr43(String str43) {
        Str43 = str43;
    }

    public String getStr44() {
        return Str44;
    }

    public void setStr44(String str44) {
        Str44 = str44;
    }

    public String getStr45() {
        return Str45;
    }

    public void setStr45(String str45) {
        Str45 = str45;
    }

    public String getStr46() {
        return Str46;
    }

    public void setStr46(String str46) {
        Str46 = str46;
    }

    public String getStr47() {
        return Str47;
    }

    public void setStr47(String str47) {
        Str47 = str47;
    }

    public String getStr48() {
        return Str48;
    }

    public void setStr48(String str48) {
        Str48 = str48;
    }

    public String getStr49() {
        return Str49;
    }

    public void setStr49(String str49) {
        Str49 = str49;
    }

    /**
     * Str50 is the last numbered field; adding Str51 means declaring the field and writing a
     * getter and setter like these.
     */
    public String getStr50() {
        return Str50;
    }

    /**
     * Stores the argument as given, like every setter in the class; nothing is persisted until
     * LitePal's save is called on the instance.
     */
    public void setStr50(String str50) {
        Str50 = str50;
    }
}
