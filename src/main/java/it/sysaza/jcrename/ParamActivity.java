/*
 * ParamActivity edits the shared rename settings held in static fields of RenameSettings. onCreate
 * fills each control from those settings and registers this activity as the listener for all of
 * them. Checkbox clicks enable or disable the paired inputs and store the flag, text edits copy
 * every text field into the settings, and list selections set the sort order or numbering mode.
 * onItemSelected, afterTextChanged and onClick each end by calling
 * FileDialog.renameCalculator.computeNewNames and FileDialog.updateParamDisplay, so FileDialog's
 * static renameCalculator and entries must exist before this activity is created.
 */
package it.sysaza.jcrename;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import filedialog.FileItemComparator;
import filedialog.RenameSettings;

import java.util.Collections;

/**
 * One instance listens to every control; the handlers tell the sources apart by view id, so a new
 * control needs its id added to the matching handler.
 */
public class ParamActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher {

	// controls in this Activity
	public static TextView previewText;
	public CheckBox replaceWithCheck;
	public EditText replaceWithText;
	public CheckBox findAndReplaceCheck;
	public EditText findText;
	public EditText replaceText;
	public CheckBox leftCropCheck;
	public MyNumberSpinner leftCropSpinner;
	public CheckBox rightCropCheck;
	public MyNumberSpinner rightCropSpinner;
	public CheckBox insertBeforeCheck;
	public EditText insertBeforeText;
	public CheckBox insertAfterCheck;
	public EditText insertAfterText;
	public MyNumberSpinner startAtSpinner;
	public MyNumberSpinner incrementSpinner;
	public MyNumberSpinner zeroFillSpinner;

	public FrameLayout adContainer;

