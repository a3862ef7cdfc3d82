// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 CaptureMode：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse;

/** 直接拍照时拍什么 */
public enum CaptureMode {
    Image
}
