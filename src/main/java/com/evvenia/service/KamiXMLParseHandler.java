/*
 * A SAX handler that reads a response header's ReturnCode and ReturnMsg into a RspHeader. Each
 * RspHeader opening tag starts a fresh object, each opening tag clears the text buffer and notes
 * the tag name, and characters writes the text so far into the matching field. The header is read
 * through getRspHeader or the public field after parsing.
 */
package com.evvenia.service;

import com.telvidor.bean.RspHeader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KamiXMLParseHandler extends DefaultHandler
{
    /**
     * Made in the constructor, so it is never null even if the document has no RspHeader element.
     */
    public RspHeader rspHeader;
    private String preTag = null;//作用是记录解析时当前的节点名称
    private final StringBuilder text = new StringBuilder();

    public KamiXMLParseHandler() {
        rspHeader = new RspHeader();
    }

    public RspHeader getRspHeader()
    {
        return rspHeader;
    }

    public void setRspHeader(RspHeader rspHeader)
    {
        this.rspHeader = rspHeader;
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
        // A later RspHeader element replaces the earlier object, so only the last header's values
        // remain.
        if (localName.equals("RspHeader"))
        {
            rspHeader = new RspHeader();
        }
        preTag = localName;
        text.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("RspHeader"))
        {
        }
        // Text after a closing tag is ignored, since preTag is null until the next opening tag.
        this.preTag = null;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        if (preTag != null)
        {
            String content = text.append(ch, start, length).toString();
            // A value split across several characters calls is accumulated across them.
            if ("ReturnCode".equals(preTag))
            {
                rspHeader.setReturnCode(content);
            }
            else if ("ReturnMsg".equals(preTag))
            {
                rspHeader.setReturnMsg(content);
            }

        }
    }
}
