/*
 * SAX handler that collects FreeUnit records, plus the account-level PPS_MainAccount and
 * Subscriber_type values, from one XML response. A Body start tag resets the list. Each FreeUnit
 * start tag creates a new object, which its child elements fill by tag name and which is added to
 * the list at its end tag. Callers read the results through the getters after parsing.
 */
package com.evvenia.service;

import com.telvidor.bean.FreeUnit;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TancanXmlParseHandler extends DefaultHandler {

    private String preTag = null;//用来记录解析时的上一个节点名称
    private List<FreeUnit> freeUnitList = new ArrayList<FreeUnit>();
    /**
     * This starts non-null, so a field element outside any FreeUnit writes into this spare object.
     * The spare object is never added to the list, because every FreeUnit end tag follows a start
     * tag that replaces it.
     */
    private FreeUnit mFreeUnit = new FreeUnit();
    private String PPS_MainAccount;
    private String Subscriber_type;
    private StringBuilder textBuffer = new StringBuilder();

    public List<FreeUnit> getFreeUnitList() {
        return freeUnitList;
    }

    public String getSubscriber_type() {
        return Subscriber_type;
    }

    public void setSubscriber_type(String subscriber_type) {
        Subscriber_type = subscriber_type;
    }

    public String getPPS_MainAccount() {
        return PPS_MainAccount;
    }

    public void setPPS_MainAccount(String PPS_MainAccount) {
        this.PPS_MainAccount = PPS_MainAccount;
    }

    public void setFreeUnitList(List<FreeUnit> freeUnitList) {
        this.freeUnitList = freeUnitList;
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes)  {
        if(localName.equals("Body")){
            // A list fetched or set before parsing is not the one that gets filled, and a second
            // Body element would drop the units collected so far.
            freeUnitList = new ArrayList<FreeUnit>();
        }else if(localName.equals("FreeUnit")){
            mFreeUnit = new FreeUnit();
        }
        textBuffer.setLength(0);
        preTag = localName;

    }

    @Override
    public void endElement(String uri, String localName, String qName)  {
        if(localName.equals("FreeUnit")){
            // For example, two FreeUnit elements inside Body give a list of two, in document
            // order.
            freeUnitList.add(mFreeUnit);
        }

        // Clearing preTag stops the whitespace between elements from being appended to the last
        // field's text and written over its value.
        preTag =null;


    }

    @Override
    public void characters(char[] ch, int start, int length)  {
        if(preTag!=null){

            // Chunks of one element are accumulated so that the setter finally receives the whole
            // text.
            textBuffer.append(ch, start, length);
            String content = textBuffer.toString();
            if("MeasureUnit".equals(preTag)){
                mFreeUnit.setMeasureUnit(content);
            }else if("TotalAmt".equals(preTag)){
                mFreeUnit.setTotalAmt(content);
            }else if("UnusedAmt".equals(preTag)){
                mFreeUnit.setUnusedAmt(content);
            }else if("TypeId".equals(preTag)){
                mFreeUnit.setTypeId(content);
            }else if("Msg".equals(preTag)){
                mFreeUnit.setMsg(content);
            }else if("PPS_MainAccount".equals(preTag)){
                PPS_MainAccount = content;
            }else if("Subscriber_type".equals(preTag)){
                Subscriber_type = content;
            }

        }
    }

}
