package com.telvidor.tool;

/**
 * The payment method chosen on the pay screens: "1" bank transfer, "2" bank card, "3" cash on
 * delivery, "4" pay at a Youyi shop, "5" Alipay, "6" WeChat Pay; null when none is chosen.
 */
public class CheckOutType {

    public static String currCheckOutType;

    /** The codes of PayLayout's rows, in its order: card, cash on delivery, transfer, shop. */
    private static final String[] PAY_LAYOUT_TYPES = {"2", "3", "1", "4"};

    public static void setCurrCheckOutType(String type) {
        currCheckOutType = type;
    }

    /** The code of PayLayout's row i. */
    public static String getCheckOutType(int i) {
        return PAY_LAYOUT_TYPES[i];
    }
}
