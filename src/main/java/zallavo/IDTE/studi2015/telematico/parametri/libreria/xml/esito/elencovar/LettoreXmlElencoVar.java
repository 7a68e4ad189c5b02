package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar;

import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Loads the variable list once per class and splits one study's variables into two groups: those
 * with tipo "ad", and all the others.
 */
public class LettoreXmlElencoVar {

	private final String DESCRIZIONE_AD = "ad";
	private final String DESCRIZIONE_RE = "reg";

	/**
	 * Stays "" when the one-argument constructor is used. An entry that has a regione then matches
	 * only if that attribute is itself empty.
	 */
	private String codiceRegione = "";
	private String tipoReddito = "";
	/**
	 * Shared by all instances and loaded only by the first constructor that finds it null. If that
	 * load fails, it stays null and the next construction tries again.
	 */
	private static Object rootElement;
	private Vector<VariabileType> variabiliAD;
	private Vector<VariabileType> variabiliRegressione;

	/**
	 * Only entries with neither regione nor tipoReddito, or whose set attributes are all "", can
	 * match here.
	 */
	public LettoreXmlElencoVar(String codiceStudio) {

		if (rootElement == null) {
			valorizzaRootElement();
		}

		variabiliAD = new Vector<VariabileType>();
		variabiliRegressione = new Vector<VariabileType>();
		valorizzaElenchiDelleVariabili(codiceStudio);
	}

	public LettoreXmlElencoVar(String codiceStudio, String codiceRegione, String tipoReddito) {

		if (rootElement == null) {
			valorizzaRootElement();
		}

		// Must be set before valorizzaElenchiDelleVariabili runs, because the lookup reads these
		// fields.
		this.codiceRegione = codiceRegione;
		this.tipoReddito = tipoReddito;
		
		variabiliAD = new Vector<VariabileType>();
		variabiliRegressione = new Vector<VariabileType>();
		valorizzaElenchiDelleVariabili(codiceStudio);
	}

	/**
	 * A JAXBException is only printed, so rootElement keeps its previous value.
	 */
	private void valorizzaRootElement() {
		JAXBElement<ElencoType> jaxbElement = null;
		try {
			String nomeFile = "elencovariabili.xml";
			InputStream in = MetodiUtili.class
					.getResourceAsStream(MetodiUtili.getInputStreamDati(MetodiUtili.getPathFileDatiGerico(nomeFile)));
			StreamSource ss = new StreamSource(in);
			JAXBContext jaxbContext = JAXBContext
					.newInstance("zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar");
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			jaxbElement = unmarshaller.unmarshal(ss, ElencoType.class);
			rootElement = jaxbElement.getValue();
		} catch (JAXBException jbex) {
			jbex.printStackTrace();
		}
	}
	
	/**
	 * Returns the first entry, in file order, whose nome matches and that either has no regione
	 * and no tipoReddito, or whose set attributes all equal the requested values. Returns null when no
	 * entry qualifies. Because file order decides, a default entry listed before a specific one
	 * wins.
	 */
	private CodiceStudioType ottieniElementoCodiceStudio(String codiceStudio){

		boolean isStudioStandard = false;
		boolean isStudioDoppioRedditoCheCercavo = false;
		boolean isStudioCalcoloRegionaleCheCercavo = false;
		boolean isStudioDoppioRedditoConCalcoloRegionaleCheCercavo = false;

		String codiceRegioneDaTag = "";
		String codiceRedditoDaTag = "";

		for (CodiceStudioType element : ((ElencoType) rootElement).getCodiceStudio()) {

			//Ricerco il tag giusto per lo studio che mi interessa
			if (element.getNome().equals(codiceStudio)) {
				isStudioDoppioRedditoCheCercavo = false;
				isStudioCalcoloRegionaleCheCercavo = false;
				
				codiceRegioneDaTag = element.getRegione();
				codiceRedditoDaTag = element.getTipoReddito();

				//Se entrambi i campi sono null, è uno studio standard. Non è ne' doppio reddito, ne' dipende dal calcolo regionale
				if (codiceRedditoDaTag==null && codiceRegioneDaTag == null) 
					isStudioStandard = true;

				//Verifico se il tag è quello giusto dicendo che sto cercando un tipoReddito
				if (codiceRedditoDaTag!=null && codiceRedditoDaTag.equals(tipoReddito)) 
					isStudioDoppioRedditoCheCercavo = true;	

				//Verifico se il tag è quello giusto dicendo che sto cercando il calcolo regionale
				if (codiceRegioneDaTag!=null && codiceRegioneDaTag.equals(codiceRegione)) 
					isStudioCalcoloRegionaleCheCercavo = true;

				//Se sono veri sia il calcolo regionale che cercavo sia il doppio reddito che cercavo
				if (isStudioCalcoloRegionaleCheCercavo && isStudioDoppioRedditoCheCercavo)
					isStudioDoppioRedditoConCalcoloRegionaleCheCercavo = true;

				//True per uno studio standard oppure è uno studio sia di doppio reddito che di calcolo regionale e sono quello che stavo cercando
				if (isStudioStandard || isStudioDoppioRedditoConCalcoloRegionaleCheCercavo) 
					return element;

				//True per un solo studio di doppio reddito che stavo cercando oppure per un solo studio di calcolo regionale che stavo cercando
				if ((isStudioDoppioRedditoCheCercavo && codiceRegioneDaTag == null)
						|| (isStudioCalcoloRegionaleCheCercavo && codiceRedditoDaTag == null)) 
					return element;
			}
		}
		return null;
	}

	private void valorizzaElenchiDelleVariabili(String codiceStudio) {

		CodiceStudioType elementoCodiceStudio = ottieniElementoCodiceStudio(codiceStudio);
		// uno studio senza voce nell'elenco resta con i due gruppi vuoti
		if (elementoCodiceStudio == null)
			return;
		for (VariabileType variabile : elementoCodiceStudio.getVariabile()) {

			// Only the exact, case-sensitive value "ad" goes to the AD group. Any other tipo goes
			// to the regression group.
			if (variabile.getTipo().equals(DESCRIZIONE_AD)) {
				variabiliAD.addElement(variabile);

			}  else {
				variabiliRegressione.addElement(variabile);
			}
		}
	}

	public Vector<VariabileType> getVariabiliAD() {
		return variabiliAD;
	}

	public Vector<VariabileType> getVariabiliRegressione() {
		return variabiliRegressione;
	}

}
