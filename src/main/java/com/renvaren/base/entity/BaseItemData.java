/*
 * Holds a named, indexed list entry with a selection flag, an integer flag and an arbitrary
 * payload, and offers static helpers to sort arrays of such entries by name and to convert between
 * string arrays and entry arrays. The string conversion gives each entry its array position as
 * index, and the reverse conversion reads back only the names, so a round trip keeps names and
 * order but drops index, flag, selection and payload.
 */
package com.renvaren.base.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class BaseItemData implements Cloneable, Serializable {
	private String baseName = null;
	/**
	 * Stays -1 unless a constructor or setter supplies an index; the name-and-payload constructor
	 * leaves it at -1.
	 */
	private int baseIndex = -1;
	private int flag = 1;
	private boolean baseSelect = false;
	private Object baseData = null;
	
	public BaseItemData() {
		super();
	}
	
	public BaseItemData(String baseName, int baseIndex) {
		super();
		this.baseName = baseName;
		this.baseIndex = baseIndex;
	}

	public BaseItemData(String baseName ,int  baseIndex ,int flag){
	    this.baseName = baseName;
	    this.baseIndex = baseIndex;
	    this.flag = flag;
    }

    public BaseItemData(String baseName, int baseIndex, Object baseData) {
		super();
		this.baseName = baseName;
		this.baseIndex = baseIndex;
		this.baseData = baseData;
	}
	
	public BaseItemData(String baseName, Object baseData) {
		super();
		this.baseName = baseName;
		this.baseData = baseData;
	}

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public int getBaseIndex() {
		return baseIndex;
	}

	public void setBaseIndex(int baseIndex) {
		this.baseIndex = baseIndex;
	}

	public boolean isBaseSelect() {
		return baseSelect;
	}

	public void setBaseSelect(boolean baseSelect) {
		this.baseSelect = baseSelect;
	}

	public Object getBaseData() {
		return baseData;
	}

	public void setBaseData(Object baseData) {
		this.baseData = baseData;
	}
	
	/**
	 * Sorts in place by name; with alignment, shorter names come first and only names of equal
	 * length fall back to lexicographic order, so {"aa","b"} becomes {"b","aa"} instead of
	 * {"aa","b"}. Every element and every name must be non-null.
	 */
	public static void sort(BaseItemData[] datas, final boolean alignment) {
		Arrays.sort(datas, new Comparator<BaseItemData>() {
			
			@Override
			public int compare(BaseItemData first, BaseItemData second) {
				// 对齐时先按名称长度排序
				if (alignment) {
					if (first.getBaseName().length() < second.getBaseName().length()) {
						return -1;
					} else if(first.getBaseName().length() > second.getBaseName().length()) {
						return 1;
					}
				}
				return first.getBaseName().compareTo(second.getBaseName());
			}
		});
	}
	
	public static void sort(BaseItemData[] datas) {
		sort(datas, false);
	}

	@Override
	public String toString() {
		return "BaseItemData{baseName='" + baseName + "', baseIndex="
                + baseIndex + ", baseSelect=" + baseSelect + ", baseData="
                + baseData + "}";
	}
	
	/**
	 * A null array gives null and an empty one an empty result; each name's position in the input
	 * becomes its index.
	 */
	public static BaseItemData[] StringsToItemDatas(String[] string) {
		if (string == null) {
			return null;
		}
		BaseItemData[] itemDatas = new BaseItemData[string.length];
		for (int i = 0; i < itemDatas.length; i++) {
			itemDatas[i] = new BaseItemData(string[i], i);
		}
		return itemDatas;
	}
	
	public static String[] ItemDatasToStrings(BaseItemData[] datas) {
		if (datas == null) {
			return null;
		}
		String[] strings = new String[datas.length];
		for (int i = 0; i < strings.length; i++) {
			// Elements must be non-null, since each one's name is read directly.
			strings[i] = datas[i].getBaseName();
		}
		return strings;
	}

}
