/*
 * 替身：代替 aopermission 库的 NeedPermission 注解（标明方法要哪些运行时权限）。
 * 原库在编译时织入申请权限的代码，这里没有织入，注解只留作标记。
 */
package com.ninetripods.aopermission.permissionlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedPermission {
    String[] value();
}
