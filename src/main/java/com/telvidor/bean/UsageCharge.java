/*
 * Describes one usage charge: service type, charged amount, currency and a nested VolumeInfo. It
 * has accessors and a toString that embeds VolumeInfo's own output.
 */
package com.telvidor.bean;

public class UsageCharge {

	public String ServiceType;
	public String ChargeAmt;//已出帐金额
	public String Currency;//货币类型
	/**
	 * volumeInfo is held by reference and may be null, in which case toString prints null for it.
	 */
	public VolumeInfo volumeInfo;//流量，语音等计费数据

	public String getServiceType() {
		return ServiceType;
	}

	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}

	public String getChargeAmt() {
		return ChargeAmt;
	}

	public void setChargeAmt(String chargeAmt) {
		ChargeAmt = chargeAmt;
	}

	public String getCurrency() {
		return Currency;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public VolumeInfo getVolumeInfo() {
		return volumeInfo;
	}

	public void setVolumeInfo(VolumeInfo volumeInfo) {
		this.volumeInfo = volumeInfo;
	}

	@Override
	public String toString() {
		return "UsageCharge{" +
				"ServiceType='" + ServiceType + '\'' +
				", ChargeAmt='" + ChargeAmt + '\'' +
				", Currency='" + Currency + '\'' +
				", volumeInfo=" + volumeInfo +
				'}';
	}
}
