/*
 * Wraps one UsageCharge in a public field, with accessors and a toString that delegates to that
 * charge.
 */
package com.telvidor.bean;

public class UnbilledInfo {
	public UsageCharge usageCharge;
	public UsageCharge getUsageCharge() {
		return usageCharge;
	}

	public void setUsageCharge(UsageCharge usageCharge) {
		this.usageCharge = usageCharge;
	}

	@Override
	public String toString() {
		return "UnbilledInfo{" +
				"usageCharge=" + usageCharge +
				'}';
	}
}
