/*
 * Collects InvoiceInfo beans from a SAX stream of an invoice query reply. Start tags create a
 * fresh bean for each container and record the tag. characters sends a leaf's accumulated text to
 * the current invoice, bill cycle or detail. End tags attach the bill cycle and the detail list to
 * the current invoice and append each invoice to infoList, which getInfoList returns. The inDetail
 * flag decides whether the Currency, Status and OpenAmt tags go to the invoice or to the detail.
 */
package com.telvidor.youyitongxin;

import com.telvidor.bean.BillCycleInfo;
import com.telvidor.bean.Detail;
import com.telvidor.bean.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ZhangdanXmlParser extends DefaultHandler {

	/**
	 * Current element name while its text is collected; null after any end tag, so text between
	 * elements is ignored.
	 */
	private String preTag = null;
	private StringBuilder text = new StringBuilder();
	private List<InvoiceInfo> infoList = new ArrayList<InvoiceInfo>();
	private InvoiceInfo invoiceInfo = new InvoiceInfo();
	private BillCycleInfo billCycleInfo=new BillCycleInfo();
	private Detail detail=new Detail();
	private List<Detail> detailList = new ArrayList<Detail>();
	/**
	 * True only between a Detail start tag and its end tag.
	 */
	private boolean inDetail = false;

	public List<InvoiceInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<InvoiceInfo> infoList) {
		this.infoList = infoList;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("QueryInvoiceRspMsg")) {
			// The root tag starts a new, empty result list.
			infoList=new ArrayList<>();
		}else if(localName.equals("InvoiceInfo")){
			// Each invoice gets its own detail list, so Detail elements collect under the invoice
			// that encloses them.
			invoiceInfo = new InvoiceInfo();
			detailList=new ArrayList<>();
		}else if(localName.equals("BillCycleInfo")){
			billCycleInfo = new BillCycleInfo();
		}else if(localName.equals("Detail")){
			detail = new Detail();
			inDetail = true;
		}

		preTag = localName;
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equals("QueryInvoiceRspMsg")) {
			
		}else if (localName.equals("InvoiceInfo")){			
			// The bill cycle was already attached when its own end tag closed, so only the details
			// and the invoice itself are stored here.
			invoiceInfo.setDetailList(detailList);
			infoList.add(invoiceInfo);
		}else if (localName.equals("BillCycleInfo")){
			invoiceInfo.setBillCycleInfo(billCycleInfo);
		}
		else if (localName.equals("Detail")){
			detailList.add(detail);
			inDetail = false;
		}

		preTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (preTag != null) {
			// Accumulated text of the current leaf; a value split across two calls is set twice,
			// the second time complete.
			String data = text.append(ch, start, length).toString();
			
			if ("InvoiceId".equals(preTag)) {
				invoiceInfo.setInvoiceId(data);
			} else if ("InvoiceNum".equals(preTag)) {
				invoiceInfo.setInvoiceNum(data);
			} else if ("ChargeType".equals(preTag)) {
				invoiceInfo.setChargeType(data);
			} else if ("InvoiceAmt".equals(preTag)) {
				invoiceInfo.setInvoiceAmt(data);
			} else if ("OpenAmt".equals(preTag) && !inDetail) {
				invoiceInfo.setOpenAmt(data);
			} else if ("Currency".equals(preTag)) {
				if (inDetail) {
					detail.setCurrency(data);
				} else {
					invoiceInfo.setCurrency(data);
				}
			} else if ("StartTime".equals(preTag)) {
				// StartTime and EndTime always go to the current bill cycle, whichever element
				// encloses them.
				billCycleInfo.setStartTime(data);
			} else if ("EndTime".equals(preTag)) {
				billCycleInfo.setEndTime(data);
			} else if ("GenerateDate".equals(preTag)) {
				invoiceInfo.setGenerateDate(data);
			} else if ("DueDate".equals(preTag)) {
				invoiceInfo.setDueDate(data);
			} else if ("SettleDate".equals(preTag)) {
				invoiceInfo.setSettleDate(data);
			} else if ("Status".equals(preTag)) {
				if (inDetail) {
					detail.setStatus(data);
				} else {
					invoiceInfo.setStatus(data);
				}
			} else if ("ServiceType".equals(preTag)) {
				// ServiceType and ChargeAmt are written to the current detail without checking
				// inDetail.
				detail.setServiceType(data);
			} else if ("ChargeAmt".equals(preTag)) {
				detail.setChargeAmt(data);
			} else if ("OpenAmt".equals(preTag)) {
				detail.setOpenAmt(data);
			}

		}
	}

}
