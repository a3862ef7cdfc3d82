/*
 * Empty class with no fields or methods beyond those of Object.
 */
package com.selsadex.container.bean;

public class CarNearListBean {
}
