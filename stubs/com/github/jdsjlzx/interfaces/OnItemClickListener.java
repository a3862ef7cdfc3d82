// 替代 LRecyclerView 库 (com.github.jdsjlzx) 的 OnItemClickListener：本项目自写的替代品，库本身无法获得。
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** position 是数据在内层适配器里的位置（不计刷新头） */
    void onItemClick(View view, int position);
}
