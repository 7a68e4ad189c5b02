/**
 * Classi JAXB del modello di uno studio (versione 1): i suoi elementi stanno nello spazio dei nomi
 * del modello, anche quelli locali.
 */
@XmlSchema(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
