package br.com.galrivik.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Attaches itself to an editable combo box: while the user types, the first item whose text
 * starts with what was typed (ignoring case) is selected and its remaining text is completed
 * and highlighted. Text that matches no item stays as typed.
 */
public class AutoCompleteComboBox extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private JComboBox comboBox;
	private JTextComponent editor;
	// True while this class itself changes the selection, so the editor refresh that follows is
	// not completed again.
	private boolean selecionando = false;

	public AutoCompleteComboBox(final JComboBox comboBox) {
		this.comboBox = comboBox;
		editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
		editor.setDocument(this);
		editor.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (comboBox.isDisplayable() && e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_ESCAPE) {
					comboBox.setPopupVisible(true);
				}
			}
		});
		Object selecionado = comboBox.getSelectedItem();
		if (selecionado != null) {
			editor.setText(selecionado.toString());
		}
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		if (selecionando) {
			return;
		}
		super.remove(offs, len);
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (selecionando) {
			return;
		}
		super.insertString(offs, str, a);
		Object item = procurarItem(getText(0, getLength()));
		if (item == null) {
			return;
		}
		selecionando = true;
		comboBox.setSelectedItem(item);
		selecionando = false;
		// The whole text becomes the item's own text; what goes beyond the typed part is selected,
		// so the next key typed replaces it.
		super.remove(0, getLength());
		super.insertString(0, item.toString(), a);
		editor.setCaretPosition(getLength());
		editor.moveCaretPosition(Math.min(offs + str.length(), getLength()));
	}

	/**
	 * The selected item wins when it already fits, so a selection made elsewhere is kept.
	 */
	private Object procurarItem(String texto) {
		ComboBoxModel model = comboBox.getModel();
		Object selecionado = model.getSelectedItem();
		if (selecionado != null && comeca(selecionado, texto)) {
			return selecionado;
		}
		for (int i = 0; i < model.getSize(); i++) {
			Object item = model.getElementAt(i);
			if (item != null && comeca(item, texto)) {
				return item;
			}
		}
		return null;
	}

	private boolean comeca(Object item, String texto) {
		String s = item.toString();
		return s != null && !texto.isEmpty() && s.toLowerCase().startsWith(texto.toLowerCase());
	}
}
