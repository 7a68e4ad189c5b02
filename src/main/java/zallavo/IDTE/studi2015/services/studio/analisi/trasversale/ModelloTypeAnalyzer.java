/*
 * Copies the header of a parsed model element into the StudioService helper. The element's name
 * becomes the study code, its income-typology number initialises the helper, and the year of its
 * start date becomes the start year.
 */
package zallavo.IDTE.studi2015.services.studio.analisi.trasversale;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ModelloType;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.studio.StudioService;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

public class ModelloTypeAnalyzer implements TagAnalyzer<StudioService> {

	@Override
	public void analyze(StudioService helper, String fieldName, Object xmlElementParent, Object xmlElement, int index) throws JaxbedXmlException 
	{
		// The cast throws ClassCastException for any other element type. The field name, parent
		// and index are not used.
		ModelloType modelloType = (ModelloType)xmlElement;
		
		String codiceStudio = modelloType.getNome();
		helper.setCodiceStudio(codiceStudio);
		
		BigInteger biTipologiaReddito = modelloType.getTipologiaReddito();
		// intValue keeps only the low 32 bits of a larger number. A null typology throws
		// NullPointerException here.
		helper.initDaTipologiaReddito(biTipologiaReddito.intValue());

		XMLGregorianCalendar gregorianCalendar = modelloType.getAnnoDecorrenza();
		// Only the year is passed on, and month, day and time are ignored.
		int annoDecorrenza = gregorianCalendar.getYear();
		helper.setAnnoDecorrenza(annoDecorrenza);
	}
}
