/*
 * Carries a customer id, service number, billing cycle id and category, and nests an UnbilledInfo
 * that in turn holds a UsageCharge. Fields are public and also reached through accessors. toString
 * prints the scalar fields quoted and hands the nested part to UnbilledInfo's own toString.
 */
package com.telvidor.bean;

public class UnbilledAmount {

	public String CustId; //客户ID
	public String ServiceNum;
	public String BillCycleId; //账期
	public String Category; //分类
	public UnbilledInfo unbilledInfo;//已出账金额与未出帐金额信息

	public String getCustId() {
		return CustId;
	}

	public void setCustId(String custId) {
		CustId = custId;
	}

	public String getServiceNum() {
		return ServiceNum;
	}

	public void setServiceNum(String serviceNum) {
		ServiceNum = serviceNum;
	}

	public String getBillCycleId() {
		return BillCycleId;
	}

	public void setBillCycleId(String billCycleId) {
		BillCycleId = billCycleId;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public UnbilledInfo getUnbilledInfo() {
		return unbilledInfo;
	}

	public void setUnbilledInfo(UnbilledInfo unbilledInfo) {
		this.unbilledInfo = unbilledInfo;
	}

	@Override
	public String toString() {
		// A null unbilledInfo prints as null. Otherwise the output of UnbilledInfo, UsageCharge
		// and VolumeInfo is chained in, one nested inside the next.
		return "UnbilledAmount{" +
				"CustId='" + CustId + '\'' +
				", ServiceNum='" + ServiceNum + '\'' +
				", BillCycleId='" + BillCycleId + '\'' +
				", Category='" + Category + '\'' +
				", unbilledInfo=" + unbilledInfo +
				'}';
	}
}
