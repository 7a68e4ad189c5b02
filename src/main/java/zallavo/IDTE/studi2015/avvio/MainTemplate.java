/*
 * Starts an application whose class name is the first command-line argument. main checks that args
 * is non-empty and that the class loads, then builds an instance through its public no-argument
 * constructor. It refuses the instance unless it implements Avviabile. It then runs the startup
 * steps in a fixed order, passing the full args to each: controllaArgs, initNomeApplicazione,
 * initApplicazione, verificaRisorseBase, loadRisorseBase, caricaFiltri, avviaApplicazione. The
 * first exception stops the sequence, prints its stack trace and "Avvio interrotto.".
 */
package zallavo.IDTE.studi2015.avvio;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class MainTemplate implements Avviabile {
	
	public static void main(String[] args) {
		try {
			controllaArgomentiAvvio(args);
		} catch (IllegalArgomentiAvvioException e) {
			EsitoControlliAvvioBean esitoControlliAvvio = e.getEsitoControlliAvvio();
			// A TUTTO_OK result prints its description and falls through to the KO branch, so it
			// also stops startup; any other result reaches default and startup goes on.
			switch (esitoControlliAvvio.getEsito()) {
				case TUTTO_OK:
					System.out.println(esitoControlliAvvio.getDescrizione());
					System.out.println("Avvio interrotto con causa anomala.");
					// prosegue come nel caso KO
				case KO:
					e.printStackTrace();
					System.out.println(esitoControlliAvvio.getDescrizione());
					System.out.println("Avvio interrotto.");
					return;
				default:
					break;
			}
		}
		
		// controllaArgomentiAvvio only ever throws with KO, which returns above, so here args has
		// at least one element naming a loadable class.
		String nomeAvviabile = args[0];
		
		Object objAvviabile = null;
		try {
			Class<?> avviabile = Class.forName(nomeAvviabile);
			// Without a public no-argument constructor, NoSuchMethodException ends startup below.
			Constructor<?> costruttoreAvviabile = avviabile.getConstructor();
			objAvviabile = costruttoreAvviabile.newInstance();
			// The type test comes after construction, so the constructor has already run even when
			// the class is refused.
			if (!(objAvviabile instanceof Avviabile)) {
				System.out.println("La classe indicata come avviabile non e' di tipo avviabile");
				System.out.println("Avvio interrotto.");
				return;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		} catch (InstantiationException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		} catch (SecurityException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
			return;
		}
			
		try {
			Avviabile avvio = (Avviabile) objAvviabile;
			avvio.controllaArgs(args);
			avvio.initNomeApplicazione(args);
			avvio.initApplicazione(args);
			avvio.verificaRisorseBase(args);
			avvio.loadRisorseBase(args);
			avvio.caricaFiltri(args);
			avvio.avviaApplicazione(args);
		} catch (CaricaRisorseException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
		} catch (CaricamentoFiltriException e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Avvio interrotto.");
		} 
		
	}
	
	private static void controllaArgomentiAvvio(String[] args) throws IllegalArgomentiAvvioException{
		if (args.length == 0) {
			EsitoControlliAvvioBean esitoControlliAvvio = new EsitoControlliAvvioBean(
					EsitiControlliAvvio.KO, "Lista argomenti vuota");
			throw new IllegalArgomentiAvvioException(esitoControlliAvvio);
		}
		
		try {
			// Class.forName also initialises the class, so its static initialisers run here,
			// before main creates the instance.
			Class.forName(args[0]);
		} catch (ClassNotFoundException e) {
			EsitoControlliAvvioBean esitoControlliAvvio = new EsitoControlliAvvioBean(
					EsitiControlliAvvio.KO, "La classe indicata come avviabile non e' presente nel classpath");
			throw new IllegalArgomentiAvvioException(esitoControlliAvvio);
		}		
	}
	
	public abstract void controllaArgs(String[] args) throws IllegalArgomentiAvvioException;

	public abstract void initApplicazione(String[] args); 

	public abstract void verificaRisorseBase(String[] args) throws Exception; 

	public abstract void loadRisorseBase(String[] args) throws CaricaRisorseException;  

	public abstract void initNomeApplicazione(String[] args);  

	public abstract void caricaFiltri(String[] args) throws CaricamentoFiltriException;  

	public abstract void avviaApplicazione(String[] args) throws Exception;
}
