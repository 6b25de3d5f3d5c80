/*
 * SAX handler that picks out the text of the SubType element, which getSubType returns after the
 * parse. It returns null if no SubType element carried text.
 */
package com.evvenia.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SIMTypeXmlParserHandler extends DefaultHandler {

    private String preTag = null;//用来记录解析时的上一个节点名称
    private StringBuilder text = new StringBuilder();
    private String subType;

    public String getSubType() {
        return subType;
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
        preTag = localName;
        // The buffer is cleared at each start tag so that text from an earlier element never leaks
        // into the next one.
        text.setLength(0);

    }

    @Override
    public void endElement(String uri, String localName, String qName)  {

        preTag =null;

    }

    @Override
    public void characters(char[] ch, int start, int length)  {
        if(preTag!=null){

            // SAX may split one element's text over several calls. Appending each chunk and
            // reassigning leaves subType holding the full text after the last chunk.
            String content = text.append(ch, start, length).toString();
            if("SubType".equals(preTag)){
                subType=content;
            }

        }
    }
}
