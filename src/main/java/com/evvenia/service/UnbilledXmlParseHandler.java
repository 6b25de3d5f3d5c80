/*
 * SAX handler that builds a list of UnbilledAmount objects, each holding one UnbilledInfo, which
 * holds a UsageCharge, which holds a VolumeInfo. Each object is created at its start tag and
 * attached to its parent at its end tag. Leaf text is routed by tag name to whichever object at
 * the matching level is current. Callers read the list through getUnbilledAmountList after
 * parsing.
 */
package com.evvenia.service;

import com.telvidor.bean.UnbilledAmount;
import com.telvidor.bean.UnbilledInfo;
import com.telvidor.bean.UsageCharge;
import com.telvidor.bean.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UnbilledXmlParseHandler extends DefaultHandler {

    private String preTag = null;//用来记录解析时的上一个节点名称
    private StringBuilder text = new StringBuilder();
    List<UnbilledAmount> unbilledAmountList = new ArrayList<UnbilledAmount>();
    /**
     * These fields hold the object currently being filled at each nesting level and are replaced
     * each time a new element of that kind starts.
     */
    UnbilledAmount unbilledAmount ;
    UnbilledInfo unbilledInfo ;
    UsageCharge usageCharge;
    VolumeInfo volumeInfo;

    public void setUnbilledAmountList(List<UnbilledAmount> unbilledAmountList) {
        this.unbilledAmountList = unbilledAmountList;
    }

    public List<UnbilledAmount> getUnbilledAmountList() {
        return unbilledAmountList;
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
                             Attributes attributes)  {

        // A Body start tag replaces the list, so a list set or read before parsing is not the one
        // that gets filled.
        if(localName.equals("Body")){
            unbilledAmountList = new ArrayList<UnbilledAmount>();
        }else if(localName.equals("UnbilledAmount")){
            unbilledAmount = new UnbilledAmount();
        }else if(localName.equals("UnbilledInfo")){
            unbilledInfo = new UnbilledInfo();
        }else if(localName.equals("UsageCharge")) {
            usageCharge = new UsageCharge();
        }else if(localName.equals("VolumeInfo")) {
            volumeInfo = new VolumeInfo();
        }
        preTag = localName;
        text.setLength(0);

    }


    @Override
    public void endElement(String uri, String localName, String qName)  {

        // Linking happens at end tags, from the inside out. For example, UnbilledAmount >
        // UnbilledInfo > UsageCharge > VolumeInfo > ActualVolume "10" yields one list entry whose
        // info, charge and volume chain ends in ActualVolume "10". Each branch expects the
        // enclosing element to have started first, and a second UsageCharge inside one
        // UnbilledInfo replaces the first.
        if(localName.equals("UnbilledAmount")){
            unbilledAmountList.add(unbilledAmount);
        }else if(localName.equals("UnbilledInfo")){
            unbilledAmount.setUnbilledInfo(unbilledInfo);
        }else if(localName.equals("UsageCharge")){
            unbilledInfo.setUsageCharge(usageCharge);
        }else if(localName.equals("VolumeInfo")){
            usageCharge.setVolumeInfo(volumeInfo);
        }

        // Clearing preTag keeps the whitespace after an end tag from being appended to the last
        // field's text.
        preTag =null;


    }



    @Override
    public void characters(char[] ch, int start, int length)  {
        if(preTag!=null){

            // CustId, ServiceNum, BillCycleId and Category go to the current UnbilledAmount.
            // ServiceType, ChargeAmt and Currency go to the UsageCharge, and the volume and
            // MeasureUnit tags go to the VolumeInfo. UnbilledInfo receives no text directly.
            String content = text.append(ch, start, length).toString();
            if("CustId".equals(preTag)){
                unbilledAmount.setCustId(content);
            }else if("ServiceNum".equals(preTag)){
                unbilledAmount.setServiceNum(content);
            }else if("BillCycleId".equals(preTag)){
                unbilledAmount.setBillCycleId(content);
            }else if("Category".equals(preTag)){
                unbilledAmount.setCategory(content);
            }else if("ActualVolume".equals(preTag)){
                volumeInfo.setActualVolume(content);
            }else if("RatingVolume".equals(preTag)){
                volumeInfo.setRatingVolume(content);
            }else if("FreeVolume".equals(preTag)){
                volumeInfo.setFreeVolume(content);
            }else if("MeasureUnit".equals(preTag)){
                volumeInfo.setMeasureUnit(content);
            }else if("DiscountVolume".equals(preTag)){
                volumeInfo.setDiscountVolume(content);
            }else if("ServiceType".equals(preTag)){
                usageCharge.setServiceType(content);
            }else if("ChargeAmt".equals(preTag)){
                usageCharge.setChargeAmt(content);
            }else if("Currency".equals(preTag)){
                usageCharge.setCurrency(content);
            }

        }
    }

}
