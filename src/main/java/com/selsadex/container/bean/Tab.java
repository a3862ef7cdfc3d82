/*
 * One bottom tab: the Fragment class to create, plus its title and icon as resource ids, all fixed
 * when the tab is constructed.
 */
package com.selsadex.container.bean;

/**
 * 首页底部的一个标签：对应的 Fragment 类、标题字符串资源和图标资源。
 */
public class Tab {

    private Class<?> fragment;//标签页的Fragment
    private int title;//标题的字符串资源id
    private int icon;//图标的drawable资源id

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
