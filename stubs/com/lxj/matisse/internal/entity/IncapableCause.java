// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 IncapableCause：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse.internal.entity;

/** Filter 不让选某张图时给出的原因 */
public class IncapableCause {
}
