/*
 * Builds a QueryCDRRspMsg from a SAX stream of a call detail reply. startElement creates a fresh
 * bean whenever a container element opens and records the current tag name. characters writes a
 * leaf element's accumulated text into whichever current bean owns that tag. endElement attaches
 * each finished child bean to the current CDRInfo and adds each CDRInfo to the list. On the
 * closing QueryCDRRspMsg it fills the message with the list, header and paging info, which the
 * caller reads through getQueryCDRRspMsg after parsing.
 */
package com.telvidor.youyitongxin;

import com.telvidor.bean.AreaInfo;
import com.telvidor.bean.CDRInfo;
import com.telvidor.bean.PagingInfo;
import com.telvidor.bean.QueryCDRRspMsg;
import com.telvidor.bean.RspHeader;
import com.telvidor.bean.TimePeriod;
import com.telvidor.bean.TotalChargeAmt;
import com.telvidor.bean.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ZXmlParserHandler extends DefaultHandler {

	/**
	 * These start non-null, so a leaf tag that appears before its container opens still has a bean
	 * to write to. Each container's start tag replaces its bean.
	 */
	QueryCDRRspMsg queryCDRRspMsg = new QueryCDRRspMsg();
	RspHeader rspHeader = new RspHeader();
	PagingInfo pagingInfo = new PagingInfo();
	CDRInfo cdrInfo = new CDRInfo();
	VolumeInfo volumeInfo = new VolumeInfo();
	TotalChargeAmt totalChargeAmt = new TotalChargeAmt();
	List<CDRInfo> cdrInfoList = new ArrayList<CDRInfo>();
	TimePeriod timePeriod = new TimePeriod();
	AreaInfo areaInfo = new AreaInfo();

	/**
	 * Name of the element whose text is being collected. It is null between an end tag and the
	 * next start tag, so whitespace between elements is not written anywhere.
	 */
	private String preTag = null;
	/**
	 * characters may be called several times for one element, so its pieces are appended here; the
	 * buffer is cleared at every start tag.
	 */
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * The list, header and paging info are set on this message only when the closing
	 * QueryCDRRspMsg tag has been seen.
	 */
	public QueryCDRRspMsg getQueryCDRRspMsg() {
		return queryCDRRspMsg;
	}

	public void setQueryCDRRspMsg(QueryCDRRspMsg queryCDRRspMsg) {
		this.queryCDRRspMsg = queryCDRRspMsg;

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The root tag resets both the message and the record list, so records collected before it
		// are dropped.
		if (localName.equals("QueryCDRRspMsg")) {
			queryCDRRspMsg = new QueryCDRRspMsg();
			cdrInfoList = new ArrayList<>();
		} else if (localName.equals("RspHeader")) {
			rspHeader = new RspHeader();
		} else if (localName.equals("PagingInfo")) {
			pagingInfo = new PagingInfo();

		}

		else if (localName.equals("CDRInfo")) {
			cdrInfo = new CDRInfo();
		}

		else if (localName.equals("TimePeriod")) {
			timePeriod = new TimePeriod();
		} else if (localName.equals("VolumeInfo")) {
			volumeInfo = new VolumeInfo();
		} else if (localName.equals("TotalChargeAmt")) {
			totalChargeAmt = new TotalChargeAmt();
		}

		else if (localName.equals("AreaInfo")) {
			areaInfo = new AreaInfo();
		}

		// Any start tag, container or leaf, becomes the current tag and empties the text buffer.
		preTag = localName;
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equals("RspHeader")) {

		}

		else if (localName.equals("TimePeriod")) {
			// Attaches to whichever CDRInfo was opened last. These child elements must therefore
			// sit inside a CDRInfo to land in the right record; one outside any CDRInfo goes to
			// the last record seen, or to the initial placeholder.
			cdrInfo.setTimePeriod(timePeriod);
		} else if (localName.equals("VolumeInfo")) {
			cdrInfo.setVolumeInfo(volumeInfo);
		} else if (localName.equals("CDRInfo")) {
			// cdrInfo was created fresh at this record's start tag, so each list entry is a
			// distinct object.
			cdrInfoList.add(cdrInfo);
		} else if (localName.equals("QueryCDRRspMsg")) {
			queryCDRRspMsg.setCdrInfoList(cdrInfoList);
			queryCDRRspMsg.setRspHeader(rspHeader);
			queryCDRRspMsg.setPagingInfo(pagingInfo);
		} else if (localName.equals("TotalChargeAmt")) {
			cdrInfo.setTotalChargeAmt(totalChargeAmt);
		}

		else if (localName.equals("AreaInfo")) {
			cdrInfo.setAreaInfo(areaInfo);
		}

		// Clearing the tag keeps trailing whitespace after a leaf, and container text after a
		// child closes, from reaching any setter.
		preTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (preTag != null) {
			// data is the whole text so far, not just this chunk. For example, "ab" delivered as
			// "a" then "b" calls the setter with "a" and then "ab", so the last call leaves the
			// full value.
			String data = text.append(ch, start, length).toString();

			// Each leaf name maps to exactly one bean. Header and paging tags go to their own
			// beans; the rest go to the current CDRInfo or its current child bean, whichever
			// parent the tag actually sits under.
			if ("Version".equals(preTag)) {

				rspHeader.setVersion(data);
			} else if ("ReturnCode".equals(preTag)) {
				rspHeader.setReturnCode(data);
			} else if ("ReturnMsg".equals(preTag)) {
				rspHeader.setReturnMsg(data);
			} else if ("RspTime".equals(preTag)) {
				rspHeader.setRspTime(data);
			}

			else if ("TotalRowNum".equals(preTag)) {

				pagingInfo.setTotalRowNum(data);
			} else if ("BeginRowNum".equals(preTag)) {
				pagingInfo.setBeginRowNum(data);
			} else if ("FetchRowNum".equals(preTag)) {
				pagingInfo.setFetchRowNum(data);
			} else if ("SerialNum".equals(preTag)) {
				cdrInfo.setSerialNum(data);
			} else if ("Category".equals(preTag)) {
				cdrInfo.setCategory(data);
			} else if ("ServiceType".equals(preTag)) {
				cdrInfo.setServiceType(data);
			} else if ("OtherServiceNum".equals(preTag)) {
				cdrInfo.setOtherServiceNum(data);
			} else if ("CallType".equals(preTag)) {
				cdrInfo.setCallType(data);
			}

			else if ("StartTime".equals(preTag)) {
				timePeriod.setStartTime(data);
			} else if ("EndTime".equals(preTag)) {
				timePeriod.setEndTime(data);
			}

			else if ("ActualVolume".equals(preTag)) {

				volumeInfo.setActualVolume(data);
			} else if ("RatingVolume".equals(preTag)) {
				volumeInfo.setRatingVolume(data);
			} else if ("FreeVolume".equals(preTag)) {
				volumeInfo.setFreeVolume(data);
			} else if ("MeasureUnit".equals(preTag)) {
				volumeInfo.setMeasureUnit(data);
			}

			else if ("Amount".equals(preTag)) {
				totalChargeAmt.setAmount(data);
			} else if ("WaiveAmt".equals(preTag)) {
				totalChargeAmt.setWaiveAmt(data);
			} else if ("Currency".equals(preTag)) {
				totalChargeAmt.setCurrency(data);
			}

			else if ("CallingHomeCountryCode".equals(preTag)) {
				areaInfo.setCallingHomeCountryCode(data);
			} else if ("CallingHomeAreaCode".equals(preTag)) {
				areaInfo.setCallingHomeAreaCode(data);
			} else if ("CallingRoamCountryCode".equals(preTag)) {
				areaInfo.setCallingRoamCountryCode(data);
			} else if ("CallingRoamAreaCode".equals(preTag)) {
				areaInfo.setCallingRoamAreaCode(data);
			} else if ("CalledHomeCountryCode".equals(preTag)) {
				areaInfo.setCalledHomeCountryCode(data);
			} else if ("CalledgHomeAreaCode".equals(preTag)) {
				areaInfo.setCalledgHomeAreaCode(data);
			} else if ("CalledRoamCountryCode".equals(preTag)) {
				areaInfo.setCalledRoamCountryCode(data);
			} else if ("CalledRoamAreaCode".equals(preTag)) {
				areaInfo.setCalledRoamAreaCode(data);
			}

		}
	}

}
