/*
 * Toggle button model whose default is unselected; the constructor applies that state, and
 * isDefaultValue reports whether the current selection still matches it.
 */
package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

public class ToggleButtonModelGerico extends ButtonModelGerico {
	protected boolean defaultValue = false;

	public ToggleButtonModelGerico(String id, String code, String errorDescription, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, tipoRecord);
		setDefaultValue();
	}

	public boolean isDefaultValue() {
		return (isSelected() == defaultValue);
	}

	public void setDefaultValue() {
		setSelected(defaultValue);
	}

}
