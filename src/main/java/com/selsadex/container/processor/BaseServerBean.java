/*
 * Supplies the key under which the processor caches each bean.
 */
package com.selsadex.container.processor;

public interface BaseServerBean<K> {
	public K getKey();
}
