/*
 * Serializable holder for the persisted map; its entries must be Serializable too.
 */
package com.selsadex.container.processor;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MapCacheWrapper<K,T> implements Serializable{

	public LinkedHashMap<K, T> cache;

}
