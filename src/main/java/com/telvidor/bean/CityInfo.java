/*
 * Names a city and holds its DistrictInfo list, set through either constructor or the setters; the
 * list reference is stored as given, not copied.
 */
package com.telvidor.bean;

import java.util.List;

public class CityInfo {
	private String name;
	private List<DistrictInfo> districtList;

	/**
	 * Leaves both name and districtList null.
	 */
	public CityInfo() {
		super();
	}

	public CityInfo(String name, List<DistrictInfo> districtList) {
		super();
		this.name = name;
		this.districtList = districtList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictInfo> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictInfo> districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		return "CityInfo [name=" + name + ", districtList=" + districtList
				+ "]";
	}

}
