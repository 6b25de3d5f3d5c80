/*
 * Billing response bean grouping the user type, a list of Balances, a list of ChargesInfos, the
 * contact lines and the current month's CurrCharge. The fields are public and also have getters
 * and setters, and each setter stores the given reference as is, so later changes to a passed list
 * show through here. toString covers these five fields but no inherited BaseBean field.
 */
package com.telvidor.bean;

import java.util.List;

public class BillInfos extends BaseBean {

	public String user_type;

	public List<Balances> balances;

	/**
	 * Each ChargesInfos holds its own list of Charges, so the individual charges sit two lists
	 * deep.
	 */
	public List<ChargesInfos> response_cuentaFacturacions;

	public List<ContactNumber> lines;

	public CurrCharge current_month_charge;

	@Override
	public String toString() {
		return "BillInfos{" +
				"user_type='" + user_type + '\'' +
				", balances=" + balances +
				", response_cuentaFacturacions=" + response_cuentaFacturacions +
				", lines=" + lines +
				", current_month_charge=" + current_month_charge +
				'}';
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public List<Balances> getBalances() {
		return balances;
	}

	public void setBalances(List<Balances> balances) {
		this.balances = balances;
	}

	public List<ChargesInfos> getResponse_cuentaFacturacions() {
		return response_cuentaFacturacions;
	}

	public void setResponse_cuentaFacturacions(List<ChargesInfos> response_cuentaFacturacions) {
		this.response_cuentaFacturacions = response_cuentaFacturacions;
	}

	public List<ContactNumber> getLines() {
		return lines;
	}

	public void setLines(List<ContactNumber> lines) {
		this.lines = lines;
	}

	public CurrCharge getCurrent_month_charge() {
		return current_month_charge;
	}

	public void setCurrent_month_charge(CurrCharge current_month_charge) {
		this.current_month_charge = current_month_charge;
	}
}
