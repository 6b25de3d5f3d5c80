/*
 * Record of one charge entry: start and end date strings, tax, charge and total amounts as
 * doubles, and a bank account string. The fields are public and are also reachable through getter
 * and setter pairs.
 */
package com.telvidor.bean;

public class ZCharges {

	/**
	 * Only the total is set here. Tax and charge stay 0.0, and both dates and the bank account
	 * stay null.
	 */
	public ZCharges(double total_charge) {
		this.total_charge = total_charge;
	}

	/**
	 * The argument order is end date, tax, charge, total, start date, account. The start date
	 * comes after the amounts, not next to the end date.
	 */
	public ZCharges(String end_data, double tax, double charge, double total_charge, String start_date, String bank_account) {

		this.end_data = end_data;
		this.tax = tax;
		this.charge = charge;
		this.total_charge = total_charge;
		this.start_date = start_date;
		this.bank_account = bank_account;
	}

	@Override
	public String toString() {
		// The printed label is Charges, not the class name.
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

	/**
	 * The fields are declared after the methods and are public, so callers may read or write them
	 * without the accessors.
	 */
	public String end_data;
	public double tax;
	public double charge;
	public double total_charge;
	public String start_date;
	public String bank_account;


}
