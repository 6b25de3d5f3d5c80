/*
 * Wraps a result flag and a list of recharge record entries as public fields.
 */
package com.telvidor.bean;

import java.util.List;

public class RechargeRecodeInfo {
	public boolean result;
	public List<RechargeRecordDitla> data;
}
