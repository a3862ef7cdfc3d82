/*
 * 替身：代替高德导航库（com.autonavi.tbt）里的 CellStatus，CellStateListener 写入的当前基站状态：
 * 所在基站、何时更新、是否在服务区、运营商（MCC + MNC 的数字串）、信号强度（dBm，-1 为未知）。
 */
package com.autonavi.tbt;

import android.telephony.CellLocation;

final class CellStatus {

    long timestamp;
    CellLocation cellLocation;
    boolean serviceAvailable;
    String operator;
    int mcc;
    int mnc;
    boolean isCdma;
    int signalStrength = -1;

    /**
     * 把运营商数字串拆成 MCC（前 3 位）和 MNC（其余），如 "46000" 得 {"460", "00"}。
     */
    static String[] access$3800(String operator) {
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }
}
