/*
 * Converts upgrade descriptions between XML and lists of upgradeXml objects. parse walks
 * pull-parser events, starting a new object at each upgrade start tag. It fills that object from
 * the text right after each known child tag and adds it to the list at the matching upgrade end
 * tag. serialize writes the reverse form: an upgradeapp root holding one upgrade element per list
 * entry, using the same child names.
 */
package com.bratebex.upgrade.util.xml;

import android.util.Xml;

import com.bratebex.upgrade.util.LogUtil;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class pullUpgradeXmlParser implements upgradeInterface 
{
	private static final String TAG = "pullUpgradeXmlParser";
	@Override
	public List<upgradeXml> parse(InputStream is) throws Exception 
	{
		List<upgradeXml> upgradexmls = null;
		upgradeXml upgradexml = null;
		XmlPullParser parser = Xml.newPullParser();
		// The stream is decoded as UTF-8 whatever its declaration says.
		parser.setInput(is, "UTF-8");
		
		LogUtil.d(TAG, "11111111111");
		int eventType = parser.getEventType();
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			
			LogUtil.d(TAG, "eventType:"+eventType+"getName:" + parser.getName());
			switch (eventType) 
			{
				case XmlPullParser.START_DOCUMENT:
					
					LogUtil.d(TAG, "START_DOCUMENT getName:" + parser.getName());
					// START_DOCUMENT is the parser's first event, so the list exists before any
					// upgrade end tag adds to it.
					upgradexmls = new ArrayList<upgradeXml>();
					break;
					
				case XmlPullParser.START_TAG:
					
					LogUtil.d(TAG,"START_TAG getName:"+parser.getName());
					if (parser.getName().equals("upgrade")) 
					{
						// Later child tags write into the object most recently created here.
						upgradexml = new upgradeXml();
						
						LogUtil.d(TAG, "upgrade");
					} 
					else if (parser.getName().equals("versioncode")) 
					{
						// Moves to the element's content so getText returns it, e.g.
						// <versioncode>12</versioncode> yields 12; the loop's own next() then
						// continues from there.
						parser.next();
						// Non-numeric text throws NumberFormatException, which leaves parse
						// through its declared Exception.
						upgradexml.setVersioncode(Integer.parseInt(parser.getText()));
					} 
					else if (parser.getName().equals("versionname")) 
					{
						parser.next();
						upgradexml.setVersionname(parser.getText());
					} 
					else if (parser.getName().equals("apppackagename")) 
					{
						parser.next();
						upgradexml.setPackagename(parser.getText());
					} 
					else if(parser.getName().equals("download"))
					{
						parser.next();
						upgradexml.setApkurl(parser.getText());
					}
					else if (parser.getName().equals("appupgradeinformation")) 
					{
						parser.next();
						upgradexml.setUpgradeinfo(parser.getText());
					}
				break;
				
				case XmlPullParser.END_TAG:
				{
					LogUtil.d(TAG, "END_TAG getName");
					// Only the upgrade end tag commits the object; end tags of child elements are
					// ignored.
					if (parser.getName().equals("upgrade")) 
					{
						upgradexmls.add(upgradexml);
					}
				}
				break;
			    default:
			    	break;
			}
			// Advancing at the end of each pass means the START_DOCUMENT branch runs once.
			eventType = parser.next(); 
		}
		
		LogUtil.d(TAG, "upgradexmls:" + upgradexmls);
		// Holds upgrade entries in document order, and is empty when the document has none.
		return upgradexmls;
	}

	@Override
	public String serialize(List<upgradeXml> upgradexmls) throws Exception 
	{
		XmlSerializer serializer = Xml.newSerializer(); 
	    StringWriter writer = new StringWriter();
	    serializer.setOutput(writer);
	    serializer.startDocument("UTF-8", true);
	    
	    serializer.startTag("", "upgradeapp");
	    
	    // An empty list produces only an empty upgradeapp root.
	    for(upgradeXml upgradexml : upgradexmls)
	    {
	    	serializer.startTag("", "upgrade");
	    	
	    	serializer.startTag("", "versioncode");
	    	// Appending "" turns each value into text; a null field is written as the literal text
	    	// null.
	    	serializer.text(upgradexml.getVersioncode() + "");
	    	serializer.endTag("", "versioncode");
	    	
	    	serializer.startTag("", "versionname");
	    	serializer.text(upgradexml.getVersionname() + "");
	    	serializer.endTag("", "versionname");
	    	
	    	// download comes before apppackagename here, but parse matches children by name in any
	    	// order, so the output parses back.
	    	serializer.startTag("", "download");
	    	serializer.text(upgradexml.getApkurl() + "");
	    	serializer.endTag("", "download");
	    	
	    	serializer.startTag("", "apppackagename");
	    	serializer.text(upgradexml.getPackagename() + "");
	    	serializer.endTag("", "apppackagename");
	    	
	    	serializer.startTag("", "appupgradeinformation");
	    	serializer.text(upgradexml.getUpgradeinfo() + "");
	    	serializer.endTag("", "appupgradeinformation");
	    	
	    	serializer.endTag("", "upgrade");	
	    }
	    
	    serializer.endTag("", "upgradeapp");
	    serializer.endDocument();
	    return writer.toString();
	}
}
