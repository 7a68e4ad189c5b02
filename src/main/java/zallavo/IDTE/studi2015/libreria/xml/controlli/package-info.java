/**
 * Places every JAXB-mapped type in this package under one XML namespace.
 */
@XmlSchema(namespace = "http://www.sds.it/proprietacontrolli/")
package zallavo.IDTE.studi2015.libreria.xml.controlli;

import javax.xml.bind.annotation.XmlSchema;
