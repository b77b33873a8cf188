/*
 * EditText that watches its own text and passes each new full text, together with itself, to an
 * optional TextChangeInterface callback.
 */
package com.printer.activex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextEx extends EditText implements TextWatcher{
	
	public TextChangeInterface textChangeInterface;

	public EditTextEx( Context context) {
		super(context);
		// Registers itself as its own watcher, so onTextChanged runs for every change to the text.
		this.addTextChangedListener(this);
	}

	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count ) {
		String s1 = s.toString();
		// When no callback is set, changes are ignored.
		if (textChangeInterface != null) {
			textChangeInterface.textChanged(this, s1);
		}
	}
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}
	public void afterTextChanged( Editable s) {
	}
	public void setTextChangeInterface( TextChangeInterface inf ) {
		textChangeInterface = inf;
	}
	
	public interface TextChangeInterface {
		public void textChanged( EditTextEx ed_context, String content );
	}
}