	// create this activity
	@Override
	public void onCreate(Bundle curState) {
		super.onCreate(curState);

		// carica il layout e ottiene i riferimenti a tutti i controlli
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		// requestWindowFeature must run before this call, because Android rejects feature requests
		// once content has been set.
		setContentView(R.layout.activity_param);
		getSupportActionBar().setDisplayShowHomeEnabled( true );
		getSupportActionBar().setIcon( R.drawable.ic_launcher );

		adContainer = (FrameLayout) findViewById(R.id.adMobParam);

		previewText = (TextView) findViewById(R.id.tv_preview);

		Spinner sortOrder = (Spinner) findViewById(R.id.spinner_sort);
		// The spinner position is stored directly as RenameSettings.sortOrder, so the order of the
		// list entries in the layout defines the meaning of each value.
		sortOrder.setSelection(RenameSettings.sortOrder);
		sortOrder.setOnItemSelectedListener(this);

		replaceWithCheck = (CheckBox) findViewById(R.id.cb_replaceWith);
		replaceWithCheck.setChecked(RenameSettings.useFixedName);
		replaceWithCheck.setOnClickListener(this);
		replaceWithText = (EditText) findViewById(R.id.et_replaceWith);
		// Each input's enabled state is taken from the same flag as its checkbox, matching what
		// onClick sets when the box is toggled.
		replaceWithText.setEnabled(RenameSettings.useFixedName);
		replaceWithText.setText(RenameSettings.fixedName);
		// The watcher is attached only after setText, so filling in the saved text does not run
		// afterTextChanged.
		replaceWithText.addTextChangedListener(this);

		findAndReplaceCheck = (CheckBox) findViewById(R.id.cb_findAndReplace);
		findAndReplaceCheck.setChecked(RenameSettings.replaceEnabled);
		findAndReplaceCheck.setOnClickListener(this);
		findText = (EditText) findViewById(R.id.et_findText);
		findText.setEnabled(RenameSettings.replaceEnabled);
		findText.setText(RenameSettings.replaceFrom);
		findText.addTextChangedListener(this);
		replaceText = (EditText) findViewById(R.id.et_replaceText);
		replaceText.setEnabled(RenameSettings.replaceEnabled);
		replaceText.setText(RenameSettings.replaceTo);
		replaceText.addTextChangedListener(this);

		leftCropCheck = (CheckBox) findViewById(R.id.cb_leftCrop);
		leftCropCheck.setChecked(RenameSettings.trimStartEnabled);
		leftCropCheck.setOnClickListener(this);
		leftCropSpinner = (MyNumberSpinner) findViewById(R.id.nsp_leftCrop);
		leftCropSpinner.setEnabled(RenameSettings.trimStartEnabled);
		leftCropSpinner.setValue(RenameSettings.trimStartCount);
		// A click reported by this spinner falls into the final else branch of onClick, which
		// reads back all five spinner values.
		leftCropSpinner.setOnClickListener(this);	//TODO serve??

		rightCropCheck= (CheckBox) findViewById(R.id.cb_rightCrop);
		rightCropCheck.setChecked(RenameSettings.trimEndEnabled);
		rightCropCheck.setOnClickListener(this);
		rightCropSpinner = (MyNumberSpinner) findViewById(R.id.nsp_rightCrop);
		rightCropSpinner.setEnabled(RenameSettings.trimEndEnabled);
		rightCropSpinner.setValue(RenameSettings.trimEndCount);
		rightCropSpinner.setOnClickListener(this);	//TODO serve??

		insertBeforeCheck = (CheckBox) findViewById(R.id.cb_insertBefore);
		insertBeforeCheck.setChecked(RenameSettings.prefixEnabled);
		insertBeforeCheck.setOnClickListener(this);
		insertBeforeText = (EditText) findViewById(R.id.et_insertBefore);
		insertBeforeText.setEnabled(RenameSettings.prefixEnabled);
		insertBeforeText.setText(RenameSettings.prefix);
		insertBeforeText.addTextChangedListener(this);

		insertAfterCheck = (CheckBox) findViewById(R.id.cb_insertAfter);
		insertAfterCheck.setChecked(RenameSettings.suffixEnabled);
		insertAfterCheck.setOnClickListener(this);
		insertAfterText = (EditText) findViewById(R.id.et_insertAfter);
		insertAfterText.setEnabled(RenameSettings.suffixEnabled);
		insertAfterText.setText(RenameSettings.suffix);
		insertAfterText.addTextChangedListener(this);

		Spinner numberingMode = (Spinner) findViewById(R.id.spinner_number);
		numberingMode.setSelection(RenameSettings.numberingMode);
		numberingMode.setOnItemSelectedListener(this);

		//TODO numbering
		boolean numberingEnabled = RenameSettings.numberingMode != 0;
		// Numbering mode 0 means off, and the three numbering spinners are enabled only for the
		// other modes; onItemSelected repeats this test when the mode changes.
		startAtSpinner = (MyNumberSpinner) findViewById(R.id.nsp_startAt);
		startAtSpinner.setEnabled(numberingEnabled);
		//TODO inserire controllo per non superare il limite di 5 cifre del nome contatore (opzionale?)
		startAtSpinner.setMinimum(0);
		startAtSpinner.setMaximum(99999);
		// the start value can be typed in directly
		startAtSpinner.valueField.setCursorVisible(true);
		startAtSpinner.valueField.setFocusable(true);
		startAtSpinner.valueField.setFocusableInTouchMode(true);
		// Only digits can be typed.
		startAtSpinner.valueField.setInputType(InputType.TYPE_CLASS_NUMBER);
		startAtSpinner.setValue(RenameSettings.counter);
		startAtSpinner.setOnClickListener(this); //TODO serve??
		// Typed start values take effect through afterTextChanged, which stores
		// startAtSpinner.getValue() in RenameSettings.counter.
		startAtSpinner.valueField.addTextChangedListener(this);
		incrementSpinner = (MyNumberSpinner) findViewById(R.id.nsp_increment);
		incrementSpinner.setEnabled(numberingEnabled);
		//TODO inserire controllo per non superare il limite di 5 cifre del nome contatore (opzionale?)
		incrementSpinner.setMinimum(1);
		incrementSpinner.setValue(RenameSettings.counterStep);
		incrementSpinner.setOnClickListener(this); //TODO serve??
		zeroFillSpinner = (MyNumberSpinner) findViewById(R.id.nsp_zeroFill);
		zeroFillSpinner.setEnabled(numberingEnabled);
		// With a minimum of 2 and the maximum below, counterDigits stays within 2 to 11.
		zeroFillSpinner.setMinimum(2);
		// RenameCalculator pads from a 10-zero string, so at most 11 digits.
		zeroFillSpinner.setMaximum(11);
		zeroFillSpinner.setValue(RenameSettings.counterDigits);
		zeroFillSpinner.setOnClickListener(this); //TODO serve??

	}

