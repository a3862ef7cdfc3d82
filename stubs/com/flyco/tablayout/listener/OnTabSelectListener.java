// 替代 FlycoTabLayout 库 (com.flyco.tablayout) 的 OnTabSelectListener：本项目自写的替代品，库本身无法获得。
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** 点了另一个标签 */
    void onTabSelect(int position);

    /** 点了当前的标签 */
    void onTabReselect(int position);
}
