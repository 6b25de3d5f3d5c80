/*
 * One charge period with tax, charge and total_charge held as doubles, and the start date, end
 * date and bank account held as strings. Nothing here computes total_charge from tax and charge;
 * it keeps whatever value is set. The fields are public and also have accessors.
 */
package com.telvidor.bean;

public class Charges {

	/**
	 * The accessors keep this spelling, getEnd_data and setEnd_data.
	 */
	public String end_data;

	/**
	 * double arithmetic is binary, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
	 * before display or equality checks.
	 */
	public double tax;

	public double charge;

	public double total_charge;

	public String start_date;

	public String bank_account;

	@Override
	public String toString() {
		return "Charges{" +
				"end_data='" + end_data + '\'' +
				", tax=" + tax +
				", charge=" + charge +
				", total_charge=" + total_charge +
				", start_date='" + start_date + '\'' +
				", bank_account='" + bank_account + '\'' +
				'}';
	}

	public String getEnd_data() {
		return end_data;
	}

	public void setEnd_data(String end_data) {
		this.end_data = end_data;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}

	public double getTotal_charge() {
		return total_charge;
	}

	public void setTotal_charge(double total_charge) {
		this.total_charge = total_charge;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getBank_account() {
		return bank_account;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
}
