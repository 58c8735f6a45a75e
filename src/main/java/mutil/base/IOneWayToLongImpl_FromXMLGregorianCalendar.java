/*
 * Converts an XML calendar to epoch milliseconds through GregorianCalendar and Date; a null input
 * throws NullPointerException.
 */
package mutil.base;

import javax.xml.datatype.XMLGregorianCalendar;

public class IOneWayToLongImpl_FromXMLGregorianCalendar implements IOneWayToLong<XMLGregorianCalendar> {

	@Override
	public long map(XMLGregorianCalendar t) {
		return t.toGregorianCalendar().getTime().getTime();
	}

}
