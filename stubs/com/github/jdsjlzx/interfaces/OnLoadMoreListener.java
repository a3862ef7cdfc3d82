// 替代 LRecyclerView 库 (com.github.jdsjlzx) 的 OnLoadMoreListener：本项目自写的替代品，库本身无法获得。
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    /** 滑到底部加载下一页时调用 */
    void onLoadMore();
}
