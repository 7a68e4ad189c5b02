package zallavo.IDTE.studi2015.services.binding.prova;

import java.util.List;

import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.MappingType;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;

/**
 * Analizzatore di prova: annota nell'helper i campi di ricalcolo di ogni mapping, col nome del
 * campo padre e la posizione.
 */
public class MappingTypeAnalyzer implements TagAnalyzer<List<String>> {

	public void analyze(List<String> helper, String fieldName, Object parent, Object element, int index) {
		// The cast assumes every element handed to this analyzer is a MappingType; any other
		// element throws ClassCastException.
		helper.add(fieldName + "[" + index + "]=" + ((MappingType) element).getCampiRicalcolo());
	}
}
