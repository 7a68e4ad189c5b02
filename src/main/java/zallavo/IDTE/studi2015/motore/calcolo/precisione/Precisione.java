package zallavo.IDTE.studi2015.motore.calcolo.precisione;

/**
 * Precisione di un indicatore: il codice dell'indicatore e il divisore dei suoi valori.
 */
public class Precisione {

	private final String entity;
	/**
	 * Boxed from a primitive double, so it is never null.
	 */
	private final Double precision;

	public Precisione(String entity, double precision) {
		this.entity = entity;
		this.precision = precision;
	}

	public String getEntity() {
		return entity;
	}

	public Double getPrecision() {
		return precision;
	}
}
