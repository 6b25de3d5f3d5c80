/*
 * A SAX handler that turns a recharge-record XML response into a list of RechargeLog objects and a
 * PagingInfo. startElement opens a new record on RechargeLog, a fresh list on Body and a fresh
 * PagingInfo on PagingInfo, then notes the current tag and clears the text buffer. characters
 * writes the text gathered so far into the field matching that tag, and endElement appends the
 * finished record to the list. The getters are read after parsing ends.
 */
package com.evvenia.service;

import com.telvidor.bean.PagingInfo;
import com.telvidor.bean.RechargeLog;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HuaweiRechargeRecordHandler extends DefaultHandler
{

    /**
     * Starting values keep the getters from returning null when the document lacks these elements.
     */
    private PagingInfo pagingInfo = new PagingInfo();
    private List<RechargeLog> rechargeLogList = new ArrayList<RechargeLog>();

    private String preTag = null;//作用是记录解析时当前的节点名称

    private StringBuilder text = new StringBuilder();

    /**
     * Receives the child values of the record currently being parsed.
     */
    private RechargeLog rechargeLog = new RechargeLog();

    /**
     * A Body element replaces the list, so records are kept only when they come after it.
     */
    public List<RechargeLog> getRechargeLogList()
    {
        return rechargeLogList;
    }

    public void setRechargeLogList(List<RechargeLog> rechargeLogList)
    {
        this.rechargeLogList = rechargeLogList;
    }

    public PagingInfo getPagingInfo()
    {
        return pagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo)
    {
        this.pagingInfo = pagingInfo;
    }

    @Override
    public String toString()
    {
        return "HuaweiRechargeRecordHandler{" +
                "rechargeLogList=" + rechargeLogList +
                '}';
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException
    {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes)
    {
        // Tags are matched on localName, which SAX fills only when the parser is namespace aware.
        if (localName.equals("RechargeLog"))
        {
            rechargeLog = new RechargeLog();
        }
        else if (localName.equals("Body"))
        {
            rechargeLogList = new ArrayList<RechargeLog>();
        }
        else if (localName.equals("PagingInfo"))
        {
            pagingInfo = new PagingInfo();
        }
        preTag = localName;
        // Clearing the buffer at each opening tag keeps one element's text from running into the
        // next.
        text.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("RechargeLog"))
        {
            // A record joins the list only at its closing tag, after all its fields are set.
            rechargeLogList.add(rechargeLog);
        }
        // With preTag cleared, whitespace between closing and opening tags is not written into any
        // field.
        this.preTag = null;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        if (preTag != null)
        {
            // SAX may deliver one text node in several chunks; chunks are accumulated so the field
            // ends up holding the whole value.
            String content = text.append(ch, start, length).toString();
            if ("SerialNum".equals(preTag))
            {
                rechargeLog.setSerialNum(content);
            }
            else if ("RechargeTime".equals(preTag))
            {
                rechargeLog.setRechargeTime(content);
            }
            else if ("OriginalAmt".equals(preTag))
            {
                rechargeLog.setOriginalAmt(content);
            }

            else if ("ActualAmt".equals(preTag))
            {
                rechargeLog.setActualAmt(content);
            }
            else if ("RechargeTax".equals(preTag))
            {
                rechargeLog.setRechargeTax(content);
            }

            else if ("Currency".equals(preTag))
            {
                rechargeLog.setCurrency(content);
            }
            else if ("RechargeChannel".equals(preTag))
            {
                rechargeLog.setRechargeChannel(content);
            }
            else if ("IsRollBack".equals(preTag))
            {
                rechargeLog.setIsRollBack(content);
            }

            else if ("TotalRowNum".equals(preTag))
            {
                // Paging values are stored as the raw text, not converted to numbers.
                pagingInfo.setTotalRowNum(content);
            }
            else if ("BeginRowNum".equals(preTag))
            {
                pagingInfo.setBeginRowNum(content);
            }
            else if ("FetchRowNum".equals(preTag))
            {
                pagingInfo.setFetchRowNum(content);
            }


        }
    }
}
