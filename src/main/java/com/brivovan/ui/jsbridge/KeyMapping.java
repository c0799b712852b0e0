/*
 * Maps Android key codes to the codes PageWebView sends into pages. changeCode builds "key_" plus
 * the code and looks it up with valueOf, so changeCode(19) gives 38 and an unmapped code such as 5
 * gives -1.
 */
package com.brivovan.ui.jsbridge;

/**
 * 按键码映射
 */
public enum KeyMapping {
    /**
     * 返回键
     */
    key_4(340),
    /**
     * 向上
     */
    key_19(38),
    /**
     * 向下
     */
    key_20(40),
    /**
     * 向左
     */
    key_21(37),
    /**
     * 向右
     */
    key_22(39),
    /**
     * 选择
     */
    key_23(13),
    key_82(510),
    key_24(101),
    key_25(102);

    private int value;

    KeyMapping(int value) {
        this.value = value;
    }

    public static int changeCode(int code) {
        int result = -1;
        try {
            result = KeyMapping.valueOf("key_" + code).getValue();
        } catch (Exception ex) {

        }

        return result;
    }

    public int getValue() {
        return value;
    }

}
