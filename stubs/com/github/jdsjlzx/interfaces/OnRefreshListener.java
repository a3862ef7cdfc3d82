// 替代 LRecyclerView 库 (com.github.jdsjlzx) 的 OnRefreshListener：本项目自写的替代品，库本身无法获得。
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    /** 下拉刷新时调用 */
    void onRefresh();
}