	// gestisce la selezione da lista
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The new sortOrder is stored first, and FileDialog.entries is then re-sorted in place
		// with a fresh FileItemComparator.
		if(parent.getId()==R.id.spinner_sort) {
			RenameSettings.sortOrder = position;
			Collections.sort(FileDialog.entries, new FileItemComparator());
		}
		else if(parent.getId()==R.id.spinner_number) {
			RenameSettings.numberingMode = position;
			// For example, position 0 disables start, increment and zero fill, while position 1 or
			// higher enables all three.
			boolean numberingEnabled = position != 0;
			startAtSpinner.setEnabled(numberingEnabled);
			incrementSpinner.setEnabled(numberingEnabled);
			zeroFillSpinner.setEnabled(numberingEnabled);
		}
		// Any selection, including one from neither spinner, reaches this recomputation and
		// refresh of the display.
		FileDialog.renameCalculator.computeNewNames();
		FileDialog.updateParamDisplay();
	}

	// gestisce il cambiamento di selezione
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	// gestisce la modifica di un testo
	@Override
	public void afterTextChanged(Editable s) {
		// The Editable argument is ignored: every watched field is copied on each change. For
		// example, typing into the prefix field also rewrites fixedName, replaceFrom, replaceTo,
		// suffix and counter with their current values.
		RenameSettings.fixedName = replaceWithText.getText().toString();
		RenameSettings.replaceFrom = findText.getText().toString();
		RenameSettings.replaceTo = replaceText.getText().toString();
		RenameSettings.prefix = insertBeforeText.getText().toString();
		RenameSettings.suffix = insertAfterText.getText().toString();
		RenameSettings.counter = startAtSpinner.getValue();			//TODO forse non ci vuole
		FileDialog.renameCalculator.computeNewNames();
		FileDialog.updateParamDisplay();
	}

	// gestisce la modifica di un testo
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	// gestisce la modifica di un testo
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {		//TODO serve? dai precedenti sembra di no!
	}

	// gestisce il click sulle checkbox e sugli spinner
	@Override
	public void onClick(View v) {
		// Each checkbox branch only toggles its inputs and stores the flag; the text values are
		// already in RenameSettings through afterTextChanged, so the recomputation below picks
		// them up.
		if(v.getId()==R.id.cb_replaceWith) {
			replaceWithText.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.useFixedName = ((CheckBox)v).isChecked();
		}
		else if(v.getId()==R.id.cb_findAndReplace) {
			findText.setEnabled(((CheckBox)v).isChecked());
			replaceText.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.replaceEnabled = ((CheckBox)v).isChecked();
		}
		else if(v.getId()==R.id.cb_leftCrop) {
			leftCropSpinner.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.trimStartEnabled = ((CheckBox)v).isChecked();
		}
		else if(v.getId()==R.id.cb_rightCrop) {
			rightCropSpinner.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.trimEndEnabled = ((CheckBox)v).isChecked();
		}
		else if(v.getId()==R.id.cb_insertBefore) {
			insertBeforeText.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.prefixEnabled = ((CheckBox)v).isChecked();
		}
		else if(v.getId()==R.id.cb_insertAfter) {
			insertAfterText.setEnabled(((CheckBox)v).isChecked());
			RenameSettings.suffixEnabled = ((CheckBox)v).isChecked();
		}
		else {	//TODO potrebbe semplificare sopra...
			// Any click not from one of the six checkboxes lands here, so a click on one spinner
			// also re-reads the other four and stores all five values together.
			RenameSettings.trimStartCount = leftCropSpinner.getValue();
			RenameSettings.trimEndCount = rightCropSpinner.getValue();
			RenameSettings.counter = startAtSpinner.getValue();			//TODO forse non ci vuole
			RenameSettings.counterStep = incrementSpinner.getValue();
			RenameSettings.counterDigits = zeroFillSpinner.getValue();
		}
		// Runs after every branch, so each checkbox or spinner click refreshes the computed names
		// and the display.
		FileDialog.renameCalculator.computeNewNames();
		FileDialog.updateParamDisplay();
	}

	// resume this activity
	@Override
	public void onResume() {
		super.onResume();
		// Giving the preview focus on each resume means focus lands on it rather than on one of
		// the input fields.
		previewText.setFocusableInTouchMode(true);
		previewText.requestFocus();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
