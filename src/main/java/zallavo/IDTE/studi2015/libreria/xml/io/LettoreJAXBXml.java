package zallavo.IDTE.studi2015.libreria.xml.io;

import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Classe per la lettura/deserializzazione di un documento xml nelle corrispondenti strutture dati
 * (JavaBeans) generate da tale documento utilizzando lo strumento XJC di JAXB. 	
 */
public class LettoreJAXBXml 
{	
	
	/**
	 * 
	 * @param jaxbContext
	 *            deve essere la stringa che riporta il package di riferimento
	 *            per la deserializzazione
	 * @param is
	 *            deve essere un InputStream che contiene un file xml
	 * @param tipoElementoRoot
	 *            elemento root da cui far partire l'unmarshalling
	 * @throws JAXBException
	 */
	private JAXBElement<?> unmarshRootElement(String jaxbContext, InputStream is, Class<?> tipoElementoRoot)
			throws JAXBException 
	{
		  // A new context is built on every read. The string must name a package that holds the
		  // JAXB-generated classes.
		  JAXBContext jc = JAXBContext.newInstance(jaxbContext);
		  
		  // create an Unmarshaller
		  Unmarshaller unmarsh = jc.createUnmarshaller();
		  
		  // unmarshal a doc
		  // The stream is not closed here.
		  return unmarsh.unmarshal(new StreamSource(is), tipoElementoRoot);
	}

	/**
	 * 
	 * @param jaxbContext
	 *            deve essere la stringa che riporta il package di riferimento
	 *            per la deserializzazione
	 * @param is
	 *            deve essere un InputStream che contiene un file xml
	 * @throws JAXBException
	 */
	private Object unmarshRootElement(String jaxbContext, InputStream is)
			throws JAXBException 
	{
		// Without a declared type, the root must map to a class annotated @XmlRootElement or
		// registered in the context's ObjectFactory.
		JAXBContext jc = JAXBContext.newInstance(jaxbContext);

		// create an Unmarshaller
		Unmarshaller unmarsh = jc.createUnmarshaller();

		// unmarshal a doc
		return unmarsh.unmarshal(new StreamSource(is));
	}

	/**
	 * 
	 * @param jaxbContext
	 *            deve essere la stringa che riporta il package di riferimento
	 *            per la deserializzazione
	 * @param fileXml
	 *            nome del file che contiene un file xml
	 * @param tipoElementoRoot
	 *            elemento root da cui far partire l'unmarshalling
	 * @throws JAXBException
	 * @throws IOException
	 */
	public JAXBElement<?> unmarshRootElement(String jaxbContext, String fileXml, Class<?> tipoElementoRoot)
			throws JAXBException, IOException 
	{
		 // Only a null stream is turned into an error message. The IOException is passed on to the
		 // caller.
		 InputStream is = new LettoreRisorse().creaInputStreamDaJar(fileXml);
		
		if(is==null)
		{
			System.err.println("LettoreJAXBXml: Errore nel caricamento del file " + fileXml);
			// Callers get null rather than an exception, so calling getValue() on the result
			// directly would fail with NullPointerException.
			return null;
		}
		
		return unmarshRootElement(jaxbContext, is, tipoElementoRoot);
	}

	/**
	 * Diversmente dal metodo precedente, cerca di estrarre direttamente
	 * l'oggetto root mediante l'annotation @XmlRootElement dell'oggetto
	 * serializzato
	 * 
	 * @param jaxbContext
	 *            deve essere la stringa che riporta il package di riferimento
	 *            per la deserializzazione
	 * @param fileXml
	 *            nome del file che contiene un file xml
	 * @throws JAXBException
	 * @throws IOException
	 */
	public Object unmarshRootElement(String jaxbContext, String fileXml)
			throws JAXBException, IOException 
	{
		InputStream is = new LettoreRisorse().creaInputStreamDaJar(fileXml);
		
		if (is == null) {
			System.err.println("LettoreJAXBXml: Errore nel caricamento del file " + fileXml);
			return null;
		}
		
		return unmarshRootElement(jaxbContext, is);
	}
}
